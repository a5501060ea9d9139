package app.fennodex.im;

import android.util.Log;

import com.tencent.imsdk.TIMCallBack;

/**
 * The answer to an IM logout; it is only logged.
 */
public class LogoutCallback implements TIMCallBack {

    @Override
    public void onError(int code, String errmsg) {
        Log.e("IM", "logout failed. code: " + code + " errmsg: " + errmsg);
    }

    @Override
    public void onSuccess() {
        Log.e("IM", "logout succeeded");
    }
}
