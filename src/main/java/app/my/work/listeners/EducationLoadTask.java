/*
 * Fetches the member profile and fills the education list from it through
 * EducationListActivity.loadEducationList. EducationDeleteTask starts it after each delete to
 * refresh the list. A failed request emits null instead of text.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.EducationListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class EducationLoadTask extends BackgroundTask {
    public final EducationListActivity activity;
    public  EducationLoadTask(EducationListActivity activity) {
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
        // A null result from a failed fetch, empty text or JSON that cannot be parsed leaves the
        // list as it was, and the user sees no message.
        if(StringUtils.isNotEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                EducationListActivity.loadEducationList(activity, jo);
            } catch (JSONException ex) {}
        }
    }
}
