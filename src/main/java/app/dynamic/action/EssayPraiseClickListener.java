/*
 * Handles a click on the essay like button by flipping activity.liked and changing the like count,
 * which is kept as a string in activity.likers. It starts EssayContextLikeTask in the matching
 * direction.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

/**
 * Toggles the like state. The button, count and flag update at once, without waiting for
 * EssayContextLikeTask.
 */
public class EssayPraiseClickListener implements View.OnClickListener {
    private final EssayContextActivity.ContentHolder holder;

    public EssayPraiseClickListener(EssayContextActivity.ContentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EssayContextActivity activity = holder.activity;
        if (activity.liked) {
            Button praiseButton = ((Button) activity.findViewById(R.id.dinamic_praise));
            praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            new EssayContextLikeTask(activity, false, activity.articleId).execute();
            // likers must parse as an integer: "5" becomes "4" here, and a value that is not a
            // number throws after the task has already started.
            int num = Integer.parseInt(activity.likers) - 1;
            activity.likers = AppHelper.addIntToString(num, "");
            TextView countView = (TextView) activity.findViewById(R.id.praise_count);
            String value = activity.likers;
            // The count text is built from an empty builder plus the new likers string, so the
            // view shows only the number.
            StringBuilder sb = AppHelper.newBuilderFrom("");
            AppHelper.appendAndSetText(sb, value, countView);
            activity.liked = false;
        } else {
            // Only the like path shows the tip popup over the tapped view.
            AppUtils.showTipPopup(view);
            new EssayContextLikeTask(activity, true, activity.articleId).execute();
            Button praiseButton = ((Button) activity.findViewById(R.id.dinamic_praise));
            praiseButton.setBackgroundResource(R.drawable.praise_on);
            // "5" becomes "6" here. liked is set last, so the next tap takes the unlike branch.
            int num = Integer.parseInt(activity.likers) + 1;
            activity.likers = AppHelper.addIntToString(num, "");
            TextView countView = (TextView) activity.findViewById(R.id.praise_count);
            String value = activity.likers;
            StringBuilder sb = AppHelper.newBuilderFrom("");
            AppHelper.appendAndSetText(sb, value, countView);
            activity.liked = true;
        }
    }
}
