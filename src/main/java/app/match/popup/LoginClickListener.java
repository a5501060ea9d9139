/*
 * Popup entry handler that sends the user to LoginActivity from the presenter's activity and
 * closes the popup afterwards.
 */
package app.match.popup;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    public final PopupWindow window;
    public final TouriMatchListPresenter presenter;

    public LoginClickListener(TouriMatchListPresenter presenter, PopupWindow popupWindow) {
        this.presenter = presenter;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(presenter.activity, LoginActivity.class);
        presenter.activity.startActivity(it);
        // Dismissing the popup after startActivity keeps it from still being open when the user
        // comes back.
        window.dismiss();
    }
}
