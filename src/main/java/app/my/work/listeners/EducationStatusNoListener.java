/*
 * Stores "0" in AddEducationActivity.finishedFlag and shows checkOnView as on and checkOffView as
 * off. The save listener passes this flag to AddEducationTask.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddEducationActivity;

public class EducationStatusNoListener implements View.OnClickListener {

    public final AddEducationActivity activity;

    public EducationStatusNoListener(AddEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishedFlag = "0";
        activity.checkOnView.setImageResource(R.drawable.chan_che_on);
        activity.checkOffView.setImageResource(R.drawable.cha_chek_off);
    }
}
