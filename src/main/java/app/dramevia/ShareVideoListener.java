package app.dramevia;

import android.view.View;

import org.json.JSONException;

public class ShareVideoListener implements View.OnClickListener {
    public final ParticipatingFragment fragment;

    public ShareVideoListener(ParticipatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Shares using the video id, subject and avatar with the tag "dramevia". A missing
            // key cancels the share.
            fragment.shareContent(fragment.video.getString("id").toString(), fragment.video.getString("subject"), "", fragment.video.getString("avatar"), "dramevia");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
