/*
 * Sends a tap on the view it is attached to to the login screen, started from the owning match
 * list adapter's context; no adapter state is read or changed.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class LoginClickListener implements View.OnClickListener{
    public final MatchListAdapter owner;

    public LoginClickListener(MatchListAdapter host) {
        owner = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, LoginActivity.class);
        owner.context.startActivity(intent);
    }
}
