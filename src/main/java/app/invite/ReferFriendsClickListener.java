/*
 * Shows the referral explanation in the activity's translate dialog: a heading string, a blank
 * line, the current text of the reward TextView with a separator, then the share text built by
 * RecruitInfoLoader.
 */
package app.invite;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;

public class ReferFriendsClickListener implements View.OnClickListener {
    public final RecruitInfoLoader loader;
    public final String shareText;

    public ReferFriendsClickListener(RecruitInfoLoader loader, String text) {
        this.loader = loader;
        shareText = text;
    }

    @Override
    public void onClick(View v) {
        StringBuilder longTextBuilder = new StringBuilder();
        longTextBuilder.append(loader.activity.getString(R.string.Referfriendsandgetrewardcash));
        longTextBuilder.append("\n\n");

        // The reward text is read at click time, so it reflects whatever RecruitInfoLoader last
        // wrote there.
        TextView textView = loader.activity.findViewById(R.id.Oneachnewuseryouref);
        AppHelper.appendTextViewContent(textView, longTextBuilder, "\n\n");

        longTextBuilder.append(shareText);
        loader.activity.showTranslateDialog(false, longTextBuilder.toString());
    }
}
