/*
 * Popup entry handler that opens EndTouriMatchListActivity, the screen EndContestListPresenter
 * fills with closed contests, then dismisses the popup.
 */
package app.match.popup;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.tourist.match.EndTouriMatchListActivity;

//点击结束比赛列表
public class EndMatchClickListener implements View.OnClickListener {
    public final PopupWindow window;
    public final TouriMatchListPresenter presenter;

    public EndMatchClickListener(TouriMatchListPresenter presenter, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The presenter's activity serves both as the Intent's context and as the screen that
        // starts the new one.
        Intent i4 = new Intent(presenter.activity, EndTouriMatchListActivity.class);
        presenter.activity.startActivity(i4);
        window.dismiss();
    }
}
