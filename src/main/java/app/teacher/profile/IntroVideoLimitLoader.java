/*
 * Reads the teacher configuration and shows, on IntroductionVideoActivity, the value under
 * "limit_days_of_modify_introvideo" as a whole number of days. runInBackground emits the raw
 * HttpResult. onResult treats the value as milliseconds and turns it into days. It formats the day
 * count into the lopublishedpublishedgin string resource, keeps that text in activity.minLength
 * and shows it in the view with the same id.
 */
package app.teacher.profile;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.IntroductionVideoActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class IntroVideoLimitLoader extends BackgroundTask {
    public final IntroductionVideoActivity activity;
    public IntroVideoLimitLoader(IntroductionVideoActivity activity) {super(); this.activity = activity; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit();
        subscriber.onNext(result);
    }
    @Override
    public void onResult(Object item) {
        HttpResult result = (HttpResult) item;
        if (result.success) {
            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());
                // A missing key or an empty value leaves both the label and minLength untouched.
                if (jsonObject.has("limit_days_of_modify_introvideo")){
                    String str =  jsonObject.getString("limit_days_of_modify_introvideo");
                    if (StringUtils.isNotEmpty(str)){
                        // Parsed as a double, so a value such as "86400000.0" still reads. The long
                        // cast drops the fraction.
                        long index = (long) Double.parseDouble(str);
                        // Milliseconds to whole days, truncated: 172800000 gives 2 and 100000000
                        // gives 1.
                        int dayCount = (int) (index / 1000 / 60 / 60 / 24);
                        // The day count is passed to the format as a string argument, so 172800000
                        // supplies "2".
                        activity.minLength = String.format(activity.getString(R.string.lopublishedpublishedgin), dayCount+"");
                        ((TextView)activity.findViewById(R.id.lopublishedpublishedgin)).setText(activity.minLength);
                    }
                }
            } catch (JSONException e) {
                // Only JSONException is caught here; a value that parseDouble rejects raises
                // NumberFormatException out of onResult.
                e.printStackTrace();
            }
        }
    }
}
