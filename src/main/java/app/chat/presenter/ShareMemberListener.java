/*
 * Popup menu click handler that shares the chat peer's profile as a member item and then closes
 * the popup.
 */
package app.chat.presenter;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class ShareMemberListener implements View.OnClickListener {

    public final M2mChatPresenter presenter;
    public final PopupWindow popup;

    public ShareMemberListener(M2mChatPresenter presenter, PopupWindow popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // A null or empty recommendation falls back to a string resource. That text is stored in
        // the presenter, so later clicks reuse it.
        if (!StringUtils.isNotEmpty(presenter.recommendMessage)) {
            presenter.recommendMessage = presenter.activity.getString(R.string.ATalkeermemberrecommendedyou);
        }
        // With an avatar, the image URL built from it is shared as well; without one, only the id,
        // nickname and text are passed.
        if (StringUtils.isNotEmpty(presenter.avatar)) {
            String url = MediaFiles.toImageUrlSafe(presenter.avatar);
            presenter.activity.shareContentWithImage(presenter.memberId, presenter.nickname, presenter.recommendMessage, url, "member");
        } else {
            presenter.activity.shareContent(presenter.memberId, presenter.nickname, presenter.recommendMessage, "member");
        }
        popup.dismiss();
    }

}
