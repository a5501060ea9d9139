/*
 * Callback for the Tencent IM logout. A failure is only logged with its code and message. A
 * success logs and then starts a ClearSessionTask for the dialog activity, so session cleanup runs
 * only after the IM logout succeeds.
 */
package app.call.ui;

import android.util.Log;

import com.garvira.fennodex.im.activity.DialogActivity;
import com.tencent.imsdk.TIMCallBack;

public class LogoutCallback implements TIMCallBack {
    public final DialogActivity activity;

    public LogoutCallback(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String errmsg) {
        Log.e("退出", "logout failed. code: " + code + " errmsg: " + errmsg);
    }

    @Override
    public void onSuccess() {
        Log.e("退出", "退出成功");
        new ClearSessionTask(this.activity).start();
    }
}
