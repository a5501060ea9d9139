/*
 * Popup-menu click handler that opens InvitationTandlationActivity for the current translation. It
 * passes the static TranslationContextActivity.translationId as the "id" extra, then closes the
 * popup.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

public class InviteTranslationClickListener implements View.OnClickListener {

    public final TranslationContextActivity activity;
    public final PopupWindow window;

    public InviteTranslationClickListener(TranslationContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public void onClick(View v) {

        // The id comes from a static field, not from this instance, so it is whatever value was
        // last assigned to that static.
        activity.startActivity(new Intent(activity, InvitationTandlationActivity.class)
                .putExtra("id", TranslationContextActivity.translationId));
        window.dismiss();
    }
}
