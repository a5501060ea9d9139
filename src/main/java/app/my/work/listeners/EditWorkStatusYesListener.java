/*
 * Stores "1" in the edit-work screen's isLeave and swaps the two check images so checkOffView
 * shows the on drawable. The save listener later sends isLeave with the update.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.EditeWorkActivity;

public class EditWorkStatusYesListener implements View.OnClickListener {

    public final EditeWorkActivity activity;

    public EditWorkStatusYesListener(EditeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isLeave = "1";
        activity.checkOnView.setImageResource(R.drawable. cha_chek_off);
        activity.checkOffView.setImageResource(R.drawable. chan_che_on);
    }
}
