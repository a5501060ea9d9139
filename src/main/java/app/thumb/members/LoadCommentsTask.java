/*
 * Fetches the "comments" list for ThumbListActivity.dynamicId and loads it into a
 * ThumbCommentFragment's items list. runInBackground emits the raw HttpResult. onResult does
 * nothing when success is false; otherwise it rebuilds items from the parsed array and switches
 * between the empty-state tip and the list.
 */
package app.thumb.members;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.top.ThumbListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LoadCommentsTask extends BackgroundTask<HttpResult> {

    public final ThumbCommentFragment fragment;

    public LoadCommentsTask(ThumbCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                .queryCommentLikeOrJoin(ThumbListActivity.dynamicId, "comments");
        subscriber.onNext(result);
    }

    @Override
    public void onResult(HttpResult httpResult) {

        if (httpResult.success){
            try {
                AppLog.logError("___jsonObject__pl__________",httpResult.data.toString());
                // Clearing before parsing makes each load a full replace rather than an append; a
                // JSON error later leaves the list cleared or partly refilled.
                fragment.items.clear();
                JSONArray jsonArray=new JSONArray(httpResult.data.toString());
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    // Each entry gets memberId equal to its id, e.g. {"id":"42"} gains
                    // "memberId":"42"; an entry without id throws and ends the loop.
                    jsonObject.put("memberId",jsonObject.getString("id"));
                    fragment.items.add(jsonObject);
                }
                // An empty array shows the Nocomment tip and hides the list.
                if (fragment.items.size() == 0) {
                    fragment.tipsText.setText(R.string.Nocomment);
                    fragment.tipsText.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setVisibility(View.GONE);
                } else {
                    fragment.tipsText.setVisibility(View.GONE);
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                }
                // Reattaching and notifying the adapter makes the view redraw from the rebuilt
                // items.
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.setLoadMoreEnabled(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
