/*
 * Loads the teaching-language list for the TeacherKClistActivity screen's user and stores it on
 * that activity. runInBackground reduces the response to its data string, or to null on failure.
 * onResult parses that string into activity.languageArray.
 */
package app.course;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKClistActivity;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class TeacherCourseListTask extends BackgroundTask {
    public final TeacherKClistActivity activity;

    public TeacherCourseListTask(TeacherKClistActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult response = InstanceRegistry.getInstance(RemoteApi.class).getUserCoursesLanguage(this.activity.userId);
        // Sending null on failure lets onResult handle a failed call and an empty body the same
        // way.
        subscriber.onNext(response.success ? response.data.toString() : null);
    }

    @Override
    public void onResult(Object responseObject) {
        String response = (String) responseObject;
        // On a null or empty string, languageArray keeps its previous value.
        if (StringUtils.isNotEmpty(response)) {
            AppLog.logError("_____ifStringNULL______", response);
            try {
                this.activity.languageArray = new JSONArray(response);
            } catch (JSONException e) {
                // Malformed JSON also leaves languageArray unchanged.
                e.printStackTrace();
            }
        }
    }
}
