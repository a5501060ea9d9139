/*
 * Opens the marking details screen for the revision card the user taps in the list.
 */
package app.tourist.essay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.tourist.essay.TouristEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.essay.TouristEssaymarkingdetailsActivity;

import java.util.HashMap;

public class EssayItemClickListener implements AdapterView.OnItemClickListener
{
    public final TouristEssayContextActivity activity;

    public EssayItemClickListener(TouristEssayContextActivity act)
    {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes revisionCards directly, so that list has to follow the same order as
        // the rows shown.
        HashMap <String, Object> hashMap = activity.revisionCards.get(position);
        // The card map's id value is given to putMapValueInIntent with the extra name id, and the
        // essay's own id is added as mainid.
        Intent intent = AppHelper.putMapValueInIntent(hashMap, "id", new Intent(activity, TouristEssaymarkingdetailsActivity.class), "id")
                .putExtra("mainid", activity.essayId);
        activity.startActivity(intent);
    }
}
