/*
 * Click handler that opens the share screen for a read-aloud contest entry. It passes the entry's
 * id, a title built from the contest label and the language name in parentheses, the content, the
 * type "readAloud" and the avatar converted to an image URL. If any field is missing, the share is
 * skipped.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;

public class ReadAloudShareListener implements View.OnClickListener {
    public final MatchCardAdapter host;
    public final JSONObject data;

    public ReadAloudShareListener(MatchCardAdapter matchAdapter, JSONObject data) {
        this.host = matchAdapter;
        this.data = data;
    }
    
    @Override
    public void onClick(View v) {
        try {
            host.openShareActivity(
                data.getString("id").toString(),
                host.context.getString(R.string.AReadAloudContest) + "(" + data.getString("langName") + ")",
                data.getString("content").toString(),
                "readAloud",
                MediaFiles.toImageUrl(data.getString("avatar"))
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
