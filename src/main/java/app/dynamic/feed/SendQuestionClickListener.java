/*
 * Starts SendQuestionActivity through the feed fragment with the fragment's activity as context.
 * The dialog the listener was built with is then dismissed.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

public class SendQuestionClickListener implements View.OnClickListener {

    public final DynamicFeedFragment host;
    public final AlertDialog dialog;

    public SendQuestionClickListener(DynamicFeedFragment host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(host.getActivity(), SendQuestionActivity.class));
        dialog.dismiss();
    }
}
