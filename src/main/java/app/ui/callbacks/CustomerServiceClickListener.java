/*
 * Opens a customer-service chat from SocialActivity's popup, passing the static
 * MycontextActivity.customerServiceId as the "memberId" extra of CustomerIMActivity, or shows a
 * no-agent toast when that id is empty. The id is read on each click rather than at construction,
 * so a value set later is picked up.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class CustomerServiceClickListener
implements View.OnClickListener {
    public final SocialActivity activity;
    public final PopupWindow popupWindow;

    public CustomerServiceClickListener(SocialActivity socialActivity, PopupWindow popupWindow) {
        this.activity = socialActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (StringUtils.isNotEmpty(MycontextActivity.customerServiceId)) {
            Intent intent = new Intent(this.activity, CustomerIMActivity.class);
            intent.putExtra("memberId", MycontextActivity.customerServiceId);
            this.activity.startActivity(intent);
        } else {
            AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
        }
        // Dismissed on both branches, so the popup never stays open after a tap.
        this.popupWindow.dismiss();
    }
}
