// Stands in for Alibaba cloud push: the push service an account is bound to.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
