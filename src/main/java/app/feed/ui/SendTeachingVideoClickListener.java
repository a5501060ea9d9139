package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;

/**
 * Opens SendTeachingVideoActivity from the FollowActions host's activity and passes no extras.
 */
public class SendTeachingVideoClickListener implements View.OnClickListener {
    public final FollowActions host;

    public SendTeachingVideoClickListener(FollowActions host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.startActivity(new Intent(host.activity, SendTeachingVideoActivity.class));
    }
}
