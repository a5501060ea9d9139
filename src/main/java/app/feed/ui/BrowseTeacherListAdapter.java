/*
 * Binds teacher entries, each a map of string keys to values, into RecyclerView rows.
 * onBindViewHolder fills one row from one map: name, avatar, sex, native language, a price line
 * per taught language, online flag, audio length, origin and topic tags. onCreateViewHolder
 * inflates the row and sets the adapter as the click listener for the whole row, and each bind
 * also sets it on the like area. onClick forwards only like-area clicks to the Handler given at
 * construction, as message what 10 with the row position as obj. Topic tags depend on the static
 * TeacherListActivity.extraFilter as it stands at bind time, so changing that filter only affects
 * rows bound afterwards.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.TeacherListActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class BrowseTeacherListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    /**
     * The list passed to the constructor is held by reference, not copied; getItemCount and every
     * bind read it directly, so the caller's edits show up on the next bind.
     */
    public List<HashMap<String, Object>> items;
    /**
     * Receives message what 10 from onClick; it must be non-null before any like area is tapped.
     */
    public Handler handler ;
    public BrowseTeacherListAdapter(List<HashMap<String, Object>> teachers, Context context, Handler handler) {
        this.context = context;
        this.items = teachers;
        this.handler = handler;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hol, int pos) {
        final TeacherViewHolder holder = (TeacherViewHolder) hol;

        final HashMap<String, Object> item = items.get(pos);
        // Only the first row shows the bottom divider; both branches set visibility because
        // holders are recycled between positions.
        if (pos == 0) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }
        String avatarPath = AppHelper.setViewTextAndGetValue(item, "nickname", holder.nameText, "avatar");
        // Only avatar paths longer than 10 characters change the image: a leading "/" shows the
        // default drawable, and anything else is converted to a URL and loaded, falling back to
        // the default when the URL comes back empty.
        if (avatarPath.length() > 10) {
            if (avatarPath.startsWith("/")) {
                Glide.with(context).load(R.drawable.chan_icons).into(holder.avatar);
            } else {
                try{
                    String avatarUrl = MediaFiles.toImageUrlSafe(avatarPath);
                    if (StringUtils.isNotEmpty(avatarUrl)) {
                        Glide.with(context).load(avatarUrl).into(holder.avatar);
                    } else {
                        Glide.with(context).load(R.drawable.chan_icons).into(holder.avatar);
                    }
                }catch (NullPointerException e){

                }

            }

        }
        holder.avatar.setIfteacher(true);
        holder.likeLayout.setOnClickListener(this);
        // The row position stored here becomes msg.obj in onClick, so the handler learns which
        // item's like area was tapped.
        holder.likeLayout.setTag(pos);
        AppHelper.setMapValueToView(item, "nickname", holder.nameText);
        holder.sexText.setText("");
        // The map must contain "sex" since toString is called on it; "0" shows the man string, "1"
        // the female string, and any other value keeps the empty text set just above.
        String sex = item.get("sex").toString();
        if (AppHelper.isMapValueValid(item, "nativeLang")) {
            AppHelper.setMapValueToView(item, "nativeLang", holder.nativeLangText);
        } else {
            holder.nativeLangText.setText("-- --");
        }
        if (sex.equals("0")) {
            holder.sexText.setText(context.getString(R.string.man));
        } else if (sex.equals("1")) {
            holder.sexText.setText(context.getString(R.string.female));
        }

        // Every extra price slot and the whole price block start hidden on each bind, so a
        // recycled row never keeps another teacher's prices; the loop below re-shows one slot per
        // language.
        holder.professorText2.setVisibility(View.GONE);
        holder.professorText3.setVisibility(View.GONE);
        holder.professorText4.setVisibility(View.GONE);
        holder.professorText5.setVisibility(View.GONE);
        holder.professorLayout.setVisibility(View.GONE);

                   try {
               String teachLangs = item.get("teachLangs").toString();
                 if(StringUtils.isNotEmpty(teachLangs)){
                     // teachLangs and prices are parallel JSON arrays, where price i belongs to
                     // language i. Only indices 0 to 4 have a slot, and later languages fall
                     // through the switch unshown. If prices is shorter than teachLangs, getString
                     // throws a JSONException, which the catch below handles.
                     JSONArray jsonArray1 = new JSONArray(teachLangs);
                     JSONArray jsonArray2 = new JSONArray(item.get("prices").toString());
                for(int i =0 ;i < jsonArray1.length(); i++){
                    String str_price=(StringUtils.toNumberString(jsonArray2.getString(i)));
                    double d_price = Double.parseDouble(str_price);
                   DecimalFormat df = new DecimalFormat("######0.00");
                   // Worked example: language "English" with price "90" gives 90 / 30 = 3.0, which
                   // the "######0.00" pattern formats as "3.00", so the line reads "English ￥ 3.00
                   // ". The pattern always gives two decimals and at least one integer digit.
                   String pricestr =  jsonArray1.getString(i)+" ￥ "+df.format(d_price/30)+" ";
                    switch (i){
                        case 0:
                            holder.professorLayout.setVisibility(View.VISIBLE);
                            holder.professorText.setText(pricestr);
                            break;
                        case 1:

                            holder.professorText2.setVisibility(View.VISIBLE);
                            holder.professorText2.setText(pricestr);

                            break;
                        case 2:
                            holder.professorText3.setVisibility(View.VISIBLE);
                            holder.professorText3.setText(pricestr);
                            break;
                        case 3:
                            holder.professorText4.setVisibility(View.VISIBLE);
                            holder.professorText4.setText(pricestr);
                            break;
                        case 4:
                            holder.professorText5.setVisibility(View.VISIBLE);
                            holder.professorText5.setText(pricestr);
                            break;
                    }

                }
                 }else{
                     holder.professorLayout.setVisibility(View.GONE);
                 }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure hides the whole price block, including any slots already filled
            // before the failure.
            holder.professorLayout.setVisibility(View.GONE);
        }

        // The map must hold "onlineState"; only the value "1" marks the avatar online, and an
        // empty or any other value marks it offline.
        String onlineState = item.get("onlineState").toString();
        if (StringUtils.isNotEmpty(onlineState)) {
            if (onlineState.equals("1")) {
                holder.avatar.setIfonline(true);
            } else {
                holder.avatar.setIfonline(false);
            }
        } else {
            holder.avatar.setIfonline(false);
        }
        // A non-empty "second" other than "0" is shown with a suffix and becomes tappable through
        // ShareAudioClickListener for this item; empty or "0" hides the block.
        String second = item.get("second").toString();
        if (StringUtils.isNotEmpty(second)) {
            if (!second.equals("0")) {
                AppHelper.setTextConcat(second, " “", holder.secondText);
                holder.secondText.setOnClickListener(new ShareAudioClickListener(BrowseTeacherListAdapter.this, item));
                holder.secondLayout.setVisibility(View.VISIBLE);
            } else {
                holder.secondLayout.setVisibility(View.GONE);
            }
        } else {
            holder.secondLayout.setVisibility(View.GONE);
        }
        holder.payIcon.setVisibility(View.GONE);
        String from = item.get("from").toString();
        if (StringUtils.isNotEmpty(from)) {
            holder.fromText.setText(from);
            holder.fromLayout.setVisibility(View.VISIBLE);
        } else {
            holder.fromLayout.setVisibility(View.GONE);
        }
        // videoImage is always hidden just before this check, so itemLayout is visible exactly
        // when secondLayout is.
        holder.videoImage.setVisibility(View.GONE);
        if (holder.videoImage.getVisibility() == View.GONE && holder.secondLayout.getVisibility() == View.GONE) {
            holder.itemLayout.setVisibility(View.GONE);
        } else {
            holder.itemLayout.setVisibility(View.VISIBLE);
        }

        holder.addressIcon.setVisibility(View.GONE);
        // A new listener is made on each bind so it captures this position's map rather than one
        // from an earlier bind of the recycled holder.
        holder.timetableIcon.setOnClickListener(new BrowseTeacherUserTableClickListener(BrowseTeacherListAdapter.this, item));
        // Tags are cleared first because the flow belongs to a recycled holder and would otherwise
        // collect tags from earlier binds.
        holder.professionFlow.removeAllViews();
        String s = item.get("topics").toString();
        // A topics string of 3 characters or fewer, such as "[]", is skipped and leaves the flow
        // empty.
        if (s.length() > 3) {
            try {
                JSONArray tagList = new JSONArray(s);
                // A single tag is shown as is; the filter ordering below applies only to two or
                // more tags.
                if (tagList.length() == 1) {
                    for (int i = 0; i < tagList.length(); i++) {
                        JSONObject tagObj = tagList.getJSONObject(i);
                        View v = LayoutInflater.from(context).inflate(R.layout.text_view_layout,null);
                        TextView textView = v.findViewById(R.id.text_view_layout_s);
                        textView.setText(tagObj.getString("topicText"));
                        holder.professionFlow.addView(v);
                    }
                } else {
                    if(StringUtils.isNotEmpty(TeacherListActivity.extraFilter)){
                        // the current filter topic is shown first, followed by up to three others
                        JSONObject tagObj = new JSONObject();
                        tagObj.put("topicText" ,TeacherListActivity.extraFilter);
                        JSONArray jsonArray1 = new JSONArray();
                        jsonArray1.put(tagObj);
                        for (int i = 0; i < tagList.length(); i++) {
                            JSONObject tagObj1 = tagList.getJSONObject(i);
                            String str1 = tagObj1.getString("topicText").toString();
                            String str2 = tagObj.getString("topicText").toString();
                            // Tags equal to the filter text are skipped so it is not shown twice.
                            // Example: filter "Math" with tags Art, Math, Music, Chess, Dance
                            // shows Math, Art, Music, Chess, because the array stops growing at 4.
                            // The filter tag is shown even when the teacher's own tags do not
                            // include it.
                            if(!str1.equals(str2)){
                                if(jsonArray1.length()<4){
                                    jsonArray1.put(tagObj1);
                                }
                            }
                        }
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject tagObj1 = jsonArray1.getJSONObject(i);
                            View v = LayoutInflater.from(context).inflate(R.layout.text_view_layout,null);
                            TextView textView = v.findViewById(R.id.text_view_layout_s);
                            textView.setText(tagObj1.getString("topicText"));
                            holder.professionFlow.addView(v);
                        }
                    }else{
                        // With no filter set, every tag is shown in its stored order.
                        for (int i = 0; i < tagList.length(); i++) {
                            JSONObject tagObj = tagList.getJSONObject(i);
                            View v = LayoutInflater.from(context).inflate(R.layout.text_view_layout,null);
                            TextView textView = v.findViewById(R.id.text_view_layout_s);
                            textView.setText(tagObj.getString("topicText"));
                            holder.professionFlow.addView(v);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelper.inflateLayout(parent, R.layout.home_teache_item_layout, parent, false);
        // onClick acts only on the like-area id, so clicks on the whole row reach the adapter but
        // send nothing.
        view.setTag(viewType);
        view.setOnClickListener(this);
        return new TeacherViewHolder(view);
    }

    /**
     * Looks up every row view once at creation, so bind only touches fields instead of searching
     * the view tree again.
     */
    public class TeacherViewHolder extends RecyclerView.ViewHolder {
        public FlowLayout professionFlow;
        public ImageView payIcon;
        public CircleImageViewOnline avatar;
        public TextView addressText;
        public TextView nameText;
        public SeekBar seekBar;
        public TextView sexText;
        public TextView fromText;
        public TextView nativeLangText;
        public TextView professorText;
        public TextView professorText2;
        public TextView professorText3;
        public TextView professorText4;
        public TextView professorText5;
        public View separatorView2;
        public View separatorView3;
        public View separatorView4;
        public View separatorView5;
        public TextView studyText;
        public LinearLayout secondLayout;
        public TextView secondText;
        public TextView homeText;
        public ImageView personalCenterImage;
        public ImageView videoImage;
        public ImageView addressIcon;
        public ImageView timetableIcon;
        public LinearLayout likeLayout;
        public LinearLayout fromLayout;
        public LinearLayout professorLayout;
        public RelativeLayout itemLayout;
        public View bottomDivider;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            professionFlow = itemView.findViewById(R.id.flows_Profession_top);

            payIcon = itemView.findViewById(R.id.home_user_laout_pay_img);
            avatar = itemView.findViewById(R.id.fends_item_icon);
            addressText = itemView.findViewById(R.id.home_user_item_address);
            nameText = itemView.findViewById(R.id.home_user_item_name);
            seekBar = itemView.findViewById(R.id.user_item_seekbar);
            sexText = itemView.findViewById(R.id.home_user_item_sex);
            fromText = itemView.findViewById(R.id.home_user_item_from);
            homeText = itemView.findViewById(R.id.home_user_item_formhome);
            nativeLangText = itemView.findViewById(R.id.home_user_item_nativelang);
            professorText = itemView.findViewById(R.id.home_user_item_professor);
            studyText = itemView.findViewById(R.id.home_user_item_xuexi);
            secondLayout = itemView.findViewById(R.id.home_user_item_layout);
            secondText = itemView.findViewById(R.id.home_user_second);
            personalCenterImage = itemView.findViewById(R.id.personal_center_image);
            videoImage = itemView.findViewById(R.id.home_user_item_vodio_img);
            addressIcon = itemView.findViewById(R.id.user_item_addresicon);
            likeLayout = itemView.findViewById(R.id.home_user_item_layoutss);
            fromLayout = itemView.findViewById(R.id.id_home_user_item_from_vew);
            professorLayout = itemView.findViewById(R.id.home_user_item_professor_view);
            timetableIcon = itemView.findViewById(R.id.user_item_layouts_timetabl);
            professorText2 = itemView.findViewById(R.id.home_user_item_professor_2);
            professorText3 = itemView.findViewById(R.id.home_user_item_professor_3);
            professorText4 = itemView.findViewById(R.id.home_user_item_professor_4);
            professorText5 = itemView.findViewById(R.id.home_user_item_professor_5);
            separatorView2 = itemView.findViewById(R.id.teacher_list_view_three_2);
            separatorView3 = itemView.findViewById(R.id.teacher_list_view_three_3);
            separatorView4 = itemView.findViewById(R.id.teacher_list_view_three_4);
            separatorView5 = itemView.findViewById(R.id.teacher_list_view_three_5);
            bottomDivider = itemView.findViewById(R.id.home_teache_item_view_buttom);
            homeText = itemView.findViewById(R.id.home_user_item_formhome);
            itemLayout = itemView.findViewById(R.id.user_home_list_relative);
        }
    }

    @Override
    public void onClick(View v) {
        // The like area's tag holds the row position set in onBindViewHolder, so msg.obj is that
        // Integer and what 10 tells the handler which action this is.
        if (v.getId() == R.id.home_user_item_layoutss) {
            Message msg = new Message();
            msg.what = 10;
            msg.obj = v.getTag();
            handler.sendMessage(msg);
        }
    }
}
