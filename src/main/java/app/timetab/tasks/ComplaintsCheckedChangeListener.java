package app.timetab.tasks;

import android.widget.CompoundButton;

import app.fennodex.core.AppLog;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.ComplaintsActivity;

/**
 * While this box is checked, the four other boxes are locked and greyed. Unchecking makes them
 * clickable again with the radio-style drawable.
 */
public class ComplaintsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ComplaintsActivity activity;

    public ComplaintsCheckedChangeListener(ComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        AppLog.logError("______________", b + "_______________");
        if (b) {
            // setClickable(false) only blocks taps. The checked state of each box is left as it
            // was.
            activity.checkBox1.setClickable(false);
            activity.checkBox2.setClickable(false);
            activity.checkBox3.setClickable(false);
            activity.checkBox4.setClickable(false);
            activity.checkBox1.setButtonDrawable(R.drawable.checkbox_offss_gra);
            activity.checkBox2.setButtonDrawable(R.drawable.checkbox_offss_gra);
            activity.checkBox3.setButtonDrawable(R.drawable.checkbox_offss_gra);
            activity.checkBox4.setButtonDrawable(R.drawable.checkbox_offss_gra);
        } else {
            activity.checkBox1.setClickable(true);
            activity.checkBox2.setClickable(true);
            activity.checkBox3.setClickable(true);
            activity.checkBox4.setClickable(true);
            activity.checkBox1.setButtonDrawable(R.drawable.radiobutton);
            activity.checkBox2.setButtonDrawable(R.drawable.radiobutton);
            activity.checkBox3.setButtonDrawable(R.drawable.radiobutton);
            activity.checkBox4.setButtonDrawable(R.drawable.radiobutton);
        }
    }
}
