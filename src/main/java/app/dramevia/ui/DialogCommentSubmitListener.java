/*
 * Submit handler for the comment dialog: it reads the edit field and, if the text is not empty,
 * hides the keyboard and starts a PostDialogCommentTask with that text.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class DialogCommentSubmitListener implements View.OnClickListener {
    public final LanguageSDialogCommndActivity activity;

    public DialogCommentSubmitListener(LanguageSDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.fragmentEdit.getText().toString();
        // Empty input is ignored with no message, and the keyboard stays open.
        if (StringUtils.isNotEmpty(text) ) {
            AppUtils2.hideKeyboard(activity.fragmentEdit);
            new PostDialogCommentTask(activity, text).start();
        }
    }
}
