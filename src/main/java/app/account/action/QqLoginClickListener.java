/*
 * Routes a click on the QQ row of the binding screen to the activity's unbind dialog, passing the
 * type string QQ.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

public class QqLoginClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    public QqLoginClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUnbindDialog("QQ");
    }
}
