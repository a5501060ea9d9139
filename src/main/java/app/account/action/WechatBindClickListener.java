/*
 * Binding-screen click listener that starts the WeChat flow by passing the clicked view and the
 * SDK's Wechat platform name to onPlatformClick.
 */
package app.account.action;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

public class WechatBindClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    public WechatBindClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPlatformClick(v, Wechat.NAME);
    }
}
