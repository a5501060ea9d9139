/*
 * Requests the topic count with an empty argument and opens EditMyTopActivity when the reply's
 * size is zero. runInBackground emits the getTopicsCount HttpResult and onResult reads it.
 */
package app.teacher.profile2;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.EditMyTopActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class EditTopCheckSubscriber extends BackgroundTask {

    public final TeacherHomePresenter owner;

    public EditTopCheckSubscriber(TeacherHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.getTopicsCount(""));
    }

    @Override
    public void onResult(Object data) {
        HttpResult r = (HttpResult) data;
        if (r.success) {
            try {
                // r.data is reparsed from its string form; a non-JSON body or a missing size key
                // throws JSONException, which is printed, and no screen opens.
                JSONObject obj = new JSONObject(r.data.toString());
                // Any nonzero size, positive or negative, leaves the user on the current screen.
                if (obj.getInt("size") == 0) {
                    Intent it = new Intent(owner.activity, EditMyTopActivity.class);
                    owner.activity.startActivity(it);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
