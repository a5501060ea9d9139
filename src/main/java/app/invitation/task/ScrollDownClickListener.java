/*
 * Scrolls the sending screen's send_scr view to its bottom on click.
 */
package app.invitation.task;

import android.view.View;
import android.widget.ScrollView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

public class ScrollDownClickListener implements View.OnClickListener {

    public final SendInvitaionActivity activity;

    public ScrollDownClickListener(SendInvitaionActivity activity) {
        this.activity = activity;
    }

    /**
     * send_scr must be a ScrollView in the activity's current layout, or the cast or the call
     * throws.
     */
    @Override
    public void onClick(View v) {
        ((ScrollView) activity.findViewById(R.id.send_scr)).fullScroll(ScrollView.FOCUS_DOWN);
    }
}
