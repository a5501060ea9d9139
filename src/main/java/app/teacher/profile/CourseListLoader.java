/*
 * Loads the current member's teaching video list and shows it in the ProfileFragment's
 * teachingPostsRecycler as a vertical list built with FeedAdapter. runInBackground calls
 * getTeachingVideoList with the fixed arguments "1", "1" and an empty string, plus the member id.
 * Each successful result builds a fresh adapter and layout manager. A failed result opens
 * LoginActivity only when its message matches one of four fixed codes.
 */
package app.teacher.profile;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.garvira.fennodex.Application.CurrentUser;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.FeedAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CourseListLoader extends BackgroundTask {
    public final ProfileFragment fragment;
    public CourseListLoader(ProfileFragment fragment) {super(); this.fragment = fragment; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result1 = InstanceRegistry.getInstance(RemoteApi.class).getTeachingVideoList("1", "1", "", CurrentUser.getMemberId());
        subscriber.onNext(result1);
    }

    @Override
    public void onResult(Object item) {
        HttpResult result = (HttpResult) item;
        if (result.success) {
            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());
                // Logs the whole response at error level before it is parsed.
                Log.e("_____86_____", jsonObject.toString());

                ArrayList<JSONObject> list = new ArrayList<>();
                // Every element of "datas" must be a JSON object; a missing key or a non-object
                // element throws, and because the catch is empty the recycler keeps whatever it
                // showed before.
                JSONArray array = jsonObject.getJSONArray("datas");
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }
                // The adapter receives the activity, the parsed list and the fragment's
                // copyHandler.
                RecyclerView.Adapter mAdapter = new FeedAdapter(fragment.getActivity(), list, fragment.copyHandler);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(fragment.getActivity());
                fragment.teachingPostsRecycler.setLayoutManager(mLayoutManager);
                fragment.teachingPostsRecycler.setAdapter(mAdapter);
            } catch (JSONException e) {}
        } else {
            StringBuilder difference = new StringBuilder();
            AppHelper.logAppendedObject(result.data, difference, "");
            // The message is compared as a string against four fixed codes; any match starts
            // LoginActivity from the fragment without finishing it, and any other failure message
            // changes nothing on screen.
            if (result.message.toString().equals("0000001") || result.message.toString().equals("0000002") || result.message.toString().equals("0000003") || result.message.toString().equals("0000004")) {
                fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
            }
        }
    }
}
