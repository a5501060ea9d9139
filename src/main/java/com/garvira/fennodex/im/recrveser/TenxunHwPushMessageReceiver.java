/*
 * Handles events from the Huawei push agent. When a notification is opened or one of its buttons
 * is clicked, it cancels that notification by the id carried in the extras. When a new push token
 * arrives, it wraps the token in a TIMOfflinePushToken with a business id and registers it with
 * TIMManager for offline push. Every event is then handed to the superclass.
 */
package com.garvira.fennodex.im.recrveser;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;

public class TenxunHwPushMessageReceiver extends PushEventReceiver {
    /**
     * Business id sent with the offline push token; setBussid applies this field after the
     * constructor, so this value is what gets registered.
     */
    public long bussId = 496L;
    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {

        if(PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)){

            int notifyId = extras.getInt("pushNotifyId", 0);
            // 0 is the default when the extra is missing, so nothing is cancelled unless the
            // extras name a notification.
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(

                        Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }

            extras.getString("pushMsg");
        }else if(PushReceiver.Event.PLUGINRSP.equals(event)){

            extras.getInt("reportType", -1);
            extras.getBoolean("isReportSuccess", false);
        }

        // Runs for every event, whether or not a branch above matched.
        super.onEvent(context, event, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            new String(msg, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false for every payload, including one whose UTF-8 decoding throws.
        return false;
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        extras.getString("belongId");
        TIMOfflinePushToken token1=new TIMOfflinePushToken(496L, token);
        token1.setToken(token);
        token1.setBussid(bussId);
        // The null callback means the result of the registration is not observed here.
        TIMManager.getInstance().setOfflinePushToken(token1,  null);
    }
}
