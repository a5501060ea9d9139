/*
 * Feeds a RecyclerView of teacher cards built from JSONObjects and hosts the confirmation dialogs
 * for the card buttons. onBindViewHolder fills each card from its item: name, avatar with online
 * flag, price, rating, hours, spoken and taught languages with level icons, friend and follow
 * button states, and shared topics. The dialog methods take an id, a position and a holder. On
 * confirm they start TeacherListUnfriendTask or UnfollowUserTask, clear friendShip or likeShip on
 * that item's JSONObject and restyle the button at once, without a rebind. The first row can also
 * carry a header whose visibility is driven by showActions.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.TeacherImageViewOnline;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import com.bumptech.glide.Glide;

public class TeacherListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public List<JSONObject> items;
    public Context context;
    public Handler callbackHandler;
    public Handler mainHandler;

    private ArrayList<JSONObject> streamingList = new ArrayList<>();
    /**
     * When true, the row at position 0 shows the title layout and wires listeners on its class
     * icon and title image; otherwise that header stays hidden.
     */
    public boolean showActions = false;

    /**
     * Keeps a reference to the caller's list, so the dialog methods' edits act on that same list;
     * also creates the MediaPlayer held in player.
     */
    public TeacherListAdapter(List<JSONObject> items, Context context, Handler callbackHandler) {
        this.context = context;
        this.items = items;
        this.callbackHandler = callbackHandler;
        this.player = new MediaPlayer();

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Shows a confirm dialog for removing a friend. Cancel only dismisses. Confirm starts
     * TeacherListUnfriendTask for id, marks the item at position as no longer a friend and gives
     * buddyButton the Addbuddy look that onBindViewHolder gives an item whose friendShip is false.
     */
    public void showDeleteFriendDialog(String title, final String id, final int position, final TeacherViewHolder viewHolder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.newdialgsss);
        final AlertDialog dialog = AppHelper.showDialog(builder, false);
        Window window = dialog.getWindow();
        // setContentView on the dialog's window swaps in alertdialog_activity, so the title and
        // both buttons below are found through the window.
        window.setContentView(R.layout.alertdialog_activity);
        TextView titles = (TextView) window.findViewById(R.id.alerdialg_text);
        titles.setText(title);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherListUnfriendTask task = new TeacherListUnfriendTask(TeacherListAdapter.this, id);
                // The server call is started first; the flag and the button are changed right
                // after, within this same click.
                task.start2();
                JSONObject object = items.get(position);
                try {
                    // The flag is changed on the list's own JSONObject, so a later rebind of this
                    // row also shows the not-friend state.
                    object.put("friendShip", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Removing and reinserting the same object at position leaves the list's size and
                // order as they were.
                items.remove(position);
                items.add(position, object);
                viewHolder.buddyButton.setText(R.string.Addbuddy);
                viewHolder.buddyButton.setBackgroundResource(R.drawable.new_bule_homes_bg);
                viewHolder.buddyButton.setTextColor(context.getResources().getColor(R.color.yellow));
                dialog.dismiss();

            }
        });
    }

    /**
     * Shows a one-button notice using the same dialog layout. The helper receives the title, the
     * cancel button's id and View.GONE. The confirm button, relabelled Knowthe, only dismisses.
     */
    public void showAlertDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.newdialgsss);
        final AlertDialog dialog = AppHelper.showDialog(builder, false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView titles = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(titles, title, window, R.id.quxiaos, View.GONE);
        TextView yesbutton = (TextView) window.findViewById(R.id.queren);
        yesbutton.setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Counterpart of showDeleteFriendDialog for following: confirm starts UnfollowUserTask for id,
     * sets likeShip false on the item at position and gives followButton the Follow look that
     * onBindViewHolder uses when likeShip is false.
     */
    public void showFollowDialog(String title, final String id, final int position, final TeacherViewHolder viewHolder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.newdialgsss);
        final AlertDialog dialog = AppHelper.showDialog(builder, false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView titles = (TextView) window.findViewById(R.id.alerdialg_text);
        titles.setText(title);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnfollowUserTask task1 = new UnfollowUserTask(TeacherListAdapter.this, id);
                task1.start2();
                JSONObject object = items.get(position);
                try {
                    object.put("likeShip", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                items.remove(position);
                items.add(position, object);
                viewHolder.followButton.setText(R.string.Follow);
                viewHolder.followButton.setBackgroundResource(R.drawable.new_bule_homes_bg);
                viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.yellow));
                dialog.dismiss();
            }
        });


    }

    /**
     * Rebinds each part of the card that a recycled holder may still show from an earlier item:
     * header, name and avatar, price, origin, profile and languages, rating, buttons and topics.
     * All JSON reads share one try, so a missing key or a wrong type stops the bind at that point,
     * and the later views keep whatever they showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TeacherViewHolder viewHolder = (TeacherViewHolder) holder;
        final JSONObject item = items.get(position);
        AppLog.logError("____onBindViewHolder_____", item.toString());
        // Only position 0 shows the header divider, and its title layout and listeners also depend
        // on showActions; every other position hides both.
        if (position == 0) {
            viewHolder.headerDivider.setVisibility(View.VISIBLE);
            if (showActions) {
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
                viewHolder.classIcon.setOnClickListener(new SendHandlerClickListener(this));
                viewHolder.titleImage.setOnClickListener(new PostMessageClickListener(this));
            } else {
                viewHolder.titleLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.headerDivider.setVisibility(View.GONE);
            viewHolder.titleLayout.setVisibility(View.GONE);
        }


        // itemLayout and tutorLayout are hidden for every row, though tutorLayout still receives a
        // listener below.
        viewHolder.itemLayout.setVisibility(View.GONE);
        viewHolder.tutorLayout.setVisibility(View.GONE);

        AppLog.logError("______adpte__", item.toString());
        viewHolder.tutorLayout.setOnClickListener(new PostMessageFallbackClickListener(this));
        // A new listener on each bind keeps the position current when the holder is recycled.
        viewHolder.userItemLayout.setOnClickListener(new SendMessageOnClick(this, position));
        try {
            viewHolder.nameText.setText(item.getString("nickname"));
            String avatar = item.getString("avatar");
            // Only avatars longer than 10 characters update the image and the online flag; shorter
            // values leave those views as the holder last had them. A value starting with / gets
            // the chan_icons placeholder instead of a remote load.
            if (avatar.length() > 10) {
                if (avatar.startsWith("/")) {
                    Glide.with(context).load(R.drawable.chan_icons).into(viewHolder.teacherAvatar);
                } else {
                    try {
                        // toImageUrlSafe builds the remote URL; an empty result falls back to the
                        // placeholder, and a NullPointerException here is swallowed so the rest of
                        // the bind goes on.
                        String url = MediaFiles.toImageUrlSafe(avatar);
                        if (StringUtils.isNotEmpty(url)) {
                            Glide.with(context).load(url).into(viewHolder.teacherAvatar);
                        } else {
                            Glide.with(context).load(R.drawable.chan_icons).into(viewHolder.teacherAvatar);
                        }
                    } catch (NullPointerException e) {
                    }
                }
                // Only the exact string 1 marks the teacher online; an empty string or any other
                // value shows offline.
                String onlineState = item.get("onlineState").toString();
                if (StringUtils.isNotEmpty(onlineState)) {
                    if (onlineState.equals("1")) {
                        viewHolder.teacherAvatar.setIfonline(true);
                    } else {
                        viewHolder.teacherAvatar.setIfonline(false);
                    }
                } else {
                    viewHolder.teacherAvatar.setIfonline(false);
                }
            }
            // teachLangs is read here as a string and parsed into a JSON array. Each pass
            // overwrites the language and price views, so only the last entry stays visible.
            String teachLangs = item.getJSONObject("teachingQulification").getString("teachLangs").toString();
            if (StringUtils.isNotEmpty(teachLangs)) {
                JSONArray jsonArray = new JSONArray(teachLangs);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    viewHolder.teachLangsText.setText(object.getString("langName"));
                    String price = object.getString("price");
                    // The price is sanitised before parsing, then divided by 30 and formatted with
                    // at least one integer digit and two decimals. Example: 90 gives 3.0, shown as
                    // " ￥ 3.00 "; 100 gives 3.333…, shown as " ￥ 3.33 ".
                    price = StringUtils.sanitizeNumber(price);
                    double strings = Double.parseDouble(price);
                    String priceStr = " ￥ " + new DecimalFormat("######0.00").format(((strings / 30))) + " ";
                    AppLog.logError("_____contsext_____", strings + "_____" + priceStr + "______" + price);
                    viewHolder.priceText.setText(priceStr);
                }
            }
            // When the from key is absent, the origin text is left untouched; a present but empty
            // value clears it.
            if (item.has("from")) {
                if (StringUtils.isNotEmpty(item.getString("from"))) {
                    viewHolder.teachFormText.setText(item.getString("from"));
                } else {
                    viewHolder.teachFormText.setText("");
                }
            }

            JSONObject jsonObject = item.getJSONObject("teachingQulification");
            viewHolder.profileText.setText(jsonObject.getString("profile"));//简介
            JSONArray jsonArray = jsonObject.getJSONArray("teachSpeakLangList");//教和所说的语言等级
            // The language layout is emptied first because a recycled holder still holds the rows
            // of its previous item.
            viewHolder.teachLanguagesLayout.removeAllViews();
            for (int i = 0; i < jsonArray.length(); i++) {
                View muyu = LayoutInflater.from(context).inflate(R.layout.new_home_wojiang_layout, null);
                JSONObject object = jsonArray.getJSONObject(i);
                TextView names = (TextView) muyu.findViewById(R.id.wojiangnae);

                names.setText(object.getString("langName"));//所说语言的名字
                // The first language always gets the muyudengji3 icon, whatever its level. Later
                // languages map level 1, 2 and 3 to dengji1, dengji2 and dengji3, and any other
                // level keeps what the inflated layout shows.
                if (i == 0) {
                    ((ImageView) muyu.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.muyudengji3);
                } else {
                    String level = object.getString("level");
                    AppLog.logError("____getString_______", object.toString() + "______" + i + "______" + level);
                    if (level.equals("1")) {
                        ((ImageView) muyu.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji1);//等级图标
                    } else if (level.equals("2")) {
                        ((ImageView) muyu.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji2);//等级图标
                    } else if (level.equals("3")) {
                        ((ImageView) muyu.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji3);//等级图标
                    }

                }
                viewHolder.teachLanguagesLayout.addView(muyu);
            }
            // Here teachLangs on the same qualification object is read as an array. Rating and
            // hours come from each entry's exScoreMap.langInfo, and as in the price loop the last
            // entry wins; avgScore is parsed as a float, so "4.5" becomes rating 4.5.
            JSONArray jsonArray2 = jsonObject.getJSONArray("teachLangs");//教学的语言等级
            for (int j = 0; j < jsonArray2.length(); j++) {
                JSONObject object = jsonArray2.getJSONObject(j);
                AppLog.logError("_________adfsdf____", "____0________" + object.toString());
                JSONObject object1 = object.getJSONObject("exScoreMap").getJSONObject("langInfo");
                viewHolder.ratingBar.setRating(Float.parseFloat(object1.getString("avgScore")));//设置课程的评分
                viewHolder.hoursText.setText(object1.getString("totalSize"));//授课的时常
            }

            //点击课程的监听
            viewHolder.scheduleButton.setOnClickListener(new MatchedTeacherUserTableClickListener(this, item));
            // The buddy button has three looks. A friend gets deletebuddy on new_gresn_homes_bg. A
            // non-friend gets Addbuddy on new_bule_homes_bg, and if an invitation was already
            // sent, only the text changes to Requested.
            if (item.getBoolean("friendShip")) {
                viewHolder.buddyButton.setText(R.string.deletebuddy);//好有添加或者删除状态
                viewHolder.buddyButton.setBackgroundResource(R.drawable.new_gresn_homes_bg);//添加或者删除的背景
                viewHolder.buddyButton.setTextColor(context.getResources().getColor(R.color.text_color_huise));//背景文字字体颜色
            } else {
                viewHolder.buddyButton.setText(R.string.Addbuddy);//好有添加或者删除状态
                viewHolder.buddyButton.setBackgroundResource(R.drawable.new_bule_homes_bg);//添加或者删除的背景
                viewHolder.buddyButton.setTextColor(context.getResources().getColor(R.color.yellow));//背景文字字体颜色
                if (item.getBoolean("isSendFriendInvitation")) {
                    viewHolder.buddyButton.setText(R.string.Requested);
                }
            }
            // likeShip chooses between Following and Follow, with the same two background and
            // text-colour styles as the buddy button.
            if (item.getBoolean("likeShip")) {
                viewHolder.followButton.setText(R.string.Following);//关注取消关注状态
                viewHolder.followButton.setBackgroundResource(R.drawable.new_gresn_homes_bg);//关注取消关注的背景
                viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.text_color_huise));//背景文字字体颜色
            } else {
                viewHolder.followButton.setText(R.string.Follow);//关注取消关注状态
                viewHolder.followButton.setBackgroundResource(R.drawable.new_bule_homes_bg);//关注取消关注的背景
                viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.yellow));//背景文字字体颜色
            }
            // Both listeners get the item, the position and the holder; the dialog methods above
            // use the position and holder in the same way to update this row in place.
            viewHolder.followButton.setOnClickListener(new TeacherListFollowClickListener(this, item, position, viewHolder));
            viewHolder.buddyButton.setOnClickListener(new FriendInviteClickListener(this, item, position, viewHolder));


            //话题
            viewHolder.topicsLayout.removeAllViews();
            // commonTopics takes priority when it is not empty. The title shows the count, so
            // three topics give the Topicssharedwithyou text followed by (3). Each topic uses
            // chineseText when Application.getLanguage() is zh, otherwise englishText.
            JSONArray jsonArray1 = item.getJSONArray("commonTopics");
            if (jsonArray1.length() > 0) {
                viewHolder.topicsTitle.setVisibility(View.VISIBLE);
                viewHolder.topicsLayout.setVisibility(View.VISIBLE);
                viewHolder.topicsTitle.setText(context.getString(R.string.Topicssharedwithyou) + "(" + jsonArray1.length() + ")");
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject object1 = jsonArray1.getJSONObject(i);
                    String strings = "";
                    if (Application.getLanguage().equals("zh")) {
                        strings = object1.getString("chineseText");
                    } else {
                        strings = object1.getString("englishText");
                    }
                    View itemtextview = LayoutInflater.from(context).inflate(R.layout.text_view_layout, null);
                    TextView textView = (TextView) itemtextview.findViewById(R.id.text_view_layout_s);
                    textView.setText(strings);
                    textView.setBackgroundResource(R.drawable.new_text_vie_bule);
                    textView.setTextColor(context.getResources().getColor(R.color.yellow));
                    viewHolder.topicsLayout.addView(itemtextview);
                }
            } else {
                // Without shared topics the title is hidden and the plain topics array is shown
                // from topicText, with jsonArray2 reused to hold it; if that array is empty too,
                // the layout is hidden.
                viewHolder.topicsTitle.setVisibility(View.GONE);

                jsonArray2 = item.getJSONArray("topics");
                if (jsonArray2.length() > 0) {
                    viewHolder.topicsLayout.setVisibility(View.VISIBLE);
                    viewHolder.topicsLayout.removeAllViews();
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject object1 = jsonArray2.getJSONObject(i);
                        String strings = object1.getString("topicText");
                        View itemtextview = LayoutInflater.from(context).inflate(R.layout.text_view_layout, null);
                        TextView textView = (TextView) itemtextview.findViewById(R.id.text_view_layout_s);
                        textView.setText(strings);
                        textView.setBackgroundResource(R.drawable.new_text_vie_bule);
                        textView.setTextColor(context.getResources().getColor(R.color.yellow));
                        viewHolder.topicsLayout.addView(itemtextview);
                    }
                } else {
                    viewHolder.topicsLayout.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppHelper.inflateLayout(parent, R.layout.pipei_home_teache_item_layout, parent, false);
        itemView.setTag(viewType);
        // The adapter is each card root's click listener, so every tap on a card root reaches
        // onClick below.
        itemView.setOnClickListener(this);
        return new TeacherViewHolder(itemView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public MediaPlayer player;


    /**
     * Holds the card's child views, found once per holder so that every bind reuses them.
     */
    public class TeacherViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;//教师名字
        public TeacherImageViewOnline teacherAvatar;//教师头像
        public TextView teachLangsText;//教的语言
        public TextView teachFormText;//教师来源
        public TextView priceText;//每节课的钱数
        public RatingBar ratingBar;//课程打分
        public TextView hoursText;//授课课时
        public TextView buddyButton;//添加删除好友按钮
        public TextView followButton;//关注和取消关注
        public TextView scheduleButton;//时间表
        public TextView topicsTitle;//话题标题
        public FlowLayout topicsLayout;//话题布局
        public TextView tutorName;
        public FlowLayout teachLanguagesLayout;//教课的语言列表
        public TextView profileText;//简介
        public LinearLayout dynamicLayout;//动态新闻
        public ImageView classIcon;
        public LinearLayout itemLayout;
        public View headerDivider;
        public ImageView titleImage;
        public View secondDivider;
        public View firstDivider;
        public LinearLayout moreLayout;
        public LinearLayout titleLayout;
        public LinearLayout userItemLayout;
        public HorizontalScrollView dynamicScroll;
        public LinearLayout tutorLayout;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            this.classIcon = (ImageView) itemView.findViewById(R.id.titelser_home_cloass);
            this.titleImage = (ImageView) itemView.findViewById(R.id.titelser_home_img);
            this.topicsTitle = (TextView) itemView.findViewById(R.id.Topicssharedwithyou);
            this.followButton = (TextView) itemView.findViewById(R.id.guanzhutextvewe);
            this.topicsLayout = (FlowLayout) itemView.findViewById(R.id.flows_2dsds22);
            this.buddyButton = (TextView) itemView.findViewById(R.id.haiyouhutextvewe);
            this.teachLanguagesLayout = (FlowLayout) itemView.findViewById(R.id.wojiangwa);
            this.titleLayout = (LinearLayout) itemView.findViewById(R.id.home_titileview);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.liner_title_item);
            this.userItemLayout = (LinearLayout) itemView.findViewById(R.id.home_user_item_layoutss);
            this.dynamicLayout = (LinearLayout) itemView.findViewById(R.id.linear_new_dynamic_view);
            this.dynamicScroll = (HorizontalScrollView) itemView.findViewById(R.id.new_dynamic_view_horizontal_view);
            this.moreLayout = (LinearLayout) itemView.findViewById(R.id.moregongkai);
            this.firstDivider = itemView.findViewById(R.id.fafdfewafview);
            this.secondDivider = itemView.findViewById(R.id.asfsdvsdfview);
            this.headerDivider = itemView.findViewById(R.id.afsdfdsfasfdsfv);
            this.tutorLayout = (LinearLayout) itemView.findViewById(R.id.jiaoshoursyuayn);
            this.tutorName = (TextView) itemView.findViewById(R.id.tutorsss);

            this.ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);

            this.teachLangsText = (TextView) itemView.findViewById(R.id.teachLangs);
            this.teachFormText = (TextView) itemView.findViewById(R.id.teahtform);
            this.priceText = (TextView) itemView.findViewById(R.id.monneys);
            this.hoursText = (TextView) itemView.findViewById(R.id.keshiafdsf);
            this.profileText = (TextView) itemView.findViewById(R.id.profile);
            this.scheduleButton = (TextView) itemView.findViewById(R.id.ScheduleLessons);
            this.nameText = (TextView) itemView.findViewById(R.id.teachet_new_name);
            this.teacherAvatar = (TeacherImageViewOnline) itemView.findViewById(R.id.teacherImageViewOnline);

        }
    }
}
