/*
 * Click handler for the "no" choice on the education screen. It writes "0" into the activity's
 * isLeave field and sets the two check images to show that choice.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.EditeEducationActivity;

/**
 * Sets the flag to "0" and swaps the check images.
 */
public class EducationNoClick implements View.OnClickListener {
    public final EditeEducationActivity activity;

    public EducationNoClick(EditeEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // EducationYesClick writes "1" and swaps the same two images, so the last click sets both
        // the flag and the images.
        activity.isLeave = "0";
        activity.checkOnView.setImageResource(R.drawable.chan_che_on);
        activity.checkOffView.setImageResource(R.drawable.cha_chek_off);
    }
}
