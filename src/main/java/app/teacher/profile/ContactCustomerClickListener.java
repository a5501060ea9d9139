/*
 * Reads the static MycontextActivity.customerServiceId at click time and, only when it is
 * non-empty, starts CustomerIMActivity from the host fragment with that id as the memberId extra.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;

import app.media.files.StringUtils;

/**
 * Opens the customer service chat if a customer service member is known, then dismisses the dialog.
 */
public class ContactCustomerClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    private final ProfileFragment host;

    public ContactCustomerClickListener(ProfileFragment host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(MycontextActivity.customerServiceId)) {

            Intent in = new Intent(this.host.getActivity(), CustomerIMActivity.class);
            in.putExtra("memberId", MycontextActivity.customerServiceId);
            this.host.startActivity(in);

        }
        // The dialog closes whether or not a chat was started, so an empty id just dismisses it
        // without any message.
        dialog.dismiss();
    }
}
