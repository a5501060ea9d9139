/*
 * Fetches the chat room size limit in the background and stores it in a static field of the
 * startup helper, where other code can read it once the task has finished.
 */
package app.chat.presenter;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MainStartupHelper;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class GroupCountTask extends BackgroundTask {

    /**
     * The presenter argument is not kept, since the task needs no state from it.
     */
    public GroupCountTask(ChatHomePresenter presenter){
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult ojson = InstanceRegistry.getInstance(RemoteApi.class).getChatroomMaxLimit();
        String value = null;
        if (ojson.success) {
            value = ojson.data.toString();
        }
        subscriber.onNext(value);
    }

    @Override
    public void onResult(Object result) {
        String response = (String)result;
        // A failed request yields null and leaves the previous limit in place. A non-numeric
        // string makes parseInt throw.
        if (StringUtils.isNotEmpty(response)){
            MainStartupHelper.maxGroupCount = Integer.parseInt(response);
            AppLog.logError("_____maxgroupcount______", AppHelper.newBuilderFrom("___________").append(MainStartupHelper.maxGroupCount).toString());
        }
    }

}
