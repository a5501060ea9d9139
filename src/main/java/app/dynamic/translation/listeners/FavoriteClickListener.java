/*
 * Popup-menu click handler that toggles a favorite based on the "isFavorite" flag in the
 * activity's translationInfo JSON. If the post is already a favorite, it asks for confirmation to
 * unsave it. Otherwise it starts an AddFavoriteTask for the static translationId with the type
 * "traslation". The popup is dismissed in every case, including after a JSON error.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import org.json.JSONException;

public class FavoriteClickListener implements View.OnClickListener {

    public final NoticeTranslationContextActivity activity;
    public final PopupWindow window;

    public FavoriteClickListener(NoticeTranslationContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public void onClick(View v) {

        try {
            // If the key is absent, nothing happens except closing the popup.
            if (activity.translationInfo.has("isFavorite")) {
                if (activity.translationInfo.getBoolean("isFavorite")) {
                    activity.showConfirmDialog(activity.getString(R.string.Suretounsavethispost));
                } else {
                    NoticeTranslationContextActivity act = activity;
                    String id = NoticeTranslationContextActivity.translationId;
                    // The type string is passed exactly as spelled, the same value
                    // TopicOpenClickListener sends as its "type" extra.
                    new AddFavoriteTask(act, id, "traslation").start2();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        window.dismiss();
    }
}
