package app.fennodex.core;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Facebook sign-in for the login and register screens, through the ShareSDK Facebook platform.
 * The user's "id" and "name" go to callback.onSuccess3. The screens hand their activity results
 * to callbackManager.
 */
public class FacebookLoginHelper {

    public interface LoginCallback {
        void onCancel2();

        void onError3(String reason);

        void onSuccess3(JSONObject json);
    }

    public final Activity activity;
    public LoginCallback callback;
    public CallbackManager callbackManager = new CallbackManager() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // The platform reports through its listener; no activity result belongs to it.
            return false;
        }
    };

    public FacebookLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void logIn() {
        Platform platform = ShareSDK.getPlatform(Facebook.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                try {
                    JSONObject user = new JSONObject(platform.getDb().exportData());
                    callback.onSuccess3(new JSONObject().put("id", user.getString("userID"))
                            .put("name", user.getString("nickname")));
                } catch (JSONException e) {
                    callback.onError3(e.toString());
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
                callback.onError3(String.valueOf(error));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                callback.onCancel2();
            }
        });
        platform.showUser(null);
    }

    public void logOut() {
        Platform platform = ShareSDK.getPlatform(Facebook.NAME);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
    }
}
