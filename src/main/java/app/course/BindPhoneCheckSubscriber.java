/*
 * Fetches the user's binding status in the background and acts on the reply: a bound phone opens
 * TeacheCloseActivity's close dialog showing that number, and an unbound one sends the user to
 * Bind2Activity to bind a phone. runInBackground emits the raw HttpResult, and onResult reads its
 * data as a JSON object. onResult writes phone, country code and email into the activity's public
 * fields before the dialog reads them back.
 */
package app.course;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacheCloseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

// Background phone binding check subscriber
public class BindPhoneCheckSubscriber extends BackgroundTask {

    public final TeacheCloseActivity activity;

    public BindPhoneCheckSubscriber(TeacheCloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Emits the whole HttpResult whether the request succeeded or not; onResult checks the
        // success flag itself.
        subscriber.onNext(
                InstanceRegistry.getInstance(RemoteApi.class).getBindedStatus());
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // A failed request does nothing, and a reply missing any key read below throws
        // JSONException, which is only logged.
        if (httpResult.success) {
            try {
                JSONObject obj = new JSONObject(httpResult.data.toString());
                if (obj.getBoolean("binded_phone")) {
                    activity.courseTitle = obj.getString("phone");
                    // The country code gets a 00 prefix, so countryCode 44 with phone 7700900000
                    // appears as 0044-7700900000 in the dialog body.
                    activity.courseSubtitle = "00" + obj.getString("countryCode");
                    if (obj.getBoolean("binded_email")) {
                        activity.contactEmail = obj.getString("email");
                    }
                    activity.showCloseDialog(
                            activity.getString(R.string.Stillfasdffsadfdsdvalid),
                            activity.courseSubtitle + "-" + activity.courseTitle,
                            activity.getString(R.string.fasdfdgfdsdvalid),
                            true);
                } else {
                    activity.startActivity(new Intent(activity, Bind2Activity.class)
                            .putExtra("type", "phone"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
