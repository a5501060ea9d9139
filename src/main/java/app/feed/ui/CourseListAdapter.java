/*
 * Binds a list of course JSON objects into swipeable rows built with data binding. Each row shows
 * the course name, a cover image and a prefixed creation time, with its title fixed to the delete
 * label. The hosting activity fills courses and may set handler. Each bind copies handler into the
 * row's swipe model and attaches a BindingCallback and a DraftDetailClickListener made from that
 * row's course. As with any RecyclerView adapter, changes to courses appear only after the adapter
 * is notified.
 */
package app.feed.ui;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKClistActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.databinding.DataBindingUtil;
import app.databinding.SwipeItemBinding;
import app.group.topic.BindingCallback;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

public class CourseListAdapter extends RecyclerView.Adapter {

    /**
     * Set from outside after construction. Each bind copies the current value into the row's swipe
     * model, so rows bound before it is set hold null until they are bound again.
     */
    public Handler handler;
    public MyCreateKClistActivity activity;
    /**
     * Backing data, one JSON object per row; getItemCount returns its size and onBindViewHolder
     * indexes it by position.
     */
    public List<JSONObject> courses = new ArrayList<>();

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public SwipeItemBinding binding;

        /**
         * The adapter argument is accepted but not stored.
         */
        public CourseViewHolder(SwipeItemBinding binding, CourseListAdapter adapter) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public CourseListAdapter(MyCreateKClistActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CourseViewHolder holder = (CourseViewHolder) viewHolder;
        final JSONObject course = courses.get(position);

        // A new BindingCallback is made on every bind, so a recycled holder never keeps the
        // callback of the course it showed before.
        holder.binding.setSwipeItem(new BindingCallback(holder, course));
        SwipeItemBinding binding = holder.binding;
        binding.swipeModel.handler = handler;
        // The subtitle is hidden and the title shows the delete string for every course, whatever
        // its data.
        binding.subtitleText.setVisibility(View.GONE);
        holder.binding.titleText.setText(R.string.delete);



        // A missing courseName, extendMap, cover field or createTime throws JSONException, which
        // stops binding at that step and is only printed.
        try {
            holder.binding.leftLayout.setOnClickListener(new DraftDetailClickListener(this, course));
            holder.binding.statusText.setText(course.getString("courseName"));
            JSONObject object = course.getJSONObject("extendMap");
            // The cover image comes from extendMap.courseCoverObj.courseImg when present,
            // otherwise from the first entry of courseSlidesObj. With neither, the image view is
            // left cleared.
            Glide.with(activity).load((String) null).into(holder.binding.coverImage);
            // getString serves as a presence and emptiness test before getJSONObject; org.json
            // renders an object value as its JSON text, so a present object passes.
            if (StringUtils.isNotEmpty(object.getString("courseCoverObj"))) {
                JSONObject object1 = object.getJSONObject("courseCoverObj");
                if (StringUtils.isNotEmpty(object1.getString("courseImg"))) {
                    String icons = MediaFiles.toImageUrlSafe(object1.getString("courseImg"));
                    Glide.with(activity).load(icons).into(holder.binding.coverImage);

                }else {
                    // Same fallback as the outer else branch: only index 0 of courseSlidesObj is
                    // used, and an empty array leaves the image cleared.
                    if (StringUtils.isNotEmpty(object.getString("courseSlidesObj"))) {
                        JSONArray slideArray = object.getJSONArray("courseSlidesObj");
                        if (slideArray.length() > 0) {
                            String picLs = slideArray.getJSONObject(0).getString("courseImg");
                            String imageUrl = MediaFiles.toImageUrlSafe(picLs);
                            Glide.with(activity).load(imageUrl).into(holder.binding.coverImage);
                        }
                    }
                }
            }else {
                if (StringUtils.isNotEmpty(object.getString("courseSlidesObj"))) {
                    JSONArray slideArray = object.getJSONArray("courseSlidesObj");
                    if (slideArray.length() > 0) {
                        String picLs = slideArray.getJSONObject(0).getString("courseImg");
                        String imageUrl = MediaFiles.toImageUrlSafe(picLs);
                        Glide.with(activity).load(imageUrl).into(holder.binding.coverImage);
                    }
                }
            }


            // The prefix string and one space go before the formatted time, so with prefix P and
            // formatted time T the row reads "P T".
            String time= activity.getString(R.string.abfasfdfsdfdfdout)+" ";
            holder.binding.nameText.setText(time + StringUtils.formatTime(course.getString("createTime")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent);
    }


    /**
     * Inflates kecheng_msg_category_item through DataBindingUtil with attachToParent false,
     * because RecyclerView adds the row itself.
     */
    public CourseViewHolder inflateItemView(ViewGroup parent) {
        SwipeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.kecheng_msg_category_item, parent, false);
        return new CourseViewHolder(binding, this);
    }


}
