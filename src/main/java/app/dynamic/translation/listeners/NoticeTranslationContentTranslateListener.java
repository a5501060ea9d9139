/*
 * Handles the translate action of an item's option dialog. When the map's "content" value is not
 * empty, it is passed to showTranslateDialog with false. The dialog is dismissed in both cases.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import app.media.files.StringUtils;

import java.util.HashMap;

public class NoticeTranslationContentTranslateListener implements View.OnClickListener {
    public final NoticeTranslationContextActivity activity;
    public final HashMap map;
    public final AlertDialog dialog;

    public NoticeTranslationContentTranslateListener(NoticeTranslationContextActivity activity, HashMap map, AlertDialog dialog) {
        this.activity = activity;
        this.map = map;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The map must hold "content". A missing value makes toString throw before the dialog is
        // dismissed.
        String translatedId = map.get("content").toString();
        if (StringUtils.isNotEmpty(translatedId)) {
            activity.showTranslateDialog(false, translatedId);
        }
        dialog.dismiss();
    }
}
