/*
 * Sends a tap on the translation author's avatar to the login screen, starting LoginActivity from
 * the activity of the owning ContextTranslationLoader.
 */
package app.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class ContextIconClickListener implements View.OnClickListener {
   public final ContextTranslationLoader owner;

   public ContextIconClickListener(ContextTranslationLoader owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      owner.activity.startActivity(new Intent(owner.activity, LoginActivity.class));
   }
}
