/*
 * Loads pages of comments for a post on the notice detail screen and, when a target comment is
 * set, scrolls to it. loadComments hides the title for page "1", then a background task fetches
 * the page. On the main thread, its result replaces or extends activity.commentList, refreshes the
 * adapter and searches the new page for activity.commentId. A match stores the row's position in
 * scrollIndex and starts NoticeCommentDelayedScrollThread with this presenter. scrollHandler then
 * scrolls by the header views' heights plus the measured heights of the rows before scrollIndex. A
 * non-empty startType focuses the comment box with the keyboard once.
 */
package app.home.dynamic;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class NoticeCommentPresenter extends MessageTask {

    public NoticeDynamicDetailedActivity activity;
    public boolean autoScroll = true;
    /**
     * Position in commentList of the row to scroll to. loadComments writes it and scrollHandler
     * reads it.
     */
    public int scrollIndex = 0;
    /**
     * handleMessage changes views, so it relies on the handler being bound to the main looper; the
     * no-argument constructor binds to the looper of the thread that creates the presenter.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int paddingBottom = 0;
            List itemHeights = activity.commentAdapter.itemHeights;
            // Sums the measured heights of rows 0 to scrollIndex-1. itemHeights must hold at least
            // scrollIndex entries, or get throws. Example: heights [120, 80, 100] with scrollIndex
            // 2 give 200.
            if (itemHeights.size() > 0) {
                for (int i = 0; i < scrollIndex; i++) {
                    paddingBottom += (Integer)itemHeights.get(i);
                    Log.e("_______________fs____",itemHeights.get(i) + "");
                }
            }
            // A fixed 58 dp top offset in pixels, to which the header views' heights are added. A
            // view that has not been laid out yet reports height 0.
            int topHeight = CommonUtils.dpToPx(58);
            int itemHeight = activity.getBinding().rightLayout.getHeight();
            int itemHeight2 = activity.getBinding().priceText.getHeight();
            int itemHeight3 = activity.getBinding().inputLayout.getHeight();
            int itemHeight4 = activity.getBinding().footerLayout.getHeight();
            int itemHeight5 = activity.getBinding().emptyLayout.getHeight();
            int itemHeight6 = activity.getBinding().titleText.getHeight();
            topHeight = topHeight + itemHeight + itemHeight2;
            // The outer scroll view and the list's selection are both moved to the same target
            // row.
            StringUtils.scrollToY(0, topHeight + itemHeight3 + itemHeight4 + itemHeight5 + itemHeight6 + paddingBottom, activity.getBinding().scrollView);
            activity.getBinding().listView.setSelection(scrollIndex);
        }
    };

    public NoticeCommentPresenter(NoticeDynamicDetailedActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The lock covers only setup and starting the task; onResult runs later, outside it.
     */
    public synchronized void loadComments(String dynamicId, String pageNo, String pageSize) {
        Log.e("_______pageNo________", pageNo + "_____________Getcomment");
        // pageNo is compared as text, so only the exact string "1" hides the title.
        if (StringUtils.isNotEmpty(pageNo)) {
            if (pageNo.equals("1")) {
                activity.getBinding().titleText.setVisibility(View.GONE);
            }
        }
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getDynamicCommentPage(dynamicId, pageNo, pageSize);
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object result) {
                String data = (String) result;
                try {
                    JSONObject mainJsonObject = new JSONObject(data);
                    // The page number in the response, not the requested pageNo, decides whether
                    // the list is cleared. Page 1 replaces the list instead of appending a
                    // duplicate first page.
                    activity.pageNumber = mainJsonObject.getInt("pageNo");
                    if (activity.pageNumber == 1) {
                        activity.commentList.clear();
                    }
                    JSONArray jsonArray = mainJsonObject.getJSONArray("datas");
                    Log.e("_____pageNo_________", mainJsonObject.toString() + "___________________" + jsonArray.length());
                    if (jsonArray.length() > 0) {
                        activity.pageNumber = mainJsonObject.getInt("pageNo");
                        if (activity.pageNumber == 1) {
                            activity.commentList.clear();
                        }
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each comment becomes a map with seven string fields. A missing key
                        // throws and abandons the rest of the page; rows added before it stay in
                        // the list, but the adapter is not notified.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", jsonObject.getString("id"));
                        map.put("memberId", jsonObject.getString("memberId"));
                        map.put("dynamicId", jsonObject.getString("dynamicId"));
                        map.put("avatar", jsonObject.getString("avatar"));
                        map.put("nickname", jsonObject.getString("nickname"));
                        map.put("content", jsonObject.getString("content"));
                        map.put("createtime", jsonObject.getString("createtime"));
                        activity.commentList.add(map);
                    }
                    // The list size after appending, used to turn an index within this page into
                    // an index in the whole list.
                    int size2 = activity.commentList.size();
                    int s2 = mainJsonObject.getInt("totalSize");
                    activity.commentAdapter.notifyDataSetChanged();
                    // A non-empty commentIndex switches the search on; rows are matched against
                    // commentId.
                    if (StringUtils.isNotEmpty(activity.commentIndex)) {
                        // walk back from the end until the requested comment is found
                        boolean flags = true;
                        // On a match, scrollIndex is set to the matched row's position in
                        // commentList. If nothing matches, or the page is empty, the walk stops
                        // after index 0.
                        int i = jsonArray.length();
                        while (flags && i > 0) {
                            scrollIndex = i;
                            i--;
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String id2 = jsonObject.optString("id");
                            if (id2.equals(activity.commentId)) {
                                // Example: 25 rows after appending a page of 5, with a match at
                                // page index 3, give 25 - 5 + 3 = 23.
                                scrollIndex = size2 - jsonArray.length() + i;
                                NoticeCommentDelayedScrollThread scroll = new NoticeCommentDelayedScrollThread(NoticeCommentPresenter.this);
                                scroll.start();
                                flags = false;
                            }
                        }
                    } else if (activity.pageNumber == 1) {
                        Log.e("__pageNo________", "dynaminScrollview");
                        activity.getBinding().scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    if (StringUtils.isNotEmpty(activity.startType)) {
                        // Clearing startType limits the keyboard and focus to the first page that
                        // loads after it was set.
                        activity.startType = "";
                        AppUtils2.showSoftKeyboard(activity.getBinding().commentEdit);
                        activity.getBinding().commentEdit.setFocusable(true);
                        activity.getBinding().commentEdit.setFocusableInTouchMode(true);
                        activity.getBinding().commentEdit.requestFocus();
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; the list may already be partly changed.
                    Log.e("NoticeCommentPresenter", "comment page parse failed", e);
                }
            }
        }.start2();
    }


}
