/*
 * Collects the current password, a new password and its confirmation, checks them in a fixed order
 * and then starts a ChangePasswordTask. The layout is bound through data binding, with
 * ChangePasswordPresenter as its view model. onSetPwd takes a View, the signature of a click
 * handler, and starts the task only after every check passes. Page start and page end are reported
 * to the analytics agent on resume and pause.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.databinding.DataBindingUtil;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.databinding.LoginBaseBinding;
import app.my.task.account.ChangePasswordPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.task.ChangePasswordTask;
import app.fennodex.core.AppUtils2;
import app.media.files.StringUtils;
import app.helper.AppHelper;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter, LoginBaseBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModel has to be assigned before setViewModel is called below, because getViewModel()
        // reads this field.
        viewModel = new ChangePasswordPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        getBinding().setViewModel(getViewModel());
        setTitle(R.string.Changetheloginpassword);
        // Going by their hints, the binding fields passwordInput, phoneInput and codeInput hold
        // the old password, the new password and the confirmation, in that order.
        StringUtils.setHint(getBinding().passwordInput, getString(R.string.Enterloginpassword));
        StringUtils.setHint(getBinding().phoneInput, getString(R.string.Pleaseenteranewpassword));
        StringUtils.setHint(getBinding().codeInput, getString(R.string.Confirmyournewpassword));
        getBinding().passwordInput.setTypeface(Typeface.SANS_SERIF);
        getBinding().phoneInput.setTypeface(Typeface.SANS_SERIF);
        getBinding().codeInput.setTypeface(Typeface.SANS_SERIF);
    }

    public void onSetPwd(final View view) {
        // The values are trimmed, so leading and trailing spaces never become part of the password
        // that is checked and sent.
        String oldPassword = AppHelper.getTrimmedText(getBinding().passwordInput);
        String password = AppHelper.getTrimmedText(getBinding().phoneInput);
        String password2 = AppHelper.getTrimmedText(getBinding().codeInput);
        // The checks run in this order: old password, new password, confirmation, length, match.
        // The first check that fails shows its toast and stops the rest, so only one message
        // appears per tap.
        if (StringUtils.isNotEmpty(oldPassword)) {
            if (StringUtils.isNotEmpty(password)) {
                if (StringUtils.isNotEmpty(password2)) {
                    // Only the confirmation's length is checked. For example, "12345" (5
                    // characters) shows tip_set_pwd, while "123456" (6 characters) passes. Because
                    // the next check requires both entries to be equal, the new password ends up
                    // with the same length.
                    if (password2.length() > 5) {
                        if (password.equals(password2)) {
                            // The confirmation is sent as the new password; at this point it
                            // equals password.
                            new ChangePasswordTask(this, oldPassword, password2).start();
                        } else {
                            AppUtils2.showLongToastRes(R.string.hetwopasswordsdonotmatch);
                        }
                    } else {
                        AppUtils2.showLongToastRes(R.string.tip_set_pwd);
                    }
                } else {
                    AppUtils2.showLongToastRes(R.string.Confirmyournewpassword);
                }
            } else {
                AppUtils2.showLongToastRes(R.string.Pleaseenteranewpassword);
            }
        } else {
            AppUtils2.showLongToastRes(R.string.Enterloginpassword);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangePasswordActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChangePasswordActivity");
        MobclickAgent.onResume(this);
    }
}
