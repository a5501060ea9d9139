/*
 * Starts MatchFramentActivity from the feed fragment with the fragment's activity as context. It
 * then dismisses the dialog the listener holds.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;

public class MatchFragmentClickListener implements View.OnClickListener {

    public final DynamicFeedFragment host;
    public final AlertDialog dialog;

    public MatchFragmentClickListener(DynamicFeedFragment host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(host.getActivity(), MatchFramentActivity.class));
        dialog.dismiss();
    }
}
