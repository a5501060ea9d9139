/*
 * Fetches one page of the current group's members on a background thread and applies it to a
 * FriendsListFragment. runInBackground passes on the response data as text, or null when the
 * request failed. applyResult parses that text as a JSON array, merges it into the fragment's
 * rawItems, then rebuilds, sorts and reinstalls the list adapter.
 */
package app.chat.groupsettings;

import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.IndexedContactAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class FriendsLoader extends BackgroundTask {
    public final FriendsListFragment fragment;

    public FriendsLoader(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);

        // The page number is turned into a string, and the third argument is Integer.MAX_VALUE
        // written as text.
        HttpResult request = api.getGroupMemberPage(GroupDataActivity.groupId, AppHelper.appendIntAndStringReturn(new StringBuilder(), fragment.pageIndex, ""), "2147483647");
        subscriber.onNext(request.success ? request.data.toString() : null);

    }

    @Override
    public void applyResult(Object result) {
        String arrayText = (String) result;
        fragment.isLoading = false;
        try {
            JSONArray array = new JSONArray(arrayText);
            if (fragment.pageIndex == 1) {
                fragment.rawItems.clear();
            }
            // An empty array leaves the adapter untouched, so the previous rows stay on screen
            // even when rawItems was just cleared for page 1.
            if (array.length() >= 1) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    fragment.rawItems.add(object);
                }

                fragment.friends = FriendsListFragment.buildFriendItems(fragment, fragment.rawItems);
                Collections.sort(fragment.friends, fragment.pinyinComparator);
                fragment.adapter = new IndexedContactAdapter(fragment.getContext(), fragment.friends);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();

            }

        } catch (JSONException e) {
            // On a parse failure the error is logged and the displayed list stays as it was.
            AppLog.logError("_____", e.toString());
        }
    }

}
