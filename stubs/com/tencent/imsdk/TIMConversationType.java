// Stands in for the Tencent IM SDK (legacy TIM API): kind of conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
