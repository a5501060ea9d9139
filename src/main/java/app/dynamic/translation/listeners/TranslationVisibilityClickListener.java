package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import org.json.JSONException;

/**
 * {@link android.view.View.OnClickListener} for {@link TranslationContextActivity}. Calls
 * {@link TranslationContextActivity#showTranslateDialog(boolean, String)} with the current
 * translation's content and dismisses the dialog.
 */
public class TranslationVisibilityClickListener implements View.OnClickListener {

    private final TranslationContextActivity activity;
    private final AlertDialog dialog;

    /**
     * @param dialog the dialog to dismiss after the click
     */
    public TranslationVisibilityClickListener(TranslationContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        try {
            // Content is read from detailObject at click time. If "content" is missing, the
            // translate dialog is skipped, but this options dialog is still dismissed below.
            activity.showTranslateDialog(false, activity.detailObject.getString("content").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
