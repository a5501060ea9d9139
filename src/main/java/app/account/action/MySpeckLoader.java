/*
 * Fetches the teacher's spoken languages in the background and, on the result side, replaces the
 * activity's speckList with the array's objects and sets a fresh SpeckAdapter on languageList.
 */
package app.account.action;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MySpeckActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MySpeckLoader extends BackgroundTask {
    private final MySpeckActivity activity;

    public MySpeckLoader(MySpeckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTeacherSpeakLang();
        String data = null;
        if (result.success) {
            data = result.data.toString();
        }
        // null is emitted when the request fails.
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        // A null or empty result leaves the current list and adapter as they are.
        if (StringUtils.isNotEmpty(json)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(json);
                // The list is cleared only after the text has parsed, so malformed JSON keeps the
                // old entries; a good result replaces them instead of appending.
                activity.speckList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    activity.speckList.add(jsonObject);
                }
                activity.languageList.setAdapter(activity.new SpeckAdapter());

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // The raw result is logged whether or not it parsed, including when it is null.
        AppHelper.logErrorMessage("________________", json, "______onNextonNext_____");
    }
}
