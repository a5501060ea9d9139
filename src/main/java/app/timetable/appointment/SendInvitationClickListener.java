/*
 * Opens the invitation screen with "tag" set to "0" and closes the popup that held the button;
 * SendInvitationAltClickListener does the same with "1".
 */
package app.timetable.appointment;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

public class SendInvitationClickListener implements View.OnClickListener {
    public final TimeTablePresenter host;
    public final PopupWindow popup;

    public SendInvitationClickListener(TimeTablePresenter host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        host.activity.startActivity(new Intent(host.activity, SendInvitaionActivity.class).putExtra("tag", "0"));
        popup.dismiss();
    }
}
