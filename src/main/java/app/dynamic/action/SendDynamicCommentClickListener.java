/*
 * Click handler that passes the current text of the binding's emptyText view to the activity's
 * showTranslateDialog, with false as the first argument.
 */
package app.dynamic.action;

import android.view.View;

import app.databinding.ProfileDetailBinding;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class SendDynamicCommentClickListener implements View.OnClickListener {
    public final DynamicDetailedActivity activity;

    public SendDynamicCommentClickListener(DynamicDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTranslateDialog(false,activity.getBinding().emptyText.getText().toString());
    }
}
