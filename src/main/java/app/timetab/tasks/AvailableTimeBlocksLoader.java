/*
 * Loads the selectable time-block lengths for ZuixiaoKeshiActivity and fills its spinner.
 * runInBackground posts to the timetable endpoint with an empty parameter map while holding the
 * RemoteApi instance's lock, and emits the response data or null. onSuccess parses that text as a
 * JSON array into activity.intervals and turns each entry into a formatted duration label. It then
 * attaches selection and click listeners, which reach the activity through this loader's public
 * field.
 */
package app.timetab.tasks;

import android.widget.ArrayAdapter;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.ZuixiaoKeshiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class AvailableTimeBlocksLoader extends BackgroundTask<String> {
    public final ZuixiaoKeshiActivity activity;

    public AvailableTimeBlocksLoader(ZuixiaoKeshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> results) throws Throwable {
        HttpResult httpResult;
        // Locking the shared RemoteApi object keeps this request from overlapping with other tasks
        // that synchronize on the same instance.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi api = ApiManager.getInstance().create(AppointmentApi.class);
            httpResult = api.request("/appointment/timetable/queryAllAvailableUserSendAppointmentTimeBlock.json", new HashMap<>());
        }
        String json = httpResult.success ? httpResult.data.toString() : null;
        results.onNext(json);
    }

    @Override
    public void onSuccess(String json) {
        // Null or empty json skips all spinner setup, but the two click listeners at the end are
        // still attached.
        if (StringUtils.isNotEmpty(json)) {
            try {
                activity.intervals = new JSONArray(json);
                String[] timeNames = new String[activity.intervals.length()];
                List<String> list = new ArrayList<>();
                // Each entry is read as a string and parsed to a long before formatting. An entry
                // that throws JSONException is logged and left out, so later list positions stop
                // matching indices in intervals.
                for (int i = 0; i < activity.intervals.length(); i++) {
                    try {
                        String timeLength = StringUtils.formatDuration(Long.parseLong(activity.intervals.getString(i))) + activity.getString(R.string.timesprffing2ddd4);

                        list.add(timeLength);
                        timeNames[i] = timeLength;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.spinner.setAdapter(adapter);
                // Preselects index 1, the second label; with three labels the middle one starts
                // selected.
                activity.spinner.setSelection(1);
                activity.spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.findViewById(R.id.fsdafsagfdsgsdfasdf).setOnClickListener(new ShowPopupClickListener(this));
        activity.findViewById(R.id.asdfasdgfdsgdf).setOnClickListener(new ShowMinLessonClickListener(this));
    }
}
