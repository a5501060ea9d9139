/*
 * Fetches the chat room member limit, stores it in MainStartupHelper.maxGroupCount as an int and
 * logs the new value.
 */
package app.chat.base;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class MaxGroupCountTask extends BackgroundTask {
    @Override
    public void runInBackground(Subscriber sub2) throws Throwable {

        HttpResult httpResult3 = InstanceRegistry.getInstance(RemoteApi.class)
                .getChatroomMaxLimit();
        // A successful call passes the data text and a failed call passes null, so on failure
        // onResult leaves the limit unchanged.
        sub2.onNext(httpResult3.success ? httpResult3.data.toString() : null);

    }

    @Override
    public void onResult(Object data) {
        String passMemberLimit = (String) data;
        if (StringUtils.isNotEmpty(passMemberLimit)) {

            // For example, a reply of "500" sets maxGroupCount to 500.
            MainStartupHelper.maxGroupCount = Integer.parseInt(passMemberLimit);
            AppLog.logError("_____maxgroupcount______", "___________" + MainStartupHelper.maxGroupCount);
        }
    }


    public MaxGroupCountTask(MainStartupHelper mainStartupHelper) {

    }
}
