/*
 * Fetches the personal profile for userId and stores an enriched copy as the owner's payload. The
 * reply object gains the local nickname as username, the given userType as type, and ten more
 * fields set to empty strings, and is then serialised back to text. The progress dialog is
 * dismissed before parsing, so it closes even when the reply cannot be used.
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

public class ProfileSaver extends BackgroundTask {
    public final SharingPresenter owner;
    public final String userId;
    public final String userType;

    public ProfileSaver(SharingPresenter owner, String userId, String userType) {

        this.owner = owner;
        this.userId = userId;
        this.userType = userType;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getPersonalProfile(userId);
        // A failed call emits null instead of the data text.
        subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onResult(Object object) {
        String response = (String) object;
        owner.activity.dismissProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The nickname comes from the user_info preferences with an empty default, so a
            // missing nickname gives an empty username.
            jsonObject.put("username", new PrefsStore("user_info").get2("nickname", "").toString());
            jsonObject.put("type", userType);
                        jsonObject.put("teachingQulification", "");
                        jsonObject.put("lastTeachingVideo", "");
                        jsonObject.put("lastPost", "");
                        jsonObject.put("friends", "");
                        jsonObject.put("followingList", "");
                        jsonObject.put("photos", "");
                        jsonObject.put("workExperiences", "");
                        jsonObject.put("educationExperiences", "");
                        jsonObject.put("followersList", "");
                        jsonObject.put("score", "");
                        // payload is assigned only after parsing and every put succeed; a parse
                        // failure leaves the previous payload in place.
                        owner.payload = jsonObject.toString();
        } catch (JSONException e) {
        }
    }
}
