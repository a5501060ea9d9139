/*
 * Backs the course detail screen by holding its activity and the data that CourseDetailCallback
 * extracts. It also runs the two server checks that decide whether the activity's nameText button
 * is visible. Each check builds a BackgroundTask that fetches in runInBackground, changes the
 * binding in onResult, and is started with start2().
 */
package app.course.detail;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.TencentGroupApi;
import app.chat.base.MessageTask;
import app.databinding.InfoBaseBinding;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CourseDetailPresenter extends MessageTask {
    /**
     * This holds the teacher list from the last course load and is set by CourseDetailCallback.
     */
    public JSONArray teachers;
    /**
     * This holds the cover image URL from the last course load; it stays empty until a load
     * succeeds.
     */
    public String courseImage = "";
    public KCDetileActivity activity;

    public CourseDetailPresenter(KCDetileActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The check compares str with each "langId" in the "current_teach_lang" array of the
     * getTeachersCfgLimit response.
     */
    public void checkTeachingLanguage(String str) {
        new BackgroundTask<String>() {
            @Override
            public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit();
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(String str2) {
                // A failed request or empty data changes nothing.
                if (StringUtils.isNotEmpty(str2)) {
                    AppLog.logError("_____ifStringNULL______", str2);
                    try {
                        JSONArray jSONArray = new JSONObject(str2).getJSONArray("current_teach_lang");
                        boolean z = false;
                        // The loop scans the whole list for a langId equal to the requested id; an
                        // empty list leaves z false and so hides the button.
                        for (int i = 0; i < jSONArray.length(); i++) {
                            if (jSONArray.getJSONObject(i).getString("langId").equals(str)) {
                                z = true;
                            }
                        }
                        // the button stays hidden unless the user teaches this language
                        if (!z) {
                            activity.getBinding().nameText.setVisibility(View.GONE);
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }.start2();
    }

    /**
     * Asks the server whether to show the button for this course by posting its id to
     * /course/showTeachThisCourseBtn.json through the TencentGroupApi client.
     */
    public void checkTeacherButton(final String str) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
                String courseId = str;
                HttpApi api = ApiManager.getInstance().getApi(TencentGroupApi.class);
                HashMap<String, Object> hashMap = new HashMap();
                hashMap.put("courseId", courseId);
                subscriber.onNext(api.postResult("/course/showTeachThisCourseBtn.json", hashMap));
            }

            @Override
            public void onResult(Object obj) {
                HttpResult httpResult = (HttpResult) obj;
                AppLog.logError("________BResultBResult_______", httpResult.data.toString());
                if (httpResult.success) {
                    // Only the literal "false" hides the button; any other successful data, such
                    // as "true", shows it.
                    if (httpResult.data.toString().equals("false")) {
                        activity.getBinding().nameText.setVisibility(View.GONE);
                    } else {
                        activity.getBinding().nameText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On failure the button is left as it is and the response data is shown in the
                    // activity's dialog.
                    activity.showKechengDialog(httpResult.data.toString());
                }
            }
        }.start2();
    }
}
