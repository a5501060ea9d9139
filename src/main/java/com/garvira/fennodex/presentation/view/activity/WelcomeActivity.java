package com.garvira.fennodex.presentation.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.coloros.mcssdk.PushManager;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.IntroduceActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.misc.RegisteredActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristHomeListActivity;

import account.login.ThirdPartyLogin;

import app.api.service.AccountApi;
import app.databinding.WelcomeBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.main.ui.OppoPushCallback;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.net.http.ApiManager;

import org.json.JSONArray;

import rx.Subscriber;

/*
 * 启动页：首次进入先看引导页，已登录直接进主页，否则选择登录、注册、游客或第三方登录
 */
public class WelcomeActivity extends BaseActivity<ThirdPartyLogin, WelcomeBinding> {

    /**
     * Starts checked. Each tap on the terms box flips it; while unchecked no account action runs.
     */
    public boolean agreeChecked = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsStore store = new PrefsStore(null);
        // The intro is shown once, on the first launch.
        if (!"1".equals(store.get2("introduced", "").toString())) {
            store.put("introduced", "1");
            startActivity(new Intent(this, IntroduceActivity.class));
            finish();
            return;
        }
        // A stored login goes straight to the main screen.
        if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
            openMainActivity();
            finish();
            return;
        }
        viewModel = new ThirdPartyLogin(this);
        binding = DataBindingUtil.setContentView(this, R.layout.welcome);
        getBinding().setDetail(getViewModel());

        //设备注册
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                ApiManager.getInstance().getApi(AccountApi.class).authDevice(new PrefsStore(null).get2("language", "").toString());
            }
        }.start2();
        PushManager.getInstance().register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new OppoPushCallback(this));
        // Accounts already used on this device open the account chooser.
        getViewModel().loadGuestMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.currentActivityName = "WelcomeActivity";
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseActivity.currentActivityName = "";
    }

    public void openSelectUserIfNeeded(JSONArray members) {
        if (members.length() > 0) {
            startActivity(new Intent(this, SelectUserActivity.class));
        }
    }

    /**
     * True when the terms are accepted; otherwise shows the reminder.
     */
    public boolean agreed() {
        if (!agreeChecked) {
            showKnowDialog(getString(R.string.aboadffdgfdgdgdut));
        }
        return agreeChecked;
    }

    public void onLoginClick(View view) {
        if (agreed()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public void onRegClick(View view) {
        if (agreed()) {
            startActivity(new Intent(this, RegisteredActivity.class));
        }
    }

    //游客登陆
    public void onLoginTour(View view) {
        startActivity(new Intent(this, TouristHomeListActivity.class));
    }

    //是否同意条款
    public void gouxuan(View view) {
        agreeChecked = !agreeChecked;
        getBinding().coverImage.setImageResource(agreeChecked ? R.drawable.checkbox_offss_gra_wihit_gou : R.drawable.checkbox_offss_gra_whit);
    }

    public void QQLogin(View view) {
        if (agreed()) {
            getViewModel().loginWithPlatform(QQ.NAME);
        }
    }

    public void WechatLogin(View view) {
        if (agreed()) {
            getViewModel().loginWithPlatform(Wechat.NAME);
        }
    }

    public void FaceBookLogin(View view) {
        if (agreed()) {
            getViewModel().loginWithPlatform(Facebook.NAME);
        }
    }

    //google登录: as on the login screen, this version has no Google sign-in
    public void GoogleLogin(View view) {
    }

    public void onRegChinese(View view) {
        switchLanguage("zh");
    }

    public void onRegEnglish(View view) {
        switchLanguage("en");
    }

    /**
     * 切换语言
     */
    public void switchLanguage(String language) {
        new PrefsStore(null).put("language", AppUtil.setLanguage(language));
        Intent intent = new Intent(this, WelcomeActivity.class);
        finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
