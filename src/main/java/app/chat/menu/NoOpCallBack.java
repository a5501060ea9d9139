/*
 * Implements TIMCallBack with empty success and error handlers; the constructor argument is not
 * kept.
 */
package app.chat.menu;

import com.tencent.imsdk.TIMCallBack;

/**
 * 空回调
 */
public class NoOpCallBack implements TIMCallBack {

    public NoOpCallBack(MessageLoadCallback callback) {
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess() {
    }
}
