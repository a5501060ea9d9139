/*
 * Click handler that opens EssayContextActivity from the hot essay adapter's activity, passing the
 * params map's "id" value as a string extra. If the key is missing, get returns null and the
 * toString call throws a NullPointerException.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import java.util.HashMap;

public class OpenEssayListener implements View.OnClickListener {
    public final HotEssayAdapter host;
    public final HashMap params;

    public OpenEssayListener(HotEssayAdapter hotEssayAdapter, HashMap params) {
        this.host = hotEssayAdapter;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        host.activity.startActivity(
            new Intent(host.activity, EssayContextActivity.class)
            .putExtra("id", params.get("id").toString())
        );
    }
}
