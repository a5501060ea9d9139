/*
 * Fetches the member settings and adjusts the views of KeshiYaoyueGuizeActivity according to
 * whether an email and a phone are set. runInBackground emits the settings data string, or null on
 * failure, and onResult parses it as JSON. With no email it shows prompt texts and attaches
 * ModifyEmailClickListener to a view. With an email but no phone it attaches
 * BindPhoneClickListener to that same view, and with both set it hides one view. Both listeners
 * receive this task and reach the activity through its activity field.
 */
package app.timetab.tasks;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.KeshiYaoyueGuizeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class CheckBindingTask extends BackgroundTask {
    public final KeshiYaoyueGuizeActivity activity;

    public CheckBindingTask(KeshiYaoyueGuizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getMemberSetting();
        String data = null;
        if (result.success) {
            data = result.data.toString();
        }
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object data) {
        String value = (String) data;
        try {
            // Null or empty data leaves every view untouched.
            if (StringUtils.isNotEmpty(value)) {
                JSONObject jsonObject = new JSONObject(value);
                String email = jsonObject.getString("email");
                // A missing "email" or "phone" key throws JSONException, which the empty catch
                // swallows, so no further view changes are made from that point.
                if (!StringUtils.isNotEmpty(email)) {
                    ((TextView) activity.findViewById(R.id.afdaffsdafsdfsdfsd)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.afdaffsdafsdfsdfsd)).setText(R.string.Adddsdfsdfsdfsd);
                    activity.findViewById(R.id.fasdfasgdafsdfasfs).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.afdaffsdafsdfsdfsddddd)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.afdaffsdafsdfsdfsddddd)).setText(R.string.Adddsdasdasemailaddress);
                    ((TextView) activity.findViewById(R.id.afdaffsdafsdfsdfsddddd)).setOnClickListener(new ModifyEmailClickListener(this));
                } else {
                    String phone = jsonObject.getString("phone");
                    // In this case the click target opens phone binding instead of the email
                    // screen.
                    if (!StringUtils.isNotEmpty(phone)) {
                        activity.findViewById(R.id.fasdfasgdafsdfasfs).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.afdaffsdafsdfsdfsddddd)).setOnClickListener(new BindPhoneClickListener(this));
                    } else {
                        activity.findViewById(R.id.fasdfasgdafsdfasfs).setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }
}
