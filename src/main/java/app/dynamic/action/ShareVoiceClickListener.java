/*
 * Builds a JSON description of the voice recording: targetId, type FOLLOWMEREADGENDU and the
 * download URL of detailMap's voice file name. It passes the JSON text to
 * ReadMeComments.playAudioWithFloatWindow.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;

public class ShareVoiceClickListener implements View.OnClickListener {

    public final ReadMeComments comments;

    public ShareVoiceClickListener(ReadMeComments comments) {
        this.comments = comments;
    }

    @Override
    public void onClick(View view) {
        // detailMap must hold a "voice" entry, since toString is called on the value.
        String voiceFileName = comments.detailMap.get("voice").toString();
        JSONObject json = new JSONObject();
        try {
            json.put("id", comments.targetId);
            json.put("type", "FOLLOWMEREADGENDU");
            json.put("url", MediaFiles.toDownloadUrl(voiceFileName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even if a put failed, so the text may lack some of the three fields.
        comments.playAudioWithFloatWindow(json.toString());
    }
}
