// Stands in for the Tencent IM SDK (legacy TIM API): the logged-in user's own membership of a group.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberInfo;

public class TIMGroupSelfInfo extends TIMGroupMemberInfo {
    public TIMGroupSelfInfo(String user) {
        super(user);
    }
}
