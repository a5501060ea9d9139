/*
 * Confirms a comment delete by dismissing the dialog, dropping every row in the host adapter whose
 * "id" matches, starting a TeachingVideoDeleteQaCommentTask for that id, then refreshing the list.
 * The rows leave the list before the delete task is started.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class TeachingVideoCommentDeleteConfirmListener implements View.OnClickListener {
    public final TeachingVideoCommentListAdapter host;
    public final String id;
    public final AlertDialog alertDialog;

    public TeachingVideoCommentDeleteConfirmListener(final TeachingVideoCommentListAdapter host, final AlertDialog alertDialog, final String id) {
        this.host = host;
        this.alertDialog = alertDialog;
        this.id = id;
    }

    @Override
    public void onClick(final View view) {
        this.alertDialog.dismiss();
        for (int i = 0; i < this.host.items.size(); ++i) {
            // Each row must have an "id" key, or toString throws.
            if (this.host.items.get(i).get("id").toString().equals(this.id)) {
                // Decrementing i re-checks the row that shifted into this slot, so matches next to
                // each other are all removed; for ids a,x,x the loop removes slot 1 twice.
                this.host.items.remove(i--);
            }
        }
        new TeachingVideoDeleteQaCommentTask(this.host, this.id).execute();
        this.host.notifyDataSetChanged();
    }
}
