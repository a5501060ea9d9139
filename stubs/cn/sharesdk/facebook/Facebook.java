// Stands in for ShareSDK: the Facebook platform, known by its name.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
