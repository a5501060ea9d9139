/*
 * Sends invitations for the checked contacts and then shows a notice dialog whose confirm button
 * leaves the activity. Each invite runs as its own InviteUserTask, which is started and not
 * awaited, so the dialog appears right away.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;

import app.feed.ui.InviteContactsAdapter;
import app.helper.AppHelper;

import java.util.HashMap;

public class InvitedAnswerSubmitListener implements View.OnClickListener {
    public final InvitedanswerActivity activity;

    public InvitedAnswerSubmitListener(InvitedanswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<Integer, Boolean> checkedStates = InviteContactsAdapter.checkedStates;
        // Keys are read as positions from 0 up to the map's size. Each checked position maps to
        // the item at that index in activity.items, and that item's tag becomes the invite id.
        for (int size = 0; size < checkedStates.size(); size++) {
            if(checkedStates.get(size)){
                int index = size;
                String inviteId = activity.items.get(index).tag;

                new InviteUserTask(activity, inviteId).start();
            }
        }
        String text = activity.getString(R.string.Invitationletterissued);
        AlertDialog mDialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
        // Outside taps cannot close the dialog, so its buttons are the only way out;
        // setContentView runs after show() to replace the dialog's content with the custom layout.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView view_one = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(view_one, text, window, R.id.quxiaos, View.GONE);
        TextView view3 = (TextView) window.findViewById(R.id.queren);
        view3.setText(R.string.Knowthe);
        // The confirm button gets an ExitActivityClickListener that holds both the activity and
        // this dialog.
        window.findViewById(R.id.queren).setOnClickListener(new ExitActivityClickListener(activity, mDialog));
    }
}
