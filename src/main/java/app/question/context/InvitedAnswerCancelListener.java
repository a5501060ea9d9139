/*
 * Click handler that finishes the invite screen; this click does not send or save any of the
 * selections made there.
 */
package app.question.context;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;

public class InvitedAnswerCancelListener implements View.OnClickListener {
    public final InvitedanswerActivity activity;

    public InvitedAnswerCancelListener(InvitedanswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
