// Stands in for the Tencent IM SDK (legacy TIM API): result callback without a value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
