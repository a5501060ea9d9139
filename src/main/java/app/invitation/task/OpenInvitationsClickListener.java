/*
 * Click handler created by ShowFrozenFundTask. It opens InvitationsActivity from the task's
 * activity and passes the frozen-fee invitation array as a JSON string under the extra key jsar.
 * The array is serialised at click time, not when the listener is built.
 */
package app.invitation.task;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.InvitationsActivity;

import org.json.JSONArray;

public class OpenInvitationsClickListener implements View.OnClickListener {

    public OpenInvitationsClickListener(ShowFrozenFundTask parentTask, JSONArray invitationArray) {
        this.parentTask = parentTask;
        this.invitationArray = invitationArray;
    }

    public final ShowFrozenFundTask parentTask;
    public final JSONArray invitationArray;

    @Override
    public void onClick(View v) {
        parentTask.activity.startActivity(
                new Intent(parentTask.activity, InvitationsActivity.class)
                        .putExtra("jsar", invitationArray.toString()));
    }
}
