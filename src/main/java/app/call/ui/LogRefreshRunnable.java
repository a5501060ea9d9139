/*
 * When run, writes a fixed error-level log marker and then calls onCallEstablished on the
 * NewCallActivity it was built with.
 */
package app.call.ui;

import android.util.Log;

import com.garvira.fennodex.im.activity.NewCallActivity;

public class LogRefreshRunnable implements Runnable {
    public final NewCallActivity activity;

    public LogRefreshRunnable(NewCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("________1111111_______", "_______2_______");
        activity.onCallEstablished();
    }
}
