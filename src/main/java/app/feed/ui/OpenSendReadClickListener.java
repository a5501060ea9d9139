/*
 * Starts SendReadActivity from the read feed adapter's activity when tapped, with no extras. The
 * activity is read from the adapter at click time, not at construction.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class OpenSendReadClickListener implements View.OnClickListener {
    public final ReadMeFeedAdapter adapter;

    public OpenSendReadClickListener(ReadMeFeedAdapter readMeFeedAdapter) {
        this.adapter = readMeFeedAdapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, SendReadActivity.class));
    }
}
