/*
 * Shows the details of one withdrawal record, which arrives as a JSON string in the "json" intent
 * extra. onCreate parses it once and fills text views for the id, formatted amount, creation time,
 * payout method and status. It shows a note row only when the description is non-empty. onResume
 * and onPause report this page's start and end to Umeng's MobclickAgent.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalDetailsActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_details);
        setTitle(R.string.details);

        String json = getIntent().getStringExtra("json");

        JSONObject jsonObject;
        // Any bad JSON or missing key throws a JSONException and jumps to the catch. Views filled
        // before that point keep their new text, and every later view keeps its layout default.
        try {
            AppLog.logError("_____提现详情________________", json+"__________________json____________");
            jsonObject = new JSONObject(json);

            TextView trading_id = (TextView) findViewById(R.id.trading_id);
            trading_id.setText(jsonObject.getString("id"));

            TextView amount = (TextView) findViewById(R.id.amount);
            amount.setText(StringUtils.formatAmount(jsonObject.getString("amount")));

            TextView transation_time = (TextView) findViewById(R.id.transation_time);
            transation_time.setText(StringUtils.formatDate(jsonObject.getString("createTime")));

            String types = jsonObject.getString("type");
            String type = "";
            // Type codes "1", "2" and "3" pick the wechat, Paytreasure or "Pay Pal" label,
            // followed by a space and the withdrawal string. For example, "2" gives the
            // Paytreasure text plus " " plus the withdrawal text. Any other code leaves the type
            // view blank.
            if (types.equals("1")) {
                type = getString(R.string.wechat) + " " + getString(R.string.withdrawal);
            } else if (types.equals("2")) {
                type = getString(R.string.Paytreasure) + " " + getString(R.string.withdrawal);
            } else if (types.equals("3")) {
                type = "Pay Pal" + " " + getString(R.string.withdrawal);
            }

            TextView typeView = (TextView) findViewById(R.id.type);
            typeView.setText(type);

            String status = jsonObject.getString("status");
            // Status "0", "1" and "2" map to the in-review, complete and refused strings. Any
            // other value leaves afterAmount with its layout text.
            if (status.equals("0")) {
                TextView afterAmount = (TextView) findViewById(R.id.afterAmount);
                afterAmount.setText(getString(R.string.Inthereview));
            } else if (status.equals("1")) {
                TextView afterAmount = (TextView) findViewById(R.id.afterAmount);
                afterAmount.setText(getString(R.string.complete));
            } else if (status.equals("2")) {
                TextView afterAmount = (TextView) findViewById(R.id.afterAmount);
                afterAmount.setText(getString(R.string.Hasrefusedto));
            }

            String description = jsonObject.getString("description");
            // The note row is set explicitly in both branches, so it is visible only when the
            // description has text.
            if (StringUtils.isNotEmpty(description)) {
                findViewById(R.id.note_layout).setVisibility(View.VISIBLE);
                TextView description_time = (TextView) findViewById(R.id.description_time);
                description_time.setText(description);
            }else {
                findViewById(R.id.note_layout).setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name passed here must match the one in onResume so that Umeng can pair the
        // start and end events.
        MobclickAgent.onPageEnd("WithdrawalDetailsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WithdrawalDetailsActivity");
        MobclickAgent.onResume(this);
    }
}
