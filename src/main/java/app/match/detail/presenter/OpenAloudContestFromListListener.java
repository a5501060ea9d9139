/*
 * Popup menu item on the match list screen: it opens AloudContestActivity from the
 * MatchListPresenter's activity, then dismisses the popup. The Intent carries no extras.
 */
package app.match.detail.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.match.AloudContestActivity;

public class OpenAloudContestFromListListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final MatchListPresenter host;

    public OpenAloudContestFromListListener(MatchListPresenter host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.activity, AloudContestActivity.class);
        host.activity.startActivity(intent);
        popup.dismiss();
    }
}
