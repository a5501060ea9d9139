// Stands in for the Tencent IM SDK (legacy TIM API): group membership. Groups are kept by the app's
// server here, so the own membership is answered from the login state.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            callBack.onSuccess(new TIMGroupSelfInfo(user));
        }
    }
}
