// Stands in for the WeChat SDK: there is no WeChat app, so no request is delivered and a payment
// request stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
