/*
 * Loads the user's weekly time modes and rebuilds the activity's container with one inflated row
 * per weekday. runInBackground fetches them with getUserWeekTimeModes and passes the HttpResult
 * on. onResult parses hr.data as an object keyed "1" to "7". For each day it sets the title,
 * attaches a detail click listener carrying the day number, and shows either a grid of enabled
 * entries or the empty-state view. On failure the server text goes to showKechengDialog.
 */
package app.timetab.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeModelTableActivity;
import com.garvira.fennodex.presentation.view.widget.MyGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.timetable.appointment.TimeTablePresenter;
import app.fennodex.core.AppLog;

public class MyTimeTableLoader extends BackgroundTask {
    public final MyTimeModelTableActivity act;

    public MyTimeTableLoader(MyTimeModelTableActivity act) {
        this.act = act;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult hr = api.getUserWeekTimeModes();
        subscriber.onNext(hr);
    }

    @Override
    public void onResult(Object result) {
        HttpResult hr = (HttpResult) result;
        // Dismissed before the branch, so the progress dialog closes on both success and failure.
        act.dismissProgressDialog();
        if (hr.success) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(hr.data.toString());
                // Old rows are removed first so a reload replaces rather than appends; if any of
                // the seven keys is missing, getJSONArray throws before a row is added and the
                // container is left empty.
                act.container.removeAllViews();
                // one array per weekday, keys "1" (Monday) to "7" (Sunday)
                ArrayList<JSONArray> arr = new ArrayList<JSONArray>();
                arr.add(jsonObject.getJSONArray("1"));
                arr.add(jsonObject.getJSONArray("2"));
                arr.add(jsonObject.getJSONArray("3"));
                arr.add(jsonObject.getJSONArray("4"));
                arr.add(jsonObject.getJSONArray("5"));
                arr.add(jsonObject.getJSONArray("6"));
                arr.add(jsonObject.getJSONArray("7"));
                for (int i = 0; i < arr.size(); i++) {
                    JSONArray array = arr.get(i);
                    View view = LayoutInflater.from(act).inflate(R.layout.new_time_table_item_layout, null);
                    TextView title = (TextView) view.findViewById(R.id.time_table_item_title);
                    view.findViewById(R.id.sdafasdgfdgdfgds).setVisibility(View.VISIBLE);
                    // The listener gets the 1-based day number, e.g. index 0 becomes 1, matching
                    // the JSON key that row was built from.
                    view.findViewById(R.id.sdafasdgfdgdfgds).setOnClickListener(new TimeModelDetailClickListener(this, i + 1));
                    if (i == 0) {
                        title.setText(R.string.Monday);
                    } else if (i == 1) {
                        title.setText(R.string.Tuesday);
                    } else if (i == 2) {
                        title.setText(R.string.Wednesday);
                    } else if (i == 3) {
                        title.setText(R.string.Thursday);
                    } else if (i == 4) {
                        title.setText(R.string.Friday);
                    } else if (i == 5) {
                        title.setText(R.string.Saturday);
                    } else if (i == 6) {
                        title.setText(R.string.Sunday);
                    }
                    AppLog.logError("______LayoutInflaterLayoutInflater________", "" + arr.toString());

                    MyGridView gridView = (MyGridView) view.findViewById(R.id.asdfsdfdsf);
                    ArrayList<JSONObject> values = new ArrayList<>();
                    for (int k = 0; k < array.length(); k++) {
                        JSONObject object = array.getJSONObject(k);
                        // Entries whose "enabled" string is not exactly "1" are skipped. The shown
                        // value is taken from TimeTablePresenter.selectedDayAppointments at the
                        // same index k, not from the day's array, so that list must be at least as
                        // long as the array. Example: if day "3" holds [enabled "0", enabled "1"],
                        // only selectedDayAppointments.get(1) is shown.
                        if (object.getString("enabled").equals("1")) {
                            values.add(TimeTablePresenter.selectedDayAppointments.get(k));
                        }
                    }
                    // With at least one enabled entry the grid is shown and afsafasfasd hidden;
                    // with none the two swap.
                    if (values.size() > 0) {
                        gridView.setAdapter(act.new TimeRangeAdapter(values));
                        gridView.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.afsafasfasd).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.afsafasfasd).setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                    }
                    act.container.addView(view);
                }
            } catch (JSONException e) {
                // Parse errors are only printed; rows already added stay and no dialog is shown.
                e.printStackTrace();
            }
        } else {
            act.showKechengDialog(hr.data.toString());
        }
    }
}
