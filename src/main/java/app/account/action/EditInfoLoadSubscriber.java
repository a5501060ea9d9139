/*
 * Loads the member profile and fills the edit-information screen with it. runInBackground emits
 * the profile data as a string only when the response succeeded, and null otherwise. onResult
 * parses that string as a JSON object and hands it to fillUserInfo.
 */
package app.account.action;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class EditInfoLoadSubscriber extends BackgroundTask {
    public final EditInformationActivity activity;

    public EditInfoLoadSubscriber(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();
        subscriber.onNext(r.success ? r.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        // Only non-empty text is parsed. A JSON error is ignored, which leaves the screen as it
        // was.
        if (StringUtils.isNotEmpty(json)) {
            try {
                JSONObject user = new JSONObject(json);
                EditInformationActivity.fillUserInfo(activity, user);
            } catch (JSONException e) {
                // ignore
            }
        }
    }
}
