/*
 * On click, sends message code 332443 with the row position in arg1 to the owning
 * RadioListAdapter's handler, then shows a long toast.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import com.garvira.fennodex.R;

import app.fennodex.core.AppUtils2;

public class CollectClickListener implements View.OnClickListener {
    private final RadioListAdapter owner;
    private final int position;
    private final boolean isUncollectible;

    public CollectClickListener(RadioListAdapter owner, int position, boolean isUncollectible) {
        this.owner = owner;
        this.position = position;
        this.isUncollectible = isUncollectible;
    }

    @Override
    public void onClick(View v) {
        Message localMessage = this.owner.handler.obtainMessage();
        localMessage.what = 332443;
        localMessage.arg1 = this.position;
        this.owner.handler.sendMessage(localMessage);
        // The toast depends only on the constructor flag: false shows the collection-success
        // string and true the uncollectible one, whatever the handler later does with the message.
        if (!this.isUncollectible) {
            AppUtils2.showLongToastRes(R.string.Collectionofsuccess);
        } else {
            AppUtils2.showLongToastRes(R.string.uncollectible);
        }
    }

}
