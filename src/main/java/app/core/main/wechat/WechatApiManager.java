package app.core.main.wechat;

import com.garvira.fennodex.Application;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Holds the one channel to the WeChat app, made on first use. The app's WeChat id is not in the
 * sources; the payment requests carry the one the server sends.
 */
public class WechatApiManager {
    public static final String APP_ID = "";
    public static WechatApiManager instance;

    public final IWXAPI api = WXAPIFactory.createWXAPI(Application.instance2, APP_ID);

    public static synchronized WechatApiManager getInstance() {
        if (instance == null) {
            instance = new WechatApiManager();
        }
        return instance;
    }
}
