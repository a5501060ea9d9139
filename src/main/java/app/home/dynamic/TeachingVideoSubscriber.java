/*
 * Loads the teacher's TEACHING_VIDEO recommendations for owner.activity.id into the video
 * recycler. onResult parses data as an object, copies every entry of its datas array into a list,
 * wraps the list in a TeacherDynamicAdapter and sets it on videoRecycler. The recycler and its
 * title are shown only when at least one video came back. A failed request leaves the screen
 * untouched.
 */
package app.home.dynamic;

import android.util.Log;
import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.ProfileBinding;
import app.feed.ui.TeacherDynamicAdapter;
import app.media.files.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeachingVideoSubscriber extends BackgroundTask {
    public final TeacherVideoPresenter owner;

    public TeachingVideoSubscriber(TeacherVideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getRecommendDynamics("TEACHING_VIDEO", owner.activity.id);
        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            try {
                JSONObject json = new JSONObject(result.data.toString());
                Log.e("_____86_____", json.toString());
                JSONArray datas = json.getJSONArray("datas");
                List<JSONObject> videoList = new ArrayList<>();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject object1 = datas.getJSONObject(i);
                    videoList.add(object1);
                }
                TeacherDynamicAdapter adapter3 = new TeacherDynamicAdapter(owner.activity, videoList);
                // The adapter shares the activity's messageHandler, which is assigned before
                // setAdapter so it is in place when binding starts.
                adapter3.handler = owner.activity.messageHandler;
                owner.activity.getBinding().videoRecycler.setAdapter(adapter3);
                if (videoList.size() > 0) {
                    owner.activity.getBinding().videoRecycler.setVisibility(View.VISIBLE);
                    owner.activity.getBinding().videoTitle.setVisibility(View.VISIBLE);
                } else {
                    owner.activity.getBinding().videoRecycler.setVisibility(View.GONE);
                    owner.activity.getBinding().videoTitle.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
            }
        }
    }
}
