/*
 * IM SDK callback that takes no action on either error or success, so callers using it get no
 * outcome reported.
 */
package app.call.appointment;

import com.tencent.imsdk.TIMCallBack;

public class EmptyImCallback implements TIMCallBack {

    public EmptyImCallback(CallController viewModel) {
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onSuccess() {
    }
}
