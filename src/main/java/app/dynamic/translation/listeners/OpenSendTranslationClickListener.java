/*
 * Popup-menu click handler that starts SendTandlation_Activity with no extras, then dismisses the
 * popup.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

public class OpenSendTranslationClickListener implements View.OnClickListener {

    public final TranslationContextActivity activity;
    public final PopupWindow window;

    public OpenSendTranslationClickListener(TranslationContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public void onClick(View v) {
        // No id or other data goes into this intent, so the started screen learns nothing about
        // the current translation from it.
        activity.startActivity(new Intent(activity, SendTandlation_Activity.class));
        window.dismiss();
    }
}
