/*
 * Sets the activity's isLeave to "0" and swaps the two check images (chan_che_on on checkOnView,
 * cha_chek_off on checkOffView). WorkUpdateClickListener later sends this isLeave value with the
 * update.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.EditeWorkActivity;

public class WorkStatusClickListener implements View.OnClickListener {
    public final EditeWorkActivity activity;

    public WorkStatusClickListener(EditeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isLeave = "0";
        activity.checkOnView.setImageResource(R.drawable.chan_che_on);
        activity.checkOffView.setImageResource(R.drawable.cha_chek_off);
    }
}
