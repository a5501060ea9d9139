/*
 * Popup menu action that toggles saving of the current translation based on
 * TranslationContextActivity's detailObject. An item that is already saved asks for confirmation
 * before unsaving. An unsaved item starts TranslationFavoriteTask with the static translationId
 * and the type "traslation".
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import org.json.JSONException;

public class TranslationFavoriteClickListener implements View.OnClickListener {

    public final TranslationContextActivity activity;
    public final PopupWindow popupWindow;

    public TranslationFavoriteClickListener(
            TranslationContextActivity activity,
            PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        try {
            // When detailObject has no isFavorite key, nothing is started, but the popup is still
            // closed below.
            if (this.activity.detailObject.has("isFavorite")) {
                if (this.activity.detailObject.getBoolean("isFavorite")) {
                    this.activity.showConfirmDialog(this.activity.getString(R.string.Suretounsavethispost));
                } else {
                    new TranslationFavoriteTask(this.activity, TranslationContextActivity
                            .translationId, "traslation").start2();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dismissal sits outside the try block, so the popup closes even after a JSON error.
        popupWindow.dismiss();
    }
}
