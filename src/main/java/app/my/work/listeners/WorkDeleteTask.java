/*
 * Removes one work experience on the server by workExpId and then reloads WorkListActivity. The
 * delete goes through the AccountApi client. runInBackground emits an empty string only as a
 * signal, and onResult answers it by starting a WorkListLoadTask.
 */
package app.my.work.listeners;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.My.work.WorkListActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

public class WorkDeleteTask extends BackgroundTask {
    public final WorkListActivity activity;
    public final String workExpId;
    public  WorkDeleteTask(WorkListActivity activity, String workExpId) {
        this.activity = activity;
        this.workExpId = workExpId;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        Log.e("______PubSub_______", workExpId);
        InstanceRegistry.get(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("workExpId", workExpId);
        api.request("/member/workexp/delete.json", map);
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object data) {
        // The list is fetched again whether or not the delete succeeded, so it mirrors the server
        // instead of being edited in place.
        new WorkListLoadTask(activity).start2();
    }
}
