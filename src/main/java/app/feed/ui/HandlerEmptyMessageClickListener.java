/*
 * Sends empty message 2345 to the user list adapter's handler on each tap, leaving what follows to
 * that handler.
 */
package app.feed.ui;

import android.view.View;

public class HandlerEmptyMessageClickListener implements View.OnClickListener
{

	public final UserListAdapter host;

	public HandlerEmptyMessageClickListener( UserListAdapter host )
	{
        this.host = host;
	}

	public final void onClick( View v )
	{
		this.host.handler.sendEmptyMessage(2345);
	}
}
