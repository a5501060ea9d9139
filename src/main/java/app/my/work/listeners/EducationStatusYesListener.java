/*
 * Stores "1" in AddEducationActivity.finishedFlag and swaps the check images, mirroring the "No"
 * listener so that only one of the two views shows the on drawable.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddEducationActivity;

public class EducationStatusYesListener implements View.OnClickListener {

    public final AddEducationActivity activity;

    public EducationStatusYesListener(AddEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishedFlag = "1";
        activity. checkOnView.setImageResource(R.drawable. cha_chek_off);
        activity. checkOffView.setImageResource(R.drawable. chan_che_on);
    }
}
