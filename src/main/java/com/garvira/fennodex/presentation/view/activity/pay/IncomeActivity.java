/*
 * Shows the details of one account transaction passed as a JSON string in the "json" extra: its
 * ID, amount, balance afterwards and time, each formatted through StringUtils. For type "mmt_in"
 * it also shows the commission and the net income. A JSONException stops the filling at that
 * point, so later fields, including the type label set last, keep their layout defaults.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeActivity extends BaseActivity {
    public JSONObject orderJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        setTitle(R.string.details);
        // Stays empty for any type other than "mmt_in", so the type row is blank for those.
        String type = "";
        try {
            orderJson = new JSONObject(getIntent().getStringExtra("json"));
            AppLog.logError("__jsonObject_________", "" + orderJson.toString() + "______");
            //交易号
            ((TextView) findViewById(R.id.trading_id)).setText(orderJson.getString("id"));
            //金额
            ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount(orderJson.getString("amount")));
            //余额
            int afterAmount = Integer.parseInt(orderJson.getString("afterAmount")) + Integer.parseInt(orderJson.getString("afterFreeze"));
            ((TextView) findViewById(R.id.afterAmount)).setText(StringUtils.formatAmount("" + afterAmount));
            //时间
            ((TextView) findViewById(R.id.transation_time)).setText(StringUtils.formatTime(orderJson.getString("createTime")));

            if (orderJson.getString("type").equals("mmt_in")) {
                type = "" + getString(R.string.Teachingincome);
                //佣金
                findViewById(R.id.ommision_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.Actualincomea_layout).setVisibility(View.VISIBLE);
                // The "description" field holds a second JSON string that carries the commission.
                JSONObject jsonObject = new JSONObject(orderJson.getString("description"));
                String at = jsonObject.getString("commision");
                ((TextView) findViewById(R.id.afterAmount_commision)).setText(StringUtils.formatAmount(at));
                // The amount row is overwritten with the gross figure: commision 100 plus amount
                // 900 shows 1000, while the actual income row shows "+ 900".
                int i = Integer.parseInt(jsonObject.getString("commision")) + Integer.parseInt(orderJson.getString("amount"));

                ((TextView) findViewById(R.id.amount)).setText(StringUtils.formatAmount("" + i));

                ((TextView) findViewById(R.id.Actualincomea_commision)).setText("+ " + StringUtils.formatAmount(orderJson.getString("amount")));
            }
            //类型
            ((TextView) findViewById(R.id.type)).setText(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IncomeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("IncomeActivity");
        MobclickAgent.onResume(this);
    }

}
