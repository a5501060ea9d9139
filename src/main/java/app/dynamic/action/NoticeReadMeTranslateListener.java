/*
 * Dialog button listener that sends the text shown in read_me_context_text to the activity's
 * translate dialog, with false as the first argument, then closes the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class NoticeReadMeTranslateListener implements View.OnClickListener {
    public final NoticeReadMeContextActivity activity;
    public final AlertDialog dialog;

    public NoticeReadMeTranslateListener(NoticeReadMeContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The text comes from the view, not from detailMap, so the displayed content is what gets
        // translated.
        TextView textView = this.activity.findViewById(R.id.read_me_context_text);
        activity.showTranslateDialog(false,textView.getText().toString());
        dialog.dismiss();
    }
}
