/*
 * Handles taps on the contest status button by branching on owner.btnStatus. PARTICIPATE opens
 * LSCompetitionActivity with the contest's id, period and language. MY_VIDEO parses the owner's
 * myVideo JSON and, by its status, shows a status dialog, the end-rank dialog, the share panel or
 * a detail page. ALREADY_CLOSED shows the end-rank dialog, and any other btnStatus value does
 * nothing.
 */
package app.dramevia;

import android.content.Intent;
import android.view.View;

import app.media.files.StringUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ContestStatusClickListener implements View.OnClickListener {
    public final ParticipatingFragment owner;
    public final View rootView;

    public ContestStatusClickListener(ParticipatingFragment owner, View rootView) {
        this.owner = owner;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        // btnStatus is the receiver of equals, so it must not be null when the button is tapped.
        if (owner.btnStatus.equals("PARTICIPATE")) {
            Intent intent = new Intent(owner.getContext(), LSCompetitionActivity.class);
            try {
                intent.putExtra("contestId", owner.contest.getString("id"));
                intent.putExtra("period", owner.contest.getString("period"));
                intent.putExtra("languageId", owner.contest.getString("languageId"));
                intent.putExtra("languageName", owner.contest.getString("languageName"));
                // startActivity sits inside the try, so a missing contest key means no activity
                // starts at all.
                owner.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (owner.btnStatus.equals("MY_VIDEO")) {
            // An empty myVideo makes the tap do nothing in this branch.
            if (StringUtils.isNotEmpty(owner.myVideo)) {
                try {
                    JSONObject myVideoObj = new JSONObject(owner.myVideo);
                    String status = myVideoObj.getString("status");
                    // PENDING, DISAPPROVED, BEING_TRANSCODE and TRANSCODE_FAIL differ only in
                    // message text. Each passes the raw status to showStatusDialog with a message
                    // built from string resources, and two-part messages are joined by a blank
                    // line.
                    if (status.equals("PENDING")) {
                        String msg = owner.getString(R.string.Entrsubmittedisubmittedes);
                        owner.showStatusDialog(msg, status);
                    } else if (status.equals("DISAPPROVED")) {
                        String msg = owner.getString(R.string.Thevideoyousubmittedisdisapproved) + "\n\n" + owner.getString(R.string.Youcansubmitanewvideo);
                        owner.showStatusDialog(msg, status);
                    } else if (status.equals("BEING_TRANSCODE")) {
                        String msg = owner.getString(R.string.Thevideoyousubmittedisbeingtranscoded) + "\n\n" + owner.getString(R.string.Thanksforyourpatience);
                        owner.showStatusDialog(msg, status);
                    } else if (status.equals("TRANSCODE_FAIL")) {
                        String msg = owner.getString(R.string.Thetranscodingofyourvideofailed) + "\n\n" + owner.getString(R.string.Pleasesubmitanewvideo);
                        owner.showStatusDialog(msg, status);
                    } else if (status.equals("END_RANK")) {
                        // If the submitted video is the one this screen already shows, the rank
                        // dialog opens here. Otherwise the user is sent to the detail page of
                        // their own video.
                        if (myVideoObj.getString("id").equals(owner.videoId)) {
                            owner.showEndRankDialog();
                        } else {
                            Intent intent = new Intent(owner.getContext(), LSDetailActivity.class);
                            intent.putExtra("id", myVideoObj.getString("id"));
                            owner.startActivity(intent);
                        }
                    } else if (status.equals("STILL_RUNNING")) {
                        if (myVideoObj.getString("id").equals(owner.videoId)) {
                            // This uses the same id check as END_RANK, but a match opens the share
                            // platforms anchored to commen_frame_bottn_view inside rootView. Both
                            // the video and contest JSON are passed along.
                            owner.shareHelper.showPlatforms(rootView.findViewById(R.id.commen_frame_bottn_view), owner.video, owner.contest);
                        } else {
                            Intent intent = new Intent(owner.getContext(), LSDetailActivity.class);
                            intent.putExtra("id", myVideoObj.getString("id"));
                            owner.startActivity(intent);
                        }
                    } else {
                        // Any status not matched above opens the detail page for the submitted
                        // video's id.
                        Intent intent = new Intent(owner.getContext(), LSDetailActivity.class);
                        intent.putExtra("id", myVideoObj.getString("id"));
                        owner.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (owner.btnStatus.equals("ALREADY_CLOSED")) {
            owner.showEndRankDialog();
        }
    }

}
