/*
 * Opens EditMyTopActivity when the topic count request, sent with an empty argument, returns a
 * size of zero. Otherwise it does nothing.
 */
package app.teacher.profile2;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.EditMyTopActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class CheckMyTopTask extends BackgroundTask {
    public final MyTeacherPresenter owner;

    public CheckMyTopTask(MyTeacherPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTopicsCount(""));
    }

    @Override
    public void onResult(Object item) {
        HttpResult result = (HttpResult) item;
        if (result.success) {
            try {
                JSONObject object = new JSONObject(result.data.toString());
                // A missing or non-integer size throws JSONException, which is printed and leaves
                // the screen unchanged. Any size other than 0, negatives included, also does
                // nothing.
                if (object.getInt("size") == 0) {
                    owner.activity.startActivity(new Intent(owner.activity, EditMyTopActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
