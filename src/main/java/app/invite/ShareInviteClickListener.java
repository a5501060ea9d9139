/*
 * Shows a heading string, a blank line and the share text from RecruitInfoLoader in the translate
 * dialog of that loader's activity.
 */
package app.invite;

import android.view.View;

import com.garvira.fennodex.R;

public class ShareInviteClickListener implements View.OnClickListener {
    public final RecruitInfoLoader loader;
    public final String shareText;

    public ShareInviteClickListener(RecruitInfoLoader loader, String text) {
        this.loader = loader;
        shareText = text;
    }

    @Override
    public void onClick(View v) {
        loader.activity.showTranslateDialog(
                false,
                loader.activity.getString(R.string.Refsharepagesanytime)
                        + "\n\n"
                        + shareText
        );
    }
}
