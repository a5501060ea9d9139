/*
 * Shares the current read-aloud contest through the activity's startShare, using "readAloud" as
 * the share type. The title is a string resource followed by langName in parentheses, and the
 * image URL is built from the avatar path.
 */
package app.dynamic.feed;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchMoreCommdsActivity;

import org.json.JSONException;

import app.media.files.MediaFiles;

public class ShareClickListener implements View.OnClickListener {
    public final MatchMoreCommdsActivity activity;
    public ShareClickListener(MatchMoreCommdsActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        // Any missing key in detailJson throws JSONException before startShare runs; the exception
        // is printed and nothing is shared.
        try {
            String matchId = activity.matchId;
            String title = activity.getString(R.string.AReadAloudContest)
                    + "(" + activity.detailJson.getString("langName") + ")";
            String content = activity.detailJson.getString("content").toString();
            String image = MediaFiles.toImageUrl(activity.detailJson.getString("avatar"));
            activity.startShare(matchId, title, content, "readAloud", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
