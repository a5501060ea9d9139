/*
 * Click handler that starts the teaching-video compose screen from its adapter's activity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;

/**
 * Opens SendTeachingVideoActivity from the TeachingVideoFeedAdapter host's activity and passes no extras.
 */
public class SendTeachingVideoClickListener implements View.OnClickListener {
    /**
     * Its activity field is the launch context and must be non-null whenever a click arrives.
     */
    public final TeachingVideoFeedAdapter host;

    public SendTeachingVideoClickListener(TeachingVideoFeedAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.startActivity(new Intent(host.activity, SendTeachingVideoActivity.class));
    }
}
