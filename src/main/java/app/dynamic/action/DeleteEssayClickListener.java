/*
 * Popup click handler for deleting a post. It asks EssayContextActivity to show its confirm dialog
 * with the delete prompt, passes along the activity's messageHandler, and then dismisses the popup
 * that held the entry.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

public class DeleteEssayClickListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final PopupWindow popup;

    public DeleteEssayClickListener(EssayContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog(activity.getString(R.string.Suretodeletethispassage), activity.messageHandler);
        popup.dismiss();
    }
}
