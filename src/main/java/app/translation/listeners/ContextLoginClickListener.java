/*
 * Works like the login button listener: a click on any view it is set on starts LoginActivity from
 * the held context activity, with no extras passed along.
 */
package app.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationContextActivity;

public class ContextLoginClickListener implements View.OnClickListener {
   public final TouriTranslationContextActivity activity;

   public ContextLoginClickListener(TouriTranslationContextActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.startActivity(new Intent(activity, LoginActivity.class));
   }
}
