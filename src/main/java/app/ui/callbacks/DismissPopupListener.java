/*
 * Closes the PopupWindow passed at construction each time the view it is attached to is clicked.
 * The popup is fixed for the listener's whole lifetime.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;

public class DismissPopupListener
implements View.OnClickListener {
    public final SocialActivity activity;
    public final PopupWindow popupWindow;

    public DismissPopupListener(SocialActivity socialActivity, PopupWindow popupWindow) {
        this.activity = socialActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popupWindow.dismiss();
    }
}
