/*
 * Fetches appointment system info for SelectTouringActivity and reads the commission rate from it.
 * runInBackground emits the RemoteApi response. onResult shows a toast for a failed request and
 * returns quietly on data that StringUtils.isValidJson rejects. Otherwise it parses the JSON and
 * reads CommissionRate alongside two string resources.
 */
package app.teacher.profile;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class CommissionSubscriber extends BackgroundTask {
    public final SelectTouringActivity activity;

    public CommissionSubscriber(SelectTouringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getAppointmentSysInfo());
    }

    @Override
    public void onResult(Object result) {

        HttpResult httpResult = (HttpResult) result;
        if (!httpResult.success) {
            AppUtils2.showLongToastText(httpResult.data.toString());
            return;
        }
        // Checked before parsing, so a body that is not JSON returns here instead of reaching the
        // JSONException handler.
        if (!StringUtils.isValidJson(httpResult.data.toString())) return;
        try {

            JSONObject jsonObject = new JSONObject(httpResult.data.toString());

            String one = this.activity.getString(R.string.Talkeerwillcharge);
            // A missing CommissionRate key throws JSONException, which is only printed.
            String rate = jsonObject.getString("CommissionRate");
            String two = this.activity.getString(R.string.ascommission);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
