/*
 * Drives a contest-detail screen: it fetches the contest, the viewer's or another member's
 * practice, participants and a page of comments, then writes the results into the activity's views
 * and listeners. Each network call runs as a BackgroundTask whose runInBackground emits one value
 * to the subscriber and whose onResult casts that value and updates the UI. loadDetail is the hub:
 * it stores the parsed contest in contestDetail, starts loadParticipants and checkJoinStatus, and
 * wires vote, playback and navigation handlers. setVote loops back into loadDetail and
 * loadComments after each vote. The closed state is passed between methods through the text of
 * contestStatusText rather than a field.
 */
package app.match.detail.presenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchVoteListActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchWinnersListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.feed.ui.MatchParticipantListAdapter;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Presenter for MatchDetailActivity; every UI change goes through the activity reference and its
 * binding, so it must only be used while that activity is alive.
 */
public class MatchDetailPresenter  extends MessageTask {

    /**
     * Screen whose binding, page counters, item list, adapter and userId are read and written by
     * every loader here.
     */
    public MatchDetailActivity activity;
    /**
     * Last contest detail parsed by loadDetail; it stays null until the first detail response
     * arrives, so showWinnersDialog and the playback and vote handlers depend on a finished load.
     */
    public JSONObject contestDetail;
    /**
     * Mirrors the contest's "liked" flag from the latest detail load and picks the like-button
     * drawable.
     */
    public boolean liked=true;
    /**
     * Set by checkJoinStatus: true only when the join query answered exactly "true", false for any
     * other answer or a failed request.
     */
    public boolean canJoin = true;
    /**
     * Static, so it is shared by every presenter instance; loadDetail overwrites it with the
     * memberId of the displayed practice on each successful load.
     */
    public static String memberId="";
    /**
     * Hands the activity to the MessageTask base, keeps it for the loaders, and starts a
     * LoadEmailSubscriber bound to this presenter as soon as it is built.
     */
    public MatchDetailPresenter(MatchDetailActivity activity2) {
        super(activity2);
        this.activity = activity2;
        LoadEmailSubscriber loadEmailSubscriber=new LoadEmailSubscriber(this);
        loadEmailSubscriber.start2();
    }

    /**
     * Casts or withdraws a vote on one practice, then refreshes the detail and the first comment
     * page so counts and vote state reflect the server.
     */
    public void setVote(String contestId, final String userId, final boolean vote)
    {
        // The closed check compares the visible status text with the Contestclosed string, which
        // loadDetail writes only once the end time yields an empty description; before the first
        // detail result arrives the check cannot block a vote.
        if (activity.getBinding().contestStatusText.getText().toString().equals(activity.getString(R.string.Contestclosed)))
        {
            activity.getViewModel().showTipDialog(true, "", activity.getString(R.string.Contestclosed));
            return;
        }
        // The request runs in runInBackground and its HttpResult is emitted to onResult; onResult
        // reloads regardless of whether the vote request succeeded.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = null;
                // vote true calls votePractice and false calls unvotePractice, both with the same
                // contest and practice ids.
                if (vote)
                {
                    result = InstanceRegistry.get(RemoteApi.class).votePractice(contestId,userId);
                }
                else
                {
                    result = InstanceRegistry.get(RemoteApi.class).unvotePractice(contestId,userId);
                }
                subscriber.onNext(result);
            }
            @Override public void onResult(Object object) {
                HttpResult result = (HttpResult)object;
                // Reloads for the user being viewed when userId is set, otherwise for the
                // signed-in user, so the screen keeps showing the same person's practice after
                // voting.
                if (StringUtils.isNotEmpty(activity.userId))
                {
                    loadDetail(contestId, activity.userId);
                }else {
                    loadDetail(contestId,Application.instance2.getMemberId());
                }

                // Resetting to page 1 makes loadComments clear the old list when the server echoes
                // pageNo 1, so the reloaded comments replace rather than append.
                activity.page = 1;
                loadComments(activity.sortMode);
                activity.matchAdapter.notifyDataSetChanged();
                boolean success = result.success;
            }
        }.start2();
    }

    /**
     * Fetches the participants of one kind for a contest and installs a fresh adapter; loadDetail
     * calls it with the type "READALOUD".
     */
    public void loadParticipants(final String type,final String contestId) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.get(RemoteApi.class).queryCommentLikeOrJoin(contestId,type);
                subscriber.onNext(result);
            }
            @Override public void onResult(Object object) {
                HttpResult result = (HttpResult)object;
                // A failed request leaves the participants section exactly as it was; only a
                // success touches the layout.
                if (result.success) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.data.toString());
                        Log.e("_______jsonArray________",jsonObject.toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        ArrayList<JSONObject> list = new ArrayList<>();
                        // An empty "datas" array hides the whole participants block, and a
                        // non-empty one shows it, before the list is built.
                        if (jsonArray.length() > 0)  {
                            activity.getBinding().participantsLayout.setVisibility(View.VISIBLE);
                        }else {
                            activity.getBinding().participantsLayout.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getJSONObject(i));
                        }
                        // A new adapter is created on every call and given the activity's message
                        // handler, so the previous adapter and its list are dropped.
                        MatchParticipantListAdapter matchListAdapter = new MatchParticipantListAdapter(activity, list);
                        matchListAdapter.handler = activity.messageHandler;
                        activity.getBinding().participantsRecycler.setAdapter(matchListAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }

    /**
     * Loads the page given by activity.page and activity.pageSize for the static contestId, using
     * the given sort order.
     */
    public void loadComments(final String sort) {
        // The comment page fetched is read from activity.page and activity.pageSize at run time,
        // so callers set page before calling.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Both paging values are sent as strings, and the contest id is the static
                // MatchDetailActivity.contestId, not a parameter.
                HttpResult result = InstanceRegistry.get(RemoteApi.class).getPracticeCard(activity.page + "", activity.pageSize + "", MatchDetailActivity.contestId,sort);
                String str = null;
                // On failure the emitted value is null, so onResult parses a null string.
                if (result.success) {
                    str = result.data.toString();
                }
                subscriber.onNext(str);
            }
            @Override public void onResult(Object object) {
                String str = (String)object;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // The page number is taken back from the response; when it is 1 the existing
                    // items are cleared, otherwise new items are appended to what is already
                    // shown.
                    activity.page = jsonObject.getInt("pageNo");
                    if (activity.page == 1) {
                        activity.items.clear();
                    }
                    activity.matchAdapter.notifyDataSetChanged();

                    JSONArray jsonArray = jsonObject.getJSONArray("datas");

                    // At most six comments are added per response: with 9 returned, dex is 6; with
                    // 4 returned, dex is 4.
                    int dex;
                    int l = jsonArray.length();
                    if (l > 6)
                    {
                        dex=6;
                    }else
                    {
                        dex = l;
                    }
                    for (int i = 0; i < dex; i++) {
                        activity.items.add(jsonArray.getJSONObject(i));
                    }
                    // The "view all" link shows only when the response held seven or more entries,
                    // one more than the six displayed; for 4 entries it is hidden, for 9 it is
                    // shown.
                    if (jsonArray.length()<7)
                    {
                        activity.getBinding().viewAllCommentsText.setVisibility(View.GONE);
                    }else
                    {
                        activity.getBinding().viewAllCommentsText.setVisibility(View.VISIBLE);
                    }

                    // The empty check runs on the accumulated list, so a later page with no
                    // entries still counts as non-empty if earlier pages filled items.
                    if(activity.items.size()==0)
                    {
                        activity.getBinding().commentsLayout.setVisibility(View.GONE);
                        activity.getBinding().noCommentsView.setVisibility(View.VISIBLE);

                    }else
                    {
                        activity.getBinding().noCommentsView.setVisibility(View.GONE);
                        // totalSize from the response is inserted into the formatted "view all"
                        // label.
                        String totalSize = jsonObject.getString("totalSize");
                        activity.getBinding().viewAllCommentsText.setText(String.format(activity.getString(R.string.Viewadynaimicllcsdsdomments), totalSize));
                        // The comments block is revealed only when viewing one's own entry
                        // (userId empty). When viewing another user, checkJoinStatus may hide
                        // it instead.
                        if (!StringUtils.isNotEmpty(activity.userId))
                        {
                            activity.getBinding().commentsLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // Re-attaching the shared adapter after changing items makes the recycler
                    // rebind with the updated list.
                    activity.getBinding().commentsRecycler.setAdapter(activity.matchAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start2();
    }

    /**
     * Loads one contest as seen for userId and rebuilds almost the whole screen: header, timing,
     * winners, likes and counts, and the displayed member practice with its vote, comment and
     * playback controls.
     */
    public void loadDetail(final String contestId,final String userId) {
        new BackgroundTask<String>(){
            @Override
            public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
                // On failure the emitted string is null, which the JSON parse in onResult cannot
                // turn into a contest.
                HttpResult result = InstanceRegistry.get(RemoteApi.class).getContestDetail(contestId,userId);
                String str = null;
                if (result.success) {
                    str = result.data.toString();
                }
                subscriber.onNext(str);
            }

            @Override
            public void onResult(String str) {
                try {
                    // contestDetail is replaced before any view is touched, so handlers created
                    // below and showWinnersDialog see this response.
                    contestDetail = new JSONObject(str);
                    // Participants and join status are fetched in parallel with the rest of this
                    // method; their results arrive later and adjust visibility on their own.
                    loadParticipants("READALOUD",contestId);

                    activity.getBinding().contentText.setText(contestDetail.getString("content"));
                    activity.getBinding().languageText.setText(contestDetail.getString("langName"));
                    activity.getBinding().userHomeName.setText(contestDetail.getString("nickname"));
                    // The avatar path is turned into a loadable URL by MediaFiles.toImageUrlSafe
                    // before Glide fetches it.
                    String imageUrl = MediaFiles.toImageUrlSafe(contestDetail.getString("avatar"));

                    Glide.with(activity).load(imageUrl).into(activity.getBinding().userHomeAvatar);
                    activity.getBinding().createTimeText.setText(StringUtils.formatTime(contestDetail.getString("createTime")));
                    // The header joins a fixed contest label and the language name with a
                    // full-width colon, which the next line uses as the split point.
                    String textHead = activity.getString(R.string.ReadAloudContest) + "：" + contestDetail.getString("langName");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textHead);
                    // index marks where the colon sits: for a head of "AB：EN" index is 2, so the
                    // first span covers 0 to 2 and the second covers 2 to 5, including the colon.
                    int index = textHead.indexOf("：");
                    // Tapping the label part returns to the match list with
                    // FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent =new Intent(activity, MatchFramentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Underline and shadow are removed so the link parts look like plain
                            // header text.
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    }, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Both parts are recoloured to the same dark grey, so the clickable ranges are
                    // not visually marked.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Tapping the language part also goes to the match list, but first sets its
                    // static language ids, names and refresh flag so that screen reloads for this
                    // language.
                    spannableStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent =new Intent(activity, MatchFramentActivity.class);
                            try {
                                // A JSONException here is only logged; the navigation below still
                                // happens with whatever the statics held before.
                                MatchFramentActivity.learningIds=contestDetail.getString("language").toString();
                                MatchFramentActivity.learningNames=contestDetail.getString("langName").toString();
                                MatchFramentActivity.refreshOnResume=true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    }, index, textHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod, set a few lines below, is what lets the clickable spans
                    // receive taps, and the transparent highlight suppresses the tap colour.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), index, textHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView)activity.findViewById(R.id.mant_essay_item_text_head)).setText(spannableStringBuilder);
                    ((TextView)activity.findViewById(R.id.mant_essay_item_text_head)).setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView)activity.findViewById(R.id.mant_essay_item_text_head)).setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

                    // The end time is parsed and turned into a remaining-time description; an
                    // empty description is read as "contest over".
                    String endTime = StringUtils.parseTime(contestDetail.getString("endTime"));

                    String endTimeDesc = DateUtils.formatTimeSinceDate(endTime);

                    // While time remains, the winners section and title stay hidden and only the
                    // countdown text is shown.
                    if (StringUtils.isNotEmpty(endTimeDesc)) {
                        activity.getBinding().remainingTimeText.setText(activity.getString(R.string.Timeremaining) + endTimeDesc);
                        activity.getBinding().winnersLayout.setVisibility(View.GONE);
                        activity.getBinding().winnersTitle.setVisibility(View.GONE);
                    } else {
                        // Writing Contestclosed into contestStatusText is what later makes setVote
                        // refuse votes and checkJoinStatus relabel the join button.
                        activity.getBinding().contestStatusText.setText(activity.getString(R.string.Contestclosed));
                        activity.getBinding().remainingTimeText.setText(activity.getString(R.string.Thegameisover));
                        activity.getBinding().winnersLayout.setVisibility(View.VISIBLE);
                        activity.getBinding().joinButton.setVisibility(View.GONE);
                        // The winners array must be present once the contest has ended; a missing
                        // key throws and skips all remaining setup in this method.
                        JSONArray winners = contestDetail.getJSONArray("winners");
                        int len = winners.length();
                        if (len > 0) {
                            activity.getBinding().winnersLayout.setVisibility(View.VISIBLE);
                            activity.getBinding().winnersTitle.setVisibility(View.VISIBLE);
                        } else {
                            activity.getBinding().winnersLayout.setVisibility(View.GONE);
                        }
                        // Only ten avatar slots exist, so 13 winners show 10 and 3 winners show
                        // the first three.
                        if (len > 10) {
                            len = 10;
                        }
                        // All ten slots are made invisible first so avatars from an earlier load
                        // do not remain next to a shorter winner list.
                        ImageView[] imageViews = {activity.getBinding().winnerAvatar1, activity.getBinding().winnerAvatar2, activity.getBinding().winnerAvatar3, activity.getBinding().winnerAvatar4, activity.getBinding().winnerAvatar5, activity.getBinding().winnerAvatar6, activity.getBinding().winnerAvatar7, activity.getBinding().winnerAvatar8, activity.getBinding().winnerAvatar9, activity.getBinding().winnerAvatar10};
                        for (int i = 0; i < 10; ++i) {
                            imageViews[i].setVisibility(View.INVISIBLE);
                        }
                        // len is already capped at ten, so this loop never indexes past the slot
                        // array.
                        for (int i = 0; i < len; ++i) {
                            imageViews[i].setVisibility(View.VISIBLE);
                            JSONObject object = winners.getJSONObject(i);
                            String avatar = MediaFiles.toImageUrlSafe(object.getString("avatar"));
                            Glide.with(activity).load(avatar).into(imageViews[i]);
                        }
                    }
                    // Started after the end-time block so that, for a closed contest, the status
                    // text it compares against has already been set.
                    checkJoinStatus(contestId);
                    // liked chooses between the praise_on and btn_praise_bg backgrounds.
                    liked = contestDetail.getBoolean("liked");
                    if (liked)  {
                        activity.getBinding().likeButton.setBackgroundResource(R.drawable.praise_on);
                    } else {
                        activity.getBinding().likeButton.setBackgroundResource(R.drawable.btn_praise_bg);
                    }
                    // likers is parsed as an integer; zero or an empty value both leave the count
                    // text blank, so "5" shows 5 and "0" shows nothing.
                    String likers = contestDetail.getString("likers").toString();
                    if (StringUtils.isNotEmpty(likers)) {
                        int i = Integer.parseInt(likers);
                        if (i > 0) {
                            activity.getBinding().likeCountText.setText(i + "");
                        } else {
                            activity.getBinding().likeCountText.setText("");
                        }
                    }  else {
                        activity.getBinding().likeCountText.setText("");
                    }
                    // practiceAmount follows the same rule as likers: a positive number is shown,
                    // zero or empty clears the text.
                    String countName =contestDetail.getString("practiceAmount").toString();
                    if (StringUtils.isNotEmpty(countName)) {
                        int i = Integer.parseInt(countName);
                        if (i > 0) {
                            activity.getBinding().practiceCountText.setText(i + "");
                        } else {
                            activity.getBinding().practiceCountText.setText("");
                        }
                    } else {
                        activity.getBinding().practiceCountText.setText("");
                    }
                    // shareCount is compared as a string, so only the exact text "0" blanks the
                    // label; any other value is shown as received.
                    String shareCount = contestDetail.getString("shareCount").toString();
                    if (shareCount != null) {
                        if (!shareCount.equals("0")) {
                            activity.getBinding().shareCountText.setText(shareCount);
                        } else {
                            activity.getBinding().shareCountText.setText("");
                        }
                    }
                    // The member practice block has its own try, so a missing or malformed
                    // memberPractice only skips this part and leaves the contest data already
                    // displayed.
                    try {
                        // Captured as final by the click handlers below; each loadDetail installs
                        // new handlers bound to the fresh object.
                        final JSONObject memberPractice = contestDetail.getJSONObject("memberPractice");
                        // Tapping the practice card opens its detail screen, passing the practice
                        // id.
                        activity.getBinding().myPracticeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    activity.startActivity(new Intent(activity, MatchDetailContextActivity.class)
                                            .putExtra("id", memberPractice.getString("id")));
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        // The same avatar URL feeds both the small list icon and the larger
                        // practice avatar.
                        String imageUrl2 = MediaFiles.toImageUrlSafe(memberPractice.getString("avatar"));
                        Glide.with(activity).load(imageUrl2).into((ImageView)activity.findViewById(R.id.dinammic_layout_icon));
                        Glide.with(activity).load(imageUrl2).into(activity.getBinding().practiceAvatarImage);
                        ((TextView)activity.findViewById(R.id.fends_item_namess)).setText(memberPractice.getString("nickname"));

                        // The nickname is followed by a fixed sentence; only the nickname range
                        // gets the dark colour and bold style.
                        String textHead2 = memberPractice.getString("nickname") + activity.getString(R.string.participatesinthiscontest);
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(textHead2);
                        ColorStateList colorStateList = ColorStateList.valueOf(0xFF343434);
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        // Both spans cover 0 to the nickname's length: for "Ann" that is 0 to 3,
                        // leaving the appended sentence unstyled.
                        stringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null), 0, memberPractice.getString("nickname").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        stringBuilder.setSpan(boldSpan, 0, memberPractice.getString("nickname").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        activity.getBinding().participateText.setText(stringBuilder);

                        // The static memberId now names the member whose practice is shown,
                        // overwriting any earlier value.
                        memberId= memberPractice.getString("memberId");

                        // voted picks the vote button look: vote_off when already voted, vote_on
                        // when not.
                        boolean voted = memberPractice.getBoolean("voted");
                        final Button praise = (Button)activity.findViewById(R.id.dinamic_praise);
                        final TextView praiseCount = ((TextView)activity.findViewById(R.id.praise_count));
                        ((TextView)activity.findViewById(R.id.dinamic_layout_time)).setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(memberPractice.getString("createTime").toString()))));
                        // pigai is filled later from the practice's comment count.
                        TextView pigai = (TextView)activity.findViewById(R.id.dinmic_layout_pigai);
                        // second is the recording length; a positive value shows the formatted
                        // duration view, while zero or empty hides it.
                        String second = memberPractice.getString("second");
                        if (StringUtils.isNotEmpty(second)) {
                            int sec = Integer.parseInt(second);
                            if (sec > 0) {
                                ((TextView)activity.findViewById(R.id.dinamic_layout_voidov)).setVisibility(View.VISIBLE);
                                ((TextView)activity.findViewById(R.id.dinamic_layout_voidov)).setText("" + StringUtils.formatSeconds("" + sec));
                            }  else {
                                ((TextView)activity.findViewById(R.id.dinamic_layout_voidov)).setVisibility(View.GONE);
                            }
                        } else {
                            ((TextView)activity.findViewById(R.id.dinamic_layout_voidov)).setVisibility(View.GONE);
                        }

                        // This divider is always hidden on the detail screen.
                        activity.findViewById(R.id.matched_linew).setVisibility(View.GONE);

                        // The last-comment preview is shown only when the lastComment value reads
                        // as non-empty text, and is then read as an object with avatar, nickname
                        // and comment.
                        if (StringUtils.isNotEmpty(memberPractice.getString("lastComment").toString())) {
                            final JSONObject object2 = memberPractice.getJSONObject("lastComment");

                            activity.findViewById(R.id.new_dynamic_comments_views).setVisibility(View.VISIBLE);
                            String imageUrl3 = MediaFiles.toImageUrlSafe(object2.getString("avatar"));
                            Glide.with(activity).load(imageUrl3).into((ImageView)activity.findViewById(R.id.newdynamic_user_icons));
                            ((TextView)activity.findViewById(R.id.newdynamic_user_name)).setText(object2.getString("nickname"));
                            ((TextView)activity.findViewById(R.id.new_dynamic_comments_textconte)).setText(object2.getString("comment"));
                        } else {
                            activity.findViewById(R.id.new_dynamic_comments_views).setVisibility(View.GONE);
                        }

                        // The drawable reflects the server's vote flag at load time; it is
                        // refreshed by the reload setVote triggers.
                        if (voted) {
                            praise.setBackgroundResource(R.drawable.vote_off);
                        } else {
                            praise.setBackgroundResource(R.drawable.vote_on);
                        }
                        // The click toggles the vote using the captured memberPractice flag: voted
                        // leads to an unvote, otherwise a vote. The reload started by setVote
                        // rebinds this listener with fresh data.
                        praise.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    String countName = praiseCount.getText().toString();
                                    int i = 0;
                                    if (StringUtils.isNotEmpty(countName)) {
                                        i = Integer.parseInt(countName);
                                    }
                                    // setVote may return early for a closed contest, in which case
                                    // no request is made but the count text below is still
                                    // rewritten.
                                    if (memberPractice.getBoolean("voted"))   {

                                        setVote(MatchDetailActivity.contestId, memberPractice.getString("id").toString(), false);
                                    } else {

                                        setVote(MatchDetailActivity.contestId, memberPractice.getString("id").toString(), true);
                                    }
                                    // The count text is rewritten from its own parsed value; zero
                                    // or empty becomes a single space.
                                    if (i > 0) {
                                        praiseCount.setText(i + "");
                                    } else {
                                        praiseCount.setText(" ");
                                    }
                                } catch (JSONException ex)  {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        // votes lists the voters; its length is the count shown, and it is passed
                        // whole to the vote list screen.
                        final JSONArray votes = memberPractice.getJSONArray("votes");

                        // With no votes, the voter strip is hidden and the count is a single
                        // space.
                        if (votes.length() > 0) {
                            praiseCount.setText(votes.length() + "");
                            activity.findViewById(R.id.match_item_liear_view).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        activity.startActivity(new Intent(activity, MatchVoteListActivity.class)
                                                .putExtra("json", memberPractice.getJSONArray("votes").toString())
                                                .putExtra("names", memberPractice.getString("nickname")));
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            activity.findViewById(R.id.match_item_liear_view).setVisibility(View.VISIBLE);
                            // Ten avatar slots, all made invisible before filling, so 3 votes show
                            // slots 0 to 2 and 12 votes show all ten.
                            ImageView[] tArray = new ImageView[10];
                            tArray[0] = (ImageView)activity.findViewById(R.id.imge_1);
                            tArray[1] = (ImageView)activity.findViewById(R.id.imge_2);
                            tArray[2] = (ImageView)activity.findViewById(R.id.imge_3);
                            tArray[3] = (ImageView)activity.findViewById(R.id.imge_4);
                            tArray[4] = (ImageView)activity.findViewById(R.id.imge_5);
                            tArray[5] = (ImageView)activity.findViewById(R.id.imge_6);
                            tArray[6] = (ImageView)activity.findViewById(R.id.imge_7);
                            tArray[7] = (ImageView)activity.findViewById(R.id.imge_8);
                            tArray[8] = (ImageView)activity.findViewById(R.id.imge_9);
                            tArray[9] = (ImageView)activity.findViewById(R.id.imge_10);
                            for (int i = 0; i < 10; ++i) {
                                tArray[i].setVisibility(View.INVISIBLE);
                            }
                            // only ten avatar slots exist
                            for (int i = 0; i < votes.length() && i < 10; ++i) {
                                tArray[i].setVisibility(View.VISIBLE);
                                JSONObject object = votes.getJSONObject(i);
                                String avatar = MediaFiles.toImageUrlSafe(object.getString("avatar"));
                                Glide.with(activity).load(avatar).into(tArray[i]);
                            }
                        }  else {
                            activity.findViewById(R.id.match_item_liear_view).setVisibility(View.GONE);
                            praiseCount.setText(" ");
                        }

                        // comments follows the same numeric rule as likers: positive shows the
                        // number, zero or empty clears it.
                        String comments =memberPractice.getString("comments").toString();
                        if (StringUtils.isNotEmpty(comments)) {
                            int i = Integer.parseInt(comments);
                            if (i > 0) {
                                pigai.setText(i + "");
                            } else {
                                pigai.setText("");
                            }
                        }  else {
                            pigai.setText("");
                        }


                        // Tapping the duration view plays the recording in a floating window, or
                        // shows an offline toast when there is no network.
                        activity.findViewById(R.id.dinamic_layout_voidov).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The network check happens before any JSON is read, so offline
                                // taps do nothing else.
                                if (AppUtils2.isNetworkConnected())
                                {
                                    String record = null;
                                    try {
                                        record = memberPractice.getString("record");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The payload carries the practice id, the type "MATCHLIST"
                                    // and the download URL; if "record" could not be read, record
                                    // is still null when converted.
                                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                                    try {

                                        // The static practiceId is set before playback so the
                                        // detail screen can refer to the practice being played.
                                        MatchDetailContextActivity.practiceId =memberPractice.getString("id").toString();
                                        jsonObject.put("id",memberPractice.getString("id").toString());
                                        jsonObject.put("type", "MATCHLIST");
                                        jsonObject.put("url", MediaFiles.toDownloadUrl(record));
                                    } catch (org.json.JSONException e) {
                                        e.printStackTrace();
                                    }
                                    activity.playAudioWithFloatWindow(jsonObject.toString());
                                }else
                                {
                                    AppUtils2.showLongToastText(activity.getString(R.string.tip_network_offline));
                                }

                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.start2();

    }

    /**
     * Asks whether the current user has joined the contest and sets canJoin and the practice, join
     * and comments visibility from the answer.
     */
    public void checkJoinStatus(final String contestId) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber  subscriber) throws Throwable {
                // A failed request emits null, which onResult treats the same as an empty answer.
                HttpResult result = InstanceRegistry.get(RemoteApi.class).isContestJoined(contestId);
                String str = null;
                if (result.success) {
                    str =result.data.toString();
                }
                subscriber.onNext(str);
            }
            @Override public void onResult(Object object) {
                String str = (String) object;
                // Three cases: exactly "true", any other non-empty text, and null or empty.
                if (StringUtils.isNotEmpty(str)) {
                    // For "true" the join button is shown again, undoing loadDetail hiding it for
                    // a closed contest; for one's own view of a closed contest it is relabelled as
                    // sharing recordings.
                    if (str.equals("true")) {
                        canJoin = true;
                        activity.getBinding().myPracticeLayout.setVisibility(View.VISIBLE);
                        activity.getBinding().joinButton.setVisibility(View.VISIBLE);
                        // An empty userId means the screen shows the signed-in user, which is the
                        // only case the button is relabelled.
                        if (!StringUtils.isNotEmpty(activity.userId )){
                            if (activity.getBinding().contestStatusText.getText().toString().equals(activity.getString(R.string.Contestclosed)))
                            {
                                activity.getBinding().joinButton.setText(R.string.Sharemyrecordings);
                            }

                        }
                        activity.getBinding().myPracticeTitle.setVisibility(View.VISIBLE);

                    }else {
                        // Not joined: when viewing another user, their practice is shown and the
                        // join button and comments are hidden; when viewing oneself, the practice
                        // section is hidden.
                        canJoin = false;
                        // This branch hides commentsLayout, which loadComments reveals only for
                        // one's own view, so the two calls together decide the comments block.
                        if (StringUtils.isNotEmpty(activity.userId )){
                            activity.getBinding().joinButton.setVisibility(View.GONE);
                            activity.getBinding().myPracticeLayout.setVisibility(View.VISIBLE);
                            activity.getBinding().practiceHeader.setVisibility(View.VISIBLE);
                            activity.getBinding().commentsLayout.setVisibility(View.GONE);
                            activity.getBinding().commentsRecycler.setVisibility(View.GONE);
                            activity.getBinding().myPracticeTitle.setVisibility(View.VISIBLE);
                        }else {
                            activity.getBinding().myPracticeLayout.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // A failed or empty answer shows the practice section only when viewing
                    // another user.
                    canJoin = false;
                    if (StringUtils.isNotEmpty(activity.userId )){
                        activity.getBinding().myPracticeLayout.setVisibility(View.VISIBLE);

                    }else {
                        activity.getBinding().myPracticeLayout.setVisibility(View.GONE);
                    }
                }
            }
        }.start2();

    }
    /**
     * Shows the contest-ended dialog with a link to the full winners list, a link back to the
     * match list, and a cancel button.
     */
    public void showWinnersDialog() {

        // Requires a finished loadDetail, since the winners link reads from contestDetail.
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.match_detail_end_dialog);
        // The title view opens the winners list with the winners JSON array as a string extra.
        window.findViewById(R.id.alerdialg_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    activity.startActivity(new Intent(activity, MatchWinnersListActivity.class)
                            .putExtra("winners", contestDetail.getJSONArray("winners").toString()));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The content view opens the match list with FLAG_ACTIVITY_NO_HISTORY, without finishing
        // this screen.
        window.findViewById(R.id.alerdialg_title_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, MatchFramentActivity.class);
                // With NO_HISTORY the match list is not kept on the back stack once the user
                // leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(intent);
            }
        });
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dialog.dismiss();
            }
        });
    }

    /**
     * Shows a simple message dialog with the given title and text in the standard text colour and
     * a dismiss control.
     */
    public void showTipDialog(boolean center,String   title,String   info)
    {
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.match_detail_dialog);
        ((TextView)window.findViewById(R.id.alerdialg_title)).setText(title);
        ((TextView)window.findViewById(R.id.alerdialg_title)).setTextColor(activity.getResources().getColor(R.color.text_color));
        ((TextView)window.findViewById(R.id.alerdialg_title_content)).setText(info);
        ((TextView)window.findViewById(R.id.alerdialg_title_content)).setTextColor(activity.getResources().getColor(R.color.text_color));

        // center only changes the alignment of the message body; the title keeps its layout
        // alignment.
        if (center)
        {
            ((TextView)window.findViewById(R.id.alerdialg_title_content)).setGravity(Gravity.CENTER);
        }
        // The quxiaos view is the dialog's only dismiss action here.
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dialog.dismiss(); }
        });
    }

}
