/*
 * Binds a list of user records, each a HashMap of string-keyed values, into rows of one layout for
 * a RecyclerView. onBindViewHolder does all the work. Row 0 also carries a header: a horizontal
 * strip of cards built from recommendedUsers, chips for the filter values held in
 * UserHomeActivity's static fields, and a set of click listeners that each receive this adapter.
 * Every other row hides those header parts. Taps on a row body return through this adapter's
 * onClick, which posts a message with the row position to the caller's handler. The
 * showErrorDialog and showUnfollowDialog dialogs share the same activity and handler.
 */
package app.feed.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.media.voice.VoicePlayer;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;
import com.garvira.fennodex.presentation.view.widget.TeacherImageViewOnline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class UserListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Row data, where list index i binds to adapter position i. Rows with more than one entry are
     * read through get(key).toString(), so a user map missing keys such as "avatar", "sex", "from"
     * or "audio" throws NullPointerException during binding.
     */
    public List<HashMap<String, Object>> users;
    public Activity activity;
    public Handler handler;
    /**
     * Set to recommendedUsers.size() each time row 0 binds. getItemCount counts users instead, so
     * this value does not affect the number of rows.
     */
    public int      itemCount;
    public VoicePlayer dataHelper;
    /**
     * Source of the cards in row 0's horizontal strip. Each object is read with getString for
     * avatar, nickname, languageName, isFollow and isSendFriendInvitation. showUnfollowDialog
     * changes isFollow in place, so the next bind of row 0 reflects that change.
     */
    public List<JSONObject> recommendedUsers=new ArrayList<>();
    /**
     * Keeps the caller's list reference, not a copy. Later changes the caller makes to dataList
     * appear once the RecyclerView is notified.
     */
    public UserListAdapter(List<HashMap<String, Object>> dataList, Activity activity, Handler handler) {
        this.activity = activity;
        this.users = dataList;
        this.handler = handler;
        dataHelper = new VoicePlayer();
    }
    /**
     * Looks up every child of new_user_item_layout once, when the holder is created, so binding
     * only touches cached references. An id that is absent from the inflated layout leaves its
     * field null.
     */
    public  class  UserViewHolder extends RecyclerView.ViewHolder {
        public UserViewHolder(View view) {
            super(view);
            distanceLabel = (TextView) view.findViewById(R.id.fasfsfsdfsdfds);
            focusText = (TextView) view.findViewById(R.id.Focusontext);
            focusImage = (ImageView) view.findViewById(R.id.Focusonimg);
            noScreeningText = (TextView) view.findViewById(R.id.Noscreeningcondition);
            distanceText = (TextView) view.findViewById(R.id.user_home_text_view_distance);
            learnText = (TextView) view.findViewById(R.id.user_home_text_view_1);
            secondLanguageText = (TextView) view.findViewById(R.id.user_home_text_view_2);
            motherTongueText = (TextView) view.findViewById(R.id.user_home_text_view_3);
            userListLayout = (RelativeLayout) view.findViewById(R.id.user_home_list_relative);
            fromText = (TextView) view.findViewById(R.id.user_home_text_view_4);
            homeText = (TextView) view.findViewById(R.id.user_home_text_view_5);
            tagOneText = (TextView) view.findViewById(R.id.user_home_text_view_6);
            tagTwoText = (TextView) view.findViewById(R.id.user_home_text_view_7);
            learnScroll = (HorizontalScrollView) view.findViewById(R.id.fsdfsafsfsdfds);
            dynamicScroll = (HorizontalScrollView) view.findViewById(R.id.new_dynamic_view_horizontal_view);
            professionFlow = (FlowLayout) view.findViewById(R.id.flows_Profession_top);
            languageFlow= (FlowLayout) view.findViewById(R.id.fasdfxuersf1);
            payImage= (ImageView) view.findViewById(R.id.home_user_laout_pay_img);
            avatarView = (TeacherImageViewOnline) view.findViewById(R.id.fends_item_icon);
            addressText = (TextView) view.findViewById(R.id.home_user_item_address);
            nameText = (TextView) view.findViewById(R.id.home_user_item_name);
            progressSeekBar = (SeekBar) view.findViewById(R.id.user_item_seekbar);
            ratingBar= (RatingBar) view.findViewById(R.id.user_ratingBar) ;
            sexText = (TextView) view.findViewById(R.id.home_user_item_sex);
            fromLabelText = (TextView) view.findViewById(R.id.home_user_item_from);
            homeLabelText = (TextView) view.findViewById(R.id.home_user_item_formhome);
            nativeLangText = (TextView) view.findViewById(R.id.home_user_item_nativelang);
            professorText = (TextView) view.findViewById(R.id.home_user_item_professor);
            studyText = (TextView) view.findViewById(R.id.home_user_item_xuexi);
            secondLayout = (LinearLayout) view.findViewById(R.id.home_user_item_layout);
            secondText = (TextView) view.findViewById(R.id.home_user_second);
            personalImage = (ImageView) view.findViewById(R.id.personal_center_image);
            videoImage = (ImageView) view.findViewById(R.id.home_user_item_vodio_img);
            addressIcon= (ImageView) view.findViewById(R.id.user_item_addresicon);
            filterLayout= (LinearLayout) view.findViewById(R.id.afaeawfauvwewefw);
            conditionLayout= (LinearLayout) view.findViewById(R.id.shousdftiaojian);
            recommendedLayout= (LinearLayout) view.findViewById(R.id.Recommendedusers);
            languageLayout= (LinearLayout) view.findViewById(R.id.afasfsvasvivew);
            questionTitleLayout= (LinearLayout) view.findViewById(R.id.question_titie_view);
            itemLayout= (LinearLayout) view.findViewById(R.id.home_user_item_layoutss);
            learnLayout= (LinearLayout) view.findViewById(R.id.fasdfasdfsdgdfsgdsfgsdfg);
            formLayout= (LinearLayout) view.findViewById(R.id.asdgfghfhsfsdfsdf);
            timeLayout= (LinearLayout) view.findViewById(R.id.asdfsgfdgdfsgdf);
            timetableImage= (ImageView) view.findViewById(R.id.user_item_layouts_timetabl);
            bottomLine= view.findViewById(R.id.home_user_item_b_line);
            formLine= view.findViewById(R.id.linaer_home_for_view_line);
            teacherOneView= view.findViewById(R.id.teacher_list_view_one);
            learnLine= view.findViewById(R.id.asdfasdfsadfsadfsd);
            teacherTwoView= view.findViewById(R.id.teacher_list_view_two);
            professorLine= view.findViewById(R.id.linaer_fessor_ongues_line);
            filterLine= view.findViewById(R.id.asdfasvasvbotivew);
            teacherThreeView= view.findViewById(R.id.teacher_list_view_three);
            dynamicLayout=(LinearLayout)view.findViewById(R.id.linear_new_dynamic_view);
            formHomeLayout= (LinearLayout) view.findViewById(R.id.linaer_home_for_view);
            formHomeSubLayout= (LinearLayout) view.findViewById(R.id.lineaer_formhome_viwe);
            languageSubLayout= (LinearLayout) view.findViewById(R.id.linaer_home_ongues_view);
            professorLayout= (LinearLayout) view.findViewById(R.id.linaer_fessor_ongues_view);
            learningLayout= (LinearLayout) view.findViewById(R.id.user_item_learning_view);
            bottomButtonView= view.findViewById(R.id.home_teache_item_view_buttom);
        }
        public TextView distanceLabel ,focusText,noScreeningText,distanceText,learnText,secondLanguageText,motherTongueText,fromText,homeText,tagOneText,tagTwoText,
                addressText, nameText,sexText ,fromLabelText,homeLabelText,nativeLangText,professorText,studyText,secondText;
        public ImageView focusImage,payImage,videoImage,timetableImage,personalImage,addressIcon;
        public TeacherImageViewOnline avatarView;
        public RatingBar ratingBar;
        public FlowLayout   professionFlow,languageFlow;
        public SeekBar progressSeekBar;
        public HorizontalScrollView dynamicScroll,learnScroll;
        public RelativeLayout userListLayout;
        public View bottomLine,formLine,teacherOneView,learnLine,teacherTwoView,professorLine,filterLine,teacherThreeView,bottomButtonView;
        public LinearLayout filterLayout,conditionLayout,recommendedLayout,languageLayout,questionTitleLayout,itemLayout,learnLayout,formLayout,timeLayout,secondLayout,dynamicLayout,
                formHomeLayout,formHomeSubLayout,languageSubLayout,professorLayout,learningLayout;
    }



    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns UserViewHolder.
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        // Logs the whole map at error level on every bind.
        HashMap<String, Object> data = this.users.get(position);
        Log.e("____jsonjsonjsosdsdn____",data.toString());
        // Holders are recycled between positions. That is why the else branch has to hide each
        // header part again; otherwise a holder last used for row 0 would show the header on
        // another row.
        if (position==0) {
            userViewHolder.filterLine.setVisibility(View.GONE);
            userViewHolder.filterLayout.setVisibility(View.VISIBLE);
            userViewHolder.dynamicScroll.setVisibility(View.VISIBLE);
            userViewHolder.bottomButtonView.setVisibility(View.VISIBLE);
            userViewHolder.questionTitleLayout.setVisibility(View.VISIBLE);
            userViewHolder.questionTitleLayout.setOnClickListener(new HotUserClickListener(this));
            userViewHolder.dynamicLayout.removeAllViews();
            userViewHolder.recommendedLayout.setOnClickListener(new RecommendedChatClickListener(this));
            userViewHolder.learnScroll.setOnClickListener(new PostCommentMessageClickListener(this));
            userViewHolder.conditionLayout.setOnClickListener(new RefreshClickListener(this));
            userViewHolder.timeLayout.setOnClickListener(new HandlerEmptyMessageClickListener(this));
            userViewHolder.distanceText.setOnClickListener(new SecondHandlerEmptyMessageClickListener(this));
            userViewHolder.learnText.setOnClickListener(new LearnTextScreeningClickListener(this));
            userViewHolder.secondLanguageText.setOnClickListener(new SecondLanguageScreeningClickListener(this));
            userViewHolder.motherTongueText.setOnClickListener(new EmptyMessageRetryClickListener(this));
            userViewHolder.formLayout.setOnClickListener(new FormLayoutScreeningClickListener(this));
            userViewHolder.learnLine.setOnClickListener(new EmptyMessageClickListener(this));
            userViewHolder.fromText.setOnClickListener(new ReplyClickListener2(this));
            userViewHolder.homeText.setOnClickListener(new SendMessageClickListener3(this));
            userViewHolder.tagOneText.setOnClickListener(new SendEmptyMessageListener(this));
            userViewHolder.tagTwoText.setOnClickListener(new SendMessageClickListener4(this));
            userViewHolder.learnLayout.setOnClickListener(new SendEmptyMessageListener2(this));
            userViewHolder.bottomLine.setVisibility(View.VISIBLE);
            // The strip is cleared right before it is refilled, so each bind rebuilds it from
            // recommendedUsers alone instead of adding to cards from an earlier bind of the same
            // holder.
            userViewHolder.dynamicLayout.removeAllViews();
            itemCount = recommendedUsers.size();
                    for (int j = 0; j < recommendedUsers.size(); j++) {
                        // Inflates one card per recommended user. With an empty list the strip
                        // stays empty, but the header around it is still shown.
                        View view = LayoutInflater.from(activity).inflate(R.layout.inview_horcizong_user_layout, null);
                        view.findViewById(R.id.inviet_user_add_view_add).setVisibility(View.VISIBLE);
                        try {
                            final JSONObject jsonObject = recommendedUsers.get(j);
                            AppLog.logError("__________",jsonObject.toString());
                            // The avatar value is turned into a loadable address by
                            // MediaFiles.toImageUrl before Glide loads it into the card's icon.
                            String imageUrl = MediaFiles.toImageUrl(jsonObject.getString("avatar"));
                            Glide.with(activity).load(imageUrl).into((ImageView) view.findViewById(R.id.inviet_item_add_view_icon));
                            ((TextView) view.findViewById(R.id.inviet_item_add_view_name)).setText(jsonObject.getString("nickname"));
                            ((TextView) view.findViewById(R.id.inviet_item_add_view_lan)).setText(jsonObject.getString("languageName"));
                            ((TextView) view.findViewById(R.id.inviet_item_add_view_navia)).setText(R.string.Nativess);
                            // The delete listener gets the holder, this card and its JSON object,
                            // so its action can reach both the strip and this card's data.
                            view.findViewById(R.id.delect_icos).setOnClickListener(new RemoveRecommendedUserClickListener(this, userViewHolder, view, jsonObject));
                            view.setOnClickListener(new RecommendedUserIntroductionClickListener(this, jsonObject));
                            // An isFollow value equal to "1" picks one icon for the follow button;
                            // any other string picks the other. showUnfollowDialog sets the same
                            // icon and data as the non-"1" case.
                            if (jsonObject.getString("isFollow").equals("1")) {
                                ((ImageView) view.findViewById(R.id.inviet_user_add_view_add)).setImageResource(R.drawable.yiuganzhusfs);
                            } else {
                                ((ImageView) view.findViewById(R.id.inviet_user_add_view_add)).setImageResource(R.drawable.weiguanzhusfd);
                            }
                            // An isSendFriendInvitation value of "1" gets the sent icon and
                            // InvitationClickListener. Any other value gets InviteClickListener,
                            // which is given this card and its JSON so it can update them.
                            if (jsonObject.getString("isSendFriendInvitation").equals("1")) {
                                ((ImageView) view.findViewById(R.id.inviet_item_add_view_add)).setImageResource(R.drawable.yifansgongss);
                                view.findViewById(R.id.inviet_item_add_view_add).setOnClickListener(new InvitationClickListener(this));
                            } else {
                                ((ImageView) view.findViewById(R.id.inviet_item_add_view_add)).setImageResource(R.drawable.jiayouhaoyou);
                                view.findViewById(R.id.inviet_item_add_view_add).setOnClickListener(new InviteClickListener(this, view, jsonObject));
                            }
                            // FollowClickListener gets the JSON object and the card.
                            // showUnfollowDialog expects a view shaped like this card, because it
                            // looks up inviet_user_add_view_add inside it.
                            view.findViewById(R.id.inviet_user_add_view_add).setOnClickListener(new FollowClickListener(this, jsonObject, view));
                        }  catch (JSONException e) {
                            // A missing key stops filling this card at the failed getString. The
                            // card is still added below with whatever was set before the failure.
                            e.printStackTrace();
                        }
                        userViewHolder.dynamicLayout.addView(view);
                    }

                // Concatenates all nine static filter values to test whether any filter is set.
                // For example, if only keyword is "abc", the length is 3 and the chip branch runs;
                // if all nine are empty, the length is 0 and the no-filter state is shown.
                String usSortStr = UserHomeActivity.distanceSort+UserHomeActivity.learnFilter+UserHomeActivity.teachFilter +UserHomeActivity.nativeFilter+
                        UserHomeActivity.fromFilter+UserHomeActivity.homeFilter+UserHomeActivity.keyword+ UserHomeActivity.atFilter+UserHomeActivity.tagName;
                if (usSortStr.length() >= 1) {
                    userViewHolder.noScreeningText.setVisibility(View.GONE);
                    // Each labelled chip is built the same way: a localized label, a space, then
                    // the filter value. The chip is shown only when that value is non-empty, so
                    // filters left empty vanish from the header.
                    if (StringUtils.isNotEmpty(UserHomeActivity.learnFilter)) {
                        StringBuilder builder = new StringBuilder();
                        AppHelper.appendActivityString(activity, R.string.learns, builder, " ");
                        AppHelper.appendAndSetText(builder, UserHomeActivity.learnFilter, userViewHolder.learnText);
                        userViewHolder.learnText.setVisibility(View.VISIBLE);
                    } else {
                        userViewHolder.learnText.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(UserHomeActivity.nativeFilter)) {
                        StringBuilder builder = new StringBuilder();
                        AppHelper.appendActivityString(activity, R.string.Mothertongues, builder, " ");
                        AppHelper.appendAndSetText(builder, UserHomeActivity.nativeFilter, userViewHolder.motherTongueText);
                        userViewHolder.motherTongueText.setVisibility(View.VISIBLE);
                    } else {
                        userViewHolder.motherTongueText.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(UserHomeActivity.fromFilter)) {
                        StringBuilder builder = new StringBuilder();
                        AppHelper.appendActivityString(activity, R.string.from, builder, " ");
                        AppHelper.appendAndSetText(builder, UserHomeActivity.fromFilter, userViewHolder.fromText);
                        userViewHolder.fromText.setVisibility(View.VISIBLE);
                    } else {
                        userViewHolder.fromText.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(UserHomeActivity.homeFilter)) {
                        StringBuilder builder = new StringBuilder();
                        AppHelper.appendActivityString(activity, R.string.formhome, builder, " ");
                        AppHelper.appendAndSetText(builder, UserHomeActivity.homeFilter, userViewHolder.homeText);
                        userViewHolder.homeText.setVisibility(View.VISIBLE);
                    } else {
                        userViewHolder.homeText.setVisibility(View.GONE);
                    }
                    // keyword and tagName are shown as the raw value, without a label prefix.
                    if (StringUtils.isNotEmpty(UserHomeActivity.keyword)) {
                        userViewHolder.tagOneText.setText(UserHomeActivity.keyword);
                        userViewHolder.tagOneText.setVisibility(View.VISIBLE);
                    } else {
                        userViewHolder.tagOneText.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(UserHomeActivity.tagName)) {
                        userViewHolder.tagTwoText.setText(UserHomeActivity.tagName);
                        userViewHolder.tagTwoText.setVisibility(View.VISIBLE);
                    } else {
                        userViewHolder.tagTwoText.setVisibility(View.GONE);
                    }
                    // INVISIBLE, unlike GONE, keeps the label's space in the layout, so the chips
                    // do not shift into its place.
                    userViewHolder.distanceLabel.setVisibility(View.INVISIBLE);
                }else{
                    // With no filter set, the no-filter text is shown and every chip, including
                    // distance and second language, is hidden.
                    userViewHolder.distanceLabel.setVisibility(View.VISIBLE);
                    userViewHolder.noScreeningText.setVisibility(View.VISIBLE);
                    userViewHolder.distanceText.setVisibility(View.GONE);
                    userViewHolder.learnText.setVisibility(View.GONE);
                    userViewHolder.secondLanguageText.setVisibility(View.GONE);
                    userViewHolder.motherTongueText.setVisibility(View.GONE);
                    userViewHolder.fromText.setVisibility(View.GONE);
                    userViewHolder.homeText.setVisibility(View.GONE);
                    userViewHolder.tagOneText.setVisibility(View.GONE);
                    userViewHolder.tagTwoText.setVisibility(View.GONE);
                }
            }else{
                        // Non-header rows show the separator line and hide every header part that
                        // row 0 may have left visible in this recycled holder.
                        userViewHolder.filterLine.setVisibility(View.VISIBLE);
                        userViewHolder.filterLayout.setVisibility(View.GONE);
                        userViewHolder.dynamicScroll.setVisibility(View.GONE);
                        userViewHolder.bottomLine.setVisibility(View.GONE);
                        userViewHolder.questionTitleLayout.setVisibility(View.GONE);
                        userViewHolder.bottomButtonView.setVisibility(View.GONE);
            }

        // Only maps with more than one entry are bound as a user. For smaller maps the user views
        // keep whatever this holder last displayed.
        if (data.size() > 1) {
            String avatar = data.get("avatar").toString();
            // avgStar must be numeric text; a value such as "4.5" sets four and a half stars, and
            // non-numeric text throws NumberFormatException.
            userViewHolder.ratingBar.setRating(Float.parseFloat(data.get("avgStar").toString()));
            userViewHolder.languageLayout.setVisibility(View.GONE);
            // The position stored as the tag is what onClick later sends to the handler.
            userViewHolder.itemLayout.setOnClickListener(this);userViewHolder.itemLayout.setTag(position);
                    // Avatars of 10 characters or fewer, or starting with "/", get the bundled
                    // chan_icons image. For example, "/u/p/a.png" (10 characters) fails the length
                    // test, and "/img/p/a.png" passes it but starts with "/". Any other value goes
                    // through toImageUrlSafe. An empty result also falls back to chan_icons, and a
                    // NullPointerException there is swallowed, leaving the previous image.
                    if (avatar.length() > 10) {
                        if (avatar.startsWith("/")) {
                            Glide.with(activity).load(R.drawable.chan_icons).into(userViewHolder.avatarView);
                        } else {
                            try {
                                String imageUrl = MediaFiles.toImageUrlSafe(avatar);
                                if (StringUtils.isNotEmpty(imageUrl)) {
                                    Glide.with(activity).load(imageUrl).into(userViewHolder.avatarView);
                                } else {
                                    Glide.with(activity).load(R.drawable.chan_icons).into(userViewHolder.avatarView);
                                }
                            } catch (NullPointerException ignored) {

                            }
                        }
                    } else {
                        Glide.with(activity).load(R.drawable.chan_icons).into(userViewHolder.avatarView);

                    }
            AppHelper.setMapValueToView(data, "nickname", userViewHolder.nameText);
            // Cleared first so a recycled holder never keeps an older user's text. "0" shows the
            // man string, "1" the female string, and any other value leaves the field blank.
            userViewHolder.sexText.setText("");
            String sex = data.get("sex").toString();
            if (sex.equals("0")) {
                userViewHolder.sexText.setText(activity.getString(R.string.man));
            } else if (sex.equals("1")) {
                userViewHolder.sexText.setText(activity.getString(R.string.female));
            }
            // Every optional section is hidden first and then only those with data are revealed.
            // Without this reset, sections from a previously bound user would stay visible on a
            // recycled row.
            userViewHolder.formLine .setVisibility(View.GONE);
                  userViewHolder. teacherOneView.setVisibility(View.GONE);
            userViewHolder.teacherTwoView.setVisibility(View.GONE);
              userViewHolder.professorLine.setVisibility(View.GONE);
            userViewHolder.teacherThreeView.setVisibility(View.GONE);
                  userViewHolder.formHomeLayout.setVisibility(View.GONE);
            userViewHolder.formHomeSubLayout.setVisibility(View.GONE);
            userViewHolder.languageSubLayout.setVisibility(View.GONE);
                   userViewHolder.professorLayout.setVisibility(View.GONE);
            userViewHolder.learningLayout.setVisibility(View.GONE);
            // "from" is tested with StringUtils.isNotEmpty on its text, while "at" and
            // "nativeLang" go through AppHelper.isMapValueValid. When a value is absent, its label
            // gets "-- --" and its container stays hidden from the reset above.
            if (StringUtils.isNotEmpty(data.get("from").toString())) {
                userViewHolder.formHomeLayout.setVisibility(View.VISIBLE);
                AppHelper.setMapValueToView(data, "from", userViewHolder.fromLabelText);
            } else {
                userViewHolder.fromLabelText.setText("-- --");
            }
                   if (AppHelper.isMapValueValid(data, "at")) {
                userViewHolder.formHomeSubLayout.setVisibility(View.VISIBLE);
                AppHelper.setMapValueToView(data, "at", userViewHolder .homeLabelText);
            } else {
               userViewHolder. homeLabelText.setText("-- --");
            }
                       if (AppHelper.isMapValueValid(data, "nativeLang")) {
                userViewHolder.languageSubLayout.setVisibility(View.VISIBLE);
                AppHelper.setMapValueToView(data, "nativeLang",userViewHolder.nativeLangText);
            } else {
               userViewHolder. nativeLangText.setText("-- --");
            }
                  userViewHolder.focusImage.setVisibility(View.GONE);
                  // A non-empty audio value shows the audio area. Its duration row appears only
                  // when "second" is non-empty and not "0".
                  if (StringUtils.isNotEmpty(data.get("audio").toString())) {

                userViewHolder.userListLayout.setVisibility(View.VISIBLE);
                String am = data.get("second").toString();
                if (StringUtils.isNotEmpty(am)) {
                    if (!am.equals("0")) {
                        // clip length in seconds, shown as minutes:seconds
                        int seconds = Integer.parseInt(am);
                        // Integer.parseInt throws on non-numeric text. Since "0" is filtered
                        // above, the fixed zero text is reached only for negative values. For
                        // example, 125 gives 125/60 = 2 and 125%60 = 5, formatted and joined with
                        // a colon.
                        String timeText;
                        if (seconds <= 0) {
                            timeText = "00'00\u201c";
                        } else {
                            timeText = StringUtils.formatTimeUnit(seconds / 60) + ":" + StringUtils.formatTimeUnit(seconds % 60);
                        }
                        userViewHolder.secondText.setText(timeText);
                        // The duration text's listener gets the whole user map, not just the audio
                        // fields.
                        userViewHolder.secondText.setOnClickListener(new UserHomeShareClickListener(this, data));
                        userViewHolder.secondLayout.setVisibility(View.VISIBLE);
                    } else
                        userViewHolder.secondLayout.setVisibility(View.GONE);
                } else
                    userViewHolder.secondLayout.setVisibility(View.GONE);
                }else {
                userViewHolder.userListLayout.setVisibility(View.GONE);
            }
            userViewHolder.payImage.setVisibility(View.GONE);
            userViewHolder.videoImage.setVisibility(View.GONE);
          // Replaced on every bind, so the listener always holds the map of the user currently
          // shown.
          userViewHolder. timetableImage.setOnClickListener(new UserTableClickListener(this,data));
            userViewHolder.professionFlow.removeAllViews();
            // The online mark is reset first. Only an onlineState of exactly "1" turns it on, and
            // empty or any other value leaves it off.
            userViewHolder.avatarView.setIfonline(false);
            String onlinae=data.get("onlineState").toString();
            if (StringUtils.isNotEmpty(onlinae)) {
                if (onlinae.equals("1")) {
                    userViewHolder.avatarView.setIfonline(true);
                } else {
                    userViewHolder.avatarView.setIfonline(false);
                }
            }else{
                userViewHolder.avatarView.setIfonline(false);
            }
            // learnLangs holds a JSON array as text. For example, ["English","French"] yields two
            // chips in languageFlow. Text that fails to parse is treated as an empty array, so the
            // language area is hidden just like for an empty value.
            String  nativeLangString=data.get("learnLangs").toString();
            if (StringUtils.isNotEmpty(nativeLangString)){
                JSONArray array = null;
                try {
                    array = new JSONArray(nativeLangString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    array = new JSONArray();
                }
                if (array.length()>0){
                             // Old chips are removed before new ones are added, because a recycled
                             // holder's flow may still hold the previous user's languages.
                             userViewHolder.languageFlow.removeAllViews();
                             userViewHolder.languageLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.length(); i++) {
                        View view1 = LayoutInflater.from(activity).inflate(R.layout.newhome_layout_grad, null);
                        TextView textView = (TextView) view1.findViewById(R.id.newhomersers);
                        try {
                            // If reading element i fails, that chip keeps its inflated text but is
                            // still added.
                            textView.setText(array.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        userViewHolder.languageFlow.addView(view1);

                    }
                }else{
                            userViewHolder.languageLayout.setVisibility(View.GONE);
                }
            }else{
                        userViewHolder.languageLayout.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; viewType is not consulted.
        return createViewHolder(parent);
    }

    @Override
    public void onClick(View view) {
        // Only the row body is handled here; it is the one view that has this adapter as its
        // listener. The message uses what 10 and carries the boxed position, so tapping the third
        // row sends obj 2.
        if (view.getId() == R.id.home_user_item_layoutss) {
            Message msg = new Message();
            msg.what = 10;
            msg.obj=view.getTag();
            handler.sendMessage(msg);
        }
    }

    public UserViewHolder createViewHolder(ViewGroup parent) {
        View view = AppHelper.inflateLayout(parent, R.layout.new_user_item_layout,parent, false);
        // Each call inflates a fresh new_user_item_layout row and caches its children in a new
        // holder.
        return new UserViewHolder(view);
    }
   /**
    * The dialog is built on activity.getParent(), so it depends on the activity being hosted
    * inside a parent activity. It shows errormsg, passes R.id.quxiaos with View.GONE to the
    * helper, and relabels the queren button so that it only dismisses the dialog.
    */
   public void  showErrorDialog(String errormsg){
       Window window;
       final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity.getParent(), R.style.newdialgsss), false);
       window = dialog.getWindow();
       window.setContentView(R.layout.alertdialog_activity);
       TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
       AppHelper.setTextAndWindowChild(alerdialg_text, errormsg, window, R.id.quxiaos, View.GONE);
       ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
       window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dialog.dismiss();
           }
       });
   }
    /**
     * Cancel only dismisses. Confirm switches the card's follow icon to the non-following image,
     * starts UnfollowWithToastTask with id, sets isFollow to "0" in the shared JSON object so a
     * rebind of row 0 keeps that state, then dismisses. The icon and data change at once, without
     * waiting for the task. The view must be a card containing inviet_user_add_view_add.
     */
    public void showUnfollowDialog(final JSONObject jsonObject, final String id, final View view){
                    Window window;
                       final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity.getParent(), R.style.newdialgsss), false);
                       window = dialog.getWindow();
                       window.setContentView(R.layout.alertdialog_activity);
                       TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
                       alerdialg_text.setText(activity.getString(R.string.Suretounfollow));
                       window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               dialog.dismiss();
                           }
                       });
                       window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                            ((ImageView) view.findViewById(R.id.inviet_user_add_view_add)).setImageResource(R.drawable.weiguanzhusfd);
                            new UnfollowWithToastTask(UserListAdapter.this,  id).start2();
                               try {
                                   jsonObject.put("isFollow","0");
                               } catch (JSONException e) {
                                   e.printStackTrace();
                               }
                               dialog.dismiss();
                           }
                       });
               }

}
