/*
 * Starts SendDynamicActivity through the feed fragment, with the fragment's activity as the Intent
 * context. The owning dialog is dismissed afterwards.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

public class SendDynamicClickListener implements View.OnClickListener {

    public final DynamicFeedFragment host;
    public final AlertDialog dialog;

    public SendDynamicClickListener(DynamicFeedFragment host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(host.getActivity(), SendDynamicActivity.class));
        dialog.dismiss();
    }
}
