/*
 * Click listener for a MatchListFragment popup. A click opens SendMatchActivity using the
 * fragment's context and then dismisses the popup so it does not remain behind.
 */
package app.dynamic.feed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.match.SendMatchActivity;

public class OpenSendMatchListener implements View.OnClickListener {

    public final MatchListFragment host;
    public final PopupWindow popup;

    public OpenSendMatchListener(MatchListFragment host, PopupWindow popup) {

        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(host.getContext(), SendMatchActivity.class);
        host.startActivity(intent);
        popup.dismiss();
    }
}
