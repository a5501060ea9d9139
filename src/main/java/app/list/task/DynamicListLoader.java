/*
 * Loads one page of a user's dynamic entries into UserDynamicActivity.dynamicList. runInBackground
 * builds string forms of activity.page and activity.pageSize, requests that page for
 * activity.userId and emits the response data as a string, or null on failure. onResult parses
 * that JSON and copies pageNo back into activity.page. It clears the list when the page is 1,
 * turns each item of "datas" into a HashMap and appends it, then refreshes the adapter and
 * switches between the list and an empty-state layout. A JSONException stops processing at the
 * failing item. Rows added before it stay in dynamicList, but the adapter is not notified and
 * visibility is not updated.
 */
package app.list.task;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DynamicListLoader extends BackgroundTask {

    public final UserDynamicActivity activity;

    public DynamicListLoader(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult;

        // Page number and page size go to getAllDynamicPage as strings built through AppHelper,
        // not as ints.
        String page = AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.page, "");
        String pageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, "");

        httpResult = api.getAllDynamicPage(activity.userId, page, pageSize);
        Object model;

        if (httpResult.success) {
            model = httpResult.data.toString();
        } else {
            model = null;
        }
        subscriber.onNext(model);
    }

    @Override
    public void onResult(Object data) {

        String model = (String) data;
        // The load-more state is ended first, so it is cleared even when the parsing below throws.
        activity.recyclerView.notifyMoreFinish(true);

        try {
            JSONObject jsonObject = new JSONObject(model);
            // The server's pageNo overwrites activity.page. That value decides both the clear
            // below and whether the adapter is re-attached after the loop.
            activity.page = jsonObject.getInt("pageNo");

            // The raw response is logged at error level under the tag "____" on every successful
            // parse.
            AppLog.error("____", model);

            // Page 1 replaces the list and later pages append to it. For example, pageNo 1 empties
            // dynamicList before adding its items, while pageNo 2 keeps the first page's rows and
            // adds after them.
            if (activity.page == 1) {
                activity.dynamicList.clear();
            }

            JSONArray jsonArray = jsonObject.getJSONArray("datas");

            for (int i = 0; i < jsonArray.length(); i++) {
                // The map is untyped, and its values are mixed: most are Strings, isFavorite and
                // liked are Booleans, and images is either a JSONArray or the String "[]". Readers
                // of dynamicList must cast accordingly.
                HashMap mapData = new HashMap<>();
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                mapData.put("createTime", jsonObject2.getString("createTime"));
                mapData.put("lastComment", jsonObject2.getString("lastComment"));
                mapData.put("dynamictype", jsonObject2.getString("dynamictype"));
                // getString throws JSONException when a key is absent, so "second" and the other
                // keys read without has() must be present in every item. The isNotEmpty checks
                // only replace an empty value, so "likeCount": "" is stored as "0".
                if (StringUtils.isNotEmpty(jsonObject2.getString("second"))) {
                    mapData.put("second", jsonObject2.getString("second"));
                } else {
                    mapData.put("second", "0");
                }
                if (StringUtils.isNotEmpty(jsonObject2.getString("likeCount"))) {
                    mapData.put("likeCount", jsonObject2.getString("likeCount"));
                } else {
                    mapData.put("likeCount", "0");
                }
                mapData.put("subject", jsonObject2.getString("subject"));

                if (StringUtils.isNotEmpty(jsonObject2.getString("answers"))) {
                    mapData.put("answers", jsonObject2.getString("answers"));
                } else {
                    mapData.put("answers", "0");
                }
                mapData.put("langIds", "" + jsonObject2.getString("langIds"));
                mapData.put("sLangId", "" + jsonObject2.getString("sLangId"));
                mapData.put("id", "" + jsonObject2.getString("id"));
                if (StringUtils.isNotEmpty(jsonObject2.getString("followers"))) {
                    mapData.put("followers", jsonObject2.getString("followers"));
                } else {
                    mapData.put("followers", "0");
                }
                mapData.put("browseCount", "" + jsonObject2.getString("browseCount"));

                if (StringUtils.isNotEmpty(jsonObject2.getString("revisers"))) {
                    mapData.put("revisers", jsonObject2.getString("revisers"));
                } else {
                    mapData.put("revisers", "0");
                }
                // Keys read behind has() are optional. shareCount and practiceAmount fall back to
                // an empty string. endTime, videoCover, videoUri, videoImage, period, likeShip and
                // recordCount are simply left out of the map when missing.
                if (jsonObject2.has("shareCount")) {
                    mapData.put("shareCount", jsonObject2.getString("shareCount"));
                } else {
                    mapData.put("shareCount", "");
                }
                mapData.put("text", jsonObject2.getString("text"));
                mapData.put("audio", jsonObject2.getString("audio"));
                if (jsonObject2.has("endTime")) {
                    mapData.put("endTime", jsonObject2.getString("endTime"));
                }
                mapData.put("memberId", jsonObject2.getString("memberId"));
                if (jsonObject2.has("practiceAmount")) {
                    mapData.put("practiceAmount", jsonObject2.getString("practiceAmount"));
                } else {
                    mapData.put("practiceAmount", "");
                }
                if (jsonObject2.has("videoCover")) {
                    mapData.put("videoCover", jsonObject2.getString("videoCover"));
                }
                if (jsonObject2.has("subject")) {
                    mapData.put("subject", jsonObject2.getString("subject"));
                }
                if (jsonObject2.has("videoUri")) {
                    mapData.put("videoUri", jsonObject2.getString("videoUri"));
                }
                if (jsonObject2.has("videoImage")) {
                    mapData.put("videoImage", jsonObject2.getString("videoImage"));
                }

                if (jsonObject2.has("period")) {
                    mapData.put("period", jsonObject2.getString("period"));
                }
                if (jsonObject2.has("likeShip")) {
                    mapData.put("likeShip", jsonObject2.getString("likeShip"));
                }
                // getBoolean accepts a JSON boolean or the strings "true"/"false". Any other value
                // throws and ends the loop at this item.
                mapData.put("isFavorite", jsonObject2.getBoolean("isFavorite"));
                mapData.put("nickname", jsonObject2.getString("nickname"));
                mapData.put("liked", jsonObject2.getBoolean("liked"));
                if (jsonObject2.has("recordCount")) {
                    mapData.put("recordCount", jsonObject2.getString("recordCount"));
                }
                mapData.put("browsed", "" + jsonObject2.getString("browsed"));
                mapData.put("tLangName", "" + jsonObject2.getString("tLangName"));
                // Like the other count fields, commentCount, trans, audioSecond and comments
                // default to "0" when the server sends an empty string.
                if (StringUtils.isNotEmpty(jsonObject2.getString("commentCount"))) {
                    mapData.put("commentCount", jsonObject2.getString("commentCount"));
                } else {
                    mapData.put("commentCount", "0");
                }
                mapData.put("avatar", jsonObject2.getString("avatar"));
                mapData.put("content", jsonObject2.getString("content"));
                mapData.put("record", "" + jsonObject2.getString("record"));
                if (StringUtils.isNotEmpty(jsonObject2.getString("trans"))) {
                    mapData.put("trans", jsonObject2.getString("trans"));
                } else {
                    mapData.put("trans", "0");
                }
                if (StringUtils.isNotEmpty(jsonObject2.getString("audioSecond"))) {
                    mapData.put("audioSecond", jsonObject2.getString("audioSecond"));
                } else {
                    mapData.put("audioSecond", "0");

                }
                mapData.put("langNames", jsonObject2.getString("langNames"));
                mapData.put("langName", jsonObject2.getString("langName"));
                mapData.put("sLangName", jsonObject2.getString("sLangName"));
                mapData.put("langId", jsonObject2.getString("langId"));
                mapData.put("tLangId", jsonObject2.getString("tLangId"));
                mapData.put("memberId", jsonObject2.getString("memberId"));
                if (StringUtils.isNotEmpty(jsonObject2.getString("comments"))) {
                    mapData.put("comments", jsonObject2.getString("comments"));
                } else {
                    mapData.put("comments", "0");
                }

                // getString on an array returns its JSON text, and anything of 5 characters or
                // fewer is treated as no images. For example, "[]" (length 2) or a JSON null read
                // as "null" (length 4) store the String "[]". ["a.jpg"] (length 11) is stored as a
                // JSONArray.
                if (jsonObject2.getString("images").toString().length() > 5) {
                    JSONArray jsonArray2 = jsonObject2.getJSONArray("images");
                    mapData.put("images", jsonArray2);

                } else {
                    mapData.put("images", "[]");
                }
                activity.dynamicList.add(mapData);
            }

            // Only the first page re-attaches the adapter; later pages rely on the notify call
            // alone.
            if (activity.page == 1) {
                activity.recyclerView.setAdapter(activity.adapter);

            }
            activity.adapter.notifyDataSetChanged();

            // The empty-state check uses the whole list after this page was applied. A later page
            // with no items therefore keeps the list visible as long as earlier rows exist.
            if (activity.dynamicList.size() == 0) {
                activity.shareImageLayout.setVisibility(View.VISIBLE);
                // The click listener is set again on each load that ends with an empty list,
                // replacing the previous one.
                activity.shareImageLayout.setOnClickListener(new SendDynamicClickListener(this));
                activity.recyclerView.setVisibility(View.GONE);
            } else {
                activity.shareImageLayout.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            }


        } catch (JSONException e) {
        }
    }
}
