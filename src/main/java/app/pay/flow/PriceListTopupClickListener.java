/*
 * Click handler that starts TopupActivity and then dismisses the dialog; the price list activity
 * is not finished, so it stays beneath the new screen.
 */
package app.pay.flow;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;
import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

public class PriceListTopupClickListener implements View.OnClickListener {
    public final UserPriceListActivity activity;
    public final AlertDialog dialog;

    public PriceListTopupClickListener(UserPriceListActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TopupActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
