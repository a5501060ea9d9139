/*
 * Shows the user's teaching languages in a list and lets them add one, edit a price, pause or
 * resume one, or delete one. Each row shows the name, price, per-minute price and an on/off work
 * toggle. The rows live in professors, which loadProfessors fills from getLangTeachList and
 * LanguageAdapter renders. onResume reloads only while the static shouldRefresh flag is set, then
 * clears it, and onCreate sets it so the first resume fetches. A successful status change reloads
 * the list, and so does cancelling a confirm dialog. Adding a language is only offered while fewer
 * than five are loaded.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.LangMmtApi;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.BindCheckSubscriber;
import app.pay.flow.ExchangeRateSubscriber;
import app.pay.flow.ProfessorInfoSubscriber;
import app.pay.flow.ProfessorLanguageDeleteSubscriber;
import app.pay.flow.ProfessorUpdateSubscriber;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MyProfessorActivity extends BaseActivity {

    public MyListView professorList;
    public LanguageAdapter adapter;
    /**
     * Backing data for LanguageAdapter; loadProfessors clears and refills it. The position values
     * captured in getView index into it.
     */
    public List<JSONObject> professors = new ArrayList<JSONObject>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_professor);
        professorList = (MyListView) findViewById(R.id.my_proffessor_list);
        adapter = new LanguageAdapter();
        professorList.setAdapter(adapter);
        findViewById(R.id.add__TextView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Caps the list at five: with five or more rows in the last loaded list, a toast
                // replaces the bind check.
                if (professors.size() < 5) {
                    new BindCheckSubscriber(MyProfessorActivity.this).start();
                } else
                    AppUtils2.showLongToastText(getString(R.string.Professanguage));
            }
        });
        // Set before the first onResume so the list is fetched as the screen appears; onResume
        // clears it again.
        shouldRefresh = true;
        new ExchangeRateSubscriber(this).start();
    }

    /**
     * 是否需要刷新
     */
    public static boolean shouldRefresh = true;

    /**
     * Renders one row per entry of professors; the item id is just the position.
     */
    public class LanguageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return professors.size();
        }

        @Override
        public Object getItem(int position) {
            return professors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled convertView is reused; every listener below is attached again on each
            // call so a reused row acts on its current position.
            if (view == null) view = LayoutInflater.from(MyProfessorActivity.this).inflate(R.layout.myprofessor_list_tiem, null);
            // Same view id as type1 below: both names refer to one toggle, type1 receiving the
            // status and type the click listener.
            final ToggleButton type = (ToggleButton) view.findViewById(R.id.linear_my_toggle__23_30);
            view.findViewById(R.id.elete_item).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Type "1" is the delete path in showConfirmDialog, which submits
                    // ProfessorLanguageDeleteSubscriber with this item's id.
                    showConfirmDialog(getString(R.string.Sureyouwanttodeletethislanguage), "1", position, type);
                }
            });
            // Captured so the price and toggle listeners act on this row's JSON.
            final JSONObject item = professors.get(position);
            try {
                final ToggleButton type1 = (ToggleButton) view.findViewById(R.id.linear_my_toggle__23_30);
                TextView name = (TextView) view.findViewById(R.id.text_language);
                name.setText(item.getString("langName").toString());
                final TextView price = (TextView) view.findViewById(R.id.Price_of_skills);
                price.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final EditText text = new EditText(MyProfessorActivity.this);
                        // Number-only input, so the dialog accepts only digits.
                        text.setInputType(InputType.TYPE_CLASS_NUMBER);
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyProfessorActivity.this);
                        builder.setTitle(getString(R.string.price)).setIcon(R.drawable.tm_img).setView(text)
                                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppUtils2.hideKeyboardFromView(text);
                                    }
                                });
                        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                text.getText().toString();
                                try {
                                    AppUtils2.hideKeyboardFromView(text);
                                    // The typed digits are passed as entered, together with this
                                    // row's id, to ProfessorUpdateSubscriber.
                                    new ProfessorUpdateSubscriber(MyProfessorActivity.this, item.getString("id"), text.getText().toString()).start();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                        // The keyboard is requested for the EditText before the dialog is shown.
                        AppUtils2.showSoftKeyboard(text);
                        builder.show();

                    }
                });
                // The formatted price feeds both the price label and the per-minute division
                // below.
                String price2 = StringUtils.formatAmount(item.getString("price"));

                TextView xiaofy = (TextView) view.findViewById(R.id.myprofess_list_sny);
                // The secondary label shows the same formatted amount through formatUsdWithApprox.
                xiaofy.setText(AppUtils.formatUsdWithApprox(StringUtils.formatAmount(item.getString("price"))));
                price.setText(price2);
                // Per-minute price is the price over 60, shown with "######0.00": at least one
                // integer digit and exactly two decimals, so 120 gives "2.00 " and 45 gives "0.75
                // ".
                double u = Double.parseDouble(price2);
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                TextView time1 = (TextView) view.findViewById(R.id.time_fen);
                time1.setText(decimalFormat.format(u / 60) + " ");
                // Only status "1" checks the toggle; any other value leaves it off.
                String status = item.getString("status");
                if (status.equals("1")) type1.setChecked(true);
                else type1.setChecked(false);
            } catch (JSONException e) {
                // A missing key stops filling the row at that field, but the toggle listener below
                // is still attached.
                e.printStackTrace();
            }

            type.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A ToggleButton flips its state before onClick runs, so isChecked is the new
                    // state. Turning a row off asks for confirmation (type "2"), while turning it
                    // on sends status "1" at once.
                    if (!type.isChecked()) showConfirmDialog(getString(R.string.Professordeterminesuspendthislanguage), "2", position, type);
                    else try {
                        updateWorkStatus(item.getString("id"), "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            return view;
        }
    }

    /**
     * Reads teachLangs from item, strips every double quote and stores the result under
     * "teachLangs" in the "user_info" prefs. If the key is missing, s stays null and that null is
     * passed to put.
     */
    public static void saveTeachLangs(MyProfessorActivity activity, JSONObject item) {
        String s = null;
        try {
            s = item.getString("teachLangs");
            s = s.replaceAll("\"", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PrefsStore("user_info").put("teachLangs", s);
    }


    //Gets a list of languages you can teach
    public void loadProfessors() {
        // Fetches in the background, then on the result parses data as a JSON array and refills
        // professors. A failed result shows data as a toast and leaves the rows unchanged.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.get(RemoteApi.class).getLangTeachList(""));
            }

            @Override
            public void onResult(Object result) {
                HttpResult res = (HttpResult) result;
                if (res.success) {
                    try {
                        JSONArray ja = new JSONArray(res.data.toString());
                        // Cleared only after the JSONArray parsed, so a malformed payload keeps
                        // the old rows; a bad element mid-loop leaves a partial list.
                        professors.clear();
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject item = ja.getJSONObject(i);
                            professors.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else AppUtils2.showLongToastText(res.data.toString());
            }
        }.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyProfessorActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag makes the reload one-shot: a resume without it keeps the current rows.
        if (shouldRefresh) {
            shouldRefresh = false;
            loadProfessors();
        }
        MobclickAgent.onPageStart("MyProfessorActivity");
        MobclickAgent.onResume(this);
        // Unlike the list reload, this subscriber starts on every resume.
        new ProfessorInfoSubscriber(this).start();
    }

    /**
     * Sends id and status ("1" on, "0" off) to /lang/teach/work.json. On success it reloads the
     * list so toggles match the server; on failure it shows the returned data as a toast.
     */
    public void updateWorkStatus(final String id, final String status) {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpApi api = ApiManager.getInstance().create(LangMmtApi.class);
                subscriber.onNext(api.request("/lang/teach/work.json", AppHelper.createTwoEntryMap("id", id, "status", status)));
            }

            @Override
            public void onResult(Object result) {
                HttpResult res = (HttpResult) result;
                if (res.success) loadProfessors();
                else AppUtils2.showLongToastText(res.data.toString());
            }

        }.start();
    }

    /**
     * type "1" deletes the row at position; any other type sets its work status from type2's
     * current state. Cancelling by back or by the cancel button reloads the list, which resets a
     * toggle the user had already flipped.
     */
    public void showConfirmDialog(String msg, final String type, final int position, final ToggleButton type2) {
        final android.app.AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Outside taps are ignored, so the dialog ends only through its buttons or back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface d) {
                loadProfessors();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set after show(), since AlertDialog installs its default content
        // when first shown and would overwrite an earlier setContentView.
        window.setContentView(R.layout.alertdialog_activity);
        TextView aler = (TextView) window.findViewById(R.id.alerdialg_text);
        aler.setText(msg);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadProfessors();
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissed first; the chosen action then runs against professors at the captured
                // position.
                dialog.dismiss();
                if (type.equals("1")) try {
                    new ProfessorLanguageDeleteSubscriber(MyProfessorActivity.this, professors.get(position).getString("id")).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                else if (!type2.isChecked()) try {
                    updateWorkStatus(professors.get(position).getString("id"), "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                else try {
                    updateWorkStatus(professors.get(position).getString("id"), "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
