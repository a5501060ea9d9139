/*
 * Keeps the sending screen's send_scr ScrollView in step with a field's focus: gaining focus
 * scrolls to the bottom and losing it scrolls back to the top.
 */
package app.invitation.task;

import android.view.View;
import android.widget.ScrollView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

public class ScrollOnFocusListener implements View.OnFocusChangeListener {

    public final SendInvitaionActivity activity;

    public ScrollOnFocusListener(SendInvitaionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // As with the click listener, send_scr must resolve to a ScrollView or this throws.
        if (hasFocus) {
            ((ScrollView) activity.findViewById(R.id.send_scr)).fullScroll(ScrollView.FOCUS_DOWN);
        } else {
            ((ScrollView) activity.findViewById(R.id.send_scr)).fullScroll(ScrollView.FOCUS_UP);
        }
    }
}
