// Stands in for the Tencent IM SDK (legacy TIM API): result callback carrying a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T data);
}
