/*
 * Starts SendTandlation_Activity through the feed fragment with its activity as the Intent
 * context. The dialog stored in the listener is dismissed right after.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

public class SendTranslationClickListener implements View.OnClickListener {

    public final DynamicFeedFragment host;
    public final AlertDialog dialog;

    public SendTranslationClickListener(DynamicFeedFragment host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(host.getActivity(), SendTandlation_Activity.class));
        dialog.dismiss();
    }
}
