/*
 * Handles the rules screen's main button using the state that RulesContestLoadTask left on the
 * activity. PARTICIPATE opens the competition screen with the contest id, period and language.
 * MY_VIDEO opens the entry's detail, shows a status message, or opens the user's entries list. Any
 * other status opens a dialog whose three buttons lead to rankings, open a tab, or close it.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSRulesActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.MyDrameViaActivity;

/**
 * Main button on the rules screen. It branches on btnStatus, held in text, and for MY_VIDEO
 * also on the entry's review status.
 */
public class RulesParticipateClickListener implements View.OnClickListener {
    public final LSRulesActivity activity;

    public RulesParticipateClickListener(LSRulesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // text must already be set by the card load, since equals is called on it directly.
        if (activity.text.equals("PARTICIPATE")) {

            Intent it = new Intent(activity, LSCompetitionActivity.class);
            // The extras come from the activity's own fields, not from the loaded card.
            it.putExtra("contestId", activity.contestId);
            it.putExtra("period", activity.period);
            it.putExtra("languageId", activity.languageId);
            it.putExtra("languageName", activity.languageName);

            activity.startActivity(it);

        } else if (activity.text.equals("MY_VIDEO")) {
            // STILL_RUNNING opens the detail screen with statusText as the video id.
            if (activity.statusLabel.equals("STILL_RUNNING")) {
                Intent it = new Intent(activity, LSDetailActivity.class);
                it.putExtra("id", activity.statusText);
                activity.startActivity(it);
            } else if (activity.statusLabel.equals("PENDING")) {
                // PENDING shows a single message. The next three states each join two strings with
                // a blank line and pass text along to showResultDialog.
                String result = activity.getString(R.string.Entrsubmittedisubmittedes);
                activity.showResultDialog(result, activity.text);

            } else if (activity.statusLabel.equals("DISAPPROVED")) {
                String result = activity.getString(R.string.Thevideoyousubmittedisdisapproved) + "\n\n" + activity.getString(R.string.Youcansubmitanewvideo);
                activity.showResultDialog(result, activity.text);

            } else if (activity.statusLabel.equals("BEING_TRANSCODE")) {
                String result = activity.getString(R.string.Thevideoyousubmittedisbeingtranscoded) + "\n\n" + activity.getString(R.string.Thanksforyourpatience);
                activity.showResultDialog(result, activity.text);

            } else if (activity.statusLabel.equals("TRANSCODE_FAIL")) {
                String result = activity.getString(R.string.Thetranscodingofyourvideofailed) + "\n\n" + activity.getString(R.string.Pleasesubmitanewvideo);
                activity.showResultDialog(result, activity.text);

            } else {
                // Any other review status opens the user's own entries list.
                Intent it = new Intent(activity, MyDrameViaActivity.class);
                activity.startActivity(it);
            }
        } else {
            // Used for every status besides PARTICIPATE and MY_VIDEO, for example ALREADY_CLOSED.
            // The dialog is shown before its window content is set, so the custom layout replaces
            // the default one.
            final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.match_detail_end_dialog);

            TextView leftTitle;
            TextView alerdialg_title_content;
            TextView cancel;
            leftTitle = (TextView) window.findViewById(R.id.alerdialg_title);
            alerdialg_title_content = (TextView) window.findViewById(R.id.alerdialg_title_content);
            cancel = (TextView) window.findViewById(R.id.cancel);

            // Each button gets the dialog, so it can close it when tapped.
            leftTitle.setOnClickListener(new RankingNavigateClickListener(activity, dialog));
            alerdialg_title_content.setOnClickListener(new RulesTabOpenListener(activity, dialog));
            cancel.setOnClickListener(new RulesDismissClickListener(activity, dialog));
        }
    }
}
