/*
 * Toggles the like state of the loaded translation. It starts NoticeTranslationUnlikeTask or
 * NoticeTranslationLikeTask with the translation id. At the same moment it updates the praise
 * button image, the count text and the liked and likers keys in translationInfo, without waiting
 * for the server.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;

import app.fennodex.core.AppUtils;

public class LikeClickListener implements View.OnClickListener {

    public final NoticeTranslationLoadTask host;

    public LikeClickListener(
            NoticeTranslationLoadTask host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            // The liked flag in translationInfo decides the direction. Each branch flips that flag
            // at its end, so the next click reverses the action.
            if (this.host.activity.translationInfo.getBoolean("liked")) {
                new NoticeTranslationUnlikeTask(this.host.activity, this.host.activity.translationInfo.getString("id").toString()).start2();
                this.host.activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                // Example: likers 3 becomes 2 and shows "2". Likers 1 becomes 0, and the count
                // text is cleared rather than showing zero.
                int count = this.host.activity.translationInfo.getInt("likers") - 1;
                if (count > 0) {
                    this.host.activity.praiseCountView.setText("" + count);
                } else {
                    this.host.activity.praiseCountView.setText("");
                }
                this.host.activity.translationInfo.put("liked", false);
                this.host.activity.translationInfo.put("likers", count);

            } else {
                // The tip popup appears only when liking, anchored on the clicked view.
                AppUtils.showTipPopup(v);
                new NoticeTranslationLikeTask(this.host.activity, this.host.activity.translationInfo.getString("id").toString()).start2();
                this.host.activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
                int count = this.host.activity.translationInfo.getInt("likers") + 1;
                if (count > 0) {
                    this.host.activity.praiseCountView.setText("" + count);
                } else {
                    this.host.activity.praiseCountView.setText("");
                }

                this.host.activity.translationInfo.put("liked", true);
                this.host.activity.translationInfo.put("likers", count);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
