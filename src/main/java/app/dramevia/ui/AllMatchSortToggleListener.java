/*
 * Toggles the all-match sort between "updateFirst" and "likeFirst", updates the sort label to
 * match and reloads the matches with the new value.
 */
package app.dramevia.ui;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSAllMatchActivity;

public class AllMatchSortToggleListener implements View.OnClickListener {
    public final LSAllMatchActivity activity;

    public AllMatchSortToggleListener(LSAllMatchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Any value other than "updateFirst", including one set elsewhere, falls to the else
        // branch and becomes "updateFirst".
        if (activity.languageIdFilter.equals("updateFirst")) {
            activity.languageIdFilter = "likeFirst";
            ((TextView) activity.findViewById(R.id.Updatedfirst)).setText(R.string.Mostliked);
        } else {
            activity.languageIdFilter = "updateFirst";
            ((TextView) activity.findViewById(R.id.Updatedfirst)).setText(R.string.Updatedfirst);
        }
        // The reload reuses the activity's current id, language and period, so only the sort value
        // changes between requests.
        activity.loadMatches(activity.id, "1", "2147483647", activity.languageId, activity.period, activity.languageIdFilter);
    }
}
