/*
 * Opens the marking details screen for the row tapped in NociteEssayContextActivity's list.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import java.util.HashMap;

public class EssayItemClickListener implements AdapterView.OnItemClickListener {
    private final NociteEssayContextActivity activity;

    public EssayItemClickListener(NociteEssayContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.items directly, so the list must be shown in that same order.
        // The row's "id" entry is passed as the "id" extra, and the activity's articleId is added
        // as "mainid".
        HashMap<String, Object> map = activity.items.get(position);
        activity.startActivity(AppHelper.putMapValueInIntent(map, "id", new Intent(activity, EssaymarkingdetailsActivity.class),
                "id").putExtra("mainid", activity.articleId));
    }
}
