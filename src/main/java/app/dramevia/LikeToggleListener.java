/*
 * Click handler for the video like icon. It checks the fragment's cached video JSON at click time
 * and starts an unlike or like task, both of which reload the detail on success. The tip popup
 * shows only when liking.
 */
package app.dramevia;

import android.view.View;

import app.fennodex.core.AppUtils;

import org.json.JSONException;

public class LikeToggleListener implements View.OnClickListener {
    public final ParticipatingFragment fragment;
    public final View view;

    public LikeToggleListener(ParticipatingFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.video.getBoolean("liked")) {
                new UnlikeVideoTask(fragment, view).start2();
            } else {
                new LikeVideoTask(fragment, view).start2();
                AppUtils.showTipPopup(v);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
