/*
 * Popup menu action on EssayContextActivity that opens Send_Essay_Activity and then closes the
 * popup.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;

public class EssayContextSendClickListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final PopupWindow popup;

    public EssayContextSendClickListener(EssayContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Unlike the home action, the current activity is not finished, so pressing back returns
        // to the essay.
        this.activity.startActivity(new Intent(this.activity, Send_Essay_Activity.class));
        this.popup.dismiss();
    }
}
