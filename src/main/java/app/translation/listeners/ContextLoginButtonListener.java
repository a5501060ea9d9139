/*
 * Starts LoginActivity from the translation context activity on any click, adding no extras and
 * leaving the current activity beneath the login screen.
 */
package app.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationContextActivity;

public class ContextLoginButtonListener implements View.OnClickListener {
   public final TouriTranslationContextActivity activity;

   public ContextLoginButtonListener(TouriTranslationContextActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.startActivity(new Intent(activity, LoginActivity.class));
   }
}
