/*
 * Binds contest video entries, one JSONObject per row, into
 * R.layout.language_show_list_item_layout rows. Position 0 also shows a header with up to eight
 * shown-user avatars, a rules line and a status label. Every row configures its holder's video
 * player and controller, shows per-platform like counts, like, share and comment counts, and the
 * latest comment. It also builds a description with clickable name, language, period and subject
 * spans through bindContestDescription. Like taps go through sendLikeRequest, which calls the
 * remote API in a BackgroundTask and then writes the updated entry back into items.
 */
package app.feed.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.dramevia.listeners.media.MuteState;
import app.dramevia.ui.StandardVideoController;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class DrameViaResultsAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, Glide loads, string and color resources and starting activities. Each
     * holder's StandardVideoController is also built from it.
     */
    public Context context;
    /**
     * Kept by reference, not copied. sendLikeRequest replaces entries in this same list, so the
     * caller's list sees those updates.
     */
    public List<JSONObject> items;
    public Handler handler;
    public String searchText = "";
    /**
     * Users whose "avatar" fields feed the header strip; read only for position 0. When null, the
     * strip and its add container are hidden.
     */
    public JSONArray shownUsers;

    /**
     * Picks the header label. Only "ALREADY_CLOSED" selects the Winners text; empty or any other
     * value shows UpdatedRanking.
     */
    public String contestStatus = "";
    public String status = "";

    public DrameViaResultsAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holders are recycled, so every branch sets visibility both ways. Otherwise a header row's
     * views would show on ordinary rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        final DrameViaViewHolder viewHolder = (DrameViaViewHolder)holder;
        final JSONObject item = items.get(position);
        // Logs every bind with its position and the full item JSON.
        AppLog.logError("_______onBindViewHolderonBindViewHolder_________", AppHelper.concatIntAndString(position, "__________").append(item.toString()).toString());
        if (position == 0) {
            viewHolder.videoSection.setVisibility(View.VISIBLE);
            // Cleared first so a recycled header holder does not pile up avatars from earlier
            // binds.
            viewHolder.userIconsContainer.removeAllViews();

            if (shownUsers != null) {
                viewHolder.addViewContainer.setVisibility(View.VISIBLE);
                // Caps the strip at eight icons. For example, 12 users give indices 0 to 7.
                int size = shownUsers.length();
                if (size > 8) {
                    size = 8;
                }
                for (int index = 0; index < size; index++) {
                    viewHolder.leanerContainer.setVisibility(View.VISIBLE);
                    final View view = LayoutInflater.from(context).inflate(R.layout.ls_show_usr_layout, null);
                    // A JSON error for one user still adds that user's inflated view, just without
                    // an image.
                    try {
                        final String imageUrl = MediaFiles.toImageUrl(shownUsers.getJSONObject(index).getString("avatar"));
                        Glide.with(context).load(imageUrl).into((ImageView)view.findViewById(R.id.ls_show_user_icon));
                    }
                    catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    viewHolder.userIconsContainer.addView(view);
                }
                // An empty array hides the results view and the add container, leaving only the
                // video section.
                if (size > 0) {
                    viewHolder.resultsView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.resultsView.setVisibility(View.GONE);
                    viewHolder.addViewContainer.setVisibility(View.GONE);
                }
            } else {
                viewHolder.videoSection.setVisibility(View.VISIBLE);
                viewHolder.leanerContainer.setVisibility(View.GONE);
                viewHolder.addViewContainer.setVisibility(View.GONE);
            }

            viewHolder.userIconsContainer.setOnClickListener(new RankingOpenClickListener(this, item));

            // If "languageName" is missing, the catch leaves languageName null and period empty,
            // and String.format prints "null" for the null. If only "period" is missing, the
            // language is set and the period stays empty.
            String languageName = null;
            String period = "";
            try {
                languageName = item.getString("languageName") + " Language Show";
                period = "# " + item.getString("period");
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            // Fills R.string.Presdsdsdsdview with the two values. For example, languageName
            // "English" and period "3" give the arguments "English Language Show" and "# 3".
            String rules = String.format(context.getString(R.string.Presdsdsdsdview), languageName, period);
            viewHolder.rulesView.setText(rules);
            viewHolder.rulesView.setOnClickListener(new ContestRulesClickListener(this));

            if (StringUtils.isNotEmpty(contestStatus)) {
                if (contestStatus.equals("ALREADY_CLOSED")) {
                    viewHolder.statusText.setText(context.getString(R.string.Winners)+"：");
                } else {
                    viewHolder.statusText.setText(R.string.UpdatedRanking);
                }
            } else {
                viewHolder.statusText.setText(R.string.UpdatedRanking);
            }
        } else {
            viewHolder.videoSection.setVisibility(View.GONE);
            viewHolder.leanerContainer.setVisibility(View.GONE);
        }

        // Each "platform" entry becomes one inflated view with its icon and likeCount. If
        // "platform" is missing, the exception skips the visibility change and the layout keeps
        // its previous state. An error partway through keeps the views already added.
        try {
            JSONArray platform = item.getJSONArray("platform");
            if (platform.length() > 0) {
                viewHolder.resultLayout.setVisibility(View.VISIBLE);
                viewHolder.resultViewContainer.removeAllViews();

                for (int index = 0; index < platform.length(); index++) {
                    final View view = LayoutInflater.from(context).inflate(R.layout.linear_view_add_layout, null);
                    final JSONObject object = platform.getJSONObject(index);
                    final String platformIcon = MediaFiles.toImageUrl(object.getString("platformIcon"));
                    Glide.with(context).load(platformIcon).into((ImageView)view.findViewById(R.id.linear_view_iconss));
                    ((TextView) view.findViewById(R.id.linear_view_namess)).setText(object.getString("likeCount"));
                    viewHolder.resultViewContainer.addView(view);
                }
            } else {
                viewHolder.resultLayout.setVisibility(View.GONE);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // The match list area opens the entry through OpenDrameViaClickListener.
        viewHolder.matchListView.setOnClickListener(new OpenDrameViaClickListener(this, item));

        // A single try covers the steps below, so a missing key stops all later steps. For
        // example, a missing "videoCover" leaves the avatar, description, counts and like state as
        // a recycled holder last showed them.
        try {
            // The current user's own avatar comes from the "user_info" preferences, not from the
            // item.
            String url = new PrefsStore("user_info").get2("avatar", "").toString();
            String imageUrl = MediaFiles.toImageUrlSafe(url);
            Glide.with(context).load(imageUrl).into(viewHolder.myIconView);

            // The holder's config and controller are reapplied on every bind, so one player setup
            // serves every item the holder shows.
            viewHolder.videoView.setVisibility(View.VISIBLE);
            viewHolder.videoView.setPlayerConfig(viewHolder.playerConfig);
            viewHolder.videoView.setUrl(item.getString("videoUri"));
            viewHolder.videoView.setTitle(item.getString("nickname") + "  " + item.getString("languageName"));
            viewHolder.createTimeView.setText(StringUtils.formatDate(item.getString("createTime")));
            url = item.getString("videoCover");
            Glide.with(context).load(url).into(viewHolder.controller.getThumb());
            // The position is stored as a string tag under the R.string.about key.
            viewHolder.videoView.setTag(R.string.about, "" + position);
            viewHolder.videoView.setVideoController(viewHolder.controller);

            viewHolder.controller.setOnClickListener(new NoOpClickListener(this));

            // The shared MuteState.muted flag picks the icon: voice_open when true, voice_close
            // otherwise.
            if (MuteState.muted) {
                viewHolder.controller.setPlayIcon(R.drawable.voice_open);
            } else {
                viewHolder.controller.setPlayIcon(R.drawable.voice_close);
            }

            // The holder is passed in so the toggle listener can reach the controller it changes.
            // The full-screen button opens this item through OpenVideoClick.
            viewHolder.controller.setFullsetOncLiner(new ContestResultVoiceToggleClickListener(this, viewHolder));
            viewHolder.controller.setOnfullScreenButtonOncliner(new OpenVideoClick(this, item));

            url = item.getString("avatar").toString();
            imageUrl = MediaFiles.toImageUrlSafe(url);
            Glide.with(context).load(imageUrl).into(viewHolder.coverIconView);

            bindContestDescription(viewHolder.descriptionView, item);
            // A count of "0" shows as blank, and "5" shows as "5". An empty string leaves whatever
            // text the recycled view already had.
            String likeCount = item.getString("likeCount");
            if (StringUtils.isNotEmpty(likeCount)) {
                if (likeCount.equals("0")) {
                    viewHolder.likeCountView.setText("");
                } else {
                    viewHolder.likeCountView.setText("" + likeCount);
                }
            }
            // getBoolean throws into the catch if "liked" is missing or not boolean-like.
            if (item.getBoolean("liked")) {
                viewHolder.praiseButton.setBackgroundResource(R.drawable.praise_on);
            } else {
                viewHolder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            }

            String shareCount = item.getString("shareCount");
            if (StringUtils.isNotEmpty(shareCount)) {
                if (shareCount.equals("0")) {
                    viewHolder.shareCountView.setText("");
                } else {
                    viewHolder.shareCountView.setText("" + shareCount);
                }
            }

            String commentCount = item.getString("commentCount");
            if (StringUtils.isNotEmpty(commentCount)) {
                if (commentCount.equals("0")) {
                    viewHolder.commentsCountView.setText("");
                } else {
                    viewHolder.commentsCountView.setText("" + commentCount);
                }
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // These listeners are set outside the try blocks, so they attach even when binding failed
        // partway. The position is passed along for sendLikeRequest's write-back.
        viewHolder.praiseButton.setOnClickListener(new DrameViaResultsLikeClickListener(this, item, viewHolder, position));
        viewHolder.dynamicLayout.setOnClickListener(new SendLanguageClickListener(this, item));
        viewHolder.shareButton.setOnClickListener(new DrameViaClickListener(this, item));

        // "lastComment" is itself JSON text that is parsed again below, expecting "avatar",
        // "nickname" and "comment". If the key is missing, comment stays null and goes to
        // isNotEmpty.
        String comment = null;
        try {
            comment = item.getString("lastComment").toString();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        if(StringUtils.isNotEmpty(comment)) {
            viewHolder.commentsContainer.setVisibility(View.VISIBLE);
            try {
                JSONObject commentObj = new JSONObject(comment);
                String imageUrl = MediaFiles.toImageUrl(commentObj.getString("avatar"));
                Glide.with(context).load(imageUrl).into(viewHolder.userIconView);
                viewHolder.userNameView.setText(commentObj.getString("nickname"));
                viewHolder.commentContentView.setVisibility(View.VISIBLE);
                viewHolder.commentContentView.setText(commentObj.getString("comment"));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

        } else {
            viewHolder.commentsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; position decides which sections show, not viewType.
        View view = AppHelper.inflateLayout(parent, R.layout.language_show_list_item_layout, parent, false);
        return new DrameViaViewHolder(view);
    }


    /**
     * A non-static inner class, so the constructor can use the adapter's context to build the
     * controller.
     */
    public class DrameViaViewHolder extends RecyclerView.ViewHolder {
        public View videoSection;
        public LinearLayout addViewContainer;
        public LinearLayout userIconsContainer;
        public LinearLayout resultViewContainer;
        public LinearLayout resultLayout;
        public TextView rulesView;
        public LinearLayout leanerContainer;
        public View resultsView;
        public LinearLayout matchListView;
        public Button shareButton;
        public TextView descriptionView;

        public ImageView coverIconView;
        public TextView createTimeView;
        public IjkVideoView videoView;
        public PlayerConfig playerConfig;
        public StandardVideoController controller;

        public Button praiseButton;
        public ImageView userIconView;
        public LinearLayout dynamicLayout;
        public TextView shareCountView;
        public TextView likeCountView;
        public TextView userNameView;
        public TextView commentContentView;
        public TextView commentsCountView;
        public LinearLayout commentsContainer;
        public TextView statusText;
        public ImageView myIconView;

        public DrameViaViewHolder(View view) {
            super(view);

            videoView = view.findViewById(R.id.ijkview);
            resultViewContainer = view.findViewById(R.id.language_show_result_view);
            resultLayout = view.findViewById(R.id.language_show_result);
            videoSection = view.findViewById(R.id.language_vidsdewsss);
            resultsView = view.findViewById(R.id.language_ress_view);

            commentsContainer = view.findViewById(R.id.new_dynamic_comments_views);
            addViewContainer = view.findViewById(R.id.language_list_addview);
            leanerContainer = view.findViewById(R.id.ls_show_list_leanerview);
            commentContentView = view.findViewById(R.id.new_dynamic_comments_textconte);
            statusText = view.findViewById(R.id.btnStatus);
            userNameView = view.findViewById(R.id.newdynamic_user_name);
            createTimeView = view.findViewById(R.id.show_create_tiem);
            shareButton = view.findViewById(R.id.btn_shar);
            dynamicLayout = view.findViewById(R.id.new_dynamic_layout);
            userIconsContainer = view.findViewById(R.id.ls_show_list_leaner);
            matchListView = view.findViewById(R.id.match_list_views);
            rulesView = view.findViewById(R.id.ls_show_item_guize);
            commentsCountView = view.findViewById(R.id.dinmic_layout_comments);
            praiseButton = view.findViewById(R.id.dinamic_praise);
            myIconView = view.findViewById(R.id.newdynamic_view_my_icon);
            shareCountView = view.findViewById(R.id.dinmic_layout_pigai);
            likeCountView = view.findViewById(R.id.praise_count);
            descriptionView = view.findViewById(R.id.ReadAloudContest);
            coverIconView = view.findViewById(R.id.language_show_list_icon);
            userIconView = view.findViewById(R.id.newdynamic_user_icons);

            // Each holder builds one controller and one config once, and onBindViewHolder reuses
            // them for every item. The prepared settings (auto-rotate, cache, hidden side and
            // action bars) are passed to PlayerConfig's constructor, and the result is stored.
            controller = new StandardVideoController(context);
            PlayerConfig config = new PlayerConfig();
            config.autoRotate = true;
            config.enableCache = true;
            config.autoRotate = true;
            config.hideSideBar = true;
            config.hideActionBar = true;
            config.hideActionBar = true;
            playerConfig = new PlayerConfig(config);
        }
    }

    /**
     * isLike chooses likeVideo or unlikeVideo on RemoteApi for id. runInBackground hands the
     * response to onResult through subscriber.onNext. On success onResult updates the button, the
     * count text and the JSON object, then stores that object at position in items. view is only
     * used as the anchor for the like tip popup.
     */
    public void sendLikeRequest(final boolean isLike, final String id, final View view, final DrameViaViewHolder finalViewHolder, final JSONObject object, final int position) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                if (isLike) {
                    subscriber.onNext(
                            ((InstanceRegistry)null).getInstance(RemoteApi.class).likeVideo(id));
                } else {
                    subscriber.onNext(
                            ((InstanceRegistry)null).getInstance(RemoteApi.class).unlikeVideo(id));
                }
            }

            @Override
            public void onResult(Object resultWrapper) {
                HttpResult result = (HttpResult)resultWrapper;
                if (result.success) {
                    if (isLike) {
                        ((AppUtils)null).showTipPopup(view);
                        finalViewHolder.praiseButton.setBackgroundResource(R.drawable.praise_on);
                        try {
                            object.put("liked", true);
                            // Like count math: "0" becomes the string "1", and "7" becomes the
                            // integer 8. The next getString on that key still returns "8".
                            String count = object.getString("likeCount");
                            if (StringUtils.isNotEmpty(count)) {
                               if (count.equals("0")) {
                                   finalViewHolder.likeCountView.setText("1");
                                   object.put("likeCount", "1");
                               } else {
                                   int intCount = Integer.parseInt(count) + 1;
                                   finalViewHolder.likeCountView.setText("" + intCount);
                                   object.put("likeCount", intCount);
                               }
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        finalViewHolder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);

                        try {
                            object.put("liked", false);
                            String count = object.getString("likeCount");
                            if (StringUtils.isNotEmpty(count)) {
                                // Unlike count math: "1" becomes 0 and shows as "0" here, while a
                                // later bind of the same item shows blank for "0".
                                int intCount = Integer.parseInt(count) - 1;
                                finalViewHolder.likeCountView.setText("" + intCount);
                                object.put("likeCount", intCount);
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }

                    // Remove then add at the same index replaces the entry without changing the
                    // list size.
                    items.remove(position);
                    items.add(position, object);

                } else {
                    // A failure message equal to "0006008" opens a dialog with
                    // R.string.Thiscontestalreadyclosed. Any other failure shows result.data as a
                    // long toast.
                    if (result.message.equals("0006008")) {
                        showMessageDialog(context.getString(R.string.Thiscontestalreadyclosed));
                    } else {
                        ((AppUtils2)null).showLongToastText(result.data.toString());
                    }
                }
            }
        }.start2();
    }

    /**
     * Builds the description from the
     * R.string.IfyournativelanguageisEnglishyouarenodsdssdsdsdsdteligible format with nickname,
     * language and period, plus the subject. It then finds each part in the text and makes it
     * bold, #363636 and clickable. Example: subject "Reading about seasons in spring" becomes ":
     * Reading about seasons in spring" (33 chars, over 20). It is cut to its first 19 chars plus
     * "...", giving ": Reading about sea...".
     */
    @SuppressLint("ResourceAsColor")
    public final void bindContestDescription(TextView catAllText, final JSONObject contest) {
        String nickname;
        String languageName;
        String period;

        String leftText;
        String colonText;
        try {
            colonText = ": " + contest.getString("subject").toString();
            if (colonText.length() > 20) {
                colonText = colonText.substring(0,19) + "...";
            }
            nickname = contest.getString("nickname");
            languageName = contest.getString("languageName") + " Language Show";
            // The stored "language" preference decides the period form: "zh" or empty gives the
            // bare period, and any other value adds the "# " prefix.
            String language = new PrefsStore(null).get2("language", "").toString();
            if (StringUtils.isNotEmpty(language)) {
                if (language.equals("zh")) {
                    period = contest.getString("period");
                } else {
                    period = "# " + contest.getString("period");
                }
            } else {
                period = contest.getString("period");
            }
            leftText = String.format(context.getString(R.string.IfyournativelanguageisEnglishyouarenodsdssdsdsdsdteligible), nickname, languageName, period) + colonText;
        } catch (JSONException exception) {
            exception.printStackTrace();
            catAllText.setText("");
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(leftText);
        // indexOf takes the first match, so the bold span lands wherever the nickname first
        // appears in the formatted text.
        int nameStart = leftText.indexOf(nickname);
        int nameEnd = nameStart + nickname.length();
        ssb.setSpan(new StyleSpan(Typeface.BOLD), nameStart, nameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //调用ClickableSpan对象和点击事件；只有使用了这个点击事件，textview的setMovementMethod()方法才起作用
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the nickname opens IntroductionActivity with the item's "memberId" as
                // "id".
                Intent intent = new Intent(context, IntroductionActivity.class);
                try {
                    intent.putExtra("id", contest.getString("memberId"));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        },nameStart,nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前面的字体颜色


        int lanStart = leftText.indexOf(languageName);
        int lanEnd = lanStart + languageName.length();
        ssb.setSpan(new StyleSpan(Typeface.BOLD), lanStart, lanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //调用ClickableSpan对象和点击事件；只有使用了这个点击事件，textview的setMovementMethod()方法才起作用
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the language opens LSResultsActivity with empty contestId and period, so
                // only languageId and languageName identify what to show.
                Intent intent = new Intent(context, LSResultsActivity.class);
                try {
                    intent.putExtra("contestId", "");
                    intent.putExtra("period", "");
                    intent.putExtra("languageId",contest.getString("languageId"));
                    intent.putExtra("languageName",contest.getString("languageName"));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        },lanStart,lanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), lanStart, lanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前面的字体颜色


        // Searches backwards from the last place the period can start before the subject. For
        // example, text length 60, colonText 22 and period "# 3" start the search at 35. This
        // keeps a period value that also appears inside the subject from being matched there.
        int periodStart = leftText.lastIndexOf(period, leftText.length() - colonText.length() - period.length());
        int periodEnd = periodStart + period.length();
        ssb.setSpan(new StyleSpan(Typeface.BOLD), periodStart, periodEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //调用ClickableSpan对象和点击事件；只有使用了这个点击事件，textview的setMovementMethod()方法才起作用
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The period span passes the item's "contestId" and "period" along with the
                // language fields.
                Intent intent = new Intent(context, LSResultsActivity.class);
                try {
                    intent.putExtra("contestId", contest.getString("contestId"));
                    intent.putExtra("period", contest.getString("period"));

                    intent.putExtra("languageId",contest.getString("languageId"));
                    intent.putExtra("languageName",contest.getString("languageName"));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        },periodStart,periodEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), periodStart, periodEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前面的字体颜色


        // The subject span runs from the colon to the end of the text, so the ": " prefix and any
        // "..." are clickable too.
        int subjectStart = leftText.indexOf(colonText);
        int atsubjectEnd = leftText.length();

        ssb.setSpan(new StyleSpan(Typeface.BOLD), subjectStart, atsubjectEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //调用ClickableSpan对象和点击事件；只有使用了这个点击事件，textview的setMovementMethod()方法才起作用
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, LSResultsActivity.class);
                try {
                    intent.putExtra("period", contest.getString("period").toString());
                    // Here the contest id comes from the item's "id" key, not "contestId" as in
                    // the period span.
                    intent.putExtra("contestId", contest.getString("id").toString());

                    intent.putExtra("languageId",contest.getString("languageId").toString());
                    intent.putExtra("languageName",contest.getString("languageName").toString());
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        },subjectStart,atsubjectEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), subjectStart, atsubjectEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前面的字体颜色

        catAllText.setText(ssb);
        /**
         * 必须要加这句代码，否则点击事件无效
         */
        catAllText.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the pressed-link highlight to the background_colors resource.
        catAllText.setHighlightColor(context.getResources().getColor(R.color.background_colors));
    }

    /**
     * Shows an alertdialog_activity-based dialog. The title holds msg, and
     * AppHelper.setTextAndWindowChild receives the quxiaos child with View.GONE. The queren
     * button, labelled Knowthe, only dismisses it.
     */
    public void showMessageDialog(String msg) {
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(context, R.style.newdialgsss), false);
        Window w = dialog.getWindow();
        w.setContentView(R.layout.alertdialog_activity);
        TextView title = (TextView)w.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(title, msg, w, R.id.quxiaos, View.GONE);

        ((TextView)w.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView)w.findViewById(R.id.queren)).setTextColor(context.getResources().getColor(R.color.text_color));
        // The only listener set here, so the dialog closes only through this button or whatever
        // AppHelper.showDialog allows.
        w.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Parameters map to extras by position, not by name: url goes to "title", name to "context"
     * and module to "img_url".
     */
    public void openShareActivity(String id, String url, String name, String type, String module) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", url);
        intent.putExtra("context", name);
        intent.putExtra("type", type);
        intent.putExtra("img_url", module);
        context.startActivity(intent);
    }

}
