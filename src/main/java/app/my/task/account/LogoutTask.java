/*
 * Removes the account and logs out on a background thread, then tears down the session in
 * onCompleted. The teardown resets the badge, restarts at the welcome screen, calls the IM and
 * push logout helpers, stops the play and floating-window services, clears the radio selection and
 * flushes cookies. runInBackground emits no item, so all of this cleanup is tied to completion.
 */
package app.my.task.account;

import android.app.Activity;
import android.content.Intent;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;
import com.garvira.fennodex.presentation.view.activity.radio.RadioListActivity;
import com.garvira.fennodex.util.play.PlayService;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import app.service.holder.PlayServiceHolder;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import lib.badge.BadgeCounter;

import rx.Subscriber;

public class LogoutTask extends BackgroundTask<Void> {
    public final SetPresenter presenter;

    public LogoutTask(SetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).removeAccountAndLogout();
    }

    @Override
    public void onCompleted() {
        BadgeCounter.setCount(Application.instance2, 0);
        Activity activity = presenter.activity;
        Intent welcomeIntent = new Intent(activity, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the welcome screen
        // starts as the only activity.
        welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(welcomeIntent);
        AppUtils2.logoutIm();

        CommonUtils.unbindPushAccount();

        // The held instance can be null. Whether or not it is, stopService below is still sent to
        // PlayService by intent.
        PlayService service = PlayServiceHolder.SingletonHolder.instance.playService;

        if (service != null) {
            service.stop();
            service.stopSelf();
        }

        presenter.activity.stopService(new Intent(presenter.activity, PlayService.class));

        // The radio list keeps its selection in static fields, which outlive the activity, so they
        // are reset here to null and -1.
        RadioListActivity.currentItem = null;
        RadioListActivity.currentPosition = -1;

        CommonUtils.sendPopupMessage();
        CommonUtils.removePreviewPopup(presenter.activity);

        Intent intent = new Intent(presenter.activity, FloatWindowService.class);
        presenter.activity.stopService(intent);

        AppUtil.flushCookies();
    }
}
