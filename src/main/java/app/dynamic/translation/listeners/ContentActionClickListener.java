/*
 * Dialog button handler that opens the activity's translate dialog with an entry's "content"
 * value, then closes the surrounding AlertDialog.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import app.media.files.StringUtils;

import java.util.HashMap;

public class ContentActionClickListener implements View.OnClickListener {
    public final TranslationContextActivity activity;
    public final HashMap contentMap;
    public final AlertDialog dialog;

    public ContentActionClickListener(TranslationContextActivity activity, HashMap contentMap, AlertDialog dialog) {
        this.activity = activity;
        this.contentMap = contentMap;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The map must hold a non-null "content" entry, or toString() throws before the dialog is
        // dismissed. An empty string skips the translate dialog, but the dialog is still closed
        // below.
        String content = contentMap.get("content").toString();
        if (StringUtils.isNotEmpty(content)) {
            activity.showTranslateDialog(false, content);
        }
        dialog.dismiss();
    }
}
