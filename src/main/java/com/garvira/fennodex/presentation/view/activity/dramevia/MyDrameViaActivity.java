/*
 * Lists the user's own contest entries and, when one is tapped, chooses by the entry's "status"
 * field. Some statuses open LSDetailActivity directly. Others show one of two dialogs, and their
 * buttons lead to customer-service chat, results or the competition screen. The rows are JSON
 * objects in languageItems, the same list the adapter was built over, so a click reads the row's
 * data by position. MyDrameViaLoadTask runs once from onCreate, and LoadMyVideosTask runs from
 * onResume and from pull-to-refresh. Both dialogs share one layout: a left button (quxiaos), a
 * right button (queren) and a message text; the right button is set up from the entry's status and
 * its "contestStatus".
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.MyDrameViaAdapter;
import app.dramevia.ui.LoadMyVideosTask;
import app.dramevia.ui.MyDrameViaLoadTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDrameViaActivity extends BaseActivity {

    /**
     * Backing list for the list view. The adapter is created over this same list, and item clicks
     * index into it with the clicked position, so it must hold the rows in the order they are
     * shown.
     */
    public List<JSONObject> languageItems = new ArrayList<JSONObject>();
    public ListView languageListView;
    public MyDrameViaAdapter languageAdapter;
    /**
     * Starts empty. The Why button in showCustomerServiceDialog opens chat only when this is
     * non-empty; otherwise it shows a toast.
     */
    public String customerId = "";
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_language_show);
        setTitle(R.string.MyDrameVia);

        languageAdapter = new MyDrameViaAdapter(this, languageItems);
        languageListView = (ListView) findViewById(R.id.language_show);
        languageListView.setAdapter(languageAdapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is hidden at once, before the reload task is even created,
                // so the pull gesture shows no progress while the task runs.
                swipeRefreshLayout.setRefreshing(false);
                // Built with the same arguments as the reload in onResume, so a pull refresh and a
                // return to the screen start the task in the same way.
                new LoadMyVideosTask(MyDrameViaActivity.this,
                        1,
                        Integer.MAX_VALUE
                ).execute();
            }
        });

        languageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final JSONObject item = languageItems.get(position);
                try {
                    // Statuses are matched by exact string. A status not listed below leaves the
                    // tap with no effect. A missing "status" key throws JSONException, which is
                    // only printed, with the same result.
                    final String status = item.getString("status");

                    // STILL_RUNNING, END_RANK and END_NO_RANK all do the same thing: open
                    // LSDetailActivity with the entry's videoId under the extra key "id".
                    if (status.equals("STILL_RUNNING")) {
                        Intent intent = new Intent(MyDrameViaActivity.this, LSDetailActivity.class);
                        intent.putExtra("id", item.getString("videoId"));
                        startActivity(intent);
                    } else if (status.equals("BEING_TRANSCODE")) {
                        String text = getString(R.string.Yourbeingbeing);
                        showResultDialog(text, status, item);
                    } else if (status.equals("TRANSCODE_FAIL")) {
                        // For TRANSCODE_FAIL the message gains a second paragraph when the contest
                        // has ended. showResultDialog checks contestStatus again to pick its
                        // button label and target.
                        if (item.getString("contestStatus").equals("end")) {
                            String text1 = getString(R.string.Sorryyourvideowasnottranscodeduccessfully);
                            String text2 = getString(R.string.Butthecontestisalreadyclosed);
                            showResultDialog(text1 + "\n\n" + text2, status, item);
                        } else {
                            String text = getString(R.string.Sorryyourvideowasnottranscodeduccessfully);
                            showResultDialog(text, status, item);
                        }

                    } else if (status.equals("PENDING")) {
                        String text = getString(R.string.qTalkeewillri);
                        showResultDialog(text, status, item);
                    } else if (status.equals("DISAPPROVED")) {
                        String text = getString(R.string.Sorryyourvideoisdisapproved);
                        // DISAPPROVED goes to the customer-service dialog instead, which adds a
                        // Why button for chat. With contestStatus "end" the message is the
                        // disapproval text, a blank line, then the contest-closed text.
                        if (item.getString("contestStatus").equals("end")) {
                            String text2 = getString(R.string.Butthecontestisalreadyclosed);
                            showCustomerServiceDialog(text + "\n\n" + text2, item);
                        } else {
                            showCustomerServiceDialog(text, item);
                        }
                    } else if (status.equals("END_RANK")) {
                        Intent intent = new Intent(MyDrameViaActivity.this, LSDetailActivity.class);
                        intent.putExtra("id", item.getString("videoId"));
                        startActivity(intent);
                    } else if (status.equals("END_NO_RANK")) {
                        Intent intent = new Intent(MyDrameViaActivity.this, LSDetailActivity.class);
                        intent.putExtra("id", item.getString("videoId"));
                        startActivity(intent);
                    } else if (status.equals("END_NO_RESULT")) {
                        String text1 = getString(R.string.Sorryisclosedarewinners);
                        showResultDialog(text1, status, item);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Initial load. Android calls onResume right after onCreate, and it starts
        // LoadMyVideosTask, so a fresh launch starts both tasks.
        new MyDrameViaLoadTask(this).execute();
    }
    /**
     * Shows the disapproval message with two buttons. The Why button opens customer-service chat.
     * The second button's label and target depend on whether the item's contestStatus is "end".
     * Either button dismisses the dialog.
     */
    public void showCustomerServiceDialog(String text, final JSONObject item) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        // Touching outside does not close the dialog. The back key still can, since cancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        // show() comes before setContentView on the window because an AlertDialog installs its own
        // content when first shown. Set earlier, the custom layout would be replaced.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView)window.findViewById(R.id.quxiaos)).setText(R.string.Why);
        ((TextView)window.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));
        TextView content = (TextView) window.findViewById(R.id.alerdialg_text);
        content.setText(text);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether chat opens or the toast appears, the dialog is dismissed afterwards.
                if (StringUtils.isNotEmpty(customerId)) {
                    Intent intent = new Intent(MyDrameViaActivity.this, CustomerIMActivity.class);
                    intent.putExtra("memberId", customerId);
                    startActivity(intent);
                }
                else {
                    AppUtils2.showLongToast(R.string.Thereisnoonlinecustomerservice);
                }
                dialog.dismiss();
            }
        });
        try {
            // If "contestStatus" is missing, the JSONException skips the relabel and the layout's
            // own label stays. The click listener below is still attached, but its lookup fails
            // the same way, so a tap then only dismisses.
            if (item.getString("contestStatus").equals("end")) {
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Thecossntest);
                ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
                ((TextView)window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
            } else
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.tryagain);


        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before navigating, so the dialog closes even when the contestStatus
                // lookup throws.
                dialog.dismiss();
                try {
                    // An ended contest opens LSResultsActivity; otherwise LSCompetitionActivity
                    // opens and also gets tag "MyDrameViaActivity". Both receive the item's
                    // videoId under "contestId", plus languageId, period and languageName. A
                    // missing key stops the filling of extras at that point, but the activity
                    // still starts with the extras set so far.
                    if (item.getString("contestStatus").equals("end")) {
                        Intent intent = new Intent(MyDrameViaActivity.this, LSResultsActivity.class);
                        try {
                            intent.putExtra("contestId", item.getString("videoId"));
                            intent.putExtra("languageId", item.getString("languageId"));
                            intent.putExtra("period", item.getString("period"));
                            intent.putExtra("languageName", item.getString("languageName"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyDrameViaActivity.this, LSCompetitionActivity.class);
                        try {
                            intent.putExtra("contestId", item.getString("videoId"));
                            intent.putExtra("languageId", item.getString("languageId"));
                            intent.putExtra("period", item.getString("period"));
                            intent.putExtra("languageName", item.getString("languageName"));
                            intent.putExtra("tag", "MyDrameViaActivity");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
    /**
     * Shows an informational dialog for a status. The right button defaults to the Knowthe label
     * and is relabelled, and made to navigate, only for END_NO_RESULT or TRANSCODE_FAIL. For
     * example, PENDING keeps Knowthe and a tap only dismisses.
     */
    public void showResultDialog(String text, final String status, final JSONObject item) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView content = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(content,text,window,R.id.quxiaos, View.GONE);
        ((TextView)window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        // END_NO_RESULT and an ended TRANSCODE_FAIL get the same yellow button styling as the
        // ended case in showCustomerServiceDialog.
        if (status.equals("END_NO_RESULT")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Thecossntest);
            ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        }
        else if (status.equals("TRANSCODE_FAIL")) {
            try {
                if (item.getString("contestStatus").equals("end")) {
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Thecossntest);
                    ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
                    ((TextView)window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
                }
                else
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.tryagain);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branches mirror the labelling above. END_NO_RESULT and an ended
                // TRANSCODE_FAIL open LSResultsActivity. A TRANSCODE_FAIL whose contest has not
                // ended opens LSCompetitionActivity without the tag extra that
                // showCustomerServiceDialog adds. Every other status falls through to the dismiss.
                if (status.equals("END_NO_RESULT") ) {
                    Intent intent = new Intent(MyDrameViaActivity.this, LSResultsActivity.class);
                    try {
                        intent.putExtra("contestId", item.getString("videoId"));
                        intent.putExtra("languageId", item.getString("languageId"));
                        intent.putExtra("period", item.getString("period"));
                        intent.putExtra("languageName", item.getString("languageName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                } else if (status.equals("TRANSCODE_FAIL")) {
                    try {
                        if (item.getString("contestStatus").equals("end")) {
                            Intent intent = new Intent(MyDrameViaActivity.this, LSResultsActivity.class);
                            try {
                                intent.putExtra("contestId", item.getString("videoId"));
                                intent.putExtra("languageId", item.getString("languageId"));
                                intent.putExtra("period", item.getString("period"));
                                intent.putExtra("languageName", item.getString("languageName"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MyDrameViaActivity.this, LSCompetitionActivity.class);
                            try {
                                intent.putExtra("contestId", item.getString("videoId"));
                                intent.putExtra("languageId", item.getString("languageId"));
                                intent.putExtra("period", item.getString("period"));
                                intent.putExtra("languageName", item.getString("languageName"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Here dismissal comes after navigation, unlike in the customer-service dialog,
                // and it runs for every status.
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs on every return to the foreground as well as after onCreate, so the list reloads
     * whenever the user comes back from a detail, results or chat screen.
     */
    @Override public void onResume() {
        super.onResume();

        new LoadMyVideosTask(this, 1, Integer.MAX_VALUE).execute();
    }
}
