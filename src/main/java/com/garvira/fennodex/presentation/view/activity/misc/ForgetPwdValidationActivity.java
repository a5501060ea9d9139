/*
 * Shows the verification step of a password reset. It displays the account, starts a 60-second
 * countdown on the submit button, and checks a typed code away from the UI thread. When the code
 * passes, it opens ResetPwdActivity with the account, the code and the city code. For a resend,
 * email accounts re-request at once through ForgetPwdValidationSubscriber, while phone accounts
 * first go through Test1Activity and re-request only when it returns result code 100. The timer is
 * cancelled in onDestroy, so its callbacks stop touching the binding once the screen is gone.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.databinding.ObservableField;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.net.http.ApiManager;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.databinding.FormBinding;
import account.login.ForgetPwdValidationPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.presentation.actions.ForgetPwdValidationSubscriber;
import app.util.CommonUtils;
import app.helper.AppHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.Test1Activity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.regex.Pattern;

import rx.Subscriber;

/**
 * 忘记密码验证
 */
public class ForgetPwdValidationActivity extends BaseActivity<ForgetPwdValidationPresenter, FormBinding> {
    public String cityCode = "";
    public boolean isEmail = false;

    /**
     * Counts down 60000 ms in 1000 ms ticks. Each tick keeps the button unclickable and shows
     * whole seconds left, so 42500 ms remaining shows "42" followed by the seconds label. onFinish
     * restores the resend text, the active background and clickability.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getBinding().submitButton.setClickable(false);
            getBinding().submitButton.setBackgroundResource(R.drawable.yellow_btn_off);
            getBinding().submitButton.setText(millisUntilFinished / 1000 + getString(R.string.second));
        }

        @Override
        public void onFinish() {
            getBinding().submitButton.setText(R.string.resend);
            getBinding().submitButton.setBackgroundResource(R.drawable.yellow_btn_bg);
            getBinding().submitButton.setClickable(true);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ForgetPwdValidationActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPwdValidationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so that no pending tick or finish writes to the binding
        // of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the binding is inflated, because setModel hands it
        // straight to the layout.
        viewModel = new ForgetPwdValidationPresenter(this);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.forget_pwd_validation);
        getBinding().setModel(getViewModel());
        cityCode = getIntent().getStringExtra("city_code");

        // The caller must always pass the "ifemail" extra, since equals is called on it directly;
        // only the exact string "true" selects email mode.
        if (getIntent().getStringExtra("ifemail").equals("true")) {
            isEmail = true;
        }

        if (!isEmail) {
            // Phone accounts are shown as "00", the city code, " - " and the account; email
            // accounts are shown as passed.
            getBinding().titleText.setText(AppHelper.newBuilderFrom("00").append(cityCode).append(" - ").append(getIntent().getStringExtra("account")).toString());
        } else {
            getBinding().titleText.setText(getIntent().getStringExtra("account"));
        }

        //账号变化时更新并通知绑定
        ObservableField<String> accountField = getViewModel().stringHolder;
        String account = getIntent().getStringExtra("account");
        // The account stored here is what onResult later forwards to the reset screen, so the two
        // stay in step.
        accountField.set(account);
        setTitle(R.string.title_forget_pwd_validation);
        // Starts the countdown on entry, so resending is blocked for the first minute.
        countDownTimer.start();
    }

    public void next(View view) {
        // The text is read on the calling thread and handed to the background task through its
        // attributes map under "code".
        String inputCode = getBinding().inputText.getText().toString();

        BackgroundTask bgTask = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                ForgetPwdValidationPresenter presenter = getViewModel();
                String code = (String) attributes.get("code");
                String errorMsg = null;
                // Accepts exactly four ASCII digits, so "123" or "12a4" fail here without any
                // network call.
                if (code == null || !Pattern.matches("^[0-9]{4}$", code)) { //验证码须为4位数字
                    errorMsg = presenter.activity.getString(R.string.cerification_code_invalid);
                } else {
                    InstanceRegistry.getInstance(RemoteApi.class);
                    AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
                    // Posts the code as "validCode" to the reset-validation endpoint; a rejection
                    // gives the same message as a malformed code.
                    if (!AppHelper.postSingleParamToAccount("validCode", code, accountApi, "/auth/cresetv.json").success) {
                        errorMsg = presenter.activity.getString(R.string.cerification_code_invalid);
                    } else {
                        // cachedText is set only on success, and onResult reads it back as the
                        // code for the reset screen.
                        presenter.cachedText = code;
                    }
                }
                // A null message signals success to onResult; any other value is the error text.
                subscriber.onNext(errorMsg);
            }

            @Override
            public void onResult(Object errorMsg) {
                if (errorMsg != null) {
                    Toast.makeText(Application.instance2, (String) errorMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, Serializable> extras = new HashMap<>();
                extras.put("account", getViewModel().stringHolder.get());
                extras.put("code", getViewModel().cachedText);
                extras.put("city_code", cityCode);
                CommonUtils.startActivityWithExtras(ForgetPwdValidationActivity.this, ResetPwdActivity.class, extras, false);
            }
        };
        bgTask.attributes.put("code", inputCode);
        bgTask.start2();
    }

    /**
     * Email and phone resends take different routes; see the branches below.
     */
    public void reSend(View view) {
        if (isEmail) {
            new ForgetPwdValidationSubscriber(this).start2();
        } else {
            Intent intent = new Intent(this, Test1Activity.class);
            intent.putExtra("account", getIntent().getStringExtra("account"));
            intent.putExtra("city_code", cityCode);
            // The child is started with request code 23, but onActivityResult does not check it.
            startActivityForResult(intent, 23);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, so any child that returns 100 triggers a fresh code
        // request.
        if (resultCode == 100) {
            new ForgetPwdValidationSubscriber(this).start2();
        }
    }

}
