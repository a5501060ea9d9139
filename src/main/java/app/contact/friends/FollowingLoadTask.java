/*
 * Loads the followed-user page in the background and pushes it into a FollowingFragment.
 * runInBackground emits the response data as a string, or null when the call is not successful.
 * onSuccess parses it on the fragment's behalf: it updates pageNo and items, toggles the empty
 * hint, and rebuilds the sorted adapter.
 */
package app.contact.friends;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.IndexedContactAdapter;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;

import rx.Subscriber;

public class FollowingLoadTask extends BackgroundTask {
	public final FollowingFragment fragment;

	public FollowingLoadTask(FollowingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
		// Sends the fragment's current pageNo, with Integer.MAX_VALUE as the second argument.
		HttpResult<JSONObject> httpResult = api.getLikePage(fragment.pageNo, Integer.MAX_VALUE);
		String result =  null;
		if (httpResult.success) {
			result = httpResult.data.toString();
		}
		subscriber.onNext(result);
	}

	@Override
	public void onSuccess(Object result1) {
		String result = (String)result1;
		try {
			JSONObject resp = new JSONObject(result);
			JSONArray datas = resp.getJSONArray("datas");
			fragment.pageNo = resp.getInt("pageNo");
			// A reported page of 1 replaces the list. Any other page appends to it; for example,
			// page 2 adds its rows after those already held.
			if(fragment.pageNo==1){
				fragment.items.clear();
			}
			for (int i = 0; i < datas.length(); i++) {
				JSONObject dataElement = datas.getJSONObject(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("avatar", dataElement.getString("avatar"));
				map.put("id", dataElement.getString("id"));
				map.put("summary", dataElement.getString("summary"));
				map.put("nickname", dataElement.getString("nickname"));
				map.put("onlineState", dataElement.getString("onlineState"));
				fragment.items.add(map);
			}
			if (fragment.items.size() == 0) {
				fragment.emptyHint.setVisibility(View.VISIBLE);
			} else {
				fragment.emptyHint.setVisibility(View.GONE);
			}

			// The rows and the adapter are built anew from all items on every load, not patched.
			fragment.cList = FollowingFragment.buildContactItems(fragment, fragment.items);
			Collections.sort(fragment.cList, fragment.pingyinComparator);
			fragment.cAdapter = new IndexedContactAdapter(fragment.getContext(), fragment.cList);
			fragment.pLRReView.setAdapter(fragment.cAdapter);
		} catch (JSONException e) {
		}
	}
}
