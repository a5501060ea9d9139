/*
 * Holds a single static flag, guideShown, which starts as true and is shared by every class in the
 * process.
 */
package app.account.action;

import app.presentation.base.BaseTalkActivity;

public class LaunchFlags extends BaseTalkActivity {
    public static boolean guideShown = true;
}
