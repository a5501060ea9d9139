/*
 * Click handler for a popup entry that opens a CustomerIMActivity chat with the customer-service
 * member id held on the host activity, or shows a long toast when no id is known. The id is filled
 * in by CustomerServiceIdTask, so a click before that task succeeds gets the toast.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class CustomerServiceClickListener implements View.OnClickListener {
    public final NewHomePresenter host;
    public final PopupWindow popup;

    public CustomerServiceClickListener(NewHomePresenter newHomePresenter, PopupWindow popupWindow) {
        this.host = newHomePresenter;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(host.activity.customerServiceId)) {
            Intent intent = new Intent(host.activity, CustomerIMActivity.class);
            intent.putExtra("memberId", host.activity.customerServiceId);
            host.activity.startActivity(intent);
        } else {
            AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
        }
        // The popup is dismissed in both branches.
        popup.dismiss();
    }
}
