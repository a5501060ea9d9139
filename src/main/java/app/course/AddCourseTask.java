/*
 * Sends applyCourseTeaching for courseId and updates WeikaitongListActivity with the result.
 * runInBackground emits the call's response, and onResult casts what it receives to HttpResult.
 * When the server reports "inserted" true, onResult removes the row at position from
 * activity.courseList, reattaches the adapter, moves the list selection and lowers the count shown
 * on this language's tab. Otherwise a "reason" code picks a dialog string, and a failed request
 * shows the server's data text. The task reads and writes the activity's fields and the static
 * tabHost, so those must be set up before the response arrives.
 */
package app.course;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.WeiKaitongKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.WeikaitongListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AddCourseTask extends BackgroundTask{
    public final WeikaitongListActivity activity;
    public final String courseId;
    /**
     * Index into activity.courseList of the row removed on success; the list is not searched by
     * courseId, so the index must still point at this course when the response arrives.
     */
    public final int position;

    public AddCourseTask(WeikaitongListActivity activity, String courseId, int position) {
        this.activity = activity;
        this.courseId = courseId;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class)
                .applyCourseTeaching(this.courseId));
    }

    @Override
    public void onResult(Object data) {
        HttpResult httpResult = (HttpResult) data;
        AppLog.logError("________BResultBResult_______", httpResult.data.toString());
        if (httpResult.success) {
            //开通课程后将之前列表的对象移除
            try {
                // A success payload without an "inserted" key throws JSONException, which is only
                // printed, so the list stays unchanged and no dialog appears.
                JSONObject json = new JSONObject(httpResult.data.toString());
                if (json.getBoolean("inserted")) {
                    activity.courseList.remove(position);
                    activity.adapter.notifyDataSetChanged();
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setAdapter(activity.adapter);
                    if (position >= 1) {
                        activity.listView.setSelection(position - 1 - 1);
                    } else {
                        activity.listView.setSelection(0);
                    }
                    TextView tv = (TextView) WeiKaitongKCActivity.tabHost.getTabWidget().getChildTabViewAt(activity.index).findViewById(R.id.tab_item_text);
                    // The pre-decrement lowers the stored count before it is shown, so a tab
                    // reading "Name(5)" becomes "Name(4)"; activity.index selects which tab label
                    // is rewritten.
                    tv.setText(activity.languageName + "(" + (--activity.count) + ")");
                } else if (json.has("reason")) {
                    String resultM = json.getString("reason");
                    // Each known reason code shows its own string resource; any other reason, or
                    // no "reason" key at all, shows nothing.
                    if (resultM.equals("-1003")) {
                        activity.showKechengDialog(activity.getString(R.string.Addsudsdsdsdsccess));
                    } else if (resultM.equals("-1002")) {
                        activity.showKechengDialog(activity.getString(R.string.Addsudsddsdsdssdsdsccess));
                    } else if (resultM.equals("-1001")) {
                        activity.showKechengDialog(activity.getString(R.string.Addsudsddsdsdsdsdsdddssdsdsccess));
                    } else if (resultM.equals("-1000")) {
                        activity.showKechengDialog(activity.getString(R.string.Addsudsdsddsdsdsdsdsccess));
                    } else if (resultM.equals("-1004")) {
                        activity.showKechengDialog(activity.getString(R.string.Thecourseisnotopentoteachers));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On a failed request the server's data text itself becomes the dialog message.
            activity.showKechengDialog(httpResult.data.toString());
        }
    }
}
