/*
 * Click handler that starts a call of type "1" when the start is less than ten minutes after
 * nowMillis and audio recording permission is held. Otherwise it requests that permission with
 * code 177, or shows a toast when the start is further away.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.R;

public class SingleRecordClickListener implements View.OnClickListener {
    public final NewBookingLoader host;
    public final long nowMillis;
    public final long startMillis;

    public SingleRecordClickListener(NewBookingLoader host, long startMillis, long nowMillis) {
        this.host = host;
        this.startMillis = startMillis;
        this.nowMillis = nowMillis;
    }

    @Override
    public void onClick(View v) {

        // Unlike the type "2" handler, this path checks no camera permission.
        if (startMillis - nowMillis < 10 * 60 * 1000L) {
            if (this.host.activity.hasRecordAudioPermission()) {
                this.host.activity.startCallWithType("1");
            } else {
                String[] arrayOfString = {"android.permission.RECORD_AUDIO"};
                android.support.v4.app.ActivityCompat.requestPermissions(this.host.activity, arrayOfString, 177);
            }
        } else {
            this.host.activity.showToast(this.host.activity.getString(R.string.abdfdfgfdgdfgout));
        }
    }
}
