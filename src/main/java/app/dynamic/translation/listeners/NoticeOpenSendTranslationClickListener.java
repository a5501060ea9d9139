/*
 * Popup menu click handler that starts the translation-sending screen and then dismisses the popup
 * it was created with.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

public class NoticeOpenSendTranslationClickListener implements View.OnClickListener {

    private final NoticeTranslationContextActivity activity;
    private final PopupWindow popup;

    public NoticeOpenSendTranslationClickListener(NoticeTranslationContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // No extras are attached, so the started screen gets nothing about the current notice
        // through this intent.
        activity.startActivity(new Intent(activity, SendTandlation_Activity.class));
        this.popup.dismiss();
    }
}
