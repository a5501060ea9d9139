/*
 * Popup menu item on the match detail screen: it opens SendMatchActivity from the presenter's
 * activity, then dismisses the popup. The Intent carries no extras.
 */
package app.match.detail.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.match.SendMatchActivity;

public class MatchDetailOpenSendMatchListener implements View.OnClickListener {

    public final PopupWindow popup;
    public final MatchDetailPresenter host;

    public MatchDetailOpenSendMatchListener(MatchDetailPresenter host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.activity, SendMatchActivity.class);
        host.activity.startActivity(intent);
        popup.dismiss();
    }
}
