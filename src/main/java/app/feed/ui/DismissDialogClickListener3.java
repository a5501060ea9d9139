package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Only closes the given dialog. The adapter argument is not stored.
 */
public class DismissDialogClickListener3 implements View.OnClickListener{
    private final AlertDialog dialog;
	public DismissDialogClickListener3(QuestionListAdapter adapter,AlertDialog dialog) {
        this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
