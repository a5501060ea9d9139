/*
 * Fetches the teachers' configured limits in the background and copies the
 * limit_lesson_cannot_becancelled value into the owner's lastTimeText. If the request fails, the
 * server's data is shown as a toast instead.
 */
package app.timetable.appointment;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class LimitLessonSubscriber extends BackgroundTask {
    public final ContractDialogManager owner;
    public LimitLessonSubscriber(ContractDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        s.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit());
    }

    @Override
    public void onResult(Object r) {
        HttpResult result = (HttpResult) r;
        if (!result.success) {
            AppUtils2.showLongToastText(result.data.toString());
            return;
        }
        try {
            JSONObject json = new JSONObject(result.data.toString());
            // Without this key, lastTimeText keeps its previous value; a body that is not a JSON
            // object is only logged.
            if (json.has("limit_lesson_cannot_becancelled")) {
                owner.lastTimeText = json.getString("limit_lesson_cannot_becancelled");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
