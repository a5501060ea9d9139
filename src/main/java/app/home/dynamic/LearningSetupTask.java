/*
 * Asks the server for a teacher match and either prompts the user to finish setup or opens the
 * match results. The checks run in a fixed order: learning language, topics, current area, then
 * nickname. Only the first flag that is true shows its reminder dialog, tagged 1 to 4. With no
 * flag set, a non-empty list opens the teacher list screen and an empty one opens the empty-result
 * screen.
 */
package app.home.dynamic;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.PipeiNullActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.PipeiTeacherListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class LearningSetupTask extends BackgroundTask {
    public final HomePresenter owner;
    
    public LearningSetupTask(HomePresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        HttpResult data = InstanceRegistry.getInstance(RemoteApi.class).getTeacherMatch();
        s.onNext(data);
    }
    
    @Override
    public void onResult(Object data) {
        HttpResult result1 = (HttpResult) data;
        if (result1.success) {
            try {
                JSONObject d = new JSONObject(result1.data.toString());
                AppLog.logError("_____jsonObjectjsonObject______", d.toString());
                // Each flag is checked with has before getBoolean, so a missing flag counts as
                // false instead of throwing.
                if (d.has("needSetLearningLang") && d.getBoolean("needSetLearningLang")) {
                    owner.activity.showKnowDialog(owner.activity.getString(R.string.alearningbout), owner.activity.getString(R.string.Reminder), "1");
                } else if (d.has("needSetTopics") && d.getBoolean("needSetTopics")) {
                    owner.activity.showKnowDialog(owner.activity.getString(R.string.alearaddaddningbout), owner.activity.getString(R.string.Reminder), "2");
                } else if (d.has("needSetAtArea") && d.getBoolean("needSetAtArea")) {
                    owner.activity.showKnowDialog(owner.activity.getString(R.string.Pleasespecifyyourcurrentlocation), owner.activity.getString(R.string.Reminder), "3");
                } else if (d.has("needSetNickname") && d.getBoolean("needSetNickname")) {
                    owner.activity.showKnowDialog(owner.activity.getString(R.string.Camsdsdstarera), owner.activity.getString(R.string.Reminder), "4");
                } else if (d.getJSONArray("list").length() > 0) {
                    // Any open alert dialog is closed before moving to a results screen.
                    if (owner.activity.alertDialog != null) {
                        owner.activity.alertDialog.dismiss();
                    }
                    // The whole reply is handed to the teacher list screen through its static json
                    // field, which is set before the screen starts.
                    PipeiTeacherListActivity.json = d.toString();
                    owner.activity.startActivity(new Intent(owner.activity, PipeiTeacherListActivity.class));
                } else {
                    if (owner.activity.alertDialog != null) {
                        owner.activity.alertDialog.dismiss();
                    }
                    // The empty-result screen instead gets the reply as the json intent extra.
                    owner.activity.startActivity(new Intent(owner.activity, PipeiNullActivity.class).putExtra("json", d.toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
