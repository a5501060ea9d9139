/*
 * Fetches the course parameter settings on a background task. On success it stores the creator
 * award cap in the shared static SendKechengPresenter.price and the slide limit on the activity,
 * then shows that limit in the counter label. Only after that does it start CourseRulesLoader and
 * call updatePrice, because the rules dialog parses the price stored here.
 */
package app.course.detail;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.ContactFormBinding;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class CourseConfigRulesLoader extends BackgroundTask {

    public final SendKechengPresenter controller;

    public CourseConfigRulesLoader(SendKechengPresenter sendKechengPresenter) {
        this.controller = sendKechengPresenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getCourseParamsDetails());
    }

    @Override
    public void onResult(Object obj) {
        HttpResult response = (HttpResult) obj;
        // On a failed response nothing is written, so the price and the limit keep their earlier
        // values.
        if (response.success) {
            try {
                JSONObject jsonObject = new JSONObject(response.data.toString());
                SendKechengPresenter.price = jsonObject.getString("COURSE_MAX_AWARD_TO_CREATOR");
                // The server must send the limit as a decimal integer string. For example, "20"
                // gives uploadedCount 20, and cancelText then reads "/20".
                controller.activity.uploadedCount = Integer.parseInt(jsonObject.getString("COURSE_MAX_SLIDES_LIMIT"));
                controller.activity.getBinding().cancelText.setText("/" + controller.activity.uploadedCount);
                new CourseRulesLoader(controller).start2();
                controller.updatePrice();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
