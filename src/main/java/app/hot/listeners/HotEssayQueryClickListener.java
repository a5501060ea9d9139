/*
 * Opens the hot-search screen for articles. It passes type "article" with the activity's lanName
 * and langId, and starts the screen with request code 887. Android hands the result to the
 * activity's onActivityResult under that code.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.hot.HotEssayActivity;
import com.garvira.fennodex.presentation.view.activity.hot.QueryHotActivity;

public class HotEssayQueryClickListener implements View.OnClickListener {
    public final HotEssayActivity activity;

    public HotEssayQueryClickListener(HotEssayActivity hotEssayActivity) {
        this.activity = hotEssayActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, QueryHotActivity.class);
        intent.putExtra("type", "article");
        intent.putExtra("lan_name", activity.lanName);
        intent.putExtra("lan_id", activity.langId);
        activity.startActivityForResult(intent, 887);
    }
}
