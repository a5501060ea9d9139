/*
 * Handles a tap on a row's collect control: it posts the row position to the host adapter's
 * handler and shows a toast that matches the change.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import com.garvira.fennodex.R;

import app.fennodex.core.AppUtils2;

public class ListenedRadioCollectClickListener implements View.OnClickListener {

    public final ListenedRadioListAdapter host;
    public final int position;
    public final boolean isCollected;

    public ListenedRadioCollectClickListener(final ListenedRadioListAdapter host, final int position, final boolean isCollected) {
        this.host = host;
        this.position = position;
        this.isCollected = isCollected;
    }

    @Override
    public void onClick(final View view) {
        final Message message = this.host.handler.obtainMessage();
        message.what = 332443;
        message.arg1 = this.position;
        this.host.handler.sendMessage(message);
        // isCollected is fixed when the listener is built and holds the state before the tap.
        // False shows the success toast and true shows the uncollect toast; the handler's reaction
        // to the message decides what actually changes.
        if (!this.isCollected) {
            AppUtils2.showLongToastRes(R.string.Collectionofsuccess);
        } else {
            AppUtils2.showLongToastRes(R.string.uncollectible);
        }
    }
}
