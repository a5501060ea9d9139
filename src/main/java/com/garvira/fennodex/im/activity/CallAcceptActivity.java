package com.garvira.fennodex.im.activity;

import android.app.Activity;

/**
 * What the call screens keep about the paid session of the current call: its record id (kept
 * under callerAvatar; releaseMedia ends the session with it) and the peer's avatar URL (kept
 * under callerName; the message list shows it). price is the raw per-call price read with them.
 */
public class CallAcceptActivity extends Activity {
    public static String callerAvatar = "";
    public static String callerName = "";
    public String price = "";
}
