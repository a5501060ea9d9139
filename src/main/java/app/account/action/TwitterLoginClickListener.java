/*
 * Routes a click on the Twitter row of the binding screen to the activity's unbind dialog, passing
 * the type string TWITTER.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

public class TwitterLoginClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    public TwitterLoginClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUnbindDialog("TWITTER");
    }
}
