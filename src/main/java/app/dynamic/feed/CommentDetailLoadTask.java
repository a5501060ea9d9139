/*
 * Loads one practice detail from the server on a background thread, then fills the activity's
 * header views from the returned JSON on the result callback. runInBackground emits the data
 * string, or null when the request fails. onResult stores the parsed object in activity.contest
 * and sets mentionTarget, position and contestClosed on the activity. The listeners it attaches
 * (introduction, long-press menu, vote toggle, vote list, share) keep this task as owner and read
 * activity.contest when they fire. A non-empty commentIndex also starts the delayed message
 * thread.
 */
package app.dynamic.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;
import com.bumptech.glide.Glide;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CommentDetailLoadTask extends BackgroundTask {

    public final String commentId;
    public final String contestId;
    public final MatchDetailContextActivity activity;

    public CommentDetailLoadTask(MatchDetailContextActivity activity, String commentId, String contestId) {
        this.activity = activity;
        this.commentId = commentId;
        this.contestId = contestId;
    }

    @Override
    public void runInBackground(Subscriber in) throws Throwable{
        // commentId goes out as the id parameter and contestId as the commentId parameter. Both
        // come straight from the constructor.
        HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
        HttpResult result = api.request("/readAloud/practice/detail.json",
                AppHelper.createTwoEntryMap("id", commentId, "commentId", contestId));
        // A failed request emits null, which onResult treats as empty and ignores.
        in.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String string = (String) result;
        // On a null or empty result nothing is touched, so activity.contest and the views keep
        // whatever they held before.
        if (!StringUtils.isNotEmpty(string)) {
            return;
        }
        try {
            // contest is assigned before any view is filled. A JSONException from a later missing
            // key stops the filling there, leaving earlier views updated and later ones as they
            // were.
            activity.contest = new JSONObject(string);
            ((TextView) activity.findViewById(R.id.read_me_comments_name)).setText(activity.contest.getString("nickname"));
            String imageUrl = MediaFiles.toImageUrlSafe(activity.contest.getString("avatar").toString());
            activity.mentionTarget = activity.contest.getString("contestId");
            activity.position = activity.contest.getString("commentIndex");
            // An empty commentIndex means no delayed handler message is sent.
            if (StringUtils.isNotEmpty(activity.position)) {
                new CommentDetailDelayedMessageThread(this).start();
            }
            Glide.with(activity).load(imageUrl).into((ImageView) activity.findViewById(R.id.read_me_context_item_icon));
            activity.findViewById(R.id.read_me_context_item_icon).setOnClickListener(new OpenIntroductionClickListener(this));
            ((TextView) activity.findViewById(R.id.read_me_context_item_time)).setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(activity.contest.getString("createTime").toString()))));

            // The second value decides whether relayoutvie_layout shows. Empty, "0" or a negative
            // value hides it. For example, "90" shows it with the text from formatSeconds("90").
            String second = activity.contest.getString("second");
            if (!StringUtils.isNotEmpty(second)) {
                activity.findViewById(R.id.relayoutvie_layout).setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(second) > 0) {
                    activity.findViewById(R.id.relayoutvie_layout).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.dinamic_layout_voidov)).setText(StringUtils.formatSeconds(activity.contest.getString("second")));
                } else {
                    activity.findViewById(R.id.relayoutvie_layout).setVisibility(View.GONE);
                }
            }
            // contestClosed is set to true when formatTimeSinceDate returns an empty string. This
            // method never sets it back to false.
            if (!StringUtils.isNotEmpty(DateUtils.formatTimeSinceDate(StringUtils.parseTime(activity.contest.getString("contestEndTime"))))) {
                activity.contestClosed = true;
            }
            boolean voted = activity.contest.getBoolean("voted");
            activity.findViewById(R.id.match_lieanr_views).setOnLongClickListener(new ShowDeleteMenuLongClickListener(this));

            // A voted contest gets the vote_off background and an unvoted one gets vote_on.
            if (voted) {
                activity.praiseButton.setBackgroundResource(R.drawable.vote_off);
            } else {
                activity.praiseButton.setBackgroundResource(R.drawable.vote_on);
            }
            activity.praiseButton.setOnClickListener(new VoteToggleClickListener(this));
            String praiseCount = activity.contest.getString("voteAmount").toString();
            // voteAmount "12" shows "12". An empty value, "0" or a negative count shows blank.
            if (StringUtils.isNotEmpty(praiseCount)) {
                int praise_count = Integer.parseInt(praiseCount);
                if (praise_count > 0) {
                    activity.praiseCountView.setText(praise_count + "");
                } else {
                    activity.praiseCountView.setText("");
                }
            } else {
                activity.praiseCountView.setText("");
            }
            String CommentsCount = activity.contest.getString("comments").toString();
            if (CommentsCount != null) {
                // Only the exact string "0" is blanked. Any other comments value, such as "7", is
                // shown as is.
                if (!CommentsCount.equals("0")) {
                    activity.commentsCountView.setText(CommentsCount);
                } else {
                    activity.commentsCountView.setText("");
                }
            }

            //投票列表
            JSONArray votesArr = activity.contest.getJSONArray("votes");
            // With voters, the flow layout holds one fixed vote_off image followed by one avatar
            // per voter, so three voters give four children. An empty array hides the layout.
            if (votesArr.length() > 0) {
                activity.findViewById(R.id.layout_winners).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.layout_winners).setOnClickListener(new VoteListClickListener(this));
                FlowLayout layout_winners = activity.findViewById(R.id.layout_winners);
                // Clearing first keeps a repeated load from stacking a second set of images.
                layout_winners.removeAllViews();

                final ImageView oo;
                View importView = LayoutInflater.from(activity).inflate(R.layout.image_item_ilayout, null);
                oo = (ImageView) importView.findViewById(R.id.imge_123);
                oo.setImageResource(R.drawable.vote_off);
                layout_winners.addView(importView);
                for (int i = 0; i < votesArr.length(); i++) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.image_item_ilayout, null);
                    ImageView im = (ImageView) view.findViewById(R.id.imge_123);
                    imageUrl = MediaFiles.toImageUrl(votesArr.getJSONObject(i).getString("avatar"));
                    Glide.with(activity).load(imageUrl).into(im);
                    layout_winners.addView(view);
                }
            } else {
                activity.findViewById(R.id.layout_winners).setVisibility(View.GONE);
            }
            // This is the same view that stays hidden when second is empty or not positive.
            activity.findViewById(R.id.relayoutvie_layout).setOnClickListener(new ShareMatchClickListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
