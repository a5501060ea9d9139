/*
 * Opens EssayContextActivity from the hot essay adapter's activity and passes the tapped essay's
 * id as a string extra named "id". The item map must contain an "id" key, or toString throws.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import java.util.HashMap;

public class OpenEssayClickListener implements View.OnClickListener {
    public final HotEssayAdapter adapter;
    public final HashMap item;

    public OpenEssayClickListener(HotEssayAdapter hotEssayAdapter, HashMap hashMap) {
        this.adapter = hotEssayAdapter;
        this.item = hashMap;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, EssayContextActivity.class).putExtra("id", this.item.get("id").toString()));
    }
}
