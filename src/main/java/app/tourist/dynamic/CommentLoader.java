/*
 * Loads one page of comments for a tourist dynamic post in the background and merges it into the
 * detail activity's list. loadComments hides textW when page "1" is requested, then a
 * BackgroundTask sends id, pageNo and pageSize to the comments endpoint. onResult parses the
 * reply, clears the list when the server reports page 1, appends one map per comment and refreshes
 * the adapter. The activity's pageIndex, items, dynamicAdapter and binding are shared state that
 * this loader reads and writes.
 */
package app.tourist.dynamic;

import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import app.helper.AppHelper;
import app.databinding.ReadMeDetailBinding;
import app.chat.base.MessageTask;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import com.garvira.fennodex.presentation.view.activity.tourist.TouristDynamicDetailedActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CommentLoader extends MessageTask {

    /**
     * Kept public so the copy and message click listeners can reach the activity's clipboard
     * service and handler through this loader.
     */
    public TouristDynamicDetailedActivity activity;

    public CommentLoader(TouristDynamicDetailedActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * All three arguments travel as strings, and a pageNo of "1" also hides textW before the
     * request starts.
     */
    public synchronized void loadComments(final String id, final String pageNo, final String pageSize) {
        Log.e("_______pageNo________", pageNo + "_____________Getcomment");

        // Only the exact string "1" counts as a first page, so "01" leaves textW as it is; the
        // emptiness check comes before equals.
        if (StringUtils.isNotEmpty(pageNo) && pageNo.equals("1")) {
            activity.getBinding().textW.setVisibility(View.GONE);
        }
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
                // createTwoEntryMap seeds id and pageNo, and pageSize is added next, so the
                // request carries three parameters.
                HashMap<String, String> params = AppHelper.createTwoEntryMap("id", id, "pageNo", pageNo);
                params.put("pageSize", pageSize);
                HttpResult result = api.request("/guest/dynamic/comments.json", params);
                // Failed requests deliver null instead of the response body
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object result) {
                try {
                    String obj = (String) result;
                    JSONObject json = new JSONObject(obj);
                    // The page number comes from the reply, not from the pageNo argument, so the
                    // server decides when the list resets. For example, a reply with pageNo 1
                    // clears items before rows are appended, while pageNo 3 appends to the rows
                    // already shown.
                    activity.pageIndex = json.getInt("pageNo");
                    if (activity.pageIndex == 1) {
                        activity.items.clear();
                    }

                    // datas holds this page's comments. An empty array still reaches the adapter
                    // refresh and, on page 1, the scroll to the top.
                    JSONArray lists = json.getJSONArray("datas");
                    Log.e("_____pageNo_________", json.toString() + "___________________" + lists.length());
                    if (lists.length() > 0) {
                        activity.pageIndex = json.getInt("pageNo");
                        if (activity.pageIndex == 1) {
                            activity.items.clear();
                        }
                    }
                    // Each comment becomes a map of seven string fields. A missing field throws
                    // JSONException and ends the handler. Rows already added stay, and the adapter
                    // is notified from the catch.
                    for (int i = 0; i < lists.length(); i++) {
                        JSONObject obj1 = lists.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("id", obj1.getString("id"));
                        map.put("memberId", obj1.getString("memberId"));
                        map.put("dynamicId", obj1.getString("dynamicId"));
                        map.put("avatar", obj1.getString("avatar"));
                        map.put("nickname", obj1.getString("nickname"));
                        map.put("content", obj1.getString("content"));
                        map.put("createtime", obj1.getString("createtime"));
                        activity.items.add(map);
                    }
                    int number = activity.items.size();
                    int totalSize = json.getInt("totalSize");
                    // The adapter is told once, after the whole page has been added, so the list
                    // redraws once per page.
                    activity.dynamicAdapter.notifyDataSetChanged();
                    // A first page scrolls the view back to the top, so a reloaded list is shown
                    // from its first comment.
                    if (activity.pageIndex == 1) {
                        Log.e("__pageNo________", "dynaminScrollview");
                        activity.getBinding().scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                } catch (JSONException e) {
                    // The exception is logged with its stack, so the field that broke parsing
                    // shows up in logcat.
                    Log.e("CommentLoader", "comment parse failed", e);
                    activity.dynamicAdapter.notifyDataSetChanged();
                }
            }
        }.start2();
    }


}
