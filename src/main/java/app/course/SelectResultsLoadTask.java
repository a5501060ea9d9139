/*
 * Loads one page of course search results for KechengSelectActivity and appends them to the static
 * courseList shown by activity.adapter. The query uses the selected language id,
 * activity.contextName, and the page number and size held on the activity, so the activity must
 * set those before starting the task. Page 1 replaces the list and reattaches the adapter, while
 * later pages only add to it.
 */
package app.course;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengSelectActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class SelectResultsLoadTask extends BackgroundTask {

	public final KechengSelectActivity activity;

	public SelectResultsLoadTask(KechengSelectActivity _activity) {
		activity = _activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		HttpResult httpResult = remoteApi.getCourseList(KechengListActivity.selectedLanguageId, "",
				activity.contextName, activity.pageNumber, activity.pageSize);
		subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
	}

	@Override
	public void onResult(Object result) {
		String apireturn = (String) result;
		if (StringUtils.isNotEmpty(apireturn)) {
			AppLog.logError("_____ifStringNULL______", apireturn);
			try {
				JSONArray json = new JSONObject(apireturn).getJSONArray("datas");
				// Clearing only on page 1 makes paging cumulative: two pages of 10 leave 20
				// entries, and the result label shows that running total rather than the size of
				// one page.
				if (activity.pageNumber == 1) {
					KechengSelectActivity.courseList.clear();
				}
				for (int i = 0; i < json.length(); i++) {
					KechengSelectActivity.courseList.add(json.getJSONObject(i));
				}

				if (activity.pageNumber == 1) {
					activity.recyclerView.setAdapter(activity.adapter);
				}
				((TextView) activity.findViewById(R.id.fasdfsfafdsdfdsfd)).setText(activity.getString(R.string.oResultsverdue) + KechengSelectActivity.courseList.size());
				activity.adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
