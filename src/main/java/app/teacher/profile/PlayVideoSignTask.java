/*
 * Asks the server for a signature for the selfIntroVideo qualification item and, if one comes
 * back, hands it to PlayVideosActivity.uploadVideo. runInBackground turns a failed request into
 * null; onResultReceived parses the data as JSON and calls uploadVideo only when a non-empty sign
 * field is present.
 */
package app.teacher.profile;

import com.garvira.fennodex.presentation.view.activity.teacher.PlayVideosActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class PlayVideoSignTask extends BackgroundTask {
    private final PlayVideosActivity activity;

    public PlayVideoSignTask(PlayVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.applyTeacherQualification("selfIntroVideo", "");
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResultReceived(Object result) {
        String jsonString = (String) result;
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // A missing or empty sign, a null result and malformed JSON all end without
                // calling uploadVideo, and nothing else is done in those cases.
                if (jsonObject.has("sign")) {
                    String sign = jsonObject.getString("sign");
                    if (StringUtils.isNotEmpty(sign)) {
                        activity.uploadVideo(sign);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
