/*
 * Closes the accept-confirmation screen it was built with when the bound view is clicked; nothing
 * else is done.
 */
package app.invitation.task;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

public class FinishOnClickListener implements View.OnClickListener {

    public final ConfirmAcceptActivity activity;

    public FinishOnClickListener(ConfirmAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {//结束按钮
        activity.finish();
    }
}
