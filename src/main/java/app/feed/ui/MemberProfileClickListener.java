/*
 * Opens IntroductionActivity for the member behind a hot-question entry, copying the entry's "mid"
 * into the "id" extra, and starts it from the owner adapter's activity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class MemberProfileClickListener implements View.OnClickListener {

   public final HashMap data;
   public final HotQuestionAdapter owner;

   public MemberProfileClickListener(HotQuestionAdapter owner, HashMap data) {
      this.owner = owner;
      this.data = data;
   }

   public final void onClick(View v) {
      Intent intent = new Intent(this.owner.activity, IntroductionActivity.class);
      AppHelper.putMapValueInIntent(data, "mid", intent, "id");
      this.owner.activity.startActivity(intent);
   }
}
