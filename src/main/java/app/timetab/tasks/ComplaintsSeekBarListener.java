/*
 * Mirrors a seek bar's progress as plain digits into a text view of ComplaintsActivity; the touch
 * callbacks are left empty.
 */
package app.timetab.tasks;

import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.ComplaintsActivity;

public class ComplaintsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ComplaintsActivity activity;

    public ComplaintsSeekBarListener(ComplaintsActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs for programmatic changes too, since fromUser is ignored, so progress 35 shows as "35"
     * whatever moved the bar.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((TextView) activity.findViewById(R.id.complatin_max)).setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
