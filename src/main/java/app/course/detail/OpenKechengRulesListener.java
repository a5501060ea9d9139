/*
 * Click handler for a popup entry that first dismisses the given popup and then starts
 * KechengguizeActivity, using the presenter's activity as the context. The popup is therefore
 * closed before the new screen opens.
 */
package app.course.detail;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.kecheng.KechengguizeActivity;

public class OpenKechengRulesListener implements View.OnClickListener{
    public final PopupWindow popup;

    public final SendKechengPresenter presenter;

    public OpenKechengRulesListener(SendKechengPresenter presenter, PopupWindow popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

        final Intent intent = new Intent(presenter.activity, KechengguizeActivity.class);
        presenter.activity.startActivity(intent);
    }
}
