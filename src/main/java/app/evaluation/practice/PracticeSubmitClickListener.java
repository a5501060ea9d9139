/*
 * Validates the practice comment input before submitting it. Empty text shows a toast, and text
 * longer than 500 characters opens a warning dialog. Any other text starts a PracticeSubmitTask
 * with the rating read from ratingbar_Indicators and the commentId of the loader that attached
 * this listener.
 */
package app.evaluation.practice;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class PracticeSubmitClickListener implements View.OnClickListener {

    public final PracticeDetailLoader parent;

    public PracticeSubmitClickListener(PracticeDetailLoader parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        String content = parent.activity.inputText.getText().toString();
        if (StringUtils.isNotEmpty(content)) {
            // The limit is 500 characters inclusive: length 500 is submitted, length 501 opens the
            // dialog.
            if (content.length() < 501) {
                float ratingBar1 = ((RatingBar) parent.activity.findViewById(R.id.ratingbar_Indicators)).getRating();
                // The float rating becomes a string by concatenation, so 4.0f is sent as "4.0".
                new PracticeSubmitTask(parent.activity, parent.commentId, "" + ratingBar1, content).start2();
            } else {
                String message = parent.activity.getString(R.string.Nomorethancharacters);
                AlertDialog alertDialog = new AlertDialog.Builder(parent.activity).create();
                alertDialog.setCanceledOnTouchOutside(false);
                // The custom layout is set on the window after show(), replacing the dialog's
                // default content.
                alertDialog.show();
                final Window window = alertDialog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), message, window, R.id.quxiaos, View.GONE);
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                // The confirm button, relabelled above, only closes the dialog, so the text can be
                // shortened and sent again.
                window.findViewById(R.id.queren).setOnClickListener(new PracticeDialogDismissListener(parent.activity, alertDialog));
            }
        } else {
            AppUtils2.showLongToastText(parent.activity.getString(R.string.Saysomethin));
        }
    }
}
