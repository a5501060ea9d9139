// Stands in for ShareSDK: a third-party platform. No client app or network is involved: signing in
// authorizes a local account for the platform (user id "<platform>-user") and reports it, with the
// account data in getDb(), to the listener on the calling thread; sharing reports completion.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disabled) {
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        db.authorize(account);
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }

    public String toString() {
        return name;
    }

    public static class ShareParams {
        public final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setShareType(int type) {
            values.put("shareType", type);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }
    }
}
