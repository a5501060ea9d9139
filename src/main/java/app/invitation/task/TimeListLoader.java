/*
 * Loads every public invitation that matches the activity's type, language and time window, and
 * shows them in its list. runInBackground reads the filter fields from the activity and posts them
 * to the public list endpoint; onResult shows the server's total, replaces the activity's
 * invitations with the returned datas array and sets a fresh TimeAdapter.
 */
package app.invitation.task;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.TimeListActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

public class TimeListLoader extends BackgroundTask {

    public final TimeListActivity activity;

    public TimeListLoader(TimeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        // The filter values are read from the activity when the task runs, so they must be set
        // before it starts.
        String lessonType = activity.lessonType;
        String lanId = activity.lanId;
        String beginTime = activity.beginTime;
        String endTime = activity.endTime;
        HttpApi api = ApiManager.getInstance().create(LangMmtApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", "1");
        // pageNo 1 with a page size of Integer.MAX_VALUE asks for every match in a single page.
        params.put("pageSize", "2147483647");
        params.put("type", lessonType);
        params.put("language", lanId);
        params.put("begin", beginTime);
        params.put("end", endTime);
        subscriber.onNext(api.request("/appointment/public/list.json", params));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                ((TextView) activity.findViewById(R.id.Totally)).setText(activity.getString(R.string.Totally) + " " + jsonObject.getString("totalSize") + " " + activity.getString(R.string.PublicInvitations));
                JSONArray jSONArray = jsonObject.getJSONArray("datas");
                // The list is cleared before the new items are added, so each result replaces the
                // previous one instead of appending to it.
                activity.invitations.clear();
                for (int i = 0; i < jSONArray.length(); i++) {
                    activity.invitations.add(jSONArray.getJSONObject(i));
                }
                // A new inner TimeAdapter bound to this activity is set each time, so the list
                // redraws from the refilled invitations.
                activity.listView.setAdapter(activity.new TimeAdapter());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On failure the response data is shown as a long toast and the current list stays as
            // it is.
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
