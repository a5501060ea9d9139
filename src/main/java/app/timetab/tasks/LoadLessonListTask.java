/*
 * Loads learning-language lists in two passes and keeps on AppointmentUserActivity the languages
 * both lists share. A task with an empty keyword fills teacherLangs, and while canSubmit is true
 * it starts a second task keyed by the activity's userId. That second task rebuilds commonLangs
 * from the entries whose langId matches one in teacherLangs. After either pass, pageType "1" or
 * "2" switches the learning mode, and a failure shows the result data as a toast.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

public class LoadLessonListTask extends BackgroundTask {
    public final AppointmentUserActivity activity;

    public final String keyword;

    public LoadLessonListTask(AppointmentUserActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getLearnLangList(keyword);
        subscriber.onNext(result);
    }


    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult) value;

        if (result.success) {
            if (!StringUtils.isNotEmpty(keyword)) {

                // first load the teacher's languages, then request the list again for the user
                if (activity.canSubmit) {
                    // canSubmit is cleared before the follow-up starts, so later empty-keyword
                    // replies start no further pass.
                    activity.canSubmit = false;
                    new LoadLessonListTask(activity, activity.userId).start2();
                }
                try {
                    JSONArray jsonArray = new JSONArray(result.data.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // teacherLangs is only appended to here; it is not cleared first.
                        activity.teacherLangs.add(jsonObject);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {

                try {
                    JSONArray jsonArray = new JSONArray(result.data.toString());

                    // commonLangs is cleared and rebuilt on each user pass. An entry is added once
                    // for each teacher entry with the same langId. For example, two teacher
                    // entries with langId "3" add the user's "3" entry twice.
                    activity.commonLangs.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        if (activity.teacherLangs.size() > 0) {
                            for (int j = 0; j < activity.teacherLangs.size(); j++) {
                                JSONObject json = activity.teacherLangs.get(j);
                                if (jsonObject.getString("langId").toString().equals(json.getString("langId").toString())) {

                                    activity.commonLangs.add(jsonObject);
                                    AppLog.logError("______我跟用户共同的学习语言_________", jsonObject.toString());

                                }

                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            // Any other pageType leaves the mode unchanged.
            if (activity.pageType.equals("1")){
                activity.switchLearningMode(true);

            }else if (activity.pageType.equals("2")){

                activity.switchLearningMode(false);
            }

        } else {
            AppUtils2.showLongToastText(result.data.toString());

        }
    }
}
