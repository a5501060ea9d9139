/*
 * Popup menu action that opens RadioTabActivity from the presenter's activity and then dismisses
 * the popup.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.radio.RadioTabActivity;

public class RadioClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final NewHomePresenter holder;

    public RadioClickListener(NewHomePresenter holder, PopupWindow popup) {
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
      // The activity is started before the popup is dismissed.
      holder.activity.startActivity(new Intent(holder.activity, RadioTabActivity.class));
        popup.dismiss();
    }
}
