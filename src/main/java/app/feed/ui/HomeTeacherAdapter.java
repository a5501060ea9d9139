/*
 * Binds teacher entries, each a JSONObject, into RecyclerView rows. Each row gets an avatar with
 * online flag, name, origin, profile, spoken languages with level badges, a rating, and a price
 * for the selected teaching language. Row 0 also shows a header whose action buttons appear only
 * when showHeaderActions is set; those clicks go through listener classes built with this adapter.
 * Binding reads the JSON inside one try block, so a missing or mistyped field stops the rest of
 * that row's binding. selectedLang must be set before binding for a language label or price to
 * appear.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class HomeTeacherAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public Handler messageHandler;
    public Handler parentHandler;
    /**
     * Rows shown; getItemCount and each bind read it by index, so it must not be null.
     */
    public List<JSONObject> teachers;
    /**
     * Teaching language whose price is shown; matched with equals against each entry of a
     * teacher's teachLangs string.
     */
    public String selectedLang;
    public List<JSONObject> filteredTeachers = new ArrayList<>();
    /**
     * When true, row 0 shows its title bar and wires the close and header image buttons; false by
     * default.
     */
    public boolean showHeaderActions = false;

    public HomeTeacherAdapter(List<JSONObject> teachers, Context context, Handler handler) {
        this.context = context;

        this.teachers = teachers;
        this.messageHandler = handler;

    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TeacherViewHolder mHolder = (TeacherViewHolder) holder;

        final JSONObject item = teachers.get(position);

        AppLog.logError("____onBindViewHolder_____",item.toString());
        // Only row 0 carries the header; every other row hides both header and title bar, which
        // also resets a recycled holder that was row 0 before.
        if (position == 0) {
            mHolder.headerView.setVisibility(View.VISIBLE);
            if (showHeaderActions) {

                mHolder.titleLayout.setVisibility(View.VISIBLE);

                mHolder.headerCloseImage.setOnClickListener(new ThirdHandlerEmptyMessageClickListener(this));

                mHolder.headerImage.setOnClickListener(new HandlerMessageClickListener(this));

            } else {
                mHolder.titleLayout.setVisibility(View.GONE);

            }
        } else {
            mHolder.headerView.setVisibility(View.GONE);
            mHolder.titleLayout.setVisibility(View.GONE);

        }

        // These two layouts are hidden on every bind, whatever the row.
        mHolder.titleItemLayout.setVisibility(View.GONE);
        mHolder.teacherEntryLayout.setVisibility(View.GONE);

        AppLog.logError("______adpte__",item.toString());

        mHolder.teacherEntryLayout.setOnClickListener(new SendEmptyClickListener(this));


        // The listeners are reattached on each bind, and this one captures the position of the
        // current bind.
        mHolder.userItemLayout.setOnClickListener(new ItemPositionClickListener(this, position));

        try {
            // getString throws JSONException when a key is missing; control then drops to the
            // catch below and the remaining views keep whatever a recycled holder last showed.
            mHolder.nameText.setText(item.getString("nickname"));
            String url = item.getString("avatar");

            // The avatar and online flag are set only when the avatar string is longer than 10
            // characters. Shorter values show the placeholder and mark the teacher offline.
            if (url.length() > 10) {
                // An avatar starting with "/" is not loaded; the placeholder drawable is shown
                // instead.
                if (url.startsWith("/")) {
                    Glide.with(context).load(R.drawable.chan_icons).into(mHolder.avatarView);

                } else {
                    try {
                        // The conversion may yield an empty string, which also falls back to the
                        // placeholder. A NullPointerException during this load is swallowed so
                        // binding goes on.
                        url = MediaFiles.toImageUrlSafe(url);
                        if (StringUtils.isNotEmpty(url)) {

                            Glide.with(context).load(url).into(mHolder.avatarView);
                        } else {

                            Glide.with(context).load(R.drawable.chan_icons).into(mHolder.avatarView);

                        }
                    } catch (NullPointerException e) {
                        // ignore this
                    }
                }
                // get throws when onlineState is missing. Only the exact string "1" marks the
                // teacher online, and an empty value counts as offline.
                String onLineStr = item.get("onlineState").toString();
                if (StringUtils.isNotEmpty(onLineStr)) {
                    if (onLineStr.equals("1")) {

                        mHolder.avatarView.setIfonline(true);

                    } else {
                        mHolder.avatarView.setIfonline(false);

                    }
                }else {
                    mHolder.avatarView.setIfonline(false);

                }

            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(mHolder.avatarView);
                mHolder.avatarView.setIfonline(false);
            }
            // Both views are cleared first, so a row whose languages do not include selectedLang
            // shows no label or price left over from a recycled holder.
            mHolder.teachLangText.setText("");
            mHolder.priceText.setText("");
            // teachLangs is a string holding a JSON array that is parsed here, while prices is a
            // real JSON array read at the same index. A matched index past the end of prices
            // throws.
            String teachLangsStr = item.getString("teachLangs").toString();
            if (StringUtils.isNotEmpty(teachLangsStr)) {
                JSONArray teachLangs = new JSONArray(teachLangsStr);
                JSONArray pricesArray = item.getJSONArray("prices");
                for (int j = 0; j < teachLangs.length(); j++) {

                    // When several entries equal selectedLang, the last match wins. A null
                    // selectedLang never matches, so both texts stay empty.
                    if (teachLangs.getString(j).equals(selectedLang)) {
                        mHolder.teachLangText.setText(teachLangs.getString(j));
                        // The price is normalised by toNumberString, divided by 30 and formatted
                        // with two decimals. Example: a price of "300" gives 10.0, shown as " ￥
                        // 10.00 ".
                        String price = StringUtils.toNumberString(pricesArray.getString(j));
                        double doubleString = Double.parseDouble(price);
                        DecimalFormat df = new DecimalFormat("######0.00");
                        String priceLabel = " ￥ " + df.format(doubleString / 30) + " ";
                        AppLog.logError("_____contsext_____",doubleString+"_____"+priceLabel+"______"+price);
                        mHolder.priceText.setText(priceLabel);

                    }

                }
            }



            // An empty from value clears the text so a recycled row shows nothing.
            if (StringUtils.isNotEmpty(item.getString("from"))) {
                mHolder.fromText.setText(item.getString("from"));
            } else {
                mHolder.fromText.setText("");
            }


            // teachingQulification must be an object; the profile, teachSpeakLangList and
            // teachLangs below are all read from it.
            JSONObject teachingQulification = item.getJSONObject("teachingQulification");



            mHolder.profileText.setText(teachingQulification.getString("profile"));
            JSONArray array2 = teachingQulification.getJSONArray("teachSpeakLangList");
            // Old language views are removed first, since the holder is reused and each bind
            // inflates a fresh view per language.
            mHolder.speakLangsLayout.removeAllViews();

            for (int i = 0; i < array2.length(); i++) {

                View view = LayoutInflater.from(context).inflate(R.layout.new_home_wojiang_layout, null);
                JSONObject jsonObject = array2.getJSONObject(i);



                TextView wojiang = (TextView) view.findViewById(R.id.wojiangnae);
                wojiang.setText(jsonObject.getString("langName"));

                // The first spoken language always gets the muyudengji3 image, and its level is
                // not read. Later ones pick dengji1 to dengji3 for level "1" to "3". Any other
                // level keeps the image the inflated layout starts with.
                if (i == 0) {
                    ((ImageView) view.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.muyudengji3);
                } else {
                    String level = jsonObject.getString("level");
                    AppLog.logError("____getString_______",jsonObject.toString()+"______"+i+"______"+level);

                    if (level.equals("1")) {
                        ((ImageView) view.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji1);
                    }
                    if (level.equals("2")) {
                        ((ImageView) view.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji2);

                    }
                    if (level.equals("3")) {
                        ((ImageView) view.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji3);

                    }
                }

                mHolder.speakLangsLayout.addView(view);

            }
            JSONArray teachLangs = teachingQulification.getJSONArray("teachLangs");
            // Each entry overwrites the rating and total, so the last entry's values are shown.
            // An avgScore that does not parse as a number shows as 0.
            for (int i=0;i<teachLangs.length();i++) {
                JSONObject teach = teachLangs.getJSONObject(i);

                AppLog.logError("_________adfsdf____","____0________"+teach.toString());
                JSONObject    jsonObject = teach.getJSONObject("exScoreMap");

                JSONObject avgScore = jsonObject.getJSONObject("langInfo");
                mHolder.ratingBar.setRating((float) avgScore.optDouble("avgScore", 0));
                mHolder.totalSizeText.setText(avgScore.getString("totalSize"));
            }

            // The schedule button is hidden when the teacher's id equals
            // Application.instance2.getAppName() and shown otherwise.
            if (item.getString("id").equals(Application.instance2.getAppName())) {
                mHolder.scheduleLessonsText.setVisibility(View.GONE);
            } else {
                mHolder.scheduleLessonsText.setVisibility(View.VISIBLE);
            }


            // The listener captures this row's JSON object, so a click acts on the teacher bound
            // here.
            mHolder.scheduleLessonsText.setOnClickListener(new UserClickListener(this, item));

        } catch (JSONException e) {
            // A parse failure is only printed, and the row stays partly bound.
            e.printStackTrace();
        }


    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position2x) {
        // Each row inflates the teacher item layout and gets this adapter as its click listener.
        View v = AppHelper.inflateLayout(parent, R.layout.new_home_teache_item_layout, parent, false);
        // The second parameter is the view type, not a row position, so the tag holds the view
        // type.
        v.setTag(position2x);
        v.setOnClickListener(this);

        return new TeacherViewHolder(v);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public class TeacherViewHolder extends RecyclerView.ViewHolder {
        public TextView tutorsText, teachLangText, fromText, priceText, scheduleLessonsText, profileText, totalSizeText, nameText;
        public TeacherImageViewOnline avatarView;
        public LinearLayout titleItemLayout, userItemLayout, dynamicLayout, moreLayout, teacherEntryLayout, titleLayout;
        public FlowLayout speakLangsLayout;
        public HorizontalScrollView dynamicScrollView;

        public View spacerView, dividerView, headerView;
        public ImageView headerCloseImage, headerImage;

        public RatingBar ratingBar;




        /**
         * Every row view is looked up once when the holder is made, and each bind reuses these
         * references.
         */
        public TeacherViewHolder(View view) {
            super(view);
            headerCloseImage=view.findViewById(R.id.titelser_home_cloass);
            headerImage=view.findViewById(R.id.titelser_home_img);

            speakLangsLayout=view.findViewById(R.id.wojiangwa);
            titleLayout=view.findViewById(R.id.home_titileview);
            titleItemLayout=view.findViewById(R.id.liner_title_item);
            userItemLayout=view.findViewById(R.id.home_user_item_layoutss);
            dynamicLayout=view.findViewById(R.id.linear_new_dynamic_view);
            dynamicScrollView=view.findViewById(R.id.new_dynamic_view_horizontal_view);
            moreLayout=view.findViewById(R.id.moregongkai);
            spacerView=view.findViewById(R.id.fafdfewafview);
            dividerView=view.findViewById(R.id.asfsdvsdfview);

            headerView=view.findViewById(R.id.afsdfdsfasfdsfv);
            teacherEntryLayout=view.findViewById(R.id.jiaoshoursyuayn);
            tutorsText=view.findViewById(R.id.tutorsss);
            ratingBar=view.findViewById(R.id.ratingBar);
            teachLangText=view.findViewById(R.id.teachLangs);
            fromText=view.findViewById(R.id.teahtform);

            priceText=view.findViewById(R.id.monneys);
            totalSizeText=view.findViewById(R.id.keshiafdsf);
            profileText=view.findViewById(R.id.profile);

            scheduleLessonsText=view.findViewById(R.id.ScheduleLessons);


           nameText=view.findViewById(R.id.teachet_new_name);
           avatarView=view.findViewById(R.id.teacherImageViewOnline);
        }
    }
}
