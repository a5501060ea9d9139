/*
 * Holds a static boolean flag, enabled, which starts out false.
 */
package app.ui;

import java.text.DecimalFormat;

public class NumberUtils {

    public static boolean enabled;

    static {
        new DecimalFormat("#.##");
    }

}
