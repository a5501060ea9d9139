/*
 * Click handler whose only action is to dismiss the given dialog; the
 * NoticeDynamicDetailedActivity it holds is left untouched.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

public class NoticeDynamicDismissListener implements View.OnClickListener {
    public NoticeDynamicDismissListener(NoticeDynamicDetailedActivity noticeDynamicDetailedActivity,
            AlertDialog d) {
        this.activity = noticeDynamicDetailedActivity;
        this.dialog = d;
    }

    /**
     * No task or screen change follows, so the click only removes the dialog.
     */
    @Override public void onClick(View v) {
        this.dialog.dismiss();
    }

    final NoticeDynamicDetailedActivity activity;
    final AlertDialog dialog;
}
