/*
 * Click handler for a dialog entry: it opens SendTeachingVideoActivity from DynamicFeedFragment,
 * using its host activity as context, and then dismisses the AlertDialog it was built with.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;

public class SendVideoClickListener implements View.OnClickListener {
    public final DynamicFeedFragment fragment;
    public final AlertDialog dialog;
    public SendVideoClickListener(DynamicFeedFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SendTeachingVideoActivity.class));
        dialog.dismiss();
    }
}
