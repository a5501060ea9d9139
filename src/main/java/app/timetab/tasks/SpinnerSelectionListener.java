package app.timetab.tasks;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AvailableTimeBlocksLoader host;

    public SpinnerSelectionListener(AvailableTimeBlocksLoader host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes intervals. When out of range, only the exception is logged and
            // selectedInterval keeps its earlier value.
            host.activity.selectedInterval = host.activity.intervals.getString(position);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clearing the selection leaves selectedValue unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
