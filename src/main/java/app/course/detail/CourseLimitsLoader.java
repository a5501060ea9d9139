/*
 * Loads the same course parameters as CourseConfigRulesLoader, but for the draft screen. It sets
 * the shared static price, stores the slide limit in the activity's currentPage and writes it to
 * genderText as "/limit". It then calls showPriceTip, which depends on the price set just before.
 * A failed response changes nothing.
 */
package app.course.detail;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.FormRecyclerBinding;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CourseLimitsLoader extends BackgroundTask {

    public final CourseDraftPresenter presenter;

    public CourseLimitsLoader(CourseDraftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getCourseParamsDetails());
    }

    @Override
    public void onResult(Object obj) {
        HttpResult response = (HttpResult) obj;
        if (response.success) {
            try {
                JSONObject jsonObject = new JSONObject(response.data.toString());
                SendKechengPresenter.price = jsonObject.getString("COURSE_MAX_AWARD_TO_CREATOR");
                // The limit must be a decimal integer string. For example, "9" stores 9 and shows
                // "/9".
                presenter.activity.currentPage = Integer.parseInt(jsonObject.getString("COURSE_MAX_SLIDES_LIMIT"));
                presenter.activity.getBinding().genderText.setText("/" + presenter.activity.currentPage);
                presenter.showPriceTip();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
