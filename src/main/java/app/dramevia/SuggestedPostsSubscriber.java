/*
 * Fetches recommended posts of type LANGUAGE_SHOW for the owner's contestId and rebuilds
 * owner.matchList from the response's datas array. The SuggestedPosts view is shown only when the
 * list is non-empty, and matchAdapter is then notified. A failed result is ignored without a
 * toast.
 */
package app.dramevia;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class SuggestedPostsSubscriber extends BackgroundTask {
    public final DrameViaCommentFragment owner;

    public SuggestedPostsSubscriber(DrameViaCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getRecommendDynamics("LANGUAGE_SHOW", owner.contestId));
    }

    @Override
    public void onResponse(Object obj) {
        HttpResult httpResult = (HttpResult) obj;
        if (httpResult.success) {
            try {
                JSONObject jsonResponse = new JSONObject(httpResult.data.toString());
                JSONArray list = jsonResponse.getJSONArray("datas");
                // The list is cleared only after datas parses, so a missing datas key leaves the
                // previous list and visibility untouched.
                owner.matchList.clear();
                for(int i = 0; i < list.length(); i++){
                    JSONObject contest = list.getJSONObject(i);
                    owner.matchList.add(contest);
                }
                if(owner.matchList.size() > 0){
                    owner.SuggestedPosts.setVisibility(View.VISIBLE);
                }else{
                    owner.SuggestedPosts.setVisibility(View.GONE);
                }
                // The adapter is notified after the rebuild so it re-reads matchList. An exception
                // inside the loop skips this, leaving a partly filled list that the adapter has
                // not been told about.
                owner.matchAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
