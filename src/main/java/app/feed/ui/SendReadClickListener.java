/*
 * Click handler that starts SendReadActivity from the host adapter's activity with no extras.
 * Every click does the same thing, whichever view was clicked.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class SendReadClickListener implements View.OnClickListener{


    public final DynamicListAdapter host;

    public SendReadClickListener(DynamicListAdapter commentHost2) {
        this.host = commentHost2;
    }

    @Override
    public void onClick(View view) {
        host.activity.startActivity(new Intent(host.activity, SendReadActivity.class));
    }
}
