/*
 * Fetches one page of published courses, using the activity's pageIndex and pageSize, and replaces
 * MyShengheActivity's itemList with it. runInBackground emits the response data as a string on
 * success and null on failure, so onResult gets a String and does nothing when it is null or
 * empty. The label on the static MyCreateKCActivity tabHost shows at most "99+".
 */
package app.course;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyShengheActivity;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Loads the user's published courses into the activity's itemList and updates the count on tab
 * 2.
 */
public class PublishedCourseTask extends BackgroundTask {
    public final MyShengheActivity activity;

    public PublishedCourseTask(MyShengheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getMyPublishedCourses(activity.pageIndex, activity.pageSize);
        // Turning a failed request into null lets onResult use one emptiness check for both
        // failure and empty data; the server's failure message is dropped.
        subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String detailV33 = (String) data;
        if (StringUtils.isNotEmpty(detailV33)) {
            AppLog.logError("_____ifStringNULL______", detailV33);
            try {
                JSONObject jsonObject = new JSONObject(detailV33);
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                // The list is cleared before filling, so a reload replaces items instead of
                // appending them; a missing "datas" key throws before this point and leaves the
                // old list in place.
                activity.itemList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    activity.itemList.add(jsonArray.getJSONObject(i));
                }
                activity.recyclerView.setAdapter(activity.adapter);
                // Tab index 2 is the third tab, and the cast requires its tab_item_text view to be
                // a TextViewWithPoint.
                TextViewWithPoint textViewWithPoint = (TextViewWithPoint) MyCreateKCActivity.tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.tab_item_text);
                // The number shown is the size of the loaded page, not a server total: 120 items
                // show "(99+)" and 42 show "(42)".
                if (activity.itemList.size() > 99) {
                    textViewWithPoint.setText(activity.getString(R.string.Publisdsdhed) + "(99+)");
                } else {
                    textViewWithPoint.setText(activity.getString(R.string.Publisdsdhed) + "(" + activity.itemList.size() + ")");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
