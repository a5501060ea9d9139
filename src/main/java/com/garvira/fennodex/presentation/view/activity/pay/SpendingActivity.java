/*
 * Shows one wallet transaction, passed as a JSON string in the "json" extra. The screen lists its
 * id, its formatted time and the balance after it, where the balance is afterAmount plus
 * afterFreeze. Only type "mmt_out" gets a type label and the extra paid-amount row, and other
 * types leave the label empty.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SpendingActivity extends BaseActivity {

    public JSONObject details;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spending);

        setTitle(R.string.details);
        try {
            details = new JSONObject(getIntent().getStringExtra("json"));
            AppLog.logError("__jsonObject_________",details.toString()+"______");
            ((TextView)findViewById(R.id.trading_id)).setText(details.getString("id"));

            // Both fields must be integer strings. For example, "1200" and "300" are summed and
            // formatAmount receives "1500".
            int afterAmount = Integer.parseInt(details.getString("afterAmount"));
            int afterFreeze = Integer.parseInt(details.getString("afterFreeze"));

            ((TextView)findViewById(R.id.afterAmount)).setText(StringUtils.formatAmount((afterAmount+afterFreeze)+""));
            ((TextView)findViewById(R.id.transation_time)).setText(StringUtils.formatTime(details.getString("createTime")));

            String type = "";
            // getString throws a JSONException when a key is missing. That exception is caught
            // below, so every view after the failing lookup keeps its layout default.
            if(details.getString("type").equals("mmt_out")){
                type = getString(R.string.Teachingspending);

                findViewById(R.id.Actualincomea_layout).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.alincomeamou)).setText(R.string.Theactualamountpaid);
                // "description" holds a nested JSON object encoded as a string. If "commision" is
                // missing, this block aborts before the type label is set.
                JSONObject description = new JSONObject(details.getString("description"));
                int commision = Integer.parseInt(description.getString("commision"));
                int amount = Integer.parseInt(details.getString("amount"));

                ((TextView)findViewById(R.id.Actualincomea_commision)).setText(StringUtils.formatAmount(details.getString("amount")));


            }

            ((TextView)findViewById(R.id.type)).setText(type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SpendingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SpendingActivity");
        MobclickAgent.onResume(this);
    }
}
