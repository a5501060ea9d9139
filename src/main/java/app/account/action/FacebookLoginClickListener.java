/*
 * Routes a click on the Facebook row of the binding screen to the activity's unbind dialog,
 * passing the type string FACEBOOK.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

public class FacebookLoginClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    public FacebookLoginClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUnbindDialog("FACEBOOK");
    }
}
