/*
 * Binding-screen click listener that starts the Weibo flow by passing the clicked view and the
 * SDK's SinaWeibo platform name to onPlatformClick.
 */
package app.account.action;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

public class SinaWeiboBindClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    public SinaWeiboBindClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPlatformClick(v, SinaWeibo.NAME);
    }
}
