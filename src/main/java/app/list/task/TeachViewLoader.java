/*
 * Loads one page of teaching videos for the user shown in UserTeachViewActivity. Unlike the
 * string-emitting loaders, runInBackground passes the whole HttpResult to the subscriber, and
 * onResult branches on its success flag. On success it copies pageNo into activity.page, clears
 * dataList on page 1 and appends each item of "datas" as a raw JSONObject. It also re-attaches the
 * adapter on page 1 and notifies it. On failure it may open the login screen. Every branch,
 * including a JSONException, ends with notifyMoreFinish(true).
 */
package app.list.task;

import android.content.Intent;
import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.My.list.UserTeachViewActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeachViewLoader extends BackgroundTask {

    public final UserTeachViewActivity activity;

    public TeachViewLoader(UserTeachViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult;

        String pageNo = AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.page, "");
        String pageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, "");
        // The type filter is always sent as an empty string from this loader.
        String type = "";
        String memberId = activity.userId;
        httpResult = api.getTeachingVideoList(pageNo, pageSize, type, memberId);

        Object model = httpResult;

        subscriber.onNext(model);
    }

    @Override
    public void onResult(Object data) {

        HttpResult httpResult = (HttpResult) data;

        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                Log.e("_____86_____", jsonObject.toString());
                // The page number reported by the server replaces the local one before the page-1
                // check.
                activity.page = jsonObject.getInt("pageNo");
                if (activity.page == 1) {
                    activity.dataList.clear();
                }



                // The adapter is notified here, after a possible clear and before any rows are
                // added, and again once the loop has appended the new page.
                activity.adapter.notifyDataSetChanged();

                JSONArray jsonArray = jsonObject.getJSONArray("datas");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    activity.dataList.add(jsonObject2);
                }
                if (activity.page == 1) {
                    activity.recyclerView.setAdapter(activity.adapter);
                }
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.notifyMoreFinish(true);
            } catch (JSONException e) {
                // A malformed response adds nothing further, but the load-more state still ends.
                activity.recyclerView.notifyMoreFinish(true);
            }
        } else {

            StringBuilder sb = new StringBuilder();
            AppHelper.logAppendedObject(httpResult.data, sb, "");

            // These result codes send the user back to the login screen
            if (httpResult.message.toString().equals("0000001")
                    || httpResult.message.toString().equals("0000002")
                    || httpResult.message.toString().equals("0000003")
                    || httpResult.message.toString().equals("0000004")) {
                // LoginActivity is started on top of this activity without finishing it.
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
            activity.recyclerView.notifyMoreFinish(true);
        }
    }
}
