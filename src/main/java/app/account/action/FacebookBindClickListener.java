/*
 * Click handler that passes the clicked view and ShareSDK's Facebook platform name to
 * BindingActivity.onPlatformClick, which does the binding work. The QQ listener does the same with
 * the QQ name.
 */
package app.account.action;

import android.view.View;

import cn.sharesdk.facebook.Facebook;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

public class FacebookBindClickListener implements View.OnClickListener {
    public final BindingActivity activity;
    public FacebookBindClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPlatformClick(v, Facebook.NAME);
    }
}
