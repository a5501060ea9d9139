/*
 * ContextTranslationLoader sets this on the praise button; a click starts LoginActivity from that
 * loader's activity and changes nothing else.
 */
package app.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class ContextOwnerLoginClickListener implements View.OnClickListener {
   public final ContextTranslationLoader owner;

   public ContextOwnerLoginClickListener(ContextTranslationLoader owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      owner.activity.startActivity(new Intent(owner.activity, LoginActivity.class));
   }
}
