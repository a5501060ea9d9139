package app.home.dynamic;

import com.tencent.imsdk.TIMCallBack;

/**
 * Callback that ignores both success and error. The constructor argument is not kept.
 */
public class EmptyImCallback implements TIMCallBack {
    public EmptyImCallback(ProfileLoadSubscriber profileLoadSubscriber) {
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess() {

    }
}
