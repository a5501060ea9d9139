/*
 * Routes a click on the Weibo row of the binding screen to the activity's unbind dialog, passing
 * the type string WEIBO.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

public class WeiboLoginClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    public WeiboLoginClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUnbindDialog("WEIBO");
    }
}
