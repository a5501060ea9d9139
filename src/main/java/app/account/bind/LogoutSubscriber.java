/*
 * Logs the user out through the remote API in the background, then clears per-user state once that
 * succeeds. It resets the badge count, IM session, push binding, playback, radio selection,
 * popups, the floating window service and cookies, then restarts at the welcome screen.
 * runInBackground emits nothing, and the cleanup lives in onSuccess2.
 */
package app.account.bind;

import android.content.Intent;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind1Activity;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;
import com.garvira.fennodex.presentation.view.activity.radio.RadioListActivity;
import com.garvira.fennodex.util.play.PlayService;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import lib.badge.BadgeCounter;
import app.service.holder.PlayServiceHolder;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import rx.Subscriber;

// Logic for logging out the user

public class LogoutSubscriber extends BackgroundTask<Void> {

    public final Bind1Activity activity;

    public LogoutSubscriber(Bind1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).removeAccountAndLogout();
    }

    @Override
    public void onSuccess2() {
        BadgeCounter.setCount(Application.instance2, 0);

        AppUtils2.logoutIm();
        CommonUtils.unbindPushAccount();

        // The playing service is stopped through its holder instance and also by the stopService
        // intent below, so playback ends whether or not the holder has a reference.
        PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
        if (playService != null) {
            playService.stop();
            playService.stopSelf();
        }

        activity.stopService(new Intent(activity, PlayService.class));

        RadioListActivity.currentItem = null;
        // Resetting the static radio selection to null and -1 keeps the previous session's current
        // item from carrying over.
        RadioListActivity.currentPosition = -1;

        CommonUtils.sendPopupMessage();
        CommonUtils.removePreviewPopup(activity);

        Intent beginService = new Intent(activity, FloatWindowService.class);
        activity.stopService(beginService);

        AppUtil.flushCookies();

        Intent intent = new Intent(activity, WelcomeActivity.class);

        // Back cannot return to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
    }
}
