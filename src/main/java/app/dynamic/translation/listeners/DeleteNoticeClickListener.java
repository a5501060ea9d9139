/*
 * Popup-menu click handler on the notice translation screen that asks for confirmation before
 * deleting. It shows the activity's confirm dialog with the "Suretodelete" string and the activity
 * handler, then closes the popup.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

public class DeleteNoticeClickListener implements View.OnClickListener {

    public final NoticeTranslationContextActivity activity;
    public final PopupWindow window;

    public DeleteNoticeClickListener(NoticeTranslationContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public void onClick(View v) {

        activity.showConfirmDialog(activity.getString(R.string.Suretodelete), activity.handler);
        // The popup closes right after the dialog appears, whatever the user answers later.
        window.dismiss();
    }
}
