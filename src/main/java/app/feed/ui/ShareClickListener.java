/*
 * Click listener that shares one entry of type readAloud through its MatchListAdapter's
 * shareDynamic, reading id, langName, content and avatar from the entry's JSON when tapped.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;

public class ShareClickListener implements View.OnClickListener {
    public final JSONObject webContentJson;
    public final MatchListAdapter owner;

    public ShareClickListener(MatchListAdapter clickCallback, JSONObject webContentJson) {
        this.owner = clickCallback;
        this.webContentJson = webContentJson;
    }

    @Override
    public void onClick(View v) {
        try {
            // The title is the AReadAloudContest string with langName in parentheses, so langName
            // French gives that string followed by (French); a missing key throws JSONException
            // and nothing is shared.
            this.owner.shareDynamic(this.webContentJson.getString("id").toString(), this.owner.context.getString(R.string.AReadAloudContest) + "(" + this.webContentJson.getString("langName") + ")", this.webContentJson.getString("content").toString(), "readAloud", MediaFiles.toImageUrl(this.webContentJson.getString("avatar")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
