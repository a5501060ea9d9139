package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayFileListener implements View.OnClickListener {
    public final M2mMessageAdapter owner;
    public final JSONObject data;
    public final PopupWindow popup;

    public PlayFileListener(M2mMessageAdapter ymPostCommentActivity, JSONObject data, PopupWindow popup) {
        this.owner = ymPostCommentActivity;
        this.data = data;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        try {
            /** Local Play **/
            File file = new File(data.getString("url"));
            owner.messageHelper.sendVoice(file, data.getInt("second"));
            // The popup closes only after the voice is sent again. A missing "url" or "second" leaves it
            // open, and the exception is silently ignored.
            popup.dismiss();
        } catch (JSONException e) {
        }
    }
}
