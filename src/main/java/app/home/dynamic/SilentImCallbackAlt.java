/*
 * IM callback that ignores both outcomes as well as the TutorInfoSubscriber passed to its
 * constructor.
 */
package app.home.dynamic;

import com.tencent.imsdk.TIMCallBack;

public class SilentImCallbackAlt implements TIMCallBack {

    public SilentImCallbackAlt(TutorInfoSubscriber state) {}

    @Override
    public void onError(int code, String desc) {}

    @Override
    public void onSuccess() {}

}
