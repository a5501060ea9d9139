/*
 * Shows the verification step after an account is chosen: the user enters the code sent by SMS or
 * email and submits it through MessageCodeSubscriber. The phonetype extra picks the layout.
 * "phone" shows the number with its country code and starts a 60-second countdown on the resend
 * button. Any other value hides that button and makes the "didn't receive" label open a help page.
 * The countdown, created in the constructor, shares countdownSeconds and resendButton with the
 * resend click, which sends a new code through PhoneBindSubscriber only once the button shows the
 * resend text again.
 */
package com.garvira.fennodex.presentation.view.activity.My.bindphone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.user.bindphone.MessageCodeSubscriber;
import app.user.bindphone.PhoneBindSubscriber;

public class BingPhoneActivity extends BaseActivity {
    //    对于界面的区分
    public String phoneType = "";//手机号邮箱

    //    城市代码
    public String cityCode = "";

    //    账号 邮箱或者手机
    public String account = "";
    public TextView resendButton;

    public EditText codeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bing_phone);
        getIntent().getStringExtra("type");

        phoneType = getIntent().getStringExtra("phonetype");

        account = getIntent().getStringExtra("context");

        setTitle(R.string.title_forget_pwd_validation);

        codeInput = (EditText) findViewById(R.id.inputvalidationcode);
//        重新发送的计时
        resendButton = ((TextView) findViewById(R.id.resend));
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String resText = resendButton.getText().toString();
                // Comparing the label with the resend string is what blocks resending during the
                // countdown, since onTick replaces the label with the remaining seconds.
                if (resText.equals(getString(R.string.resend))) {

                    new PhoneBindSubscriber(BingPhoneActivity.this, account).start2();
                }
            }
        });
        //        意见反馈的跳转
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.feedback);
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BingPhoneActivity.this, STFeedBookActivity.class);
                startActivity(intent);
            }
        });
//            返回
        findViewById(R.id.Toobtaintheverificationcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, returning to the one that opened it so a new code can be
                // requested there.
                finish();
            }
        });


//            判断是否是手机号 邮箱
        if (StringUtils.isNotEmpty(phoneType)) {

            // With an empty or missing phonetype neither branch runs, so the labels keep their
            // layout text and no countdown starts.
            if (phoneType.equals("phone")) {
                ((TextView) findViewById(R.id.DidnreceiveemailsfromFennodex)).setText(R.string.DidntreceiveSMS);
                ((TextView) findViewById(R.id.Toobtaintheverificationcode)).setText(R.string.Togetanewcaptchatextmessages);
                cityCode = getIntent().getStringExtra("city_code");
                TextView accountText = (TextView) findViewById(R.id.adfsdfdsfdsfddff);
                StringBuilder stringBuilder = new StringBuilder();
                // The label reads code-account, for example 86-13800000000 for city_code 86.
                AppHelper.appendAndSetText(stringBuilder.append(cityCode).append("-"), account, accountText);
                // The counter is reset to 60 just before starting, matching the timer's 60000 ms
                // span.
                countdownSeconds = 60;
                countDownTimer.start();
            } else {

                // Email mode has no countdown, so the resend button is removed from the layout.
                resendButton.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.adfsdfdsfdsfddff)).setText(account);
                findViewById(R.id.DidnreceiveemailsfromFennodex).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = AppHelper.createActionIntent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("http://www.service.example/static/help/idx_not_recieve_email_from_service.en.html");
                        // The help address is passed through AppUtils.stripHtml before ACTION_VIEW
                        // opens it.
                        String stripHtml = AppUtils.stripHtml(uri.toString());
                        intent.setData(Uri.parse(stripHtml));
                        startActivity(intent);
                    }
                });


            }
        }


//            提交验证码
        findViewById(R.id.nextsfsdfd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString();
                // Any non-empty text is submitted as typed, without trimming; empty input only
                // shows a toast.
                if (StringUtils.isNotEmpty(code)) {

                    new MessageCodeSubscriber(BingPhoneActivity.this, code).start2();
                } else {
                    AppUtils2.showLongToast(R.string.inputvalidationcode);
                }

            }
        });
    }

    //    重新发送验证码的计时
    public int countdownSeconds = 60;

    /**
     * Built in the constructor rather than in onCreate; its callbacks run only after start(), by
     * which time resendButton has been found.
     */
    private CountDownTimer countDownTimer;

    public BingPhoneActivity() {
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick lowers the counter by one, so the first tick shows 59 followed by the
                // seconds string.
                countdownSeconds--;
                resendButton.setText(countdownSeconds + " " + getString(R.string.second));
            }

            @Override
            public void onFinish() {
                // Restoring the resend text is what lets the resend click send a new code again.
                resendButton.setText(R.string.resend);
            }
        };
    }
}
