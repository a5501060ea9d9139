/*
 * Fetches the appointment system settings and writes the commission rate into the tip text of the
 * send-invitation screen. runInBackground passes the getAppointmentSysInfo reply on through
 * onNext. onResult parses data as a JSON object and builds the tip from two string resources
 * placed around its CommissionRate field.
 */
package app.invitation.task;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class CommissionTipSubscriber extends BackgroundTask {
    public final SendInvitaionActivity activity;

    public CommissionTipSubscriber(SendInvitaionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getAppointmentSysInfo();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult)value;
        if (result.success) {
            // An empty data string leaves the tip text as it was.
            if (StringUtils.isNotEmpty(result.data.toString())) {
                try {
                    JSONObject jsonA = new JSONObject(result.data.toString());
                    TextView textTips = (TextView) activity.findViewById(R.id.text_tips);
                    // For example, a CommissionRate of "10" gives the charge text, a space, 10, a
                    // space, and then the commission text.
                    textTips.setText(activity.getString(R.string.Talkeerwillcharge)
                            + " " + jsonA.getString("CommissionRate") + " "
                            + activity.getString(R.string.ascommission));
                } catch (JSONException e) {
                    // If data isn't JSON or has no CommissionRate, the error is only logged and
                    // the tip keeps its old text.
                    e.printStackTrace();
                }
            }
        } else {
            // A failed reply shows its data as a toast.
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
