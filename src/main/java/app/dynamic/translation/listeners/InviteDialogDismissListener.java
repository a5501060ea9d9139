/*
 * Popup menu click handler that opens the invitation screen and then dismisses the popup. The
 * screen gets the static translationId on NoticeTranslationContextActivity as its "id" extra. That
 * field is read at click time, so the extra holds whatever id it has then.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

public class InviteDialogDismissListener implements View.OnClickListener {

    private final NoticeTranslationContextActivity activity;
    private final PopupWindow popup;

    public InviteDialogDismissListener(NoticeTranslationContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InvitationTandlationActivity.class)
                .putExtra("id", NoticeTranslationContextActivity.translationId));
        this.popup.dismiss();
    }
}
