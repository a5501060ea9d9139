/*
 * Shares the current teaching video through the activity's shareContentWithImage. It passes
 * activity.id, the video's subject, content and avatar, and the type "teachingVideo".
 */
package app.home.dynamic;

import android.view.View;

import org.json.JSONException;

public class ShareClickListener implements View.OnClickListener {
    public final TeacherVideoPresenter owner;
    public ShareClickListener(TeacherVideoPresenter presenter) {
        this.owner = presenter;
    }


    @Override
    public void onClick(View view) {
        try {
            // If any of the three keys is missing from videoData, getString throws before the call
            // and nothing is shared.
            owner.activity.shareContentWithImage(owner.activity.id,owner.videoData.getString("subject").toString(), owner.videoData.getString("content").toString(), owner.videoData.getString("avatar"), "teachingVideo");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
