/*
 * Fetches the active-limit time from RemoteApi and, when the server returns a non-empty value,
 * stores it formatted in the static MsgCategoryPresenter.groupName. runInBackground emits the
 * response text, or null when the call fails, and onResult parses it.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.contact.presenters.MsgCategoryPresenter;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class ActiveLimitTask extends BackgroundTask {

    public ActiveLimitTask(HomePresenter homePresenter) {

    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getCheckActiveLimitTime();
        String response = null;
        // A failed call emits null, and onResult's isNotEmpty check then skips the update.
        if (result.success) {
            response = result.data.toString();
        }
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        if (StringUtils.isNotEmpty(result)) {
            // The text is parsed as a float and truncated to int, so "90.7" becomes 90 before
            // formatting.
            MsgCategoryPresenter.groupName = StringUtils.formatLimitTime((int) Float.parseFloat(result));
        }
        AppLog.logError("____checkActiveLimitTime___", result);
    }
}
