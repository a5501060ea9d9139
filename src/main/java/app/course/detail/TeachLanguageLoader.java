/*
 * Fetches the teacher configuration and takes the first entry of current_teach_lang as the course
 * language. Its name and id go onto the activity, and the name is shown in saveText. An empty
 * array, a failed response or a JSON error leaves the activity's language unchanged. Only index 0
 * is read, so any further languages in the list are ignored.
 */
package app.course.detail;

import app.databinding.ContactFormBinding;
import app.media.files.BackgroundTask;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeachLanguageLoader extends BackgroundTask {

    public final SendKechengPresenter controller;

    public TeachLanguageLoader(SendKechengPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit());

    }

    @Override
    public void onResult(Object obj) {
        HttpResult response = (HttpResult) obj;
        if (response.success) {
            try {
                // A missing current_teach_lang key throws JSONException, which is caught below, so
                // nothing is set.
                final JSONObject result = new JSONObject(response.data.toString());
                final JSONArray current_teach_lang = result.getJSONArray("current_teach_lang");
                if (current_teach_lang.length() > 0) {
                    JSONObject o = current_teach_lang.getJSONObject(0);
                    controller.activity.langName = o.getString("langName");
                    controller.activity.langId = o.getString("langId");
                    controller.activity.getBinding().saveText.setText(o.getString("langName"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
