/*
 * Click handler for a popup entry that opens AloudContestActivity and then closes the popup. The
 * presenter is held only to reach its activity.
 */
package app.match.popup;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.match.AloudContestActivity;

//点击发起比赛
public class AloudContestClickListener implements View.OnClickListener {
    public final PopupWindow window;
    public final TouriMatchListPresenter presenter;

    public AloudContestClickListener(TouriMatchListPresenter presenter, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The presenter's activity is both the Intent's context and the screen that launches
        // AloudContestActivity.
        presenter.activity.startActivity(new Intent(presenter.activity, AloudContestActivity.class));
        window.dismiss();
    }
}
