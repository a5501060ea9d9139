/*
 * Handles a tap on a read-me feed entry by choosing between two screens from its "recordCount".
 * With at least one recording, it opens the practice list with the entry's id, language name,
 * images, second, record and text. With none, it opens CreateReadMeComments with the same id,
 * language, images and text, but with "0" seconds and an empty record. Both paths start from the
 * owner's activity and set the slide-in transition on its parent.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PronunciatioPnracticeListActivity;

import java.util.HashMap;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class PronunciationPracticeClickListener implements View.OnClickListener {

   public final ReadMeFeedAdapter owner;
   public final HashMap data;

   public PronunciationPracticeClickListener(ReadMeFeedAdapter owner, HashMap data) {
      this.owner = owner;
      this.data = data;
   }

   public final void onClick(View v) {
      String recordCount = this.data.get("recordCount").toString();
      int counts = 0;
      // A non-numeric count such as "" or "n/a" leaves counts at 0 and so leads to the create
      // screen; "3" leads to the list.
      if (StringUtils.isNumeric(recordCount))
         counts = Integer.parseInt(recordCount);
      AppLog.logInfo("____counts________", "________________" + counts);
      if (counts > 0) {
         Intent intent = new Intent(this.owner.activity, PronunciatioPnracticeListActivity.class);
         AppHelper.putMapValueInIntent(data, "id", intent, "id");
         AppHelper.putMapValueInIntent(data, "langName", intent, "langName");
         AppHelper.putMapValueInIntent(data, "images", intent, "images");
         AppHelper.putMapValueInIntent(data, "second", intent, "second");
         AppHelper.putMapValueInIntent(data, "record", intent, "record");
         AppHelper.putMapValueInIntent(data, "text", intent, "text");
         this.owner.activity.startActivity(intent);
         // The transition is applied through getParent(), so the owner activity must be hosted in
         // a parent activity; if it is not, this call throws after the new screen has already been
         // started.
         this.owner.activity.getParent().overridePendingTransition(R.anim.base_slide_right_in,
            R.anim.base_slide_remain);
      } else {
         Intent intent = new Intent(this.owner.activity, CreateReadMeComments.class);
         AppHelper.putMapValueInIntent(data, "id", intent, "id");
         AppHelper.putMapValueInIntent(data, "langName", intent, "langName");
         AppHelper.putMapValueInIntent(data, "images", intent, "images");
         intent.putExtra("second", "0");
         intent.putExtra("record", "");
         AppHelper.putMapValueInIntent(data, "text", intent, "text");
         this.owner.activity.startActivity(intent);
         this.owner.activity.getParent().overridePendingTransition(R.anim.base_slide_right_in,
            R.anim.base_slide_remain);
      }
   }
}
