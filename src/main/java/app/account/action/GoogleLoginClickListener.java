/*
 * Routes a click on the Google row of the binding screen to the activity's unbind dialog, passing
 * the type string GOOGLE.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

public class GoogleLoginClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    public GoogleLoginClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUnbindDialog("GOOGLE");
    }
}
