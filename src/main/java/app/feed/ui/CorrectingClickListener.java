/*
 * Opens NewCorrectingActivity from the owning HotEssayAdapter's activity, copying the row map's
 * "id" entry into the "id" extra through AppHelper and tagging the launch with start_type
 * "NewdynamicAdpter".
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class CorrectingClickListener implements View.OnClickListener {
    private final HotEssayAdapter owner;
    private final HashMap data;

    public CorrectingClickListener(HotEssayAdapter owner, HashMap data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent localIntent = new Intent(owner.activity, NewCorrectingActivity.class);
        // The map is read at click time, so entries changed after construction are what the intent
        // gets.
        AppHelper.putMapValueInIntent(data, "id", localIntent, "id");
        localIntent.putExtra("start_type", "NewdynamicAdpter");
        owner.activity.startActivity(localIntent);
    }

}
