/*
 * Click handler that opens SendReadActivity from the host adapter's activity and then closes the
 * popup it was built for.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class PopupSendReadClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final ReadMeFeedAdapter host;

    public PopupSendReadClickListener(ReadMeFeedAdapter host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        host.activity.startActivity(new Intent(host.activity, SendReadActivity.class));
        // Dismissing after startActivity closes the popup only once the new screen has been
        // requested.
        popup.dismiss();
    }
}
