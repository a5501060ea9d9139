/*
 * Click handler that opens the share platform popup anchored on the action button, passing the
 * fragment's video and contest JSON as they stand at click time.
 */
package app.dramevia;

import android.view.View;

import com.garvira.fennodex.R;

public class ShareButtonListener implements View.OnClickListener {
    public final ParticipatingFragment fragment;
    public final View view;

    public ShareButtonListener(ParticipatingFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.shareHelper.showPlatforms(view.findViewById(R.id.wannabethefirs), fragment.video, fragment.contest);
    }
}
