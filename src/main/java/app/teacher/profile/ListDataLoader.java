/*
 * Fetches the current member's group personal list and stores the parsed objects as pendingItems
 * on the TeacherProfileFragment's courseAdapter. ReloadListLoader starts this loader only after it
 * has assigned that adapter. runInBackground emits the data as a string, or null when the request
 * fails.
 */
package app.teacher.profile;

import com.garvira.fennodex.Application.CurrentUser;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ListDataLoader extends BackgroundTask {
    public final TeacherProfileFragment fragment;
    public ListDataLoader(TeacherProfileFragment fragment) { super(); this.fragment = fragment; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getGroupPersonal(CurrentUser.getMemberId());
        String re = null;
        if (result.success) {
            re = result.data.toString();
        }
        subscriber.onNext(re);
    }

    @Override
    public void onResult(Object item) {
        String str = (String) item;
        try {
            // The data must be a JSON array of objects; otherwise the exception is printed and
            // pendingItems keeps its earlier value.
            JSONArray jsonArray = new JSONArray(str);
            int len = jsonArray.length();
            ArrayList<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                list.add(jsonArray.getJSONObject(i));
            }
            fragment.courseAdapter.pendingItems = list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
