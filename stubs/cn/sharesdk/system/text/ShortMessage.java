// Stands in for ShareSDK: the ShortMessage platform, known by its name.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
