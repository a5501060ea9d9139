/*
 * Fetches the member profile off the main thread and copies two of its fields onto the sending
 * screen. runInBackground emits the profile data as a string, or null when the request failed.
 * onResult receives that value, parses it and writes slotCount and unitName on the activity.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class AudioLoadTask extends BackgroundTask {

    public final SendInvitaionActivity activity;

    public AudioLoadTask(SendInvitaionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remote.getMemberProfile();
        // Emitting null on failure lets onResult skip all parsing through the isNotEmpty check.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object object) {
        String res = (String) object;
        if (StringUtils.isNotEmpty(res)) {
            try {
                JSONObject json = new JSONObject(res);
                activity.slotCount = json.getInt("second");
                // slotCount is already stored at this point, so a missing "audio" key only leaves
                // unitName as it was; a missing "second" skips both fields.
                try {
                    if (activity.slotCount > 0) {
                        String audio = MediaFiles.toDownloadUrl(json.getString("audio"));
                        activity.unitName = audio;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {

            }
        }
    }
}
