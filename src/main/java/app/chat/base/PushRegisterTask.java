/*
 * Tells the server to remove the account and log out, then logs out of the IM SDK and unbinds the
 * push account.
 */
package app.chat.base;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.util.CommonUtils;

import rx.Subscriber;

public class PushRegisterTask extends BackgroundTask<Void> {
    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        // Nothing is emitted to the subscriber, and the value returned by the remote call is not
        // used.
        InstanceRegistry.getInstance(RemoteApi.class)
                .removeAccountAndLogout();
    }

    public PushRegisterTask(MainStartupHelper mainStartupHelper) {
    }

    @Override
    public void onSuccess2() {

        // Both callbacks are empty, so the IM logout outcome is ignored and unbindPushAccount runs
        // right after logout is called.
        TIMCallBack callBack = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }

        };
        TIMManager.getInstance().logout(callBack);
        CommonUtils.unbindPushAccount();

    }
}
