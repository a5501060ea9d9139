/*
 * Fills the chat room picker with the groups of the current member. onSuccess maps each group's
 * faceUrl, id and name to avatar, id and nickname entries in activity.dataList. An empty result
 * shows the no-chat-rooms dialog. Otherwise the entries are turned into items, sorted, and shown
 * through an IndexedShareAdapter wired to the activity's message handler with sectionEnabled set.
 */
package app.shares.listeners;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.shares.ChooseChatroomActivity;

import app.api.RemoteApi;
import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.feed.ui.IndexedShareAdapter;
import app.media.files.BackgroundTask;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ChatroomLoadTask extends BackgroundTask<String> {

    private final ChooseChatroomActivity activity;

    public ChatroomLoadTask(ChooseChatroomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getGroupPersonal(Application.instance2.getMemberId());
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onSuccess(String s) {
        try {
            // The pull-load indicator is stopped before parsing, so it ends even when parsing
            // throws.
            activity.recyclerView.setPullLoadMoreCompleted();
            JSONArray obj=new JSONArray(s);
            // dataList is cleared before refilling, so each load replaces the earlier rows.
            activity.dataList.clear();
            for (int i = 0; i < obj.length(); i++) {
                // If an entry lacks faceUrl, id or name, the exception ends the loop and is
                // ignored. dataList then keeps only the entries read before the bad one, and the
                // adapter stays as it was.
                JSONObject data = obj.getJSONObject(i);
                HashMap<String, Object> map = new HashMap<>();
                map.put("avatar", data.getString("faceUrl"));
                map.put("id", data.getString("id"));
                map.put("nickname", data.getString("name"));
                activity.dataList.add(map);
            }
            if(activity.dataList.size()==0){
                activity.showChatroomDialog(activity.getString(R.string.Youhavenocnotyetjoinedanychatrooms));
            }else{
                // The list is sorted before the adapter is built, and handler and sectionEnabled are
                // set before the adapter is attached.
                activity.items = ChooseChatroomActivity.buildItemList(activity,activity.dataList);
                Collections.sort(activity.items, activity.comparator);
                activity.adapter = new IndexedShareAdapter(activity, activity.items);
                activity.adapter.handler = activity.messageHandler;
                activity.adapter.sectionEnabled = true;
                activity.recyclerView.setAdapter(activity.adapter);
            }
        } catch (JSONException e) {
        }
    }

}
