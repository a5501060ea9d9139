/*
 * Opens the login screen when the comment card's avatar is tapped, starting LoginActivity from the
 * activity held by the owning CommentCardLoader.
 */
package app.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class CommentIconClickListener implements View.OnClickListener {
   public final CommentCardLoader owner;

   public CommentIconClickListener(CommentCardLoader owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      owner.activity.startActivity(new Intent(owner.activity, LoginActivity.class));
   }
}
