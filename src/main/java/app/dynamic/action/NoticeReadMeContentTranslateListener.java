/*
 * Opens the activity's translate dialog for the given content when that content is not empty. The
 * menu dialog is dismissed either way.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import app.media.files.StringUtils;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class NoticeReadMeContentTranslateListener implements View.OnClickListener {
    private final NoticeReadMeContextActivity activity;
    private final AlertDialog dialog;
    private final String content;

    public NoticeReadMeContentTranslateListener(NoticeReadMeContextActivity activity, String content, AlertDialog dialog) {
        this.activity = activity;
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){
        if (StringUtils.isNotEmpty(content)){
            activity.showTranslateDialog(false, content);
        }
        // The dismiss comes after the check, so empty content still closes the dialog without
        // opening the translator.
        dialog.dismiss();
    }
}
