/*
 * Dialog button handler that opens the essay activity's translate dialog for the comment text held
 * in params, then closes the option dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextDialogCommmdActivity;

import app.media.files.StringUtils;

import java.util.HashMap;

public class EssayCommentTranslateListener implements View.OnClickListener {
        public final EssayContextDialogCommmdActivity activity;
        public final HashMap params;
        public final AlertDialog dialog;

        public EssayCommentTranslateListener(EssayContextDialogCommmdActivity activity, HashMap params, AlertDialog dialog) {
            this.activity = activity;
            this.params = params;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // params must hold a "content" entry. If it is missing, get returns null and toString
            // throws before the dialog is dismissed.
            String content = params.get("content").toString();
            if (StringUtils.isNotBlank(content)) {
                activity.showTranslateDialog(false, content, activity);
            }
            // Blank content skips translation, but the dialog is still dismissed either way.
            dialog.dismiss();
        }
    }
