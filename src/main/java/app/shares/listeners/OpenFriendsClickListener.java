/*
 * Opens the friend picker from the sharing screen when the view model's finished flag is set. It
 * passes the share payload, target id and type under the str_context, id and type extras, as the
 * chat room and timeline buttons also do. Otherwise it shows the no-friends dialog.
 */
package app.shares.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.shares.ChoosefriendActivity;
import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;

import app.chat.message2.SharingPresenter;

public class OpenFriendsClickListener implements View.OnClickListener {
    private final SharingChannelsActivity activity;

    public OpenFriendsClickListener(SharingChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While finished is false, every tap shows the dialog instead of opening the picker.
        if (activity.getViewModel().finished) {
            Intent intent = new Intent(activity, ChoosefriendActivity.class);
            intent.putExtra("str_context", activity.getViewModel().payload);
            intent.putExtra("id", activity.targetId);
            intent.putExtra("type", activity.type);
            activity.startActivity(intent);

        } else {
            activity.showSelectDialog(true, activity.getString(R.string.Nofriendsfindusers));
        }
    }
}
