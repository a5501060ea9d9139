/*
 * Popup action that opens the screen for sending a new dynamic, closes the detail screen and then
 * dismisses the popup.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

public class SendDynamicClickListener implements View.OnClickListener {
    public final DynamicDetailedActivity activity;
    public final PopupWindow window;

    public SendDynamicClickListener(DynamicDetailedActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SendDynamicActivity.class));
        // startActivity comes before finish, so the new screen is already requested when this one
        // closes. The popup is dismissed last.
        activity.finish();
        window.dismiss();
    }
}
