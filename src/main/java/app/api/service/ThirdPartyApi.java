/*
 * Posts third-party sign-up data and fetches the language list through the inherited HttpApi
 * helpers.
 */
package app.api.service;

import java.util.HashMap;
import java.util.Map;

import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.AppUtil;
import app.net.http.HttpApi;

import okhttp3.OkHttpClient;

public class ThirdPartyApi extends HttpApi {
    
    public ThirdPartyApi(final OkHttpClient client) {
        super(client);
    }
    
    /**
     * Nickname and avatar seed the map; openId, type, address and this device's id from AppUtil
     * are added before posting to the third-party registration endpoint.
     */
    public HttpResult registerThirdParty(final String nickName, final String avatar, final String openId, final String type, final String address) throws Exception {
        final Map<String, Object> parameterMap = AppHelper.createTwoEntryMap("nickname", nickName, "avatar", avatar);
        parameterMap.put("openId", openId);
        parameterMap.put("type", type);
        parameterMap.put("", address);
        parameterMap.put("deviceId", AppUtil.getDeviceId());
        return postResult("/auth/reg/add/third.json", parameterMap);
    }
    
    /**
     * Requests the common language list with an empty parameter map.
     */
    public HttpResult getLanguages() throws Exception {
        return getResult("/common/lang.json", new HashMap<>());
    }
}
