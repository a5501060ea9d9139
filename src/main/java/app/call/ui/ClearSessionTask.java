/*
 * Logs the account out through RemoteApi on a background thread, then unbinds the push account in
 * onSuccess2.
 */
package app.call.ui;

import com.garvira.fennodex.im.activity.DialogActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.util.CommonUtils;

import rx.Subscriber;

public class ClearSessionTask extends BackgroundTask<Void> {
    public final DialogActivity activity;

    public ClearSessionTask(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).removeAccountAndLogout();
    }

    /**
     * The push unbind is done here rather than in runInBackground, so it comes after the logout
     * step; no value is emitted, hence Void.
     */
    @Override
    public void onSuccess2() {
        CommonUtils.unbindPushAccount();
    }
}
