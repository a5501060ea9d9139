/*
 * On click, starts InvitereadmeActivity from the adapter's activity with the item id as the extra
 * "id", then dismisses the popup.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;

public class ReadMeInviteClickListener implements View.OnClickListener {
    public final ReadMeFeedAdapter host;
    public final String id;
    public final PopupWindow popup;

    public ReadMeInviteClickListener(ReadMeFeedAdapter adapter, String id, PopupWindow popup) {
        host = adapter;
        this.id = id;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, InvitereadmeActivity.class).putExtra("id", id);
        host.activity.startActivity(intent);
        // startActivity only queues the launch, so the popup is dismissed before the new activity
        // appears.
        popup.dismiss();
    }
}
