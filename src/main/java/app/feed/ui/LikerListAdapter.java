/*
 * Binds a list of user JSON objects into rows, with a strip of hot users above the first row only.
 * onBindViewHolder fills each row with avatar, name, sex, the optional from, at, native, teaching
 * and learning language sections, an audio clip length and topic tags. It hides each optional
 * section first and shows it only when its value is present. Row taps go to this adapter's
 * onClick, which posts the row position to the shared Handler, and sendUserHomeMessage posts a
 * USERHOME payload on the same Handler. hotUsers is filled from outside and read only when row 0
 * is bound.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class LikerListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public Handler handler;
    public List<JSONObject> items;
    /**
     * Starts empty, so the strip at row 0 has no entries unless a caller fills this list before
     * row 0 is bound.
     */
    public List<JSONObject> hotUsers = new ArrayList<>();

    public LikerListAdapter(List<JSONObject> items, Context context, Handler handler) {
        super();
        this.context = context;
        this.items = items;
        this.handler = handler;

    }

    @Override
    public int getItemCount() { return items == null ? 0 : items.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder viewHolder = (UserViewHolder) holder;
        JSONObject user = items.get(position);

        // The bottom line is hidden for every row, whatever its position.
        viewHolder.bottomLine.setVisibility(View.GONE);

        // Only position 0 shows the hot-user strip and bottom view; other positions hide them, so
        // a recycled first-row holder does not carry the strip elsewhere.
        if (position == 0){
            viewHolder.horizontalScroll.setVisibility(View.VISIBLE);
            viewHolder.bottomView.setVisibility(View.VISIBLE);
            viewHolder.questionTitleLayout.setOnClickListener(new HotUserOpenClickListener(this));

            // The strip is rebuilt from scratch on each bind of row 0, with one inflated view per
            // hot user.
            viewHolder.dynamicLayout.removeAllViews();
            for (int i = 0; i < hotUsers.size(); i++) {
                // The title is set visible only when at least one hot user exists; with none it
                // keeps whatever visibility the holder already had.
                viewHolder.questionTitleLayout.setVisibility(View.VISIBLE);
                final View view = LayoutInflater.from(context).inflate(R.layout.new_users_view_layout, null);
                JSONObject object = hotUsers.get(i);
                try {
                    String avatar = MediaFiles.toImageUrlSafe(object.getString("avatar").toString());
                    if (StringUtils.isNotEmpty(avatar)){
                        Glide.with(context).load(avatar).into((ImageView) view.findViewById(R.id.image_hot));
                    }

                    // The entry is added before the nickname is read, so a missing nickname still
                    // leaves the avatar entry in the strip, while a missing avatar key throws
                    // earlier and that user gets no entry.
                    viewHolder.dynamicLayout.addView(view);
                    ((TextView) (view.findViewById(R.id.Lifte))).setText(object.getString("nickname").toString());
                    view.findViewById(R.id.Lifte).setOnClickListener(new OpenHotUsersClickListener(this));
                    // The nickname listener receives only the adapter, while the avatar listener
                    // also receives this hot user's JSON.
                    view.findViewById(R.id.image_hot).setOnClickListener(new OpenIntroductionListener(this, object));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.horizontalScroll.setVisibility(View.GONE);
            viewHolder.questionTitleLayout.setVisibility(View.GONE);
            viewHolder.bottomView.setVisibility(View.GONE);

        }

        // Stays empty when the avatar key is missing, which leads to the default icon below.
        String itemIcon = "";
        try {
            itemIcon = user.getString("avatar").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        viewHolder.clickLayout.setOnClickListener(LikerListAdapter.this);
        // The row position stored here becomes msg.obj when onClick posts the tap.
        viewHolder.clickLayout.setTag(position);

        // Values of ten characters or fewer, or values starting with "/", show the chan_icons
        // drawable, so both "" and "/upload/avatar.png" give the default; only other values are
        // converted and loaded, with the default used if the conversion returns an empty string.
        if (itemIcon.length() > 10) {
            if (itemIcon.startsWith("/")) {
                Glide.with(context).load(R.drawable.chan_icons).into(viewHolder.itemIcon);
            } else {
                try {
                    String imageURL = MediaFiles.toImageUrlSafe(itemIcon);
                    if (StringUtils.isNotEmpty(imageURL)) {
                        Glide.with(context).load(imageURL).into(viewHolder.itemIcon);
                    } else {
                        Glide.with(context).load(R.drawable.chan_icons).into(viewHolder.itemIcon);
                    }

                } catch (NullPointerException e) {
                }
            }

        } else {
            Glide.with(context).load(R.drawable.chan_icons).into(viewHolder.itemIcon);
        }

        try {
            viewHolder.nameView.setText(user.getString("nickname").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Cleared first because only "0" and "1" set a label; any other value or a missing key
        // leaves the text empty.
        viewHolder.sexView.setText("");
        String sex = "";
        try {
            sex = user.getString("sex").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (sex.equals("0")) {
            viewHolder.sexView.setText(context.getString(R.string.man));
        } else if (sex.equals("1")) {
            viewHolder.sexView.setText(context.getString(R.string.female));
        }



        viewHolder.lineView.setVisibility(View.GONE);
        viewHolder.oneView.setVisibility(View.GONE);
        viewHolder.twoView.setVisibility(View.GONE);
        viewHolder.ongueLine.setVisibility(View.GONE);
        viewHolder.threeView.setVisibility(View.GONE);

        // Every optional section starts hidden and is shown only when its field is non-empty; an
        // empty field writes "-- --" into the still-hidden view, and a missing key leaves that
        // view's text unchanged.
        viewHolder.fromLayout.setVisibility(View.GONE);
        viewHolder.formHomeLayout.setVisibility(View.GONE);
        viewHolder.nativeLangLayout.setVisibility(View.GONE);
        viewHolder.teachLangsLayout.setVisibility(View.GONE);
        viewHolder.learnLangsLayout.setVisibility(View.GONE);


        try {
            String from = user.getString("from").toString();
            if (StringUtils.isNotEmpty(from))
            {
                viewHolder.fromLayout.setVisibility(View.VISIBLE);
                // The emptiness check uses getString but the text comes from get(...).toString();
                // for a string value both give the same text.
                viewHolder.fromView.setText(user.get("from").toString());
            }else {
                viewHolder.fromView.setText("-- --");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String at = user.getString("at").toString();
            if (StringUtils.isNotEmpty(at))
            {
                viewHolder.formHomeLayout.setVisibility(View.VISIBLE);
                viewHolder.formHomeView.setText(user.get("at").toString());
            }else {
                viewHolder.formHomeView.setText("-- --");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String nativeLang = user.getString("nativeLang").toString();
            if (StringUtils.isNotEmpty(nativeLang))
            {
                viewHolder.nativeLangLayout.setVisibility(View.VISIBLE);
                viewHolder.nativeLangView.setText(user.get("nativeLang").toString());
            }else {
                viewHolder.nativeLangView.setText("-- --");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String res00 = "";
        try {
            // The value is turned into text and parsed again, so this works whether teachLangs
            // holds a JSON array or a string containing one; a parse failure leaves res00 empty
            // and the section hidden.
            JSONArray array = new JSONArray(user.get("teachLangs").toString());
            JSONArray teachLangs = array;
            for (int i = 0; i < teachLangs.length(); i++) {
                res00 = res00 + teachLangs.getString(i) + " ,";
            }
        } catch (JSONException e) {
        }

        if (StringUtils.isNotEmpty(res00)){
            viewHolder.teachLangsLayout.setVisibility(View.VISIBLE);
            // Each entry is followed by " ," and only the final character is cut, so
            // ["English","French"] builds "English ,French ," and shows "English ,French " with a
            // trailing space.
            String langsText = res00.substring(0, res00.length() - 1);
            viewHolder.teachLangsView.setText(langsText);
        }else {
            viewHolder.teachLangsView.setText("-- --");
        }


        String res = "";
        try {
            JSONArray array1 = new JSONArray(user.get("learnLangs").toString());
            for (int i = 0; i < array1.length(); i++) {
                res = res + array1.getString(i) + ",";
            }
        } catch (JSONException e) {
        }

        if (StringUtils.isNotEmpty(res)){
            viewHolder.learnLangsLayout.setVisibility(View.VISIBLE);
            // Entries are joined with "," and the last comma is cut, so ["Spanish","Japanese"]
            // shows "Spanish,Japanese".
            String langsText = res.substring(0, res.length() - 1);
            viewHolder.learnLangsView.setText(langsText);
        }else {
            viewHolder.learnLangsView.setText("-- --");
        }

        String second = null;
        try {
            second = user.getString("second").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The audio row is shown only for a non-empty value other than "0"; the value is passed
        // with " “" to AppHelper.setTextConcat for the text, and the play listener receives this
        // user's JSON.
        if (StringUtils.isNotEmpty(second)) {
            if (!second.equals("0")) {
                AppHelper.setTextConcat(second, " “", viewHolder.secondView);
                viewHolder.secondView.setOnClickListener(new AudioPlayListener(this, user));
                viewHolder.itemLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemLayout.setVisibility(View.GONE);
            }

        } else {
            viewHolder.itemLayout.setVisibility(View.GONE);
        }

        // The pay and video icons are hidden for every row.
        viewHolder.payIcon.setVisibility(View.GONE);
        viewHolder.videoImage.setVisibility(View.GONE);

        viewHolder.timetableIcon.setOnClickListener(new LikerUserTableClickListener(this, user));

        // Tags are cleared before rebuilding, so a recycled holder does not keep the previous
        // user's topics.
        viewHolder.professionTags.removeAllViews();
        String professionTags = "";
        try {
            professionTags = user.getString("topics").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Values of three characters or fewer, such as "" or "[]", count as having no topics.
        if (professionTags.length() > 3) {

            JSONArray array = null;
            try {
                array = new JSONArray(professionTags);
                // A single topic is shown as is; with several, a non-empty
                // UserHomeActivity.atFilter decides which are shown and in what order.
                if (array.length() == 1) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject lang = array.getJSONObject(i);
                        View langView = LayoutInflater.from(context).inflate(R.layout.text_view_layout, null);
                        ((TextView) langView.findViewById(R.id.text_view_layout_s)).setText(lang.getString("topicText"));
                        viewHolder.professionTags.addView(langView);
                    }
                } else {
                    if (StringUtils.isNotEmpty(UserHomeActivity.atFilter)) {
                        // The filtered topic goes first, followed by up to three other topics
                        JSONArray src = new JSONArray();
                        JSONObject src1 = new JSONObject();
                        src1.put("topicText", UserHomeActivity.atFilter);
                        src.put(src1);

                        // Topics whose text differs from the filter are appended while the list
                        // holds fewer than four, so the filter "Travel" over Music, Travel, Food,
                        // Art, Film shows Travel, Music, Food, Art; the filter text is shown even
                        // when no topic matches it.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject lang = array.getJSONObject(i);
                            String tag = lang.getString("topicText").toString();
                            String tag1 = src.getJSONObject(0).getString("topicText").toString();

                            if (!tag.equals(tag1) && src.length() < 4) {
                                src.put(lang);
                            }
                        }

                        for (int i = 0; i < src.length(); i++) {
                            JSONObject lang = src.getJSONObject(i);
                            View langView = LayoutInflater.from(context).inflate(R.layout.text_view_layout, null);
                            ((TextView) langView.findViewById(R.id.text_view_layout_s)).setText(lang.getString("topicText"));
                            viewHolder.professionTags.addView(langView);
                        }
                    } else {
                        // Without a filter, every topic is shown in array order.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject lang = array.getJSONObject(i);
                            View langView = LayoutInflater.from(context).inflate(R.layout.text_view_layout, null);
                            ((TextView) langView.findViewById(R.id.text_view_layout_s)).setText(lang.getString("topicText"));
                            viewHolder.professionTags.addView(langView);
                        }
                    }
                }
            } catch (JSONException e) {
                // The exception stops adding tags; tags added before it stay in the layout.
                e.printStackTrace();
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return inflateViewHolder(parent); }

    @Override
    public void onClick(View v) {
        // Only taps on the row's click layout post a message, with what 10 and the row position
        // tag as obj.
        if (v.getId() == R.id.home_user_item_layoutss) {
            Message msg = new Message();
            msg.what = 10;
            msg.obj = v.getTag();
            this.handler.sendMessage(msg);
        }
    }


    // <- 打开个人首页
    public void sendUserHomeMessage(String userId, JSONObject jsonObject) {
        // Builds a payload with the id from jsonObject, type USERHOME and the download URL derived
        // from userId, logs it and posts it as a string with what 98989899; a missing id throws
        // before any key is set, so an empty object is still posted.
        Message msg = handler.obtainMessage();
        JSONObject object = new JSONObject();
        try {
            object.put("id", jsonObject.getString("id").toString());
            object.put("type", "USERHOME");
            object.put("url", MediaFiles.toDownloadUrl(userId));
            AppLog.logError("____USERHOME__________",object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        msg.obj = object.toString();
        msg.what = 98989899;
        handler.sendMessage(msg);
    }

    /**
     * Every view type uses the same home_user_item_layout row.
     */
    public UserViewHolder inflateViewHolder(ViewGroup parent) {
        View userView = AppHelper.inflateLayout(parent, R.layout.home_user_item_layout, parent, false);
        return new UserViewHolder(userView);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        public HorizontalScrollView horizontalScroll;
        public FlowLayout professionTags;
        public ImageView itemIcon;//用户小图标
        public TextView nameView;  // 用户名
        public TextView sexView; // 用户的性别
        public TextView addressView; // 用户地址
        public TextView fromView; // 来自哪里
        public TextView formHomeView; // 在哪里 formhome
        public TextView learnLangsView; // learnLangs
        public TextView nativeLangView; // native语言
        public TextView teachLangsView; // teach语言
        public TextView secondView;//秒数
        public ImageView centerImage;
        public LinearLayout itemLayout;
        public SeekBar seekBar;//进度条
        public ImageView timetableIcon,addressIcon;
        public ImageView videoImage,payIcon;
        public LinearLayout clickLayout,questionTitleLayout;
        public View ongueLine,bottomView;
        public View lineView;
        public View bottomLine;
        public View oneView,twoView,threeView;
        public LinearLayout dynamicLayout,fromLayout,formHomeLayout,nativeLangLayout,teachLangsLayout,learnLangsLayout;

        /**
         * Each view is resolved once per inflated row, so binding only sets content, visibility
         * and listeners.
         */
        public UserViewHolder(View itemView) {
            super(itemView);

            horizontalScroll = (HorizontalScrollView) itemView.findViewById(R.id.new_dynamic_view_horizontal_view);
            professionTags = (FlowLayout) itemView.findViewById(R.id.flows_Profession_top);
            payIcon = (ImageView) itemView.findViewById(R.id.home_user_laout_pay_img);
            itemIcon = (ImageView) itemView.findViewById(R.id.fends_item_icon);
            addressView = (TextView) itemView.findViewById(R.id.home_user_item_address);
            nameView = (TextView) itemView.findViewById(R.id.home_user_item_name);
            seekBar = (SeekBar) itemView.findViewById(R.id.user_item_seekbar);
            sexView = (TextView) itemView.findViewById(R.id.home_user_item_sex);
            fromView = (TextView) itemView.findViewById(R.id.home_user_item_from);
            formHomeView = (TextView) itemView.findViewById(R.id.home_user_item_formhome);
            nativeLangView = (TextView) itemView.findViewById(R.id.home_user_item_nativelang);
            teachLangsView = (TextView) itemView.findViewById(R.id.home_user_item_professor);
            learnLangsView = (TextView) itemView.findViewById(R.id.home_user_item_xuexi);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.home_user_item_layout);
            secondView = (TextView) itemView.findViewById(R.id.home_user_second);
            centerImage = (ImageView) itemView.findViewById(R.id.personal_center_image);
            videoImage = (ImageView) itemView.findViewById(R.id.home_user_item_vodio_img);
            addressIcon = (ImageView) itemView.findViewById(R.id.user_item_addresicon);
            questionTitleLayout = (LinearLayout) itemView.findViewById(R.id.question_titie_view);
            clickLayout = (LinearLayout) itemView.findViewById(R.id.home_user_item_layoutss);
            timetableIcon = (ImageView) itemView.findViewById(R.id.user_item_layouts_timetabl);
            bottomLine = itemView.findViewById(R.id.home_user_item_b_line);
            lineView = itemView.findViewById(R.id.linaer_home_for_view_line);
            oneView = itemView.findViewById(R.id.teacher_list_view_one);
            twoView = itemView.findViewById(R.id.teacher_list_view_two);
            ongueLine = itemView.findViewById(R.id.linaer_fessor_ongues_line);
            threeView = itemView.findViewById(R.id.teacher_list_view_three);
            dynamicLayout = (LinearLayout) itemView.findViewById(R.id.linear_new_dynamic_view);
            fromLayout = (LinearLayout) itemView.findViewById(R.id.linaer_home_for_view);
            formHomeLayout = (LinearLayout) itemView.findViewById(R.id.lineaer_formhome_viwe);
            nativeLangLayout = (LinearLayout) itemView.findViewById(R.id.linaer_home_ongues_view);
            teachLangsLayout = (LinearLayout) itemView.findViewById(R.id.linaer_fessor_ongues_view);
            learnLangsLayout = (LinearLayout) itemView.findViewById(R.id.user_item_learning_view);
            bottomView = itemView.findViewById(R.id.home_teache_item_view_buttom);
        }
    }
}
