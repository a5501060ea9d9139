/*
 * Opens IntroductionActivity for a user shown by the home user adapter, passing the user's "id" as
 * the extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileClickListener implements View.OnClickListener {

   public final JSONObject user;
   public final HomeUserAdapter owner;

   public UserProfileClickListener(HomeUserAdapter owner, JSONObject user) {
      this.owner = owner;
      this.user = user;
   }

   public final void onClick(View v) {
      Intent intent = new Intent(this.owner.context, IntroductionActivity.class);
      try {
         intent.putExtra("id", this.user.getString("id"));
      } catch (JSONException e) {
         // If the user object has no "id", the error is only printed and the activity still opens
         // without an id extra.
         e.printStackTrace();
      }
      this.owner.context.startActivity(intent);
   }
}
