/*
 * Toggles the like state of a translation when its view is clicked. It reads liked from
 * host.activity.detailObject and starts TranslationUnlikeTask or TranslationLikeTask with the item
 * id. Right after, it swaps the praise button background and shows the adjusted likers count, left
 * blank at zero or below. It then writes liked and likers back into detailObject so the next click
 * toggles the other way. A JSONException is logged and skips the remaining steps.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;

import app.fennodex.core.AppUtils;

public class TranslationLikeListener implements View.OnClickListener {

    public final TranslationDetailLoader host;

    public TranslationLikeListener(TranslationDetailLoader host) {

        this.host = host;
    }

    @Override
    public void onClick(View v) {

        try {
            if ((host.activity.detailObject.getBoolean("liked"))) {

                new TranslationUnlikeTask(host.activity, host.activity.detailObject.getString("id").toString()).execute();
                host.activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);

                int likers = host.activity.detailObject.getInt("likers") - 1;
                // For example, with 1 liker, unliking gives 0, so the label is cleared instead of
                // showing 0.
                if (likers > 0)
                    host.activity.praiseCountView.setText("" + likers);
                else
                    host.activity.praiseCountView.setText("");

                host.activity.detailObject.put("liked", false);
                host.activity.detailObject.put("likers", likers);

            } else {

                AppUtils.showTipPopup(v);

                new TranslationLikeTask(host.activity, host.activity.detailObject.getString("id").toString()).execute();
                host.activity.praiseButton.setBackgroundResource(R.drawable.praise_on);

                int likers = host.activity.detailObject.getInt("likers") + 1;
                if (likers > 0)
                    host.activity.praiseCountView.setText("" + likers);
                else
                    host.activity.praiseCountView.setText("");

                host.activity.detailObject.put("liked", true);
                host.activity.detailObject.put("likers", likers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
