package app.push.token;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;

/**
 * Hands the token of the phone maker's push service to IM, so that messages that arrive while the
 * app is closed come as pushes.
 */
public class ThirdPushTokenManager {

    /**
     * The id the IM console gives the OPPO push certificate; the tree does not hold it.
     */
    public static final long OPPO_BUSINESS_ID = 0L;

    public String thirdPushToken;

    public static class Holder {
        public static final ThirdPushTokenManager INSTANCE = new ThirdPushTokenManager();
    }

    public void commit() {
        TIMManager.getInstance().setOfflinePushToken(new TIMOfflinePushToken(OPPO_BUSINESS_ID, thirdPushToken), null);
    }
}
