/*
 * Starts SendTeachingVideoActivity from the owner adapter's context on click, with no extras
 * attached to the intent.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;

public class SendVideoClickListener implements View.OnClickListener {
    public final FeedAdapter owner;

    public SendVideoClickListener(FeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.context.startActivity(new Intent(owner.context, SendTeachingVideoActivity.class));

    }

}
