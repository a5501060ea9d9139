package com.garvira.fennodex.presentation.view.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.ContactActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import app.chat.base.MainConfigTask;
import app.chat.base.MainStartupHelper;
import app.chat.base.OfflinePushCallback;
import app.chat.base.VersionCheckTask;
import app.fennodex.core.NotificationCenter;
import app.fennodex.core.AppLog;
import app.main.ui.ImAccountSubscriber;
import app.main.ui.ImLoginSubscriber;
import app.main.ui.TokenSubscriber;
import app.main.ui.UnreadCountSubscriber;
import app.media.files.PrefsStore;

import org.json.JSONObject;

/*
 * 主页：首页、课程与邀请、动态、广场、消息五个标签
 */
public class MainActivity extends TabActivity {
    public static TabHost tabHost;
    /**
     * "Bearer " + the chat server's token, set by TokenSubscriber.
     */
    public static String pendingAction = "";
    /**
     * group id -> "0"/"1" message-tip flags, set by MainConfigTask.
     */
    public static JSONObject peerFlags;
    public static boolean flag;
    public MainStartupHelper startupHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabHost = getTabHost();
        addTab("home", R.string.learning, NewHomActivity2.class);
        addTab("lessons", R.string.Lessons, LessonsInvitationsTabActivity.class);
        addTab("dynamic", R.string.Allposts, DynamicMainActivity.class);
        addTab("social", R.string.SquarePartners, SocialActivity.class);
        addTab("contact", R.string.message, ContactActivity.class);
        showSection(getIntent().getStringExtra("starttype"));

        // MainStartupHelper posts 1000000 here when it saved a newer release; the pages read newestversion when shown.
        NotificationCenter.messageHandler = new Handler();
        startupHelper = new MainStartupHelper(this);
        new VersionCheckTask(startupHelper).start2();
        new MainConfigTask(startupHelper).start2();
        new TokenSubscriber(this).start2();
        new ImAccountSubscriber(this).start2();
    }

    @Override
    public void onResume() {
        super.onResume();
        new UnreadCountSubscriber(this).start2();
    }

    public void addTab(String tag, int label, Class<?> content) {
        View view = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null);
        ((TextView) view.findViewById(R.id.tab_item_text)).setText(label);
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(view).setContent(new Intent(this, content)));
    }

    /**
     * Shows the section that the screen named by starttype returns to: the main tab, then the
     * sub-tab or feed page inside it.
     */
    public void showSection(String starttype) {
        if (starttype == null) {
            return;
        }
        int tab = 0, page = 0;
        switch (starttype) {
            case "InvitaionDetailActivity": tab = 1; break;
            case "MyinvitationsTabActivity": tab = 1; page = 1; break;
            case "MyilessonsTabActivity": tab = 1; page = 2; break;
            case "MyTimeTableActivity": tab = 1; page = 3; break;
            case "TeacherVideoDetailActivity": tab = 2; page = 1; break;
            case "ReadMeContextActivity": tab = 2; page = 2; break;
            case "QuestionContextActivity": tab = 2; page = 3; break;
            case "EssayContextActivity": tab = 2; page = 4; break;
            case "TranslationContextActivity": tab = 2; page = 5; break;
            case "UserHomeActivity": tab = 3; break;
            case "ChatHomeActivity": tab = 3; page = 1; break;
        }
        tabHost.setCurrentTab(tab);
        if (tab == 1) {
            LessonsInvitationsTabActivity.tabHost.setCurrentTab(page);
        } else if (tab == 2) {
            DynamicMainActivity.viewPager.setCurrentItem(page);
        } else if (tab == 3) {
            SocialActivity.tabHost.setCurrentTab(page);
        }
    }

    /**
     * Logs in to the IM service with the account from /tencent_im/account/get.json.
     */
    public void loginCallSdk(String memberId, String userSig) {
        TIMManager.getInstance().login(memberId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                AppLog.logError("_____IM登录失败_____", code + " " + desc);
            }

            @Override
            public void onSuccess() {
                ((Application) getApplication()).getState().login(memberId);
                new ImLoginSubscriber(MainActivity.this, new PrefsStore(null).get2("language", "").toString()).start2();
                TIMManager.getInstance().getOfflinePushSettings(new OfflinePushCallback(startupHelper));
            }
        });
    }
}
