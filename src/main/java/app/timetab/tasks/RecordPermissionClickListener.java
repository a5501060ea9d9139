/*
 * Click handler that starts a call of type "2" when the start is less than ten minutes away and
 * both camera and audio recording permissions are held. Otherwise it requests whichever permission
 * is missing, camera first.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.R;

public class RecordPermissionClickListener implements View.OnClickListener {
    public final NewBookingLoader host;
    /**
     * Both times are fixed when the listener is built, so the ten-minute window is measured
     * against construction time, not click time.
     */
    public final long nowMillis;
    public final long startMillis;

    public RecordPermissionClickListener(NewBookingLoader host, long startMillis, long nowMillis) {
        this.host = host;
        this.startMillis = startMillis;
        this.nowMillis = nowMillis;
    }

    @Override
    public void onClick(View v) {

        // 10 * 60 * 1000 ms is ten minutes. Example: a start 8 minutes after nowMillis gives
        // 480000, which is under 600000, so the call path runs. A start that has already passed
        // gives a negative gap and also passes. A start 15 minutes away shows the toast.
        if (startMillis - nowMillis < 10 * 60 * 1000L) {
            if (this.host.activity.hasCameraPermission()) {
                if (this.host.activity.hasRecordAudioPermission()) {
                    this.host.activity.startCallWithType("2");
                } else {
                    String[] arrayOfString = {"android.permission.RECORD_AUDIO"};
                    // Only one permission is requested per click: code 199 for camera and 198 for
                    // audio. ActivityCompat delivers the answer to this activity with that code.
                    android.support.v4.app.ActivityCompat.requestPermissions(this.host.activity, arrayOfString, 198);
                }
            } else {
                String[] arrayOfString = {"android.permission.CAMERA"};
                android.support.v4.app.ActivityCompat.requestPermissions(this.host.activity, arrayOfString, 199);
            }
        } else {
            this.host.activity.showToast(this.host.activity.getString(R.string.abdfdfgfdgdfgout));
        }

    }
}
