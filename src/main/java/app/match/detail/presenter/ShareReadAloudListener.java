/*
 * Shares the current contest, then dismisses the popup. The share uses a title built from the
 * AReadAloudContest string plus the language name in parentheses, the contest content, the type
 * readAloud, and the avatar image URL.
 */
package app.match.detail.presenter;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import org.json.JSONException;

import app.media.files.MediaFiles;

public class ShareReadAloudListener implements View.OnClickListener {

    public final PopupWindow popup;
    public final MatchDetailPresenter host;

    public ShareReadAloudListener(MatchDetailPresenter host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        try {
            // langName and avatar come from host.contestDetail, while content comes from the view
            // model's contestDetail. Example: a title string "Read aloud contest" with langName
            // "English" gives "Read aloud contest(English)". Any missing key skips the share, but
            // the popup still closes.
            host.activity.shareContentWithImage(MatchDetailActivity.contestId, host.activity.getString(R.string.AReadAloudContest) + "(" + host.contestDetail.getString("langName") + ")", host.activity.getViewModel().contestDetail.getString("content").toString(), "readAloud", MediaFiles.toImageUrl(host.contestDetail.getString("avatar")));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        popup.dismiss();
    }

}
