/*
 * Loads the member's settings from the remote API and writes the email and phone into the settings
 * screen's binding. The background step reduces the result to its data string, or null on failure,
 * so onResult only has to check for an empty string.
 */
package app.account.action.task;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.ScrollFormBinding;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class UserInfoSubscriber extends BackgroundTask {

    public final SetActivity activity;

    public UserInfoSubscriber(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberSetting();
        String data = result.success ? result.data.toString() : null;
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object data) {
        String dataStr = (String) data;
        try {
            if (StringUtils.isNotEmpty(dataStr)) {
                JSONObject jb = new JSONObject(dataStr);

                // getString throws if email is absent, which also skips the phone update; the
                // catch below swallows it silently and leaves both fields as they were.
                String email = jb.getString("email");
                if (StringUtils.isNotEmpty(email)) {
                    activity.getBinding().valueText.setText(email);
                }

                String phone = jb.getString("phone");
                if (StringUtils.isNotEmpty(phone)) {
                    if (jb.has("countryCode")) {
                        // With a countryCode the label is "00" + code + " - " + phone, so code
                        // "44" and phone "7700" give "0044 - 7700".
                        activity.getBinding().hintText1.setText("00" + jb.getString("countryCode") + " - " + phone);
                    } else {
                        activity.getBinding().hintText1.setText(phone);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }
}
