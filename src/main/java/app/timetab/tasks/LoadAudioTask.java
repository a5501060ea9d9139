package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class LoadAudioTask extends BackgroundTask{
    public final AppointmentUserActivity activity;

    public LoadAudioTask(AppointmentUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getMemberProfile();
        // Emits the data string on success and null otherwise.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object value) {
        String datas = (String) value;
        if (StringUtils.isNotEmpty(datas)) {
            try {
                JSONObject jsonObject = new JSONObject(datas);
                // A missing or non-integer "second" skips everything below and leaves seatCount
                // unchanged.
                activity.seatCount = jsonObject.getInt("second");
                try {
                    // When seatCount is zero or below, audioUrl is not touched, so any earlier
                    // value stays. A missing "audio" is only logged, and only audioUrl is skipped.
                    if (activity.seatCount > 0) {
                        activity.audioUrl = MediaFiles.toDownloadUrl(jsonObject.getString("audio"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
            }
        }
    }
}
