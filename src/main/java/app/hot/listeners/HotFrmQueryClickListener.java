/*
 * Opens the hot-search screen with type "fmr", the activity's langName as "lan_name" and langId as
 * "lan_id". It uses request code 887, so the result comes back through onActivityResult with that
 * code.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.hot.HotFrmActivity;
import com.garvira.fennodex.presentation.view.activity.hot.QueryHotActivity;

public class HotFrmQueryClickListener implements View.OnClickListener {
    public final HotFrmActivity activity;

    public HotFrmQueryClickListener(HotFrmActivity hotFrmActivity) {
        this.activity = hotFrmActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,QueryHotActivity.class);
        intent.putExtra("type", "fmr");
        intent.putExtra("lan_name",activity.langName);
        intent.putExtra("lan_id",activity.langId);
        activity.startActivityForResult(intent, 887);
    }
}
