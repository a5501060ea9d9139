package app.account.action;

import com.tencent.imsdk.TIMCallBack;

/**
 * Receives the IM profile update result and ignores both outcomes. The constructor argument is not
 * kept.
 */
public class EmptyImCallback implements TIMCallBack {
    public EmptyImCallback(NickNameSaveSubscriber sub) {
    }

    @Override
    public void onError(int i, String s) {
        // the profile update result is not handled
    }

    @Override
    public void onSuccess() {
        // the profile update result is not handled
    }
}
