/*
 * Loads one page of the user's course drafts for MyCreateKClistActivity and replaces the
 * activity's courseList with it. It then updates the RecyclerView, the view asdfsafsafsdfd and the
 * first tab's label. The page requested comes from the activity's pageIndex and pageSize at the
 * time the task runs.
 */
package app.course;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKClistActivity;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class CourseListLoader extends BackgroundTask {
    public final MyCreateKClistActivity activity;

    public CourseListLoader(MyCreateKClistActivity activity) {
        this.activity = activity;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMyDraftList(activity.pageIndex, activity.pageSize);
        // A failed request emits null, so onResult leaves the list and views untouched.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }
    @Override
    public void onResult(Object result) {
        String response = (String) result;
        if (StringUtils.isNotEmpty(response)) {
            AppLog.logError("_____ifStringNULL______", response);
            try {
                JSONArray array = new JSONObject(response).getJSONArray("datas");

                // Clearing before adding means the list holds only this page, not entries from
                // earlier loads.
                activity.courseList.clear();
                for (int i = 0; i < array.length(); i++) {
                    activity.courseList.add(array.getJSONObject(i));
                }

                // The adapter is set again after the list changes so the RecyclerView binds the
                // new entries.
                activity.recyclerView.setAdapter(activity.adapter);

                // An empty page hides the RecyclerView and shows the view asdfsafsafsdfd in its
                // place; a non-empty page does the reverse.
                if (activity.courseList.size() == 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.findViewById(R.id.asdfsafsafsdfd).setVisibility(View.VISIBLE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.asdfsafsafsdfd).setVisibility(View.GONE);
                }

                // The label sits on the first tab of the static MyCreateKCActivity.tabHost, so
                // that host must already have its tabs.
                TextViewWithPoint tabText = (TextViewWithPoint)
                        MyCreateKCActivity.tabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tab_item_text);
                // The label caps the count: 150 entries show (99+), and 12 show (12).
                if (activity.courseList.size() > 99) {
                    tabText.setText(activity.getString(R.string.Contindsue) + "(99+)");
                } else {
                    tabText.setText(activity.getString(R.string.Contindsue) + "(" + activity.courseList.size() + ")");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
