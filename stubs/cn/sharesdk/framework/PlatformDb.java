// Stands in for ShareSDK: the stored account of a platform, exported as JSON (userID, nickname,
// icon, token).
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {
    private final String platform;
    private String userId;
    private String token;

    public PlatformDb(String platform) {
        this.platform = platform;
    }

    void authorize(String account) {
        userId = account != null ? account : platform.toLowerCase() + "-user";
        token = userId + "-token";
    }

    void removeAccount() {
        userId = null;
        token = null;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String exportData() {
        if (userId == null) {
            return "";
        }
        try {
            return new JSONObject().put("userID", userId).put("nickname", userId).put("icon", "")
                    .put("token", token).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
