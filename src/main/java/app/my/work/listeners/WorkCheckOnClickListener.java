/*
 * Counterpart of WorkCheckOffClickListener: it sets isLeave to "1", the value
 * WorkSaveClickListener later sends, and swaps the two drawables so that chan_che_on moves to
 * checkOffView.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;

public class WorkCheckOnClickListener implements View.OnClickListener {
    public final AddWorkActivity activity;

    public WorkCheckOnClickListener(AddWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isLeave = "1";
        activity.checkOnView.setImageResource(R.drawable.cha_chek_off);
        activity.checkOffView.setImageResource(R.drawable.chan_che_on);
    }
}
