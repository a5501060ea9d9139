/*
 * Shows sharing guidance in the invite tab's translate dialog, built from a heading string, the
 * current reward TextView text and a closing string about sharing pages. It needs no loaded share
 * text, only what that TextView holds when clicked, so it works before RecruitInfoLoader has
 * filled anything.
 */
package app.invite;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;

import app.helper.AppHelper;

public class ShareInfoClickListener implements View.OnClickListener {
    public final InviteTabActivity activity;

    public ShareInfoClickListener(InviteTabActivity inviteTabActivity) {
        this.activity = inviteTabActivity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder longTextBuilder = new StringBuilder();
        longTextBuilder.append(activity.getString(R.string.ReferfriendsbysharingTalkeerpagesanytime));
        longTextBuilder.append("\n\n");

        TextView textView = activity.findViewById(R.id.Oneachnewuseryouref);
        AppHelper.appendTextViewContent(textView,longTextBuilder,"\n\n");

        longTextBuilder.append(activity.getString(R.string.ShareTalkeerpagestovarioussocialmedia));

        activity.showTranslateDialog(false, longTextBuilder.toString());
    }
}
