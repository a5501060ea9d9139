/*
 * Sends a friend invitation to one user off the main thread. When the reply carries an invitation
 * id, it reloads the relationship through the shared TeacherHomePresenter, shows a success toast
 * and marks the hint text as requested.
 */
package app.teacher.profile2;

import com.garvira.fennodex.R;

import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONObject;

import rx.Subscriber;

public class AddFriendTask extends BackgroundTask
{

    public final TeacherHomePresenter presenter;

    public final String userId;

    public AddFriendTask(TeacherHomePresenter presenter, String userId)
    {
        super();
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable
    {
        // Emits the reply's data as a string when the request succeeds and null otherwise;
        // onResult receives that value.
        HttpResult data = InstanceRegistry.getInstance(RemoteApi.class).inviteFriend(userId);
        String rs = null;
        if(data.success){
            rs= data.data.toString();
        }
        subscriber.onNext(rs);

    }

    @Override
    public void onResult(Object object)
    {
        try {
            JSONObject jo = new JSONObject(object.toString());
            String reponse_invitationId = jo.getString("invitationId");
            // Counts as success only for an invitationId longer than one character. A shorter id
            // ends silently; a missing key or a null reply is logged.
            if(reponse_invitationId.length()>1){
                //请求成功

                presenter.loadRelationship(userId);
                AppUtils2.showLongToastRes( R.string.addsuccess);
                // Set directly here, while loadRelationship, started above, rewrites hintText
                // later from the server's reply; an id such as "42" (length 2) reaches this
                // branch.
                this.presenter.activity.getBinding().hintText.setText(R.string.Requested);
            }

        } catch (Exception e) {
            Log.e("AddFriendTask", "Friend invitation failed for " + userId, e);
        }
    }
}
