/*
 * Turns a list of JSON user records into recycled user cards in a RecyclerView. onCreateViewHolder
 * inflates one card layout and UserViewHolder caches its child views. onBindViewHolder first hides
 * or resets each optional section, then reveals and fills sections from the fields of the item at
 * that position. Item clicks and a logging payload go to the shared Handler as Messages. The
 * unfriend and unfollow confirmation dialogs write the new flag back into the stored JSONObject
 * and restyle the bound button, so later binds of that position agree with what the user sees.
 */
package app.feed.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.TeacherImageViewOnline;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import com.bumptech.glide.Glide;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the adapter and the click listener for the card's clickable area. activity
 * supplies the context for Glide, inflation, string and color lookups and the dialogs. items is
 * the backing list and handler receives item clicks and log payloads.
 */
public class UserHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public Activity activity;
    /**
     * Held by reference, not copied, so the caller and the dialogs below see each other's changes.
     * getItemCount treats null as an empty list, but onBindViewHolder reads from it without a null
     * check.
     */
    public List<JSONObject> items;
    public Handler handler;

    /**
     * Stores the three references exactly as given and does not notify the RecyclerView. A later
     * change to items needs a notify call from whoever makes it.
     */
    public UserHomeAdapter(List<JSONObject> items, Activity activity, Handler handler) {
        new ArrayList<JSONObject>();
        this.activity = activity;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView never asks to bind a position from
        // it.
        return items == null ? 0 : items.size();
    }

    /**
     * Caches every child view of one card once at inflation, so each rebind of a recycled card
     * only updates these references instead of searching the view tree again.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public View teacherViewOne;
        public View professorLine;
        public TextView fromText, formHomeText, nativeLangText, professorText, studyText, noScreeningText;
        public View teacherViewTwo;
        public View forHomeLine;
        public TextView addressText, nameText;
        public TextView sexText;
        public SeekBar seekBar;
        public TextView addFriendButton, extraInfoText1, extraInfoText2, extraInfoText3, extraInfoText4, extraInfoText5, extraInfoText6, extraInfoText7,followButton;
        public TextView topicsSharedLabel, focusOnText, distanceText;
        public TeacherImageViewOnline avatarImage;
        public ImageView timetableImage, payImage, centerImage, videoImage, addressIcon, focusOnImage;
        public LinearLayout languagesSectionLayout, conditionLayout, recommendedLayout, dynamicLayout, nativeLangLayout, formHomeLayout, forHomeLayout, professorLayout, friendSectionLayout, questionTitleLayout, homeItemLayout, clickableLayout,learningLayout;
        public FlowLayout topicsFlow, languagesFlow, professionFlow;
        public HorizontalScrollView dynamicHorizontalScroll;
        public View bottomLine;
        public TextView secondText;
        public View itemRootView;
        public View teacherBottomView,teacherViewThree;

        /**
         * Each field is looked up by id in the card inflated by inflateViewHolder.
         * onBindViewHolder dereferences most of them with no null check, so every id used there
         * must exist in that layout.
         */
        public UserViewHolder(View rootView) {
            super(rootView);
            this.addFriendButton = (TextView) rootView.findViewById(R.id.haiyouhutextvewe);
            this.followButton = (TextView) rootView.findViewById(com.garvira.fennodex.R.id.guanzhutextvewe);
            this.topicsSharedLabel = (TextView) rootView.findViewById(R.id.Topicssharedwithyou);
            this.focusOnText = (TextView) rootView.findViewById(R.id.Focusontext);
            this.focusOnImage = (ImageView) rootView.findViewById(R.id.Focusonimg);
            this.noScreeningText = (TextView) rootView.findViewById(R.id.Noscreeningcondition);
            this.distanceText = (TextView) rootView.findViewById(R.id.user_home_text_view_distance);

            this.extraInfoText1 = (TextView) rootView.findViewById(R.id.user_home_text_view_1);
            this.extraInfoText2 = (TextView) rootView.findViewById(R.id.user_home_text_view_2);
            this.extraInfoText3 = (TextView) rootView.findViewById(R.id.user_home_text_view_3);
            this.extraInfoText4 = (TextView) rootView.findViewById(R.id.user_home_text_view_4);
            this.extraInfoText5 = (TextView) rootView.findViewById(R.id.user_home_text_view_5);
            this.extraInfoText6 = (TextView) rootView.findViewById(R.id.user_home_text_view_6);
            this.extraInfoText7 = (TextView) rootView.findViewById(R.id.user_home_text_view_7);

            this.dynamicHorizontalScroll = (HorizontalScrollView) rootView.findViewById(R.id.new_dynamic_view_horizontal_view);
            this.professionFlow = (FlowLayout) rootView.findViewById(R.id.flows_Profession_top);
            this.topicsFlow = (FlowLayout) rootView.findViewById(R.id.flows_2dsds22);
            this.languagesFlow = (FlowLayout) rootView.findViewById(R.id.fasdfxuersf1);
            this.payImage = (ImageView) rootView.findViewById(R.id.home_user_laout_pay_img);
            this.avatarImage = (TeacherImageViewOnline) rootView.findViewById(R.id.fends_item_icon);
            this.addressText = (TextView) rootView.findViewById(R.id.home_user_item_address);
            this.nameText = (TextView) rootView.findViewById(R.id.home_user_item_name);
            this.seekBar = (SeekBar) rootView.findViewById(R.id.user_item_seekbar);
            this.sexText = (TextView) rootView.findViewById(R.id.home_user_item_sex);
            this.fromText = (TextView) rootView.findViewById(R.id.home_user_item_from);
            this.formHomeText = (TextView) rootView.findViewById(R.id.home_user_item_formhome);
            this.nativeLangText = (TextView) rootView.findViewById(R.id.home_user_item_nativelang);
            this.professorText = (TextView) rootView.findViewById(R.id.home_user_item_professor);
            this.studyText = (TextView) rootView.findViewById(R.id.home_user_item_xuexi);
            this.homeItemLayout = (LinearLayout) rootView.findViewById(R.id.home_user_item_layout);
            this.secondText = (TextView) rootView.findViewById(R.id.home_user_second);
            this.centerImage = (ImageView) rootView.findViewById(R.id.personal_center_image);
            this.videoImage = (ImageView) rootView.findViewById(R.id.home_user_item_vodio_img);
            this.addressIcon = (ImageView) rootView.findViewById(R.id.user_item_addresicon);
            this.friendSectionLayout = (LinearLayout) rootView.findViewById(R.id.afaeawfauvwewefw);
            this.conditionLayout = (LinearLayout) rootView.findViewById(R.id.shousdftiaojian);
            this.recommendedLayout = (LinearLayout) rootView.findViewById(R.id.Recommendedusers);
            this.languagesSectionLayout = (LinearLayout) rootView.findViewById(R.id.afasfsvasvivew);
            this.questionTitleLayout = (LinearLayout) rootView.findViewById(R.id.question_titie_view);
            this.clickableLayout = (LinearLayout) rootView.findViewById(R.id.home_user_item_layoutss);

            this.timetableImage = (ImageView) rootView.findViewById(R.id.user_item_layouts_timetabl);
            this.bottomLine = rootView.findViewById(R.id.home_user_item_b_line);

            this.forHomeLine = rootView.findViewById(R.id.linaer_home_for_view_line);
            this.teacherViewOne = rootView.findViewById(R.id.teacher_list_view_one);
            this.teacherViewTwo = rootView.findViewById(R.id.teacher_list_view_two);

            this.professorLine = rootView.findViewById(R.id.linaer_fessor_ongues_line);

            this.itemRootView = rootView.findViewById(R.id.asdfasvasvbotivew);

            this.teacherViewThree = rootView.findViewById(R.id.teacher_list_view_three);

            this.dynamicLayout = (LinearLayout) rootView.findViewById(R.id.linear_new_dynamic_view);
            this.forHomeLayout = (LinearLayout) rootView.findViewById(R.id.linaer_home_for_view);
            this.formHomeLayout = (LinearLayout) rootView.findViewById(R.id.lineaer_formhome_viwe);
            this.nativeLangLayout = (LinearLayout) rootView.findViewById(R.id.linaer_home_ongues_view);
            this.professorLayout = (LinearLayout) rootView.findViewById(R.id.linaer_fessor_ongues_view);
            this.learningLayout = (LinearLayout) rootView.findViewById(R.id.user_item_learning_view);

            teacherBottomView = rootView.findViewById(R.id.home_teache_item_view_buttom);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a UserViewHolder. Adding a
        // second view type would need a check here.
        UserViewHolder viewHolder = (UserViewHolder) holder;
        JSONObject userObj = items.get(position);
        // Cards are recycled, so each optional section is set back to a default before this item's
        // data can switch it on again. Without this reset, a section shown for an earlier user
        // would stay visible.
        viewHolder.itemRootView.setVisibility(View.VISIBLE);
        viewHolder.friendSectionLayout.setVisibility(View.GONE);
        viewHolder.bottomLine.setVisibility(View.GONE);
        viewHolder.dynamicHorizontalScroll.setVisibility(View.GONE);
        viewHolder.questionTitleLayout.setVisibility(View.GONE);
        viewHolder.teacherBottomView.setVisibility(View.GONE);
        // A missing "avatar" key throws, which is logged, and leaves avatar null, so the
        // placeholder branch below runs.
        String avatar = null;
        try {
            avatar = userObj.getString("avatar").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        viewHolder.languagesSectionLayout.setVisibility(View.GONE);
        // The adapter itself handles the click. The tag records the position at bind time, and
        // onClick forwards that tag to the handler.
        viewHolder.clickableLayout.setOnClickListener(this);
        viewHolder.clickableLayout.setTag(position);
        // Picks the image. Null, or 10 characters or fewer, gives the placeholder. A value
        // starting with "/" also gives the placeholder, so "/data/avatars/7.png" (19 characters)
        // never loads. Any other value goes through MediaFiles.toImageUrlSafe and loads only if
        // the result is non-empty.
        if (avatar != null && avatar.length() > 10) {
            if (avatar.startsWith("/")) {
                Glide.with(activity).load(R.drawable.chan_icons).into(viewHolder.avatarImage);
            } else {
                try {
                    avatar = MediaFiles.toImageUrlSafe(avatar);
                    if (StringUtils.isNotEmpty(avatar)) {
                        Glide.with(activity).load(avatar).into(viewHolder.avatarImage);
                    } else {
                        Glide.with(activity).load(R.drawable.chan_icons).into(viewHolder.avatarImage);
                    }
                } catch (NullPointerException e) {
                }
            }
        } else {
            Glide.with(activity).load(R.drawable.chan_icons).into(viewHolder.avatarImage);
        }
        try {
            // The name is set only when "nickname" is present. If it is absent, the exception is
            // logged and the text view is left untouched.
            viewHolder.nameText.setText(userObj.getString("nickname").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cleared first, so any sex value other than "0" (man) or "1" (female), or a missing one,
        // shows blank rather than the previous user's value.
        viewHolder.sexText.setText("");
        String sex = null;
        try {
            sex = userObj.getString("sex").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(sex)) {
            if (sex.equals("0")) {
                viewHolder.sexText.setText(activity.getString(R.string.man));
            } else if (sex.equals("1")) {
                viewHolder.sexText.setText(activity.getString(R.string.female));
            }
        }

        // Hides every detail row and divider. Below, only forHomeLayout, formHomeLayout and
        // nativeLangLayout are made visible again, each only when its field holds non-empty text.
        // learningLayout, professorLayout, professorLine and the teacher views stay hidden for
        // every item.
        viewHolder.forHomeLine.setVisibility(View.GONE);
        viewHolder.teacherViewOne.setVisibility(View.GONE);
        viewHolder.teacherViewTwo.setVisibility(View.GONE);

        viewHolder.professorLine.setVisibility(View.GONE);
        viewHolder.teacherViewThree.setVisibility(View.GONE);

        viewHolder.forHomeLayout.setVisibility(View.GONE);
        viewHolder.formHomeLayout.setVisibility(View.GONE);
        viewHolder.nativeLangLayout.setVisibility(View.GONE);
        viewHolder.professorLayout.setVisibility(View.GONE);
        viewHolder.learningLayout.setVisibility(View.GONE);

        // For each of "from", "at" and "nativeLang", a non-empty value shows its row and sets the
        // text. A missing or empty value only writes "-- --" into the text view, and that row
        // stays hidden. All three share one try block, so an exception on one key skips the keys
        // after it.
        try {
            if (userObj.has("from")) {
                if (StringUtils.isNotEmpty(userObj.getString("from").toString())) {
                    viewHolder.forHomeLayout.setVisibility(View.VISIBLE);
                    viewHolder.fromText.setText(userObj.getString("from").toString());
                } else {
                    viewHolder.fromText.setText("-- --");
                }
            } else {
                viewHolder.fromText.setText("-- --");
            }
            if (userObj.has("at")) {
                if (StringUtils.isNotEmpty(userObj.getString("at").toString())) {
                    viewHolder.formHomeLayout.setVisibility(View.VISIBLE);
                    viewHolder.formHomeText.setText(userObj.getString("at").toString());
                } else {
                    viewHolder.formHomeText.setText("-- --");
                }
            } else {
                viewHolder.formHomeText.setText("-- --");

            }
            if (userObj.has("nativeLang")) {
                if (StringUtils.isNotEmpty(userObj.getString("nativeLang").toString())) {
                    viewHolder.nativeLangLayout.setVisibility(View.VISIBLE);
                    viewHolder.nativeLangText.setText(userObj.getString("nativeLang").toString());
                } else {
                    viewHolder.nativeLangText.setText("-- --");
                }
            } else {
                viewHolder.nativeLangText.setText("-- --");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The focus image is hidden for every item, and this method never shows it again.
        viewHolder.focusOnImage.setVisibility(View.GONE);
        String secondStr = null;

        try {
            secondStr = userObj.getString("second").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shows the item strip only for a non-empty "second" value other than "0". For example,
        // "15" shows it and "0" or a missing key hides it. When shown, secondText gets a new
        // PlayAudioListener for this item, replacing any listener from an earlier bind.
        if (StringUtils.isNotEmpty(secondStr)) {
            if (!secondStr.equals("0")) {
                // Passes the raw value and an opening-quote suffix to AppHelper.setTextConcat,
                // which fills secondText.
                AppHelper.setTextConcat(secondStr, "" + " “", viewHolder.secondText);
                viewHolder.secondText.setOnClickListener(new PlayAudioListener(this, userObj));
                viewHolder.homeItemLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.homeItemLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.homeItemLayout.setVisibility(View.GONE);
        }
        // The pay and video icons are hidden for every item. The timetable listener is rebuilt on
        // each bind, so it always carries the item currently bound.
        viewHolder.payImage.setVisibility(View.GONE);
        viewHolder.videoImage.setVisibility(View.GONE);
        viewHolder.timetableImage.setOnClickListener(new UserTableOpenListener(this, userObj));
        // The profession chips are cleared and not refilled by this method, so recycled chips from
        // an earlier item never remain.
        viewHolder.professionFlow.removeAllViews();
        // Defaults to offline. Only the exact string "1" marks the user online, so "2", "" or a
        // missing key all give offline.
        viewHolder.avatarImage.setIfonline(false);
        String onlineState = null;
        try {
            onlineState = userObj.getString("onlineState").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(onlineState)) {
            if (onlineState.equals("1")) {
                viewHolder.avatarImage.setIfonline(true);
            } else {
                viewHolder.avatarImage.setIfonline(false);
            }
        } else {
            viewHolder.avatarImage.setIfonline(false);
        }
        // "learnLangs" is read as a string and then parsed as JSON array text. For example,
        // "[\"English\",\"French\"]" gives two chips and "[]" hides the section.
        String learnLangs = null;

        try {
            learnLangs = userObj.getString("learnLangs").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(learnLangs)) {
            JSONArray learnLangsArray = null;
            try {
                learnLangsArray = new JSONArray(learnLangs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (learnLangsArray.length() > 0) {
                // Old chips are removed only when new ones are about to be added. In the hide
                // branches, leftover chips stay inside the hidden section.
                viewHolder.languagesFlow.removeAllViews();
                viewHolder.languagesSectionLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < learnLangsArray.length(); i++) {
                    // Each chip is inflated with a null parent, so the root layout attributes of
                    // newhome_layout_grad are not applied when the chip is added to the
                    // FlowLayout.
                    View inflateView = LayoutInflater.from(activity).inflate(R.layout.newhome_layout_grad, null);
                    TextView gradLev = (TextView) inflateView.findViewById(R.id.newhomersers);
                    try {
                        gradLev.setText(learnLangsArray.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    viewHolder.languagesFlow.addView(inflateView);
                }
            } else {
                viewHolder.languagesSectionLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.languagesSectionLayout.setVisibility(View.GONE);
        }
        // When friendShip is true, the button shows the delete text in the grey style. Otherwise
        // it shows the add text in the blue style, and the text switches to Requested if
        // isSendFriendInvitation is true, with the blue style kept. A missing friendShip key skips
        // the whole block, so the button keeps its previous styling.
        try {
            boolean friendShip = userObj.getBoolean("friendShip");
            if (friendShip) {
                viewHolder.addFriendButton.setText(com.garvira.fennodex.R.string.deletebuddy);
                viewHolder.addFriendButton.setBackgroundResource(R.drawable.new_gresn_homes_bg);
                viewHolder.addFriendButton.setTextColor(activity.getResources().getColor(R.color.text_color_huise));
            } else {
                viewHolder.addFriendButton.setText(com.garvira.fennodex.R.string.Addbuddy);
                viewHolder.addFriendButton.setBackgroundResource(R.drawable.new_bule_homes_bg);
                viewHolder.addFriendButton.setTextColor(activity.getResources().getColor(R.color.yellow));
                // Read only in the not-friends branch. If the key is missing, the exception leaves
                // the Add text that was already set.
                boolean isSendFriendInvitation = userObj.getBoolean("isSendFriendInvitation");
                if(isSendFriendInvitation){
                    viewHolder.addFriendButton.setText(R.string.Requested);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Follows the same pattern as friendShip: true gives Following in the grey style, and
            // false gives Follow in the blue style. A missing key leaves the button as it was.
            boolean likeShip = userObj.getBoolean("likeShip");
            if (likeShip) {
                viewHolder.followButton.setText(com.garvira.fennodex.R.string.Following);
                viewHolder.followButton.setBackgroundResource(R.drawable.new_gresn_homes_bg);
                viewHolder.followButton.setTextColor(activity.getResources().getColor(R.color.text_color_huise));
            } else {
                viewHolder.followButton.setText(com.garvira.fennodex.R.string.Follow);
                viewHolder.followButton.setBackgroundResource(R.drawable.new_bule_homes_bg);
                viewHolder.followButton.setTextColor(activity.getResources().getColor(R.color.yellow));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each listener receives the item, its bind-time position and this holder. That lets the
        // dialogs update both the stored JSONObject and this card's button directly.
        viewHolder.followButton.setOnClickListener(new UserHomeFollowClickListener(this,userObj,position,viewHolder));
        viewHolder.addFriendButton.setOnClickListener(new UserHomeAddFriendClickListener(this,userObj,position,viewHolder));

        // Cleared once before both branches, so the chips never pile up across binds whichever
        // list is used.
        viewHolder.topicsFlow.removeAllViews();
        JSONArray jsonArray = null;
        try {
            jsonArray = userObj.getJSONArray("commonTopics");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shared topics take precedence; otherwise the user's own topics are listed
        if (jsonArray != null && jsonArray.length() > 0) {
            // The label is built in a StringBuilder from the shared-topics string, "(" and the
            // topic count. ")" is passed separately to AppHelper.appendAndSetText along with the
            // label view.
            viewHolder.topicsSharedLabel.setVisibility(View.VISIBLE);
            viewHolder.topicsFlow.setVisibility(View.VISIBLE);
            AppHelper.appendAndSetText(new StringBuilder().append(activity.getString(com.garvira.fennodex.R.string.Topicssharedwithyou)).append("(").append(jsonArray.length()), ")", viewHolder.topicsSharedLabel);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject childJsonObject = null;
                try {
                    childJsonObject = jsonArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String userTopicText = "";
                // Chinese text is used only when the app language is exactly "zh". Any other
                // language, such as "en" or "fr", reads "englishText".
                if (Application.getLanguage().equals("zh")) {
                    try {
                        userTopicText = childJsonObject.getString("chineseText");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        userTopicText = childJsonObject.getString("englishText");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Both topic lists use the same chip layout, background and text color, so shared
                // and own topics look alike. Only the label tells them apart.
                View inflate = LayoutInflater.from(activity).inflate(com.garvira.fennodex.R.layout.text_view_layout, null);

                TextView tv = (TextView) inflate.findViewById(com.garvira.fennodex.R.id.text_view_layout_s);
                tv.setText(userTopicText);
                tv.setBackgroundResource(R.drawable.new_text_vie_bule);
                tv.setTextColor(activity.getResources().getColor(R.color.yellow));
                viewHolder.topicsFlow.addView(inflate);
            }
        } else {
            // This is the fallback when there are no shared topics. The label is hidden and the
            // user's own "topics" entries are shown using their "topicText" field, with no
            // language choice.
            viewHolder.topicsSharedLabel.setVisibility(View.GONE);
            JSONArray jsonArray1 = null;
            try {
                jsonArray1 = userObj.getJSONArray("topics");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonArray1 != null && jsonArray1.length() > 0) {
                viewHolder.topicsFlow.setVisibility(View.VISIBLE);
                viewHolder.topicsFlow.removeAllViews();
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject InnerJSON = null;
                    try {
                        InnerJSON = jsonArray1.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String topicText = "";
                    try {
                        topicText = InnerJSON.getString("topicText");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    View inflate = LayoutInflater.from(activity).inflate(com.garvira.fennodex.R.layout.text_view_layout, null);
                    TextView tv = (TextView) inflate.findViewById(com.garvira.fennodex.R.id.text_view_layout_s);
                    tv.setText(topicText);
                    tv.setBackgroundResource(R.drawable.new_text_vie_bule);
                    tv.setTextColor(activity.getResources().getColor(R.color.yellow));
                    viewHolder.topicsFlow.addView(inflate);
                }
            } else {
                // Neither list has entries, so the whole chip area is hidden.
                viewHolder.topicsFlow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same card, so viewType is ignored.
        return inflateViewHolder(parent);
    }


    /**
     * Only the clickable card area is registered with this listener, in onBindViewHolder. Clicks
     * from any other id fall through and are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.home_user_item_layoutss:
                // Item click: the tag holds the adapter position
                Message handlerMessage = new Message();
                // The handler receives message code 10 with the position, as an Integer from the
                // tag, stored in obj.
                handlerMessage.what = 10;
                handlerMessage.obj = view.getTag();
                handler.sendMessage(handlerMessage);
                break;
            default:
                break;
        }
    }

    public void sendUserHomeLog(String url, JSONObject jsonObject) {
        // obtainMessage ties the message to this handler, so sendMessage posts it back to the same
        // handler.
        Message msg = handler.obtainMessage();
        JSONObject jsonObjects = new JSONObject();
        try {
            jsonObjects.put("id", jsonObject.getString("id").toString());
            jsonObjects.put("type", "USERHOME");
            jsonObjects.put("url", MediaFiles.toDownloadUrl(url));
            AppLog.logError("____USERHOME__________", jsonObjects.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.obj = jsonObjects.toString();
        msg.what = 98989899;
        handler.sendMessage(msg);
    }

    public UserViewHolder inflateViewHolder(ViewGroup parent) {
        // The card is inflated by AppHelper.inflateLayout, given the parent and false. Each new
        // holder wraps its own freshly inflated card.
        View itemView = AppHelper.inflateLayout(parent, R.layout.pipei_new_user_item_layout, parent, false);
        return new UserViewHolder(itemView);
    }


    /**
     * Cancel only closes the dialog. Confirm starts UserHomeUnfriendTask for userId, sets
     * friendShip to false on the stored item and restyles the button directly, so the next bind of
     * this position shows the same "Add" state.
     */
    public void showRemoveFriendDialog(String message, final String userId, final int position, final UserViewHolder viewHolder) {
        // The dialog comes from AppHelper.showDialog. Its window content is then replaced, so the
        // text and the two buttons are found in the window only after setContentView.
        final AlertDialog openSet = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = openSet.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(com.garvira.fennodex.R.id.alerdialg_text);
        textView.setText(message);
        window.findViewById(com.garvira.fennodex.R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSet.dismiss();
            }
        });
        window.findViewById(com.garvira.fennodex.R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unfriend task starts, then the stored flag and the button change right away
                // without waiting on the task.
                new UserHomeUnfriendTask(UserHomeAdapter.this, userId).start();
                JSONObject jsonObject = items.get(position);
                try {
                    jsonObject.put("friendShip",false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Removing and re-adding at the same index puts the same, now-updated object back
                // in place. List size and order stay unchanged and the adapter is not notified.
                // The position was captured at bind time.
                items.remove(position);
                items.add(position,jsonObject);
                viewHolder.addFriendButton.setText(com.garvira.fennodex.R.string.Addbuddy);
                viewHolder.addFriendButton.setBackgroundResource(R.drawable.new_bule_homes_bg);
                viewHolder.addFriendButton.setTextColor(activity.getResources().getColor(R.color.yellow));

                openSet.dismiss();
            }
        });
    }

    /**
     * Shows a single-button notice. Unlike the other two dialogs, it uses the parent of activity
     * as the builder context.
     */
    public void showInfoDialog(String message) {
        final AlertDialog openSet = AppHelper.showDialog(new AlertDialog.Builder(activity.getParent(), R.style.newdialgsss), false);
        Window window = openSet.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView1 = (TextView) window.findViewById(com.garvira.fennodex.R.id.alerdialg_text);
        // Hands the text view, message, window, cancel id and View.GONE to
        // AppHelper.setTextAndWindowChild. The confirm button is then relabeled and only closes
        // the dialog.
        AppHelper.setTextAndWindowChild(textView1, message, window, R.id.quxiaos, View.GONE);
        TextView textView = (TextView) window.findViewById(com.garvira.fennodex.R.id.queren);
        textView.setText(R.string.Knowthe);
        window.findViewById(com.garvira.fennodex.R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSet.dismiss();
            }
        });
    }

    /**
     * Mirrors showRemoveFriendDialog for following. Cancel only dismisses. Confirm starts
     * UnfollowTask for userId, sets likeShip to false on the stored item and resets the follow
     * button to the blue Follow state, so a later bind of this position shows the same state.
     */
    public void showFollowDialog(String message, final String userId, final int position, final UserViewHolder viewHolder) {
        final AlertDialog openSet = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = openSet.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(com.garvira.fennodex.R.id.alerdialg_text);
        textView.setText(message);
        window.findViewById(com.garvira.fennodex.R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSet.dismiss();
            }
        });
        window.findViewById(com.garvira.fennodex.R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UnfollowTask(UserHomeAdapter.this, userId).start();
                JSONObject jsonObject = items.get(position);
                try {
                    jsonObject.put("likeShip",false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Replaces the entry with the same updated object at its bind-time index, keeping
                // the list's size and order. The adapter is not notified.
                items.remove(position);
                items.add(position,jsonObject);
                viewHolder.followButton.setText(R.string.Follow);
                viewHolder.followButton.setBackgroundResource(R.drawable.new_bule_homes_bg);
                viewHolder.followButton.setTextColor(activity.getResources().getColor(R.color.yellow));
                openSet.dismiss();
            }
        });
    }

}
