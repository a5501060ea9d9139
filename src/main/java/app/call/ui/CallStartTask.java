/*
 * Runnable that logs a marker and then tells the call activity the call is established, via
 * onCallEstablished.
 */
package app.call.ui;

import android.util.Log;

import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

public class CallStartTask implements Runnable {
    public final NewCallKeChengActivity activity;

    public CallStartTask(NewCallKeChengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("________1111111_______", "_______2_______");
        activity.onCallEstablished();
    }
}
