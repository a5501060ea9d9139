// Stands in for the Tencent IM SDK (legacy TIM API): kind of group tip; callers switch on the ordinal.
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Invalid, Join, Quit, Kick, SetAdmin, CancelAdmin, ModifyGroupInfo, ModifyMemberInfo
}
