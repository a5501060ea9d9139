/*
 * Opens IntroductionActivity for the author of a read-me entry, putting the entry's "memberId"
 * into the "id" extra and starting it from the owner adapter's activity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class ReadMeIntroductionClickListener implements View.OnClickListener {

   public final ReadMeFeedAdapter owner;
   public final HashMap data;

   public ReadMeIntroductionClickListener( ReadMeFeedAdapter owner, HashMap data ) {
      this.owner = owner;
      this.data = data;
   }

   public final void onClick(View v) {
      Intent intent = new Intent(this.owner.activity, IntroductionActivity.class);
      AppHelper.putMapValueInIntent( data, "memberId", intent, "id" );
      this.owner.activity.startActivity(intent);
   }
}
