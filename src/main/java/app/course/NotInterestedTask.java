/*
 * Sends courseId to "/course/my/notInterested.json" through the TencentGroupApi service of
 * ApiManager, then drops that course's row from the WeikaitongListActivity list. onResult never
 * checks the response: it removes the row at position, reattaches the adapter, moves the selection
 * and lowers the count on this language's tab by one.
 */
package app.course;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.WeiKaitongKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.WeikaitongListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.TencentGroupApi;

import java.util.HashMap;

import rx.Subscriber;

public class NotInterestedTask extends BackgroundTask{
    public final WeikaitongListActivity activity;
    public final String courseId;
    public final int position;

    public NotInterestedTask(WeikaitongListActivity activity, String courseId, int position) {
        this.activity = activity;
        this.courseId = courseId;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getService(TencentGroupApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        subscriber.onNext(api.request("/course/my/notInterested.json", params));
    }

    @Override
    public void onResult(Object data) {
        HttpResult httpResult = (HttpResult) data;
        // Remove the course from the list regardless of the result
        this.activity.courseList.remove(this.position);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.listView.setAdapter(this.activity.adapter);
        // Position 0 puts the selection at the top of the list.
        if (this.position >= 1) {
            this.activity.listView.setSelection(this.position - 1 - 1);
        } else {
            this.activity.listView.setSelection(0);
        }
        // activity.index selects which tab of the static tabHost holds this language's label.
        TextView tv = (TextView) WeiKaitongKCActivity.tabHost.getTabWidget().getChildTabViewAt(this.activity.index).findViewById(R.id.tab_item_text);
        // The count is pre-decremented, so the stored activity.count drops by one before the label
        // is rebuilt with it.
        AppHelper.appendIntAndSetText(new StringBuilder().append(this.activity.languageName).append("("), --this.activity.count, ")", tv);
    }
}
