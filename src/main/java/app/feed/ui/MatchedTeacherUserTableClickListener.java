/*
 * Opens UserTableActivity for one teacher from the teacher list, passing the nickname, the id as
 * "mid", and the avatar.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchedTeacherUserTableClickListener implements View.OnClickListener
{
	public final JSONObject user;
	public final TeacherListAdapter owner;

	public MatchedTeacherUserTableClickListener( TeacherListAdapter owner, JSONObject user )
	{
		this.user = user;
        this.owner = owner;
	}

	public final void onClick( View v )
	{
		Intent intent = new Intent( this.owner.context, UserTableActivity.class);
		// A missing key stops the copying at that point, but the activity is still started with
		// whatever extras were already added.
		try
		{
			intent.putExtra( "nickname", this.user.getString( "nickname" ) );
			intent.putExtra( "mid", this.user.getString( "id" ) );
			intent.putExtra( "avatar", this.user.getString( "avatar") );
		}
		catch ( JSONException e )
		{
			e.printStackTrace();
		}
		this.owner.context.startActivity( intent );
	}
}
