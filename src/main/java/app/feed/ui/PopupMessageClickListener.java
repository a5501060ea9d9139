/*
 * Turns a tap in a popup into a handler message for the hidden-posts adapter, with what set to 324
 * and obj holding the row position. The popup is closed afterwards.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

public class PopupMessageClickListener implements View.OnClickListener
{
    public final HiddenPostsAdapter owner;
    public final int position;
    public final PopupWindow popup;
    public  PopupMessageClickListener(HiddenPostsAdapter owner,int position, PopupWindow popup)
    {
        this.owner=owner;
        this.position=position;
        this.popup=popup;
    }
    @Override
    public void onClick(View v)
    {
        // obtainMessage ties the message to the adapter's handler, so the message is processed
        // later on that handler's thread, not inside this click.
        Message message = owner. handler.obtainMessage();
        message.what = 324;
        message.obj = position;
        owner. handler.sendMessage(message);
        popup.dismiss();
    }
}
