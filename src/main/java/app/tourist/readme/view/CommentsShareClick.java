/*
 * Click handler that builds a JSON payload with articleId, a fixed type and the download URL of
 * the comment's voice, then hands it to the page's floating-window audio player.
 */
package app.tourist.readme.view;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.frm.TourisReadMeComments;

import app.media.files.MediaFiles;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 以语音地址组装 JSON 参数交给页面处理
 */
public class CommentsShareClick implements View.OnClickListener {
    public final TourisReadMeComments activity;

    public CommentsShareClick(TourisReadMeComments activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // voice holds the uri field that DetailLoader copied from the detail response.
        String id = activity.comment.get("voice").toString();
        JSONObject json = new JSONObject();
        try {
            json.put("id", activity.articleId);
            json.put("type", "FOLLOWMEREADGENDU");
            json.put("url", MediaFiles.toDownloadUrl(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.playAudioWithFloatWindow(json.toString());
    }
}
