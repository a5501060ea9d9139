/*
 * On each click, sends empty message 2345 to the handler of the UserListAdapter passed in.
 */
package app.feed.ui;

import android.view.View;

public class SendMessageClickListener4 implements View.OnClickListener
{
    public final UserListAdapter target;

    public SendMessageClickListener4(UserListAdapter owner)
    {
        this.target = owner;
    }

    @Override
    public void onClick(View view)
    {
        this.target.handler.sendEmptyMessage(2345);
    }
}
