/*
 * Starts an invitation for each checked contact, then shows a notice dialog with one button. Each
 * position marked true in checkedStates starts its own InvitationCreateTask with the tag of the
 * shieldingItems entry at that position. The dialog opens without waiting for those tasks. Its
 * queren button passes the dialog to DismissAndFinishClickListener.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;

import app.feed.ui.InviteContactsAdapter;
import app.helper.AppHelper;

import java.util.HashMap;

public class InvitationSendClickListener implements View.OnClickListener {
    public final InvitationTandlationActivity activity;

    public InvitationSendClickListener(InvitationTandlationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<Integer, Boolean> integerBooleanHashMap = InviteContactsAdapter.checkedStates;
        // Keys are read from 0 to size−1, so this relies on checkedStates holding an entry for
        // every position from 0 up.
        for (int i = 0; i < integerBooleanHashMap.size(); i++) {
            if (integerBooleanHashMap.get(i)) {
                new InvitationCreateTask(activity, activity.shieldingItems.get(i).tag).execute();
            }
        }

        String string = activity.getString(R.string.Invitationletterissued);
        final TextView text;
        final AlertDialog show = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
        show.setCanceledOnTouchOutside(false);
        show.show();
        Window window = show.getWindow();
        // The content is replaced only after show(), once AlertDialog has installed its own
        // layout. A layout set before show() would be overwritten.
        window.setContentView(R.layout.alertdialog_activity);
        text = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(text, string, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new DismissAndFinishClickListener(activity, show));
    }
}
