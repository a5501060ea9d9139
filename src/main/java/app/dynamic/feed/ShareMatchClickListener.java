/*
 * Plays the loaded contest's recording in the activity's floating audio window when the device is
 * online. When offline it shows the network-offline tip as a long toast instead.
 */
package app.dynamic.feed;

import android.view.View;

import app.media.files.MediaFiles;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMatchClickListener implements View.OnClickListener {

    public final CommentDetailLoadTask owner;

    public ShareMatchClickListener(CommentDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils2.isNetworkConnected()) {
            String record = null;
            try {
                // A contest without a record key returns here, so no playback is attempted.
                record = owner.activity.contest.getString("record");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // The payload carries id, type MATCHLIST and url. A JSON error partway through leaves
            // the later fields unset, so playback is not requested.
            final JSONObject jsonObject = new JSONObject();
            try {
                // practiceId is a static field that CommentSendTask uses as the comment target and
                // ReportClickListener sends as secondId. Sharing therefore also changes which
                // practice later comments and reports refer to.
                MatchDetailContextActivity.practiceId = owner.activity.contest.getString("id").toString();
                jsonObject.put("id", owner.activity.contest.getString("id").toString());
                jsonObject.put("type", "MATCHLIST");
                jsonObject.put("url", MediaFiles.toDownloadUrl(record));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            owner.activity.playAudioWithFloatWindow(jsonObject.toString());
        } else {
            AppUtils2.showLongToastText(owner.activity.getString(R.string.tip_network_offline));
        }
    }
}
