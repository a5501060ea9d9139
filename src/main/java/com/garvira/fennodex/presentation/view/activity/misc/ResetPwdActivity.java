package com.garvira.fennodex.presentation.view.activity.misc;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import account.login.ResetPwdPresenter;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.databinding.ResetPwdBinding;
import app.fennodex.core.AppUtils2;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.util.CommonUtils;
import rx.Subscriber;

/**
 * Last step of "forgot password": the new password, entered twice, is sent with the account and
 * the code checked on ForgetPwdValidationActivity; then the login screen opens with the account
 * filled in.
 */
public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter, ResetPwdBinding> {

    public String cityCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ResetPwdPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.reset_pwd);
        getBinding().setData(getViewModel());
        setTitle(R.string.title_forget_pwd);
        getViewModel().phone = getIntent().getStringExtra("account");
        getViewModel().verifyCode = getIntent().getStringExtra("code");
        cityCode = getIntent().getStringExtra("city_code");
    }

    public void modifyPwd(View view) {
        String password = getBinding().secondEdit.getText().toString().trim();
        String password2 = getBinding().firstEdit.getText().toString().trim();
        if (!StringUtils.isNotEmpty(password)) {
            AppUtils2.showLongToastRes(R.string.Pleaseenteranewpassword);
        } else if (!StringUtils.isNotEmpty(password2)) {
            AppUtils2.showLongToastRes(R.string.Confirmyournewpassword);
        } else if (password2.length() < 6) {
            AppUtils2.showLongToastRes(R.string.tip_set_pwd);
        } else if (!password.equals(password2)) {
            AppUtils2.showLongToastRes(R.string.hetwopasswordsdonotmatch);
        } else {
            final boolean isEmail = CommonUtils.isValidEmail(getViewModel().phone);
            BackgroundTask task = new BackgroundTask() {
                @Override
                public void runInBackground(Subscriber subscriber) throws Throwable {
                    AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
                    // An email account is sent without a country code, as when the code was requested.
                    subscriber.onNext(accountApi.resetPassword(getViewModel().phone, (String) attributes.get("pwd"),
                            getViewModel().verifyCode, isEmail ? "" : cityCode));
                }

                @Override
                public void onResult(Object obj) {
                    HttpResult result = (HttpResult) obj;
                    if (!result.success) {
                        showToast(result.data.toString());
                        return;
                    }
                    AppUtils2.showLongToastRes(R.string.Modifythesuccess);
                    Intent intent = new Intent(ResetPwdActivity.this, LoginActivity.class);
                    intent.putExtra("names", getViewModel().phone);
                    intent.putExtra("types", isEmail ? "0" : "1");
                    intent.putExtra("country", cityCode);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            };
            task.attributes.put("pwd", password);
            task.start2();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ResetPwdActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ResetPwdActivity");
        MobclickAgent.onResume(this);
    }
}
