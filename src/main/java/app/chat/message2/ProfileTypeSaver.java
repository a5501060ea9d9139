/*
 * Fetches course info for userId, adds the local nickname as username and the given userType as
 * type, and stores the result as the owner's payload text. It writes the same payload field as
 * ProfileSaver, so whichever of the two finishes last decides the value.
 */
package app.chat.message2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.api.model.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ProfileTypeSaver extends BackgroundTask {
    public final SharingPresenter owner;
    public final String userId;
    public final String userType;

    public ProfileTypeSaver(SharingPresenter owner, String userId, String userType) {

        this.owner = owner;
        this.userId = userId;
        this.userType = userType;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getCourseInfo(userId);
        subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onResult(Object object) {
        String response = (String) object;
        try {
            // The dismiss comes before the parse, so the progress dialog closes even when the
            // reply cannot be parsed; payload then keeps its previous value.
            owner.activity.dismissProgressDialog();
            JSONObject teaCourse = new JSONObject(response);
            teaCourse.put("username", new PrefsStore("user_info").get2("nickname", "").toString());
            teaCourse.put("type", userType);
            owner.payload = teaCourse.toString();
        } catch (JSONException e) {
        }
    }
}
