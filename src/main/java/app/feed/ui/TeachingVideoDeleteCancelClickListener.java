/*
 * Closes the delete confirmation dialog without any other action. The adapter argument is not
 * kept.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class TeachingVideoDeleteCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public TeachingVideoDeleteCancelClickListener(TeachingVideoCommentListAdapter adapter, AlertDialog dialogParam) {
        this.dialog = dialogParam;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
