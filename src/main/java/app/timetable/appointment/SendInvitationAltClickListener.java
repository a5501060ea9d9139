/*
 * Opens the invitation screen with "tag" set to "1", then closes the popup that held the button;
 * only that tag value sets it apart from SendInvitationClickListener.
 */
package app.timetable.appointment;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

public class SendInvitationAltClickListener implements View.OnClickListener {
    public final TimeTablePresenter host;
    public final PopupWindow popup;

    public SendInvitationAltClickListener(TimeTablePresenter host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        host.activity.startActivity(new Intent(host.activity, SendInvitaionActivity.class).putExtra("tag", "1"));
        popup.dismiss();
    }
}
