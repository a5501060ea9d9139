/*
 * Binds a list of teacher JSON objects into grid cells, each showing a nickname, a Glide-loaded
 * avatar, a star rating, a lesson count, a price for the taught language and one tag per spoken
 * language. onCreateViewHolder inflates the teacher_chat_grid_view_item layout through AppHelper
 * and wraps it in a TeacherViewHolder, which looks up each view once. onBindViewHolder then fills
 * that holder from the JSON at the given position. Avatar, nickname and schedule taps get
 * listeners that receive this adapter and the teacher's JSON, while onClick turns an int tag on
 * the clicked view into an empty message on the shared Handler.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.util.CommonUtils;

public class CourseTeacherGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public List<JSONObject> items;
    public Handler handler;
    public String placeholder = "";

    public CourseTeacherGridAdapter(List<JSONObject> items, Context context, Handler handler) {
        int widthForItem = (CommonUtils.getScreenWidth() - 30) / 3;

        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the list is kept by reference, so its current size is
        // read on each call.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeacherViewHolder teacherViewHolder = (TeacherViewHolder) holder;
        JSONObject teacher = items.get(position);

        // A missing key or wrong type throws JSONException and stops the bind at that point.
        // Every field is cleared first, so fields not yet set show empty rather than the
        // recycled holder's previous teacher.
        teacherViewHolder.nicknameView.setText("");
        teacherViewHolder.avatarView.setImageDrawable(null);
        teacherViewHolder.avatarView.setOnClickListener(null);
        teacherViewHolder.nicknameView.setOnClickListener(null);
        teacherViewHolder.scheduleView.setOnClickListener(null);
        teacherViewHolder.ratingBar.setRating(0f);
        teacherViewHolder.lessonsView.setText("");
        teacherViewHolder.priceView.setText("");
        teacherViewHolder.tagsLayout.removeAllViews();
        try {
            teacherViewHolder.nicknameView.setText(teacher.getString("nickname"));

            // The avatar string is converted with MediaFiles.toImageUrlSafe before Glide loads it
            // into the circular image view.
            String imageUrl = MediaFiles.toImageUrlSafe(teacher.getString("avatar"));
            Glide.with(context).load(imageUrl).into(teacherViewHolder.avatarView);

            // Each listener receives this adapter and this teacher's JSON and is replaced on every
            // bind, so a recycled cell never acts on the teacher it showed before.
            teacherViewHolder.avatarView.setOnClickListener(new OpenTeacherListener(this,teacher));
            teacherViewHolder.nicknameView.setOnClickListener(new TeacherOpenListener(this,teacher));
            teacherViewHolder.scheduleView.setOnClickListener(new CourseTeacherScheduleClickListener(this,teacher));

            // avgScore arrives as a string and is parsed to a float, so "4.5" sets the rating to
            // 4.5.
            teacherViewHolder.ratingBar.setRating(Float.parseFloat(teacher.getString("avgScore")));
            // The text is the localized Lessons label, a full-width colon, then the lessons value,
            // so a value of "12" is shown after the label as "：12".
            teacherViewHolder.lessonsView.setText(context.getString(R.string.Lessons)+"："+teacher.getString("lessons"));

            JSONObject teachThisLang = teacher.getJSONObject("teachThisLang");
            // The price is read from the nested teachThisLang object, passed through
            // StringUtils.formatPrice and prefixed with the yuan sign.
            teacherViewHolder.priceView.setText("￥" + StringUtils.formatPrice(teachThisLang.getString("price")));

            JSONArray speakLangList = teacher.getJSONArray("speakLangList");
            teacherViewHolder.tagsLayout.removeAllViews();
            // One freshly inflated tag view per spoken language is added to the flow layout, in
            // array order.
            for (int i = 0; i < speakLangList.length(); i++) {
                View langView = LayoutInflater.from(context).inflate(R.layout.new_home_wojiang_layout, null);
                JSONObject lang = speakLangList.getJSONObject(i);
                ((TextView) langView.findViewById(R.id.wojiangnae)).setText(lang.getString("langName"));

                String langLevel = lang.getString("level");
                // The first language always gets the muyudengji3 badge whatever its level; later
                // ones get dengji1, dengji2 or dengji3 for level "1", "2" or "3", and any other
                // level keeps the inflated layout's own image.
                if (i == 0) {
                    ((ImageView) langView.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.muyudengji3);
                } else {
                    if (langLevel.equals("1")) {
                        ((ImageView) langView.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji1);
                    } else if (langLevel.equals("2")) {
                        ((ImageView) langView.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji2);
                    } else if (langLevel.equals("3")) {
                        ((ImageView) langView.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji3);
                    }
                }
                teacherViewHolder.tagsLayout.addView(langView);
            }

        } catch (JSONException e) {
            // The exception ends filling of the cell; language tags already added before the
            // failure stay in the layout.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @Override
    public void onClick(View view) {
        // Expects an int stored on the clicked view under the R.string.about tag key, and sends it
        // as the message's what with no payload.
        int what = (int) view.getTag(R.string.about);
        handler.sendEmptyMessage(what);
    }

    public TeacherViewHolder inflateViewHolder(ViewGroup parent) {
        // onCreateViewHolder delegates here for every view type, so all cells share this one
        // layout.
        View userView = AppHelper.inflateLayout(parent, R.layout.teacher_chat_grid_view_item, parent, false);
        return new TeacherViewHolder(userView);
    }

    public class TeacherViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nicknameView;
        public RatingBar ratingBar;
        public TextView lessonsView;
        public TextView priceView;
        public FlowLayout tagsLayout;
        public TextView scheduleView;

        /**
         * Each view is resolved once per inflated cell, so binding only has to set content and
         * listeners.
         */
        public TeacherViewHolder(View itemView) {
            super(itemView);
            tagsLayout = (FlowLayout) itemView.findViewById(R.id.wojiangwa);
            nicknameView = (TextView) itemView.findViewById(R.id.fasdfesfdsfdsfds);
            avatarView = (CircleImageView) itemView.findViewById(R.id.asdfefdgkhjksdfdf);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            lessonsView = (TextView) itemView.findViewById(R.id.asdfsdgfdgfdgfdgf);
            priceView = (TextView) itemView.findViewById(R.id.asdfeggsdfgdfgdfgfdg);
            scheduleView = (TextView) itemView.findViewById(R.id.ScheduleLessons);
        }
    }
}
