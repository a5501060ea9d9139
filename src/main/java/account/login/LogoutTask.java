/*
 * Logs out on the server through RemoteApi.removeAccountAndLogout in the background, emitting no
 * value. onSuccess2 then clears local session state: home statics, the push account binding, call
 * configuration and cookies. The constructor takes a presenter but does not store it.
 */
package account.login;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import app.media.files.CallConfigHolder;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

public class LogoutTask extends BackgroundTask<Void> {

    public LogoutTask(final LoginPresenter presenter) {
    }

    @Override
    public void runInBackground(final Subscriber<? super Void> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).removeAccountAndLogout();
    }

    @Override
    public void onSuccess2() {
        AppUtils2.clearUserHomeStatics();
        CommonUtils.unbindPushAccount();
        CallConfigHolder.instance.reset();
        AppUtil.flushCookies();
    }
}
