package com.garvira.fennodex.presentation.view.activity.misc;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;

import account.login.SetPasswordPresenter;
import app.databinding.SetPasswordBinding;
import app.fennodex.core.AppUtils2;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.util.CommonUtils;

/**
 * Registration step after the code check: the user sets a login password for the phone or email
 * from InputCodeActivity, then goes on to RegUserInfoActivity with account, pwd, code and
 * city_code.
 */
public class SetPaawordActivity extends BaseActivity<SetPasswordPresenter, SetPasswordBinding> {

    public String cityCode = "";
    public String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SetPasswordPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.set_paaword);
        getBinding().setViewModel(getViewModel());
        setTitle(R.string.Setloginpassword);
        code = getIntent().getStringExtra("code");
        cityCode = getIntent().getStringExtra("city_code");
        // Exactly one of phone or email is passed; it becomes the account.
        getViewModel().phone = getIntent().getStringExtra("phone");
        if (getViewModel().phone == null) {
            getViewModel().phone = getIntent().getStringExtra("email");
        }
    }

    public void onNext(View view) {
        String password = getBinding().inputView.getText().toString().trim();
        if (!StringUtils.isNotEmpty(password)) {
            AppUtils2.showLongToastRes(R.string.Pleasesetloginpassword);
            return;
        }
        // At least 6 characters, as for every other password in the app.
        if (password.length() < 6) {
            AppUtils2.showLongToastRes(R.string.tip_set_pwd);
            return;
        }
        getViewModel().newPassword = password;
        HashMap<String, Serializable> extras = new HashMap<>();
        extras.put("account", getViewModel().phone);
        extras.put("pwd", password);
        extras.put("code", code);
        extras.put("city_code", cityCode);
        CommonUtils.startActivityWithExtras(this, RegUserInfoActivity.class, extras, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetPaawordActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetPaawordActivity");
        MobclickAgent.onResume(this);
    }
}
