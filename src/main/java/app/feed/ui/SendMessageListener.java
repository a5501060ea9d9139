/*
 * On click, sends message code 324324 with the row position in arg1 to the owning
 * RegisterListAdapter's handler; obtainMessage returns a Message already targeted at that handler.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class SendMessageListener implements View.OnClickListener {
    private final RegisterListAdapter owner;
    private final int position;

    public SendMessageListener(RegisterListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message localMessage = this.owner.handler.obtainMessage();
        localMessage.what = 324324;
        localMessage.arg1 = this.position;
        this.owner.handler.sendMessage(localMessage);
    }

}
