/*
 * Checks the result of a top-up. The "type" extra picks the loader: "1" for Alipay, "2" for PayPal
 * and "3" for WeChat. The "id" extra is the trade to look up. A missing or empty type finishes at
 * once, while any other non-empty value starts no loader and leaves the screen open. One button
 * closes the screen, and the other re-runs the same loader.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.AlipayTopUpResultLoader;
import app.pay.flow.PaypalTopUpResultLoader;
import app.pay.flow.WeChatTopUpResultLoader;

public class TopUpSuccessActivity extends BaseActivity {

    public String topUpType = "";
    public String tradeId = "";
    public String savedId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_top_up_success);
        topUpType = getIntent().getStringExtra("type");
        tradeId = getIntent().getStringExtra("id");
        AppLog.logError("_______TopUpSuccessActivity____",topUpType+"_______________"+tradeId);
        // A copy of the intent's id is kept apart from tradeId so that a retry can restore it.
        savedId = tradeId;
        if(StringUtils.isNotEmpty(topUpType)){
            if (topUpType.equals("1")){
                new AlipayTopUpResultLoader(this).execute();
            }else if (topUpType.equals("2")){
                new PaypalTopUpResultLoader(this).execute();
            }else if (topUpType.equals("3")){
                new WeChatTopUpResultLoader(this).execute();
            }
        }else{
            finish();
        }


        findViewById(R.id.Mywallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.Mywallets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tradeId is reset from the creation-time copy first, so every retry starts from
                // the intent's id whatever tradeId holds by then.
                tradeId = savedId;
                if (topUpType.equals("1")){
                    new AlipayTopUpResultLoader(TopUpSuccessActivity.this).execute();
                }else if (topUpType.equals("2")){
                    new PaypalTopUpResultLoader(TopUpSuccessActivity.this).execute();
                }else if (topUpType.equals("3")){
                    new WeChatTopUpResultLoader(TopUpSuccessActivity.this).execute();
                }

            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TopUpSuccessActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TopUpSuccessActivity");
        MobclickAgent.onResume(this);
    }
}
