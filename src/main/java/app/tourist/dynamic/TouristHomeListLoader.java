/*
 * Loads pages of the tourist home feed for TouristHomeListActivity. loadList turns the activity's
 * pageIndex and pageSize into request parameters, posts them to the paged feed endpoint in a
 * BackgroundTask and hands the whole HttpResult to onResult. On success the raw JSON objects are
 * appended to the activity's items; on failure certain message codes log the user out. The popup
 * and dialog listeners in this package reach the activity through this loader's public field.
 */
package app.tourist.dynamic;

import android.content.Intent;

import app.helper.AppHelper;
import app.databinding.RefreshBaseBinding;
import app.chat.base.MessageTask;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.DynamicApi;
import app.media.files.App;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristHomeListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TouristHomeListLoader extends MessageTask {

    public TouristHomeListActivity activity;

    public TouristHomeListLoader(TouristHomeListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void loadList() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // The activity's int paging fields are turned into strings, because the request
                // map holds only strings.
                String pageNo = AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageIndex, "");
                String pageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, "");
                HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
                subscriber.onNext(api.request("/guest/dynamic2/page.json", AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize)));
            }

            @Override
            public void onResult(Object apir) {
                HttpResult result = (HttpResult) apir;
                if (result.success) {
                    try {
                        JSONObject json = new JSONObject(result.data.toString());
                        // As with comments, the page number is read from the reply, and page 1
                        // empties items before the new rows are added.
                        activity.pageIndex = json.getInt("pageNo");
                        if (activity.pageIndex == 1) {
                            activity.items.clear();
                        }
                        activity.adapter.notifyDataSetChanged();
                        JSONArray lists = json.getJSONArray("datas");
                        for (int i = 0; i < lists.length(); i++) {
                            JSONObject obj1 = lists.getJSONObject(i);
                            // Rows are stored as the raw JSONObject values from the reply, with no
                            // field mapping here.
                            activity.items.add(obj1);
                        }
                        // For a first page the adapter is set on the list again and the list
                        // scrolls to position 0, so a refresh starts at the top.
                        if (activity.pageIndex == 1) {
                            activity.getBinding().listView.setAdapter(activity.adapter);
                            activity.getBinding().listView.scrollToPosition(0);
                        }
                        activity.adapter.notifyDataSetChanged();
                        // notifyMoreFinish(true) is called after success, after a parse failure
                        // and after a server failure, ending the list's loading state in each of
                        // the three outcomes handled here.
                        activity.getBinding().listView.notifyMoreFinish(true);
                    } catch (JSONException e) {
                        activity.getBinding().listView.notifyMoreFinish(true);
                    }
                } else {
                    StringBuilder sb = new StringBuilder();
                    AppHelper.logAppendedObject(result.data, sb, "");
                    activity.getBinding().listView.notifyMoreFinish(true);
                    // These codes mean the session is no longer valid, so the user is sent to log in again
                    if (result.message.toString().equals("0000001") || result.message.toString().equals("0000002") || result.message.toString().equals("0000003") || result.message.toString().equals("0000004")) {
                        App.instance.logout();
                        // NEW_TASK with CLEAR_TASK clears the existing back stack, so Back cannot
                        // return to the logged-out screens.
                        activity.startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }
            }
        }.start2();
    }


}
