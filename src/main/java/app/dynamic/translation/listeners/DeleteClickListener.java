/*
 * Menu-item listener that asks the activity to show its delete confirmation, passing the
 * Suretodelete string and the activity's handler, and then closes the popup the item sits in.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

public class DeleteClickListener implements View.OnClickListener {

    public final TranslationContextActivity activity;
    public final PopupWindow popupWindow;

    public DeleteClickListener(
            TranslationContextActivity activity,
            PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteConfirmDialog(
                activity.getString(R.string.Suretodelete),
                activity.handler);
        // The popup is closed only after the confirmation has been requested.
        popupWindow.dismiss();
    }
}
