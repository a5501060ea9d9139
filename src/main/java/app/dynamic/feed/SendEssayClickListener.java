/*
 * Starts Send_Essay_Activity from the feed fragment using its activity as the Intent context. It
 * then dismisses the dialog passed in.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;

public class SendEssayClickListener implements View.OnClickListener {

    public final DynamicFeedFragment host;
    public final AlertDialog dialog;

    public SendEssayClickListener(DynamicFeedFragment host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(host.getActivity(), Send_Essay_Activity.class));
        dialog.dismiss();
    }
}
