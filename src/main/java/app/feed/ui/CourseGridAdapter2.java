/*
 * Binds each JSON course object in items to a grid cell that shows the course name, the language
 * name and a cover image loaded with Glide. The name comes from the top-level courseName. The
 * language and cover come from the nested extendMap, with the cover path under
 * courseCoverObj.courseImg, converted by MediaFiles.toImageUrl. The cover's click listener is
 * rebuilt on every bind, so a change to reviewMode takes effect at the next bind. isTeacher and
 * creatorMemberId are public fields that nothing in this class reads.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.CommonUtils;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyShengheActivity;
import com.garvira.fennodex.presentation.view.widget.CustomRoundAngleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Course grid whose cover click goes to one of three listeners, chosen by reviewMode and the
 * listType of the MyShengheActivity that hosts it.
 */
public class CourseGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public Context context;
    public List<JSONObject> items;
    public Handler handler;
    public boolean reviewMode = false;
    public boolean isTeacher = false;
    public String creatorMemberId = "";
    public CourseGridAdapter2(List<JSONObject> items, Context context, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
        int itemWidth = (CommonUtils.getScreenWidth() - 30) / 3;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty grid, so the RecyclerView shows no cells.
        return (this.items == null) ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CourseGridViewHolder holder = (CourseGridViewHolder) viewHolder;
        JSONObject object = items.get(position);

        // Any missing key throws JSONException, and the steps after it are skipped. The cover then
        // keeps whatever listener an earlier bind of the same holder set, and only the stack trace
        // is printed.
        try {
            holder.nameText.setText(object.getString("courseName"));
            JSONObject jsonObject = object.getJSONObject("extendMap");
            holder.languageText.setText(jsonObject.getString("languageName"));
            String imageUrl = MediaFiles.toImageUrl(jsonObject.getJSONObject("courseCoverObj").getString("courseImg"));
            Glide.with(context).load(imageUrl).into(holder.coverImage);
            //进入详情
            if (reviewMode) {
                // GONE also removes the label's space from the cell layout.
                holder.languageText.setVisibility(View.GONE);
                // In review mode the context must be a MyShengheActivity with a non-null listType.
                // Otherwise a ClassCastException or NullPointerException is thrown, and the
                // JSONException catch does not handle either.
                if (((MyShengheActivity) context).listType.equals("shenghe")) {
                holder.coverImage.setOnClickListener(new SendEmptyMessageClick (this));
                } else {
                    holder.coverImage.setOnClickListener(new ReviewModeCourseDetailClickListener(this, object));
                }
            } else {
                // Outside review mode, listType is not read.
                holder.coverImage.setOnClickListener(new CourseClickListener(this, object));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // itemType is ignored, so every cell uses the same layout and holder type.
        return createHolder(parent);
    }
    public CourseGridViewHolder createHolder(ViewGroup parent){
        View parentView = AppHelper.inflateLayout(parent, R.layout.kecheng_chat_grid_view_item, parent, false);
        return new CourseGridViewHolder(parentView);
    }

    @Override
    public void onClick(View view){

    }

    public class CourseGridViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText,languageText;
        public CustomRoundAngleImageView coverImage;

        public CourseGridViewHolder(View parentView) {
            super(parentView);
            // The holder looks up its three views once, so each later bind only sets their
            // content.
            nameText = ((TextView) parentView.findViewById(R.id.asdfefsefsefe));
            coverImage = ((CustomRoundAngleImageView) parentView.findViewById(R.id.chat_grid_imageview));
            languageText = ((TextView) parentView.findViewById(R.id.asdfefsdfasdfsafsdf));
        }
    }
};
