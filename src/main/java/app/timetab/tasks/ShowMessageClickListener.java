/*
 * Click handler that shows the given message in the NewBookingLoader activity's translate dialog,
 * passing false as the first argument.
 */
package app.timetab.tasks;

import android.view.View;

public class ShowMessageClickListener implements View.OnClickListener {
    public final NewBookingLoader host;
    public final String message;

    public ShowMessageClickListener(NewBookingLoader host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        host.activity.showTranslateDialog(false, message);
    }
}
