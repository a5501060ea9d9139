/*
 * Confirm-button handler that first closes its dialog, then starts DeleteDynamicCommentTask for
 * the owner adapter with DynamicDetailedActivity.dynamicId and the title it was given.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class DeleteConfirmListener implements View.OnClickListener {
    public final DynamicDetailAdapter owner;
    public final AlertDialog dialog;
    public final String title;

    public DeleteConfirmListener(DynamicDetailAdapter owner, AlertDialog dialog, String title) {
        this.owner = owner;
        this.dialog = dialog;
        this.title = title;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // dynamicId is a static value read at click time, not when the listener is built.
        new DeleteDynamicCommentTask(this.owner, DynamicDetailedActivity.dynamicId, title).execute();
    }
}
