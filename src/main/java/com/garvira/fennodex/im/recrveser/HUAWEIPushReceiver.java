package com.garvira.fennodex.im.recrveser;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.android.pushagent.PushReceiver;

import app.push.token.ThirdPushTokenManager;

public class HUAWEIPushReceiver  extends PushReceiver {

    public static final String TAG ="HUAWEIPushReceiver";

    @Override
    public void onToken(Context context, String token, Bundle extras) {

        Log.i(TAG, "onToken:" + token);
        Log.e("_______ThirdPushTokenMgr______________","____________华为的___"+token);

        // The token is stored in the shared manager before commit runs, so the upload carries
        // this token and not an earlier one.
        ThirdPushTokenManager tokenMgr = ThirdPushTokenManager.Holder.INSTANCE;
        tokenMgr.thirdPushToken = token;
        tokenMgr.commit();

    }



}
