// Stands in for the Tencent IM SDK (legacy TIM API): kind of message element; callers compare name().
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Location, GroupSystem, SNSTips, ProfileTips, Video
}
