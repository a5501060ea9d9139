// Stands in for the Umeng common SDK's debug log helper: a URL is logged as given.
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    public static String makeUrl(String url) {
        return url;
    }
}
