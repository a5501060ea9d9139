// Stands in for ShareSDK: the outcome of a platform action (sign-in, user info, share).
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
