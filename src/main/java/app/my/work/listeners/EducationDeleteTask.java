/*
 * Deletes one education entry on the server and then refreshes the list. runInBackground sends
 * eduExpId to the education delete endpoint through the AccountApi client and emits an empty
 * string. onResult then starts an EducationLoadTask for the same activity.
 */
package app.my.work.listeners;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.My.work.EducationListActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

public class EducationDeleteTask extends BackgroundTask {
    public final EducationListActivity activity;
    public final String eduExpId;
    public  EducationDeleteTask(EducationListActivity activity, String eduExpId) {
        this.activity = activity;
        this.eduExpId = eduExpId;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        Log.e("______PubSub_______", eduExpId);
        InstanceRegistry.get(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("eduExpId", eduExpId);
        api.request("/member/eduexp/delete.json", map);
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object data) {
        // The list is fetched again whatever the delete returned, so the screen shows what the
        // server now holds instead of removing the row locally.
        new EducationLoadTask(activity).start2();
    }
}
