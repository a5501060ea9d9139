/*
 * Fetches the current member's group personal list and shows it in the ProfileFragment's
 * chatRecycler through a MemberListAdapter with expanded set to true. ListDataLoader makes the
 * same request. ReloadListLoader makes it for a teacherId and sets expanded to false.
 * runInBackground emits the data string, or null when the request fails.
 */
package app.teacher.profile;

import android.support.v7.widget.LinearLayoutManager;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.MemberListAdapter;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.Application.CurrentUser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RecommendListLoader extends BackgroundTask {
    public final ProfileFragment fragment;
    public RecommendListLoader(ProfileFragment fragment) {super(); this.fragment = fragment; }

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
            // The data must parse as a JSON array of objects; otherwise the exception is printed
            // and chatRecycler keeps whatever adapter it had.
            JSONArray jsonArray = new JSONArray(str);
            int len = jsonArray.length();
            ArrayList<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                list.add(jsonArray.getJSONObject(i));
            }
            // The layout manager and adapter are replaced on every successful result, not updated
            // in place.
            fragment.chatRecycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            MemberListAdapter constactadapter = new MemberListAdapter(list, fragment.getActivity());
            // expanded is set before the adapter is attached, so the first layout already uses it.
            constactadapter.expanded = true;
            fragment.chatRecycler.setAdapter(constactadapter);
            constactadapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
