/*
 * Checks a nickname with RemoteApi.checkNickname before RegUserInfoActivity submits its form.
 * runInBackground emits the HttpResult. onResult parses its data as JSON and reads the "valid"
 * flag. A valid name goes on to the view model's submit. Any other outcome reopens the form for
 * input by setting canSubmit and re-enabling the action button.
 */
package app.presentation.actions;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.misc.RegUserInfoActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.InputBarBinding;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RegUserInfoCheckTask extends BackgroundTask {

    public final RegUserInfoActivity activity;
    public final String value;

    public RegUserInfoCheckTask(RegUserInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult response = InstanceRegistry.getInstance(RemoteApi.class).checkNickname(value);
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object result) {
        HttpResult response = (HttpResult) result;
        if (response.success) {
            try {
                JSONObject response1 = new JSONObject(response.data.toString());
                // The data must be a JSON object with a boolean "valid"; a missing key or non-JSON
                // text lands in the catch.
                if (response1.getBoolean("valid")) {
                    // On a valid name the progress dialog and the button are left as they are
                    // while submit goes on.
                    activity.getViewModel().submit();
                } else {
                    activity.dismissProgressDialog();
                    activity.getBinding().actionButton.setEnabled(true);
                    activity.canSubmit = true;
                    // Language "zh" shows "reasonCn"; any other language, e.g. "en", shows
                    // "reasonEn".
                    if (Application.getLanguage().equals("zh")) {
                        activity.showKnowDialog(response1.getString("reasonCn"));
                    } else {
                        activity.showKnowDialog(response1.getString("reasonEn"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Only canSubmit is reset here; the progress dialog and button state stay
                // unchanged.
                activity.canSubmit = true;
            }
        } else {
            activity.dismissProgressDialog();
            activity.getBinding().actionButton.setEnabled(true);
            activity.canSubmit = true;
            // A failed call shows the response data text itself as the message.
            activity.showKnowDialog(response.data.toString());
        }
    }
}
