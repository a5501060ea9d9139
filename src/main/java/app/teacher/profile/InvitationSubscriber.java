/*
 * Sends a friend invitation off the UI thread and updates the profile fragment when it succeeds.
 * runInBackground forwards the response data as a string, or null when the call fails. onResult
 * treats an invitationId longer than one character as success, then reloads the follow status,
 * shows a toast and relabels the friend button.
 */
package app.teacher.profile;

import com.garvira.fennodex.R;

import android.util.Log;

import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class InvitationSubscriber extends BackgroundTask {
    public final TeacherProfileFragment fragment;
    public final String invitationId;

    public InvitationSubscriber(TeacherProfileFragment fragment, String invitationId) {
        this.fragment = fragment;
        this.invitationId = invitationId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).inviteFriend(invitationId);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String resString = (String)data;
        try {
            // Any exception here, including one from a null result, is logged and the UI stays
            // unchanged.
            JSONObject jsonObject = new JSONObject(resString);
            // Example: an invitationId of "7" (length 1) changes nothing, while "17" counts as
            // success. A missing key throws and is logged below.
            if (jsonObject.getString("invitationId").length()>1) {
                fragment.loadFollowStatus(invitationId);
                AppUtils2.showLongToastRes(R.string.addsuccess);
                fragment.friendButton.setText(R.string.Requested);
            }
        } catch (Exception e){
            Log.e("InvitationSubscriber", "Friend invitation failed for " + invitationId, e);
        }
    }
}
