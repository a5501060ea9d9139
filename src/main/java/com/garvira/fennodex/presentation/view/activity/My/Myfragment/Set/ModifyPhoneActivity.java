/*
 * Lets the user change the registered phone number in two steps. First, onSetMobel checks the
 * number and the login password, then starts ValidatePhoneTask. Second, onSetPhone posts the
 * thirdInput value to "/member/phone/update.json" on a background task. All local and server
 * messages appear as long toasts, and success closes the screen. codeCountDown locks secondButton
 * for 60 seconds, showing the remaining seconds.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import android.databinding.DataBindingUtil;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.api.service.ThirdPartyApi;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.databinding.PasswordInputBinding;
import app.my.task.account.ModifyPhonePresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.task.ValidatePhoneTask;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

import java.util.HashMap;
import java.util.regex.Pattern;

import rx.Subscriber;

public class ModifyPhoneActivity extends BaseActivity<ModifyPhonePresenter,PasswordInputBinding> {

    /**
     * Same 60-second, one-second-tick countdown as the email screen, applied to secondButton:
     * unclickable with an "off" background while running, and "resend" with a clickable background
     * when done.
     */
    public CountDownTimer codeCountDown = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getBinding().secondButton.setClickable(false);
            getBinding().secondButton.setBackgroundResource(R.drawable.yellow_btn_off);
            getBinding().secondButton.setText(millisUntilFinished / 1000 + getString(R.string.second));
        }

        @Override
        public void onFinish() {
            getBinding().secondButton.setText(R.string.resend);
            getBinding().secondButton.setBackgroundResource(R.drawable.yellow_btn_bg);
            getBinding().secondButton.setClickable(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // The presenter must exist before setModel is called, which binds the layout to it.
        viewModel = new ModifyPhonePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_phone);
        getBinding().setModel(getViewModel());

        setTitle(R.string.Modifytheregisteredmobilephonenumber);
        getBinding().firstInput.setTypeface(Typeface.SANS_SERIF);
        getBinding().secondInput.setTypeface(Typeface.SANS_SERIF);
        getBinding().thirdInput.setTypeface(Typeface.SANS_SERIF);
        // Field roles: firstInput holds the new phone number, secondInput the login password and
        // thirdInput the validation code.
        StringUtils.setHintText(getBinding().firstInput,
                getString(R.string.mEnterthephonenumber));
        StringUtils.setHintText(getBinding().secondInput,
                getString(R.string.Enterloginpassword));
        StringUtils.setHintText(getBinding().thirdInput,
                getString(R.string.inputvalidationcode));

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ModifyPhoneActivity");
        // 友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ModifyPhoneActivity");//统计页面
        MobclickAgent.onResume(this);//统计时长
    }

    /**
     * Checks run in order: number present, number format, password present. The first failure
     * shows its toast and stops, so ValidatePhoneTask starts only when all three pass.
     */
    public void onSetMobel(View v) {
        String phone = AppHelper.getTrimmedText(getBinding().firstInput);
        String pwd = AppHelper.getTrimmedText(getBinding().secondInput);

        if (StringUtils.isNotEmpty(phone)) {
            // Accepts exactly 11 digits that start with 1, where the second digit is 3, 4, 5, 7 or
            // 8. For example, "13812345678" passes, "12812345678" fails on the second digit, and
            // the 10-digit "1381234567" fails on length.
            Pattern p = Pattern.compile("^[1][34578][0-9]{9}$"); // 验证手机号
            if (p.matcher(phone).matches()) {
                if (StringUtils.isNotEmpty(pwd)) {
                    new ValidatePhoneTask(this, phone, pwd).start2();

                } else {
                    AppUtils2.showLongToastRes(R.string.Passwordcannotbeempty);

                }

            } else {
                AppUtils2.showLongToastRes(R.string.tip_invalid_mobel);
            }
        } else {
            AppUtils2.showLongToastRes(R.string.mEnterthephonenumber);
        }
    }

    public void onSetPhone(View v) {
        // The thirdInput value is sent under the "code" parameter. An empty value shows a toast
        // and sends nothing.
        String phone = AppHelper.getTrimmedText(getBinding().thirdInput);
        if (StringUtils.isNotEmpty(phone)) {
            new BackgroundTask() {
                @Override
                public void runInBackground(Subscriber subscriber) throws Throwable {
                    RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                    HttpResult result;
                    // Holds the registered RemoteApi instance's lock for the request, like the
                    // email screen, so calls that synchronize on that object do not interleave.
                    synchronized (remoteApi) {
                        ThirdPartyApi api = ApiManager.getInstance().create(ThirdPartyApi.class);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("code", phone);
                        result = api.post("/member/phone/update.json", params);
                    }
                    // a failed request passes on its message, a successful one passes null
                    subscriber.onNext(!result.success ? result.message.toString() : null);
                }

                @Override
                public void onResult(Object result) {
                    // A null result means success. An error message is shown as a toast, whereas
                    // the email screen routes it through the presenter's showAlert.
                    String errMessage = (String) result;

                    if (errMessage != null) {
                        AppUtils2.showLongToastCharSequence(errMessage);
                    } else {
                        AppUtils2.showLongToastRes(R.string.Modifythesuccess);
                        finish();
                    }
                }
            }.start2();
        } else {
            showToastResId(R.string.inputvalidationcode);
        }
    }
}
