/*
 * One of a pair of radio-style handlers with WorkCheckOnClickListener: it sets isLeave to "0",
 * puts chan_che_on on checkOnView and puts cha_chek_off on checkOffView.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;

public class WorkCheckOffClickListener implements View.OnClickListener {

    public final AddWorkActivity activity;

    public WorkCheckOffClickListener(AddWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isLeave = "0";
        activity.checkOnView.setImageResource(R.drawable.chan_che_on);
        activity.checkOffView.setImageResource(R.drawable.cha_chek_off);
    }
}
