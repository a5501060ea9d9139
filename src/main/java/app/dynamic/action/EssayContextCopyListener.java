/*
 * Click handler that takes the content entry from the given map and, when it holds text, opens the
 * activity's translate dialog on it; the option dialog is closed either way.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import app.media.files.StringUtils;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import java.util.HashMap;

public class EssayContextCopyListener implements View.OnClickListener {
    public EssayContextCopyListener(EssayContextActivity essayContextActivity, HashMap fields, AlertDialog d) {
        this.activity = essayContextActivity;
        this.fields = fields;
        this.dialog = d;
    }

    @Override public void onClick(View v) {
        // The map must hold a non-null content entry; a missing one makes toString throw
        // NullPointerException before the dialog is dismissed.
        String content = this.fields.get("content").toString();
        if (StringUtils.isNotEmpty(content)) {
            this.activity.showTranslateDialog(false, content);
        }
        this.dialog.dismiss();
    }
    
    final EssayContextActivity activity;
    final HashMap fields;
    final AlertDialog dialog;
}
