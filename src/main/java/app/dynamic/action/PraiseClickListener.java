/*
 * Toggles the like on the essay shown by the activity. Each click swaps the praise button
 * background and starts NociteEssayLikeTask with the new state. It also moves the shown like count
 * by one and flips the activity's liked flag. The button, count and flag change right away from
 * local state, not from the task's result.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;

public class PraiseClickListener implements View.OnClickListener {
    public final NociteEssayContextActivity host;

    public PraiseClickListener(NociteEssayContextActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        NociteEssayContextActivity activity = host;
        // liked chooses the branch: true means the click removes the like, false means it adds
        // one.
        if (activity.liked) {
            ((Button) activity.findViewById(R.id.dinamic_praise)).setBackgroundResource(R.drawable.btn_praise_bg);
            new NociteEssayLikeTask(activity, false, activity.articleId).start2();
            // likers is kept as a decimal string that is parsed, changed and written back. For
            // example, "5" becomes "4" and is shown in praise_count. A likers value that is not
            // numeric makes parseInt throw.
            activity.likers = AppHelper.addIntToString(Integer.parseInt(activity.likers) - 1, "");
            TextView countView = (TextView) activity.findViewById(R.id.praise_count);
            AppHelper.appendAndSetText(AppHelper.newBuilderFrom(""), activity.likers, countView);
            activity.liked = false;
        } else {
            // Only the like path shows the tip popup, anchored at the clicked view.
            AppUtils.showTipPopup(view);
            new NociteEssayLikeTask(activity, true, activity.articleId).start2();
            ((Button) activity.findViewById(R.id.dinamic_praise)).setBackgroundResource(R.drawable.praise_on);
            // For example, "5" becomes "6" here.
            activity.likers = AppHelper.addIntToString(Integer.parseInt(activity.likers) + 1, "");
            TextView countView = (TextView) activity.findViewById(R.id.praise_count);
            AppHelper.appendAndSetText(AppHelper.newBuilderFrom(""), activity.likers, countView);
            activity.liked = true;
        }
    }
}
