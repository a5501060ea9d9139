/*
 * Opens HotFrmActivity from the activity held by the host ReadMeFeedAdapter whenever the attached
 * view is tapped. host.activity must be set before the tap.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.hot.HotFrmActivity;

public class HotForumClickListener implements View.OnClickListener
{
    public final ReadMeFeedAdapter host;

    public HotForumClickListener(final ReadMeFeedAdapter host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        this.host.activity.startActivity(new Intent(this.host.activity, HotFrmActivity.class));
    }
}
