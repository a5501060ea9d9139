/*
 * Toggles the like on a match: a click starts a MatchContestLikeTask for the activity's matchId,
 * passing false when activity.liked is set and true otherwise.
 */
package app.dynamic.feed;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.match.MatchMoreCommdsActivity;

public class MatchLikeClickListener implements View.OnClickListener {
    public final MatchMoreCommdsActivity activity;
    public MatchLikeClickListener(MatchMoreCommdsActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        // The early return keeps only one task started per click.
        if (activity.liked) {
            String matchId = activity.matchId;
            MatchContestLikeTask task = new MatchContestLikeTask(activity, false, matchId);
            task.start2();
            return;
        }
        String matchId = activity.matchId;
        MatchContestLikeTask task = new MatchContestLikeTask(activity, true, matchId);
        task.start2();
    }
}
