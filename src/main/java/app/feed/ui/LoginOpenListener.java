/*
 * Starts LoginActivity from the owning MatchListAdapter's context each time the view is clicked;
 * it passes no extras and reads no row data.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class LoginOpenListener implements View.OnClickListener {
    private final MatchListAdapter owner;

    public LoginOpenListener(MatchListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, LoginActivity.class);
        owner.context.startActivity(intent);
    }
}
