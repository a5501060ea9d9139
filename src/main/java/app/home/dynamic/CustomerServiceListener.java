/*
 * Handles the customer-service item of a popup. When the activity has a customer service id, it
 * opens the chat screen for that member. Otherwise it shows a long toast saying no one is online.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;

import app.fennodex.core.AppUtils2;
import app.media.files.StringUtils;

public class CustomerServiceListener implements View.OnClickListener {
    public final HomePresenter owner;
    public final PopupWindow window;
    
    public CustomerServiceListener(HomePresenter owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }
    
    @Override
    public void onClick(View view) {
        // hasText guards against a blank id before it is put into the intent as memberId.
        if (StringUtils.hasText(owner.activity.customerServiceId)) {
            Intent i = new Intent(owner.activity, CustomerIMActivity.class);
            i.putExtra("memberId", owner.activity.customerServiceId);
            owner.activity.startActivity(i);
        } else {
            AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
        }
        // The popup is dismissed in both branches, after the screen or the toast is started.
        window.dismiss();
    }
}
