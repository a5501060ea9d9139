/*
 * Opens EssayContextActivity for the clicked essay from the owning HotEssayAdapter's activity,
 * passing the item's "id" value as the "id" extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import java.util.HashMap;

public class EssayOpenListener implements View.OnClickListener
{
    private final HashMap item;
    private final HotEssayAdapter owner;

    public EssayOpenListener(HotEssayAdapter owner, HashMap item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The item must hold a non-null "id"; calling toString on a missing value throws before
        // anything starts.
        owner.activity.startActivity(new Intent(owner.activity,
                EssayContextActivity.class).putExtra("id",
                item.get("id").toString()));
    }
}
