// Stands in for OPPO push (mcssdk): registration of the app's push callback. There is no OPPO push
// service on this host, so registering does nothing and the callback is never called.
package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.callback.PushCallback;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    }
}
