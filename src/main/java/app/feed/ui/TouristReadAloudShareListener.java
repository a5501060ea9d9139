/*
 * Click handler that shares a read-aloud entry through the list adapter's shareDynamic, building
 * every argument from the stored JSON.
 */
package app.feed.ui;

import android.view.View;

import app.media.files.MediaFiles;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TouristReadAloudShareListener implements View.OnClickListener {
    public final JSONObject info;
    public final MatchListAdapter host;

    public TouristReadAloudShareListener(MatchListAdapter host, JSONObject info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        try {
            // Title is the localized contest label plus the language in brackets, e.g. langName
            // "English" gives "<label>(English)". Type is "readAloud" and the avatar becomes an
            // image URL; any missing key aborts the share.
            host.shareDynamic(info.getString("id").toString(),
                    host.context.getString(R.string.AReadAloudContest) + "(" + info.getString("langName") + ")",
                    info.getString("content").toString(),
                    "readAloud", MediaFiles.toImageUrl(info.getString("avatar")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
