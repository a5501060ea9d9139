/*
 * Loads the group personal list for the fragment's teacherId into chatFansList, using a new
 * MemberListAdapter with expanded false that is stored as fragment.courseAdapter. After the list
 * is shown, it starts ListDataLoader, which writes pendingItems through fragment.courseAdapter.
 * The adapter must be assigned before that loader starts. runInBackground emits the data string,
 * or null on failure.
 */
package app.teacher.profile;

import android.support.v7.widget.LinearLayoutManager;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.MemberListAdapter;
import app.media.files.BackgroundTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ReloadListLoader extends BackgroundTask {
    public final TeacherProfileFragment fragment;
    public ReloadListLoader(TeacherProfileFragment fragment) {super(); this.fragment= fragment; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getGroupPersonal(fragment.teacherId);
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
            // On malformed data the exception is printed, the list is not replaced, and the
            // chained ListDataLoader never starts.
            JSONArray jsonArray = new JSONArray(str);
            int len = jsonArray.length();
            ArrayList<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                list.add(jsonArray.getJSONObject(i));
            }
            fragment.chatFansList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            // Stored on the fragment, not kept local, because ListDataLoader reaches the adapter
            // through this field.
            fragment.courseAdapter = new MemberListAdapter(list, fragment.getActivity());
            fragment.courseAdapter.expanded = false;
            fragment.chatFansList.setAdapter(fragment.courseAdapter);
            fragment.courseAdapter.notifyDataSetChanged();
            // Starts only after parsing and adapter setup have succeeded.
            new ListDataLoader(fragment).start2();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
