/*
 * Returns from match detail to MainActivity. It sets two static MatchListFragment flags, starts
 * MainActivity with a starttype extra, then dismisses the popup and finishes the detail screen.
 */
package app.match.detail.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

import app.dynamic.feed.MatchListFragment;

public class OpenMainFromMatchListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final MatchDetailPresenter host;

    public OpenMainFromMatchListener(MatchDetailPresenter host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        MatchListFragment.inProgressMode = true;
        MatchListFragment.needsRefresh = true;
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
        // task instead of stacking a new copy on top.
        host.activity.startActivity(new Intent(host.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "MatchDetailViewModel"));
        popup.dismiss();
        host.activity.finish();
    }
}
