/*
 * Opens a customer-service chat from a popup item when a service id is known, shows a toast when
 * none is, and closes the popup in both cases.
 */
package app.teacher.profile2;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class CustomerServiceClickListener implements View.OnClickListener{

    public final AuditTeacherPresenter host;
    public final PopupWindow popup;

    public CustomerServiceClickListener(AuditTeacherPresenter host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The id is read from a static field on NewdynamicActivity at click time, so it reflects
        // whatever is stored there when the user taps.
        if (StringUtils.hasText(NewdynamicActivity.customerServiceId)) {
            Intent intent = new Intent(host.activity, CustomerIMActivity.class);
            // CustomerIMActivity receives the service id under the extra key memberId.
            intent.putExtra("memberId", NewdynamicActivity.customerServiceId);
            host.activity.startActivity(intent);
        } else {
            AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
        }
        // Runs after either branch, after the activity start or the toast.
        popup.dismiss();
    }
}
