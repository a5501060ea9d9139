/*
 * Shows the member's courses in a RecyclerView through data binding. Each row binds a
 * ChatItemViewModel for its item, passes the adapter's handler to the binding's viewModel, sets
 * the course name and cover, and hides the check box. Items start as an empty list that callers
 * fill. Tapping the left part of a row opens the course through OpenCourseClickListener.
 */
package app.feed.ui;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.databinding.DataBindingUtil;
import app.databinding.SwipeItemBinding2;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.group.topic.item.ChatItemViewModel;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyJiaoKCActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseAdapter extends RecyclerView.Adapter {

    public Handler handler;
    public static class MyCourseViewHolder extends RecyclerView.ViewHolder {
        public SwipeItemBinding2 binding;

        public MyCourseViewHolder(SwipeItemBinding2 binding, final MyCourseAdapter adapter) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    
    public MyJiaoKCActivity activity;
    /**
     * getItemCount and binding read this list directly, so callers fill or replace it and then
     * notify the adapter.
     */
    public List<JSONObject> items = new ArrayList<>();
    public MyCourseAdapter(MyJiaoKCActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyCourseViewHolder typedHolder = (MyCourseViewHolder) holder;
        JSONObject item = items.get(position);
        // A new view model is bound on every bind, so the model of a recycled row is not reused.
        typedHolder.binding.setItemModel(new ChatItemViewModel(typedHolder, item));

        SwipeItemBinding2 binding = typedHolder.binding;
        // The adapter's handler is copied into the binding's viewModel on each bind, so a handler
        // set later reaches only rows bound afterwards.
        binding.viewModel.handler = handler;
        try {
            typedHolder.binding.leftLayout.setOnClickListener(new OpenCourseClickListener(this, item));
            binding.topText.setText(item.getString("courseName"));
            // Reads extendMap.courseCoverObj.courseImg; a missing level throws, which clears the
            // cover but keeps the name and click listener already set.
            String str = MediaFiles.toImageUrlSafe(item
                    .getJSONObject("extendMap")
                    .getJSONObject("courseCoverObj")
                    .getString("courseImg"));
            Glide.with(activity).load(str).into(typedHolder.binding.swipeItemImg);
        } catch (JSONException e) {
            e.printStackTrace();
            // Loading a null URL clears the image view, so a recycled row does not keep another
            // course's cover.
            Glide.with(activity).load((String) null).into(typedHolder.binding.swipeItemImg);
        }
        // The check box is hidden on every row, including rows whose JSON failed.
        typedHolder.binding.check.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    public MyCourseViewHolder createHolder(ViewGroup parent) {
        // Inflates kecheng_my_ategory_item through DataBindingUtil without attaching it to the
        // parent, then wraps the generated binding.
        SwipeItemBinding2 binding = (SwipeItemBinding2) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.kecheng_my_ategory_item, parent, false);
        return new MyCourseViewHolder(binding, this);
    }
}
