// Stands in for the Tencent IM SDK (legacy TIM API): profiles, kept in this process by user id.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** Keys as the callers send them: "Tag_Profile_IM_Nick" and "Tag_Profile_IM_Image". */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMUserProfile p = getProfile(user);
        if (profile.containsKey("Tag_Profile_IM_Nick")) {
            p.nickName = String.valueOf(profile.get("Tag_Profile_IM_Nick"));
        }
        if (profile.containsKey("Tag_Profile_IM_Image")) {
            p.faceUrl = String.valueOf(profile.get("Tag_Profile_IM_Image"));
        }
        callBack.onSuccess();
    }

    synchronized TIMUserProfile getProfile(String user) {
        TIMUserProfile p = profiles.get(user);
        if (p == null) {
            p = new TIMUserProfile(user);
            profiles.put(user, p);
        }
        return p;
    }
}
