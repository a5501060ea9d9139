/*
 * Click handler for a popup entry that starts SendMatchActivity from the presenter's activity and
 * only then dismisses the given popup. The new screen is requested before the popup closes.
 */
package app.match.detail.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.match.SendMatchActivity;

public class OpenSendMatchListener implements View.OnClickListener {

    public final PopupWindow popup;

    public final EndMatchListPresenter presenter;

    public OpenSendMatchListener(EndMatchListPresenter presenter, PopupWindow popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(presenter.activity, SendMatchActivity.class);
        presenter.activity.startActivity(intent);
        popup.dismiss();
    }
}
