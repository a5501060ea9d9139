package app.dramevia;

import android.view.View;

import org.json.JSONException;

public class ProfileClickListener implements View.OnClickListener {
    public final ParticipatingFragment owner;

    public ProfileClickListener(ParticipatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // If any of the three fields is missing from owner.video, shareContent is never called and
        // the click does nothing.
        try {
            owner.shareContent(owner.video.getString("id").toString(), owner.video.getString("subject"), "", owner.video.getString("avatar"), "dramevia");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
