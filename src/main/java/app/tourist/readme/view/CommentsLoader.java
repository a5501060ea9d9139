/*
 * Fetches one page of replies to the loaded comment and merges them into the page's list.
 * runInBackground posts the comment id, pageIndex and pageLimit, then emits the response data as a
 * string, or null if the call fails. onResult parses that string and refreshes the adapter. Page 1
 * replaces the list; later pages append. CommentsScrollListener starts the later pages after
 * raising pageIndex.
 */
package app.tourist.readme.view;

import com.garvira.fennodex.presentation.view.activity.tourist.frm.TourisReadMeComments;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 功能: 分页加载评论列表
 */
public class CommentsLoader extends BackgroundTask {
    public final TourisReadMeComments activity;

    public CommentsLoader(TourisReadMeComments activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult response;
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String id = activity.comment.get("id").toString();
        int pageNo = activity.pageIndex;
        int pageSize = activity.pageLimit;
        // throw null raises a NullPointerException, so no request is sent when either service
        // lookup returns null.
        if (remoteApi == null) {
            throw null;
        }
        HttpApi api = ApiManager.getInstance().getApi(FmreadApi.class);
        if (api == null) {
            throw null;
        }
        HashMap hashMap = AppHelper.createSingleEntryMap("id", id);
        // For example, pageIndex 2 and pageLimit 10 send id, pageNo 2 and pageSize 10.
        AppHelper.putTwoIntsInMap(pageNo, hashMap, "pageNo", pageSize, "pageSize");
        response = api.postResult("/guest/fmr/follow/comment/card.json", hashMap);

        String str = null;
        if (response.success) {
            str = response.data.toString();
        }
        subscriber.onNext(str);
    }

    @Override
    public void onResult(Object data) {
        String str = (String) data;
        try {
            JSONObject json = new JSONObject(str);
            // The server's pageNo overwrites pageIndex, so the next scroll increment counts from
            // the page actually returned.
            activity.pageIndex = json.getInt("pageNo");
            // Clearing only on page 1 makes a reload replace the list, while later pages append to
            // it.
            if (activity.pageIndex == 1) {
                activity.comments.clear();
            }
            JSONArray datas = json.getJSONArray("datas");
            for (int i = 0; i < datas.length(); i++) {
                HashMap<String, Object> map = new HashMap<>();
                JSONObject item = datas.getJSONObject(i);
                map.put("createTime", item.getString("createTime"));
                map.put("id", item.getString("id"));
                map.put("followId", item.getString("followId"));
                map.put("content", item.getString("content"));
                map.put("nickname", item.getString("nickname"));
                map.put("memberId", item.getString("memberId"));

                map.put("avatar", item.getString("avatar"));
                activity.comments.add(map);
            }
            if (activity.pageIndex == 1) {
                activity.commentList.setAdapter(activity.commentAdapter);
            }
            // A non-empty pendingReply, set by DetailLoader, schedules the delayed what=5 message
            // after every page that parses.
            if (StringUtils.isNotEmpty(activity.pendingReply)) {
                new ScheduledMessageThread(this).start();
            }
            // Reached only if every item parses. A missing key jumps to the catch with earlier
            // items already added to comments but not yet shown.
            activity.commentAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }
}
