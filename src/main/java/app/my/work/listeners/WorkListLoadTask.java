/*
 * Reads the member profile and rebuilds the work experience list through
 * WorkListActivity.loadWorkExperiences; WorkDeleteTask runs it after each delete. A failed request
 * becomes null in runInBackground.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.WorkListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class WorkListLoadTask extends BackgroundTask {
    public final WorkListActivity activity;
    public  WorkListLoadTask(WorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult hr = InstanceRegistry.get(RemoteApi.class).getMemberProfile();
        String json = hr.success? hr.data.toString() : null;
        subscriber.onNext(json);
    }

    @Override
    public void onResult(Object data) {
        String json = (String)data;
        // Null, empty or malformed text is ignored without a message, and the current list stays
        // on screen.
        if(StringUtils.isNotEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                WorkListActivity.loadWorkExperiences(activity, jo);
            } catch (JSONException ex) {}
        }
    }
}
