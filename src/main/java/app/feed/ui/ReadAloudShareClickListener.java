/*
 * Opens the share screen for one read-aloud contest entry stored as a JSONObject, using its id,
 * langName, content and avatar.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;

public class ReadAloudShareClickListener implements View.OnClickListener {
    public final JSONObject item;
    public final MatchCardAdapter owner;

    public ReadAloudShareClickListener(MatchCardAdapter owner, JSONObject item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        try {
            // The title is the contest label with the language in parentheses, for example
            // "<label>(English)". The type is fixed to readAloud.
            owner.openShareActivity(
                    item.getString("id").toString(),
                    owner.context.getString(R.string.AReadAloudContest) + "(" + item.getString("langName") + ")",
                    item.getString("content").toString(),
                    "readAloud",
                    MediaFiles.toImageUrl(item.getString("avatar"))
            );
        } catch (JSONException e) {
            // If any key is missing, the share is abandoned and nothing opens.
            e.printStackTrace();
        }
    }
}
