/*
 * The lesson-screen version of CallLanguageTask. It fetches getLangMmtInfo for a language id and
 * either fills the lesson screen's tab layout with the language name and a price label or hides
 * it. runInBackground emits the whole HttpResult. onResult hides the layout on failure or empty
 * text, returns without change on null data, and otherwise parses the JSON. Unless "langId" is
 * "-1", it also writes the response's "id" to the static CallAcceptActivity.callerAvatar. The same
 * field is written by CallAcceptTask, LessonCallAcceptTask and CallLanguageTask.
 */
package app.call.appointment;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.CallAcceptActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.CallBinding2;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LanguageInfoTask extends BackgroundTask {

    public final LessonCallController activity;
    public final String langId;

    public LanguageInfoTask(LessonCallController activity, String langId) {
        this.activity = activity;
        this.langId = langId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // A null langId is sent as the text "null", since langId + "" never yields null.
        subscriber.onNext(remoteApi.getLangMmtInfo(langId + ""));

    }

    @Override
    public void onResult(Object output) {

        HttpResult result = (HttpResult) output;
        if (!result.success) {
            activity.activity.getBinding().tabLayout.setVisibility(View.GONE);

            return;
        }
        // Null data returns early and leaves the tab layout as it was.
        if (result.data == null) {
            return;
        }
        final String response = result.data.toString();
        if (StringUtils.isNotEmpty(response)) {


            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());

                // "-1" leaves the layout in its prior state without an error. Any other value
                // fills the views.
                if (!jsonObject.getString("langId").equals("-1")) {
                    CallAcceptActivity.callerAvatar = jsonObject.getString("id");
                    activity.activity.getBinding().tabLayout.setVisibility(View.VISIBLE);
                    activity.activity.getBinding().durationText.setText(activity.activity.getString(R.string.Wouldyoupleaseshow) + " " + jsonObject.getString("langName"));

                    // The raw price text is stored in price unchanged; only the displayed
                    // value is divided.
                    activity.activity.price = jsonObject.get("price").toString();

                    // Example: a price text of "60" parses to 60.0, and the label shows 2.00.
                    double price = Double.parseDouble(StringUtils.normalizeNumber(jsonObject.get("price").toString()));

                    String str_double = new java.text.DecimalFormat("######0.00").format(price / 30);


                    activity.activity.getBinding().statusText2.setText(activity.activity.getString(R.string.price) + " " + str_double + " " + activity.activity.getString(R.string.Yuanyuanminute));
                }


            } catch (JSONException e) {
                // A missing "langName" or "price" hides the layout. callerAvatar has already been
                // set from "id" by then, because it is read first.
                e.printStackTrace();
                activity.activity.getBinding().tabLayout.setVisibility(View.GONE);
            }
        } else {
            activity.activity.getBinding().tabLayout.setVisibility(View.GONE);
        }
    }
}
