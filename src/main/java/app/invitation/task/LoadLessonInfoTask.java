package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import rx.Subscriber;

public class LoadLessonInfoTask extends BackgroundTask {
    public final InvitaionDetailActivity activity;
    public LoadLessonInfoTask(InvitaionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String result = (String)data;
        if(StringUtils.isNotEmpty(result)) {
            try {
                JSONObject resultObj = new JSONObject(result);
                activity.remainingCount = resultObj.getInt("second");
                // The inner try keeps a missing audio key from costing anything more:
                // remainingCount is already set, and only courseId keeps its old value. A missing
                // second key skips both.
                try {
                    if (activity.remainingCount > 0) {
                        activity.courseId = MediaFiles.toDownloadUrl(resultObj.getString("audio"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {

            }
        }
    }
}
