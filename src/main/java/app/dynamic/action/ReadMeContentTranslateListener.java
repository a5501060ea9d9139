/*
 * Dialog button handler that translates text fixed when the listener was built, then closes the
 * dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import app.media.files.StringUtils;

public class ReadMeContentTranslateListener implements View.OnClickListener {
        public final ReadMeContextActivity activity;
        public final String content;
        public final AlertDialog dialog;

        public ReadMeContentTranslateListener(ReadMeContextActivity activity, String content, AlertDialog dialog) {
            this.activity = activity;
            this.content = content;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // content was captured at construction, not read at click time. Blank text skips
            // showTranslateDialog, but the dialog is still dismissed.
            if (StringUtils.isNotBlank(content)) {
                activity.showTranslateDialog(false, content);
            }
            dialog.dismiss();
        }
    }
