package app.shares.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.shares.ChooseChatroomActivity;
import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;

import app.chat.message2.SharingPresenter;

public class OpenChatroomClickListener implements View.OnClickListener {
    private final SharingChannelsActivity activity;

    public OpenChatroomClickListener(SharingChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The chat room picker opens only while the presenter's pending flag is set; otherwise the
        // no-chat-rooms hint is shown, with false as showSelectDialog's first argument, unlike the friends
        // button.
        if (activity.getViewModel().pending) {
            Intent intent = new Intent(activity, ChooseChatroomActivity.class);
            intent.putExtra("str_context", activity.getViewModel().payload);
            intent.putExtra("id", activity.targetId);
            intent.putExtra("type", activity.type);
            activity.startActivity(intent);
        } else {
            activity.showSelectDialog(false, activity.getString(R.string.Youhavenocnotyetjoinedanychatrooms));
        }
    }

}
