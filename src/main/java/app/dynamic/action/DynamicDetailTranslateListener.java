/*
 * Click handler for an option dialog on DynamicDetailedActivity that opens the activity's
 * translate dialog on the text in the binding's emptyText view, then closes the option dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.databinding.ProfileDetailBinding;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class DynamicDetailTranslateListener implements View.OnClickListener {
    public DynamicDetailTranslateListener(DynamicDetailedActivity dynamicDetailedActivity, AlertDialog d) {
        this.activity = dynamicDetailedActivity;
        this.dialog = d;
    }

    @Override public void onClick(View v) {
        BaseActivity baseActivity = this.activity;
        baseActivity.showTranslateDialog(false,
                ((ProfileDetailBinding) baseActivity.getBinding()).emptyText.getText().toString());
        this.dialog.dismiss();
    }

    final DynamicDetailedActivity activity;
    final AlertDialog dialog;
}
