// Stands in for ShareSDK: the SinaWeibo platform, known by its name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
