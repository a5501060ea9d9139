/*
 * Opens the recording screen for one dynamic-list item. If the item's recordCount is above zero it
 * starts the pronunciation practice list with the item's fields as extras; otherwise it starts the
 * comment-creation screen with second set to "0" and record set to empty.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PronunciatioPnracticeListActivity;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.util.HashMap;

public class RecordClickListener implements View.OnClickListener {
    public final DynamicListAdapter host;
    public final HashMap item;
    public RecordClickListener(DynamicListAdapter commentHost, HashMap vh) {
        this.host=commentHost;
        this.item=vh;
    }

    @Override
    public void onClick(View view) {
        int record = 0;
        // The recordCount key must be present, because toString on a missing value throws; a
        // non-empty value must be an integer, or parseInt throws NumberFormatException.
        String cunte = item.get("recordCount").toString();
        // An empty count stays at 0 and so takes the creation path.
        if (StringUtils.isNotEmpty(cunte))
        {
            record = Integer.parseInt(cunte);
        }
        AppLog.logError("____counts________", "________________" + record);
        Intent intent;
        if (record > 0)
        {
            intent = new Intent(host.activity, PronunciatioPnracticeListActivity.class);
            AppHelper.putMapValueInIntent(item, "id", intent, "id");
            AppHelper.putMapValueInIntent(item, "langName", intent, "langName");
            AppHelper.putMapValueInIntent(item, "images", intent, "images");
            AppHelper.putMapValueInIntent(item, "second", intent, "second");
            AppHelper.putMapValueInIntent(item, "record", intent, "record");
            AppHelper.putMapValueInIntent(item, "text", intent, "text");
            host.activity.startActivity(intent);
        } else
            {
            intent = new Intent(host.activity, CreateReadMeComments.class);
                AppHelper.putMapValueInIntent(item, "id", intent, "id");
                AppHelper.putMapValueInIntent(item, "langName", intent, "langName");
                AppHelper.putMapValueInIntent(item, "images", intent, "images");
                // These two extras are fixed values instead of the item's own fields, since an
                // item on this path has no recordings.
                intent.putExtra("second", "0");
                intent.putExtra("record", "");
                AppHelper.putMapValueInIntent(item, "text", intent, "text");
            host.activity.startActivity(intent);
        }

    }
}
