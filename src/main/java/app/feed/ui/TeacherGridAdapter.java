/*
 * Binds teacher cards, each a JSONObject holding a nested "obj", into RecyclerView rows from
 * teacher_chat_grid_view_item. A bind shows the nickname, badge and avatar, and attaches avatar,
 * name and schedule listeners. It then sets a rating and lesson count from the first score entry
 * and a price from the first teachLangs entry. Finally it rebuilds a flow of spoken-language chips
 * with level icons. As a click listener itself, the adapter turns a view's int tag into an empty
 * message on the supplied handler.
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

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"RedundantSuppression", "CanBeFinal", "FieldCanBeLocal", "FieldMayBeFinal"})
public class TeacherGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    // Row data; may be null, in which case getItemCount reports zero rows.
    public List<JSONObject> items;
    public String text = "";
    // Receives the empty messages sent by onClick; set only through the constructor.
    public Handler handler;

    public TeacherGridAdapter(List<JSONObject> list, Context context, Handler handler) {
        int width = (CommonUtils.getScreenWidth() - 30) / 3;
        this.context = context;
        this.items = list;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var holder2 = (TeacherViewHolder) holder;
        var item = this.items.get(position);
        try {
            // The top-level nickname is copied into the nested obj in place, so the listeners
            // built from obj below can read it too.
            var obj = item.getJSONObject("obj");
            obj.put("nickname", item.getString("nickname"));
            holder2.nicknameView.setText(item.getString("nickname"));
            // The badge is made visible on every bind; nothing here hides it.
            holder2.badgeView.setVisibility(View.VISIBLE);
            // The avatar path is converted by MediaFiles.toImageUrlSafe and loaded by Glide into
            // the circular avatar view.
            var avatarUrl = MediaFiles.toImageUrlSafe(obj.getString("avatar"));
            Glide.with(this.context).load(avatarUrl).into(holder2.avatarView);
            // The avatar and nickname listeners get both obj and the outer item; the schedule
            // listener gets only obj.
            holder2.avatarView.setOnClickListener(new TeacherCardAvatarClickListener(this, obj, item));
            holder2.nicknameView.setOnClickListener(new TeacherCardClickListener(this, obj, item));
            holder2.scheduleView.setOnClickListener(new MemberClickListener(this, obj));
            // score must be present; a missing key throws JSONException and the rest of the row
            // keeps whatever it showed before.
            JSONArray newlist = item.getJSONArray("score");
            // Only the first score entry is used. An empty array clears the rating and lesson text.
            // A non-numeric avgScore throws NumberFormatException, which this catch
            // does not handle.
            if (newlist.length() > 0) {
                String avgScore = newlist.getJSONObject(0).getJSONObject("langInfo").getString("avgScore");
                var rating = Float.parseFloat(avgScore);
                holder2.ratingBar.setRating(rating);
                // The lesson text is the Lessons string, a full-width colon, then totalSize; for
                // example, a totalSize of "12" ends the text with "：12".
                holder2.lessonsView.setText(context.getString(R.string.Lessons) + "：" + newlist.getJSONObject(0).getJSONObject("langInfo").getString("totalSize") + "");
            } else {
                holder2.ratingBar.setRating(0);
                holder2.lessonsView.setText("");
            }
            JSONArray newlist1 = obj.getJSONArray("teachLangs");
            // Only the first teachLangs entry sets the price; an empty array clears the
            // text.
            if (newlist1.length() > 0) {
                // The price text is a yuan sign followed by StringUtils.formatPrice of the raw
                // price string.
                holder2.priceView.setText("￥" + StringUtils.formatPrice(newlist1.getJSONObject(0).getString("price")));
            } else {
                holder2.priceView.setText("");
            }
            JSONArray flowArray = obj.getJSONArray("teachSpeakLangList");
            // Recycled holders keep the previous row's chips, so the flow is emptied before new
            // ones are added.
            holder2.langFlow.removeAllViews();
            for (int fi = 0; fi < flowArray.length(); fi++) {
                var flowView = LayoutInflater.from(this.context).inflate(R.layout.new_home_wojiang_layout, null);
                var obj2 = flowArray.getJSONObject(fi);
                ((TextView) flowView.findViewById(R.id.wojiangnae)).setText(obj2.getString("langName"));
                var level = obj2.getString("level");
                // The first entry always gets the muyudengji3 icon whatever its level. Later
                // entries map level "1", "2" and "3" to dengji1, dengji2 and dengji3, and any
                // other level keeps the layout's own image.
                if (fi == 0) {
                    ((ImageView) flowView.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.muyudengji3);
                } else if (level.equals("1")) {
                    ((ImageView) flowView.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji1);
                } else if (level.equals("2")) {
                    ((ImageView) flowView.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji2);
                } else if (level.equals("3")) {
                    ((ImageView) flowView.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji3);
                }
                holder2.langFlow.addView(flowView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        return newViewHolder(vg);
    }

    @Override
    public void onClick(View v) {
        // Reads the Integer stored as a view tag under the R.string.about key and sends it as an
        // empty message's what; the tag must be set before the click.
        handler.sendEmptyMessage((int) v.getTag(R.string.about));
    }

    // Inflates the grid item without attaching it to the parent, since RecyclerView attaches the
    // row itself.
    public TeacherViewHolder newViewHolder(ViewGroup vg) {
        var convertView = AppHelper.inflateLayout(vg, R.layout.teacher_chat_grid_view_item, vg, false);
        return new TeacherViewHolder(convertView);
    }

    public class TeacherViewHolder extends RecyclerView.ViewHolder {
        public FlowLayout langFlow;
        public android.widget.TextView nicknameView;
        public View badgeView;
        public CircleImageView avatarView;
        public RatingBar ratingBar;
        public TextView lessonsView;
        public TextView priceView;
        public TextView scheduleView;

        public TeacherViewHolder(View row) {
            super(row);

            langFlow = (FlowLayout) row.findViewById(R.id.wojiangwa);
            nicknameView = (android.widget.TextView) row.findViewById(R.id.fasdfesfdsfdsfds);
            badgeView = row.findViewById(R.id.adfdgfdggdfg);
            avatarView = (CircleImageView) row.findViewById(R.id.asdfefdgkhjksdfdf);
            ratingBar = (RatingBar) row.findViewById(R.id.ratingBar);
            lessonsView = (TextView) row.findViewById(R.id.asdfsdgfdgfdgfdgf);
            priceView = (TextView) row.findViewById(R.id.asdfeggsdfgdfgdfgfdg);
            scheduleView = (TextView) row.findViewById(R.id.ScheduleLessons);
        }
    }
}
