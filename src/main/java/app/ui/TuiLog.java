/*
 * Logging helpers with one method per level. Each builds its tag from "TUIKit-" and the caller's
 * tag through AppHelper.concatStrings, then passes the message to the matching QLog method.
 */
package app.ui;

import app.helper.AppHelper;

import com.tencent.imsdk.log.QLog;

public class TuiLog extends QLog {

    public static void d(String tag, String message) {
        QLog.d(buildTag(tag), message);
    }

    public static void i(String tag, String message) {
        QLog.i(buildTag(tag), message);
    }

    public static void w(String tag, String message) {
        QLog.w(buildTag(tag), message);
    }

    public static void e(String tag, String message) {
        QLog.e(buildTag(tag), message);
    }

    public static String buildTag(String suffix) {
        return AppHelper.concatStrings("TUIKit-", suffix);
    }
}
