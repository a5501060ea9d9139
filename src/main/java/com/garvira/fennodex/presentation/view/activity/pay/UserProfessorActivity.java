/*
 * Lists a user's language offerings, one row per entry with a price and an availability icon, and
 * links to chat, a timetable and a language tab screen. onCreate reads the "userid" extra, wires
 * the three buttons, binds LanguageAdapter to the list, and only then starts ProfessorListLoader
 * with this activity. The adapter draws only what is in the public items list, which starts empty,
 * so rows appear once something fills items and refreshes the adapter. Tapping a status icon opens
 * a one-button dialog built by showAlertDialog.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.ProfessorListLoader;
import app.fennodex.core.AppUtils;
import app.media.files.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人专家列表
 */
public class UserProfessorActivity extends BaseActivity {

    public MyListView professorList;
    public LanguageAdapter adapter;
    public String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_professor);
        // userId is null if the caller left out "userid", and it is forwarded as it stands to the
        // chat and timetable screens.
        userId = getIntent().getStringExtra("userid");
        professorList = this.findViewById(R.id.my_proffessor_list);
        findViewById(R.id.chatsss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserProfessorActivity.this, M2mMsgActivity.class).putExtra("memberId", userId));//消息
            }
        });
        findViewById(R.id.me_table).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname and avatar are read from this activity's intent at click time. They
                // are passed on together with the user id, which goes under the "mid" key.
                String name = getIntent().getStringExtra("nickname");
                String avatar = getIntent().getStringExtra("avatar");
                startActivity(new Intent(UserProfessorActivity.this, UserTableActivity.class).putExtra("mid", userId).putExtra("avatar", avatar).putExtra("nickname", name));//表格
            }
        });
        findViewById(R.id.Myprofessorlanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tabs = new Intent(UserProfessorActivity.this, ProfessorTabActivity.class);
                //语种
                startActivity(tabs);
            }
        });

        // The adapter is attached before the loader starts, so the list is already bound to items
        // when ProfessorListLoader runs.
        adapter = new LanguageAdapter();
        professorList.setAdapter(adapter);
        ProfessorListLoader loader = new ProfessorListLoader(UserProfessorActivity.this);
        loader.load();
    }

    /**
     * Each entry must hold "langName", "price" and "status" fields. If one is missing, getView
     * skips the rest of that row's binding.
     */
    public List<JSONObject> items = new ArrayList<>();

    public class LanguageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and a new item layout is inflated only when convertView is null.
            if (convertView == null) {
                convertView = LayoutInflater.from(UserProfessorActivity.this).inflate(R.layout.userprofessor_list_tiem, null);
            }
            JSONObject jsonObject = items.get(position);
            try {
                ((TextView) convertView.findViewById(R.id.text_language)).setText(jsonObject.getString("langName").toString());
                // Example: if toPriceString yields "90", price is 90.0 and the cell shows 90/60 as
                // "1.50". The pattern "######0.00" always gives two decimals and at least one
                // integer digit, so 30 shows "0.50".
                String fen = StringUtils.toPriceString(jsonObject.getString("price").toString());
                double price = Double.parseDouble(fen);
                DecimalFormat integerFormat = new DecimalFormat("######0.00");
                ((TextView) convertView.findViewById(R.id.text_fen)).setText("" + integerFormat.format(price / 60));
                // Only the exact string "1" picks the first icon and message. Any other status,
                // such as "0", gets the second.
                if (jsonObject.getString("status").equals("1")) {
                    ((ImageView) convertView.findViewById(R.id.elete_item)).setImageResource(R.drawable.sssssd);
                    // The listener is set on every bind, which replaces the one a recycled row
                    // carried from its previous position.
                    convertView.findViewById(R.id.elete_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAlertDialog(getString(R.string.Atpresenttheuserprovideslanguagepracticeguidance));
                        }
                    });
                } else {
                    ((ImageView) convertView.findViewById(R.id.elete_item)).setImageResource(R.drawable.sssdsdsd);
                    convertView.findViewById(R.id.elete_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAlertDialog(getString(R.string.Atpresenttheusertemporarilydoenotprovidelanguagepracticeguidance));
                        }
                    });
                }

                ((TextView) convertView.findViewById(R.id.text_userpr)).setText(AppUtils.formatUsdWithApprox("" + integerFormat.format(price / 60)));
            } catch (JSONException e) {
                // A missing field ends binding for this row, but the row view is still returned.
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Builds an untitled dialog, shows it, then swaps its window content for alertdialog_activity.
     * The layout is set after show() because an AlertDialog installs its own content when first
     * shown and would replace anything set earlier. Taps outside the dialog do not close it, and
     * the queren button dismisses it.
     */
    public void showAlertDialog(String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), msg, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name given to Umeng must match the one in onResume so that each start is paired
        // with an end.
        MobclickAgent.onPageEnd("UserProfessorActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserProfessorActivity");
        MobclickAgent.onResume(this);
    }
}
