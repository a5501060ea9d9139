/*
 * Click handler on ReadMeContextActivity that opens a practice screen for the shown item. When the
 * activity was opened with the types extra HiddenbyyouActivity it shows a long toast and stops.
 * Otherwise it opens PronunciatioPnracticeListActivity when the activity's hasSecond flag is set,
 * or CreateReadMeComments when it is not. Both targets receive the same six entries copied from
 * detailMap.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PronunciatioPnracticeListActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class ReadMeEditListener implements View.OnClickListener {
    public ReadMeEditListener(ReadMeContextActivity readMeContextActivity) {
        this.activity = readMeContextActivity;
    }

    @Override public void onClick(View v) {
        String type = "";
        try {
            // A missing extra leaves type null, which isNotEmpty rejects before equals is called.
            type = this.activity.getIntent().getStringExtra("types");
        } catch(NullPointerException e) {
        }
        // Example: types HiddenbyyouActivity shows the toast and returns without starting any
        // screen; types null or any other value goes on to the hasSecond check.
        if (StringUtils.isNotEmpty(type) && type.equals("HiddenbyyouActivity")) {
            AppUtils2.showLongToastText(
                    this.activity.getString(R.string.Cantpracticebecauseitshidden));
            return;
        }
        // With hasSecond true the list of practices opens; otherwise the create screen opens
        // directly.
        if (this.activity.hasSecond) {
            Intent intent = new Intent(this.activity, PronunciatioPnracticeListActivity.class);
            AppHelper.putMapValueInIntent(this.activity.detailMap, "id", intent, "id");
            AppHelper.putMapValueInIntent(this.activity.detailMap, "langName", intent, "langName");
            AppHelper.putMapValueInIntent(this.activity.detailMap, "images", intent, "images");
            AppHelper.putMapValueInIntent(this.activity.detailMap, "second", intent, "second");
            AppHelper.putMapValueInIntent(this.activity.detailMap, "record", intent, "record");
            AppHelper.putMapValueInIntent(this.activity.detailMap, "text", intent, "text");
            this.activity.startActivity(intent);
        } else {
            // Neither branch calls finish, so ReadMeContextActivity stays in the back stack.
            Intent intent2 = new Intent(this.activity, CreateReadMeComments.class);
            AppHelper.putMapValueInIntent(this.activity.detailMap, "id", intent2, "id");
            AppHelper.putMapValueInIntent(this.activity.detailMap, "langName", intent2, "langName");
            AppHelper.putMapValueInIntent(this.activity.detailMap, "images", intent2, "images");
            AppHelper.putMapValueInIntent(this.activity.detailMap, "second", intent2, "second");
            AppHelper.putMapValueInIntent(this.activity.detailMap, "record", intent2, "record");
            AppHelper.putMapValueInIntent(this.activity.detailMap, "text", intent2, "text");
            this.activity.startActivity(intent2);
        }
    }
    
    final ReadMeContextActivity activity;
}
