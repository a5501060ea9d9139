/*
 * Loads the group chat list for the chat home screen. loadChatHome first starts a task that
 * fetches the group size limit. It then sends a background request filtered by the screen's static
 * filter tag and draft name. On the result, it parses the returned page into maps in the
 * activity's chatList. The activity's pageIndex, chatList, empty-state layout and adapter are the
 * shared state this presenter writes.
 */
package app.chat.presenter;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.model.HttpResult;
import app.api.service.TencentGroupApi;
import app.chat.base.MessageTask;
import app.databinding.ChatHomeLayoutBinding;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;

import rx.Subscriber;

public class ChatHomePresenter extends MessageTask {

    /**
     * Screen whose binding, list, page index and adapter the result handler updates.
     */
    public ChatHomeActivity activity;

    /**
     * Set to true when a filter tag or draft name was present for a load; nothing in this class
     * sets it back to false.
     */
    public boolean hasSearch;


    public ChatHomePresenter(ChatHomeActivity activity) {
        super(activity);
        this.activity = activity;
    }


    public void loadChatHome(){
        new GroupCountTask(this).start2();
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Either a non-empty tag or a non-empty name marks the load as a search.
                if (StringUtils.isNotEmpty(ChatHomeActivity.filterTag)){
                    hasSearch = true;
                }
                if (StringUtils.isNotEmpty(ChatHomeActivity.draftName)){
                    hasSearch = true;
                }
                HttpResult ojson = ApiManager.getInstance().getService(TencentGroupApi.class).listGroups(ChatHomeActivity.filterTag, ChatHomeActivity.draftName);
                String value = null;
                if (ojson.success) {
                    value = ojson.data.toString();
                }
                subscriber.onNext(value);
            }

            @Override
            public void onResult(Object result) {
                String response = (String)result;
                // The load-more indicator is finished before parsing, so it stops even when the
                // response fails to parse.
                activity.getBinding().chatHomeRecycler.notifyMoreFinish(true);
                try {
                    JSONObject resobj = new JSONObject(response);
                    JSONArray jsonArray = resobj.getJSONArray("datas");
                    // The server's pageNo decides the mode: page 1 replaces the list, and any
                    // later page appends to it. For example, pageNo 2 keeps the existing items and
                    // adds the new ones after them.
                    int pageIndex = resobj.getInt("pageNo");
                    activity.pageIndex = pageIndex;
                    if (activity.pageIndex==1){
                        activity.chatList.clear();
                    }
                    for (int i = 0; i< jsonArray.length(); i++){
                        // Each group becomes a map with keys count, avatar (from faceUrl), id,
                        // joinFlag and name. A missing key throws JSONException, which ends the
                        // loop and skips the view updates below.
                        HashMap<String, Object> item = new HashMap<>();
                        JSONObject value = jsonArray.getJSONObject(i);
                        item.put("count", value.getString("count"));
                        item.put("avatar", value.getString("faceUrl"));
                        item.put("id",value.getString("id"));
                        item.put("joinFlag", value.getBoolean("joinFlag"));
                        item.put("name", value.getString("name"));
                        activity.chatList.add(item);
                    }
                    // The empty-state layout is shown only when the combined list has no items.
                    if (activity.chatList.size() == 0){
                        activity.getBinding().chatHomeLayouts.setVisibility(View.VISIBLE);
                    }else {
                        activity.getBinding().chatHomeLayouts.setVisibility(View.GONE);
                    }
                    // The adapter is attached again only for the first page; later pages just
                    // notify the existing adapter.
                    if (activity.pageIndex==1){
                        activity.getBinding().chatHomeRecycler.setAdapter(activity.chatAdapter);
                    }
                    activity.chatAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                }
            }
        };
        task.start2();
    }

}
