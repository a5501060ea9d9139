/*
 * Sends an invitation to each checked contact, then shows a confirmation dialog. For every
 * position that the adapter's checkedStates map marks true, it uses that position's contact tag as
 * the user id and starts one InviteCreateTask. The dialog's confirm button then passes control to
 * ShareDialogConfirmListener.
 */
package app.dynamic.invite;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;

import app.feed.ui.InviteContactsAdapter;
import app.helper.AppHelper;

import java.util.HashMap;

public class ShareSelectedClickListener implements View.OnClickListener {
    public final InvitereadmeActivity activity;

    public ShareSelectedClickListener(InvitereadmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<Integer, Boolean> map = InviteContactsAdapter.checkedStates;
        // Positions are read as 0 to size minus one, so the map is expected to hold an entry for
        // each of those positions.
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i)) {
                String userId = activity.contacts.get(i).tag;
                // Each checked contact gets its own request. The requests start without waiting
                // for one another, and the dialog appears at once.
                new InviteCreateTask(activity, userId).start2();
            }
        }

        // 提示分享成功
        String hint = activity.getString(R.string.Sharesuccess);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set after show, because showing an AlertDialog installs its default
        // content, which would otherwise replace this layout.
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialgText = window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(alerdialgText, hint, window, R.id.quxiaos, View.GONE);
        TextView queren = window.findViewById(R.id.queren);
        queren.setText(R.string.Knowthe);
        queren.setOnClickListener(new ShareDialogConfirmListener(activity, dialog));
    }
}
