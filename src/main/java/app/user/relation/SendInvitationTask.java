/*
 * Sends a friend invitation through RemoteApi.inviteFriend. When the response carries an
 * invitation id, it reloads the relation, shows a success toast and marks the friend button as
 * requested.
 */
package app.user.relation;

import com.garvira.fennodex.R;

import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.MainBinding;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONObject;

import rx.Subscriber;

public class SendInvitationTask extends BackgroundTask {
    public final String userId;
    public final UserRelationPresenter presenter;

    public SendInvitationTask(UserRelationPresenter presenter, String userId) {
        this.userId = userId;
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi web = InstanceRegistry.getInstance(RemoteApi.class);

        String json = null;
        // Only a successful result's data is passed on; a failed request sends null to onResult.
        HttpResult r = web.inviteFriend(userId);
        if (r.success)
            json = r.data.toString();
        subscriber.onNext(json);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        // Any exception here is logged, leaving the button and relation untouched.
        try {
            final JSONObject jsonObject = new JSONObject(json);
            String invitationId = jsonObject.getString("invitationId");
            // An id of one character or less counts as no invitation, and nothing changes: "" or
            // "7" is ignored, while "12" takes the success path.
            if (invitationId.length() > 1) {
                presenter.loadRelation(userId);
                AppUtils2.showLongToastRes(R.string.addsuccess);
                // This text is set after loadRelation starts, so it shows until the reload's
                // onResult sets the buttons again from the server's flags.
                presenter.activity.getBinding().friendButton.setText(R.string.Requested);
            }
        } catch (Exception e) {
            Log.e("SendInvitationTask", "Friend invitation failed for " + userId, e);
        }
    }
}
