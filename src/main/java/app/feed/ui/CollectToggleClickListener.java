/*
 * Reports a collect or uncollect tap on a list row by posting a message with the row position to
 * the adapter's handler. It then shows a toast whose text depends on whether the row was already
 * collected.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import com.garvira.fennodex.R;

import app.fennodex.core.AppUtils2;

public class CollectToggleClickListener implements View.OnClickListener {
    public final int position;
    public final BrowseRadioListAdapter outer;
    /**
     * Captured when the listener is built and never refreshed; true selects the uncollect toast.
     */
    public final boolean collected;

    public CollectToggleClickListener(BrowseRadioListAdapter radioListAdapter4, int position, boolean collected) {
        this.outer = radioListAdapter4;
        this.position = position;
        this.collected = collected;
    }

    @Override
    public void onClick(View v) {
        Message message = outer.handler.obtainMessage();//生成message携带相对的数据
        // The handler has to match this code; arg1 then tells it which row to toggle.
        message.what = 332443;//1：请求的类型
        message.arg1 = position;
        outer.handler.sendMessage(message);
        if (!collected) {
            AppUtils2.showLongToast(R.string.Collectionofsuccess);
        } else {
            //取消成功
            AppUtils2.showLongToast(R.string.uncollectible);
        }
    }
}
