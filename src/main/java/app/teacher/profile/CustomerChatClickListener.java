/*
 * Dialog button handler on SelectTouringActivity. It closes the dialog and opens
 * CustomerIMActivity, passing the customer service member id read from MycontextActivity's static
 * field as "memberId".
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;

public class CustomerChatClickListener implements View.OnClickListener {

    public final SelectTouringActivity activity;

    public final AlertDialog dialog;

    public CustomerChatClickListener(SelectTouringActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the chat starts, so the dialog is not left open over the activity when
        // the user comes back.
        this.dialog.dismiss();
        this.activity.startActivity(new Intent(activity, CustomerIMActivity.class)
                .putExtra("memberId", MycontextActivity.customerServiceId));
    }
}
