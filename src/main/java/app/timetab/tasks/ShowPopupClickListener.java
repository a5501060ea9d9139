/*
 * Click handler that passes the clicked view to showPinpuWindeow on the
 * AvailableTimeBlocksLoader's activity and does nothing else.
 */
package app.timetab.tasks;

import android.view.View;

public class ShowPopupClickListener implements View.OnClickListener {
    public final AvailableTimeBlocksLoader host;

    public ShowPopupClickListener(AvailableTimeBlocksLoader host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.showPinpuWindeow(v);
    }
}
