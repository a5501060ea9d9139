/*
 * Opens RadioTabActivity from the presenter's activity and then closes the popup.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.radio.RadioTabActivity;

public class OpenRadioClickListener implements View.OnClickListener {
    public OpenRadioClickListener(HomePresenter presenter, PopupWindow popupWindow) {
        activity = presenter;
        popup = popupWindow;
    }
    /**
     * Despite its name, this field holds the presenter. The Android activity is reached as
     * activity.activity.
     */
    public final HomePresenter activity;
    public final PopupWindow popup;
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, RadioTabActivity.class);
        activity.activity.startActivity(intent);
        popup.dismiss();
    }
}
