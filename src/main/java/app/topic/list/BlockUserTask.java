/*
 * Blocks the user shown in a ShieldingActivity. The background step posts that user's id to the
 * block endpoint and hands the HttpResult to onResult, which shows a confirmation toast when the
 * server reports success.
 */
package app.topic.list;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.top.ShieldingActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class BlockUserTask extends BackgroundTask {
    /**
     * Supplies the id of the user to block; runInBackground reads it when the task runs.
     */
    public final ShieldingActivity activity;

    public BlockUserTask(ShieldingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        String userId = activity.userId;
        HttpResult httpResult;
        AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap<String,Object> parms = new HashMap<>();
        // blockedId is the request's only parameter.
        parms.put("blockedId",userId);
        httpResult = accountApi.postResult("/relation/block/createBlock.json", parms);
        // The whole HttpResult is passed on, so onResult does its own success check.
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object resultRaw) {
        HttpResult httpResult = (HttpResult) resultRaw;
        // A failed request shows nothing to the user.
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Blockedsuccessfully);
        }
    }
}
