/*
 * Posts the row index it was built with to the owner adapter's handler, as arg1 of a message with
 * what 3443, so the handler learns which list row was tapped.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class SendIndexClickListener implements View.OnClickListener {
    public final int index;

    public final ListenedRadioListAdapter owner;


    public SendIndexClickListener(ListenedRadioListAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Message message = owner.handler.obtainMessage();
        message.what = 3443;
        message.arg1 = index;
        owner.handler.sendMessage(message);
    }

}
