/*
 * Loads a user's personal profile for AppointmentUserActivity. When teachingState is "2", it fills
 * the activity's teaching-language lists, spinner and course price; otherwise it hides the
 * learning views. AppointmentUserInfoLoader starts it after setting courseLangId, which this class
 * uses to pick the language whose price is shown.
 */
package app.timetab.tasks;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Teaching info load
 */
public class TeachingInfoLoader extends BackgroundTask {

    public final AppointmentUserActivity activity;
    public final String userId;

    public TeachingInfoLoader(AppointmentUserActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getPersonalProfile(userId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            String res = result.data.toString();
            try {
                JSONObject data1 = new JSONObject(res);
                // Kept on the activity as extraText; any value other than "2", including an empty
                // one, takes the hiding branch.
                activity.extraText = data1.getString("teachingState");
                if (activity.extraText.equals("2")) {
                    // The extra view is shown only when no course id is present.
                    if (!StringUtils.isNotEmpty(activity.courseId)) {
                        activity.findViewById(R.id.learning_r_viev_jy).setVisibility(View.VISIBLE);
                    }

                    JSONObject mData = data1.getJSONObject("teachingQulification");
                    activity.languageList = mData.getJSONArray("teachLangs");
                    // Both lists are cleared and refilled in the same order, so index i in
                    // langNames and langIds always refers to the same language.
                    activity.langNames.clear();
                    activity.langIds.clear();

                    for (int i = 0; i < activity.languageList.length(); i++) {
                        JSONObject jsonObject = activity.languageList.getJSONObject(i);
                        String langId = jsonObject.getString("langId");
                        activity.langNames.add(jsonObject.getString("langName"));
                        activity.langIds.add(jsonObject.getString("langId"));

                        // Only the language matching courseLangId updates the label, the price
                        // views and feeText; with no course language set, none match and those
                        // views stay as they were.
                        if (StringUtils.isNotEmpty(activity.courseLangId) && langId.equals(activity.courseLangId)) {
                            ((TextView) activity.findViewById(R.id.learning_r_viev_xx)).setText(((TextView) activity.findViewById(R.id.learning_r_viev_xx)).getText().toString() + " " +
                                    jsonObject.getString("langName"));
                            // The formatted price is shown with the RMB label plus an approximate
                            // USD figure derived from the same formatted value.
                            String courseCostText = StringUtils.formatPrice(jsonObject.getString("price")) + " " + activity.getString(R.string.RMB) + " " + AppUtils.formatUsdWithApprox(StringUtils.formatPrice(jsonObject.getString("price")));
                            ((TextView) activity.findViewById(R.id.fasdfesdafasfsd)).setText(courseCostText);
                            activity.priceText.setVisibility(View.GONE);
                            activity.findViewById(R.id.asdfewfasdfasfasfsd).setVisibility(View.VISIBLE);
                            // feeText holds the formatted price alone, without the currency text
                            // used in the label above.
                            activity.feeText = StringUtils.formatPrice(jsonObject.getString("price"));
                        }
                        AppLog.logError("____jsonArray_______", activity.languageList.getJSONObject(i).toString());
                    }
                    // The first language becomes the default selection, so teachLangs is expected
                    // to hold at least one entry.
                    activity.selectedLangName = activity.langNames.get(0);
                    activity.selectedLangId = activity.langIds.get(0);
                    // Spinner entries follow langNames order, so a spinner position indexes
                    // langIds directly.
                    ArrayAdapter<String> langNameAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, activity.langNames);
                    activity.fieldSpinner.setAdapter(langNameAdapter);

                } else {
                    activity.findViewById(R.id.learning_view).setVisibility(View.GONE);
                    activity.findViewById(R.id.learning_r_viev_jy).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                AppLog.logError("TeachingInfoLoader", "Profile parse failed: " + e.getMessage());
            }
            // The lesson list loads in both branches and after a JSONException. A failed
            // request skips it.
            new LoadLessonListTask(activity, "").start2();
        }
    }
}
