/*
 * Fetches one page of the user's review list and rebuilds MyShengheActivity's itemList from the
 * "datas" array. runInBackground emits the data string on success and null on failure, and
 * onResult skips null or empty input. It then switches between the list and an empty-state view,
 * and writes the page's item count on the second tab of the static MyCreateKCActivity tabHost.
 */
package app.course;

import android.view.View;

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
 * Loads the user's review list for the activity's current page into the activity's itemList,
 * then updates the count on tab 1.
 */
public class ReviewCourseTask extends BackgroundTask {
    public final MyShengheActivity activity;

    public ReviewCourseTask(MyShengheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getMyReviewList(activity.pageIndex, activity.pageSize);
        // A failed request becomes null, so one emptiness check in onResult covers failure and
        // empty data alike; the server's failure message is not shown.
        subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String detailV30 = (String) data;
        if (StringUtils.isNotEmpty(detailV30)) {
            AppLog.logError("_____ifStringNULL______", detailV30);
            try {
                JSONObject jsonObject = new JSONObject(detailV30);
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                // The list is cleared before filling so reloads replace items; a missing "datas"
                // key throws before the clear and leaves the previous items.
                activity.itemList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    activity.itemList.add(jsonArray.getJSONObject(i));
                }
                activity.recyclerView.setAdapter(activity.adapter);
                // An empty page hides the RecyclerView and shows view asdfsafsafsdfd, and a
                // non-empty page reverses both, so each reload sets the two views in either
                // direction.
                if (activity.itemList.size() == 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.findViewById(R.id.asdfsafsafsdfd).setVisibility(View.VISIBLE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.asdfsafsafsdfd).setVisibility(View.GONE);
                }
                // Tab index 1 is the second tab; the cast requires its tab_item_text view to be a
                // TextViewWithPoint.
                TextViewWithPoint textViewWithPoint = (TextViewWithPoint) MyCreateKCActivity.tabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tab_item_text);
                // The count is the size of the loaded page: 150 items show "( 99 +)" and 7 show
                // "(7)".
                if (activity.itemList.size() > 99) {
                    textViewWithPoint.setText(activity.getString(R.string.Inredsdview) + "( 99 +)");
                } else {
                    textViewWithPoint.setText(activity.getString(R.string.Inredsdview) + "(" + activity.itemList.size() + ")");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
