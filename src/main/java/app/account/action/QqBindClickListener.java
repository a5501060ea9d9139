/*
 * Click handler that passes the clicked view and ShareSDK's QQ platform name to
 * BindingActivity.onPlatformClick, in the same way as the Facebook listener.
 */
package app.account.action;

import android.view.View;

import cn.sharesdk.tencent.qq.QQ;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

public class QqBindClickListener implements View.OnClickListener {
    public final BindingActivity activity;
    public QqBindClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPlatformClick(v, QQ.NAME);
    }
}
