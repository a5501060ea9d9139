/*
 * Shows a list of course JSON objects as a RecyclerView grid, filling each cell with the course
 * name, the language name and a cover image loaded by Glide. Each bound cell gets two listeners
 * built from the same course object: tapping the container opens course details, and tapping the
 * small image button opens the timetable. The listeners get the adapter itself, so they reach its
 * context and other public fields through it.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CustomRoundAngleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

public class CourseGridAdapter
   extends RecyclerView.Adapter
   implements View.OnClickListener {
   public JSONObject selectedCourse;

   public List<JSONObject> items;
   public Context context;
   public Handler handler;
   public String sortKey;
   public String creatorMemberId;
   public String emptyText;

   /**
    * The list may be null, in which case getItemCount reports zero and nothing is bound.
    */
   public CourseGridAdapter(List<JSONObject> items, Context context, Handler handler_) {
      // computed but never used
      int columnWidth = (CommonUtils.getScreenWidth() - 30) / 3;
      this.emptyText = "";
      this.context = context;
      this.items = items;
      this.handler = handler_;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      return createViewHolder(parent);
   }

   /**
    * Builds a fresh holder for each new cell; the view ids looked up in the holder must exist in
    * this layout, or its fields stay null and binding throws.
    */
   public CourseViewHolder createViewHolder(ViewGroup parent) {
      View v = AppHelper.inflateLayout(parent, R.layout.teachers_chat_grid_view_item, parent, false);

      return new CourseViewHolder(v);
   }

   /**
    * Caches the five child views of one grid cell so binding does not repeat findViewById on every
    * scroll.
    */
   public class CourseViewHolder extends RecyclerView.ViewHolder {

      public CustomRoundAngleImageView coverImage;
      public TextView courseNameText;
      public TextView languageNameText;
      public LinearLayout container;
      public ImageView detailsButton;

      public CourseViewHolder(View itemView) {
         super(itemView);
         this.coverImage = (CustomRoundAngleImageView) itemView.findViewById(R.id.chat_grid_imageview);
         this.courseNameText = (TextView) itemView.findViewById(R.id.asdfsadfsafsafsdfsd);
         this.languageNameText = (TextView) itemView.findViewById(R.id.asdfsadfsafsdsdssafsdfsd);
         this.container = (LinearLayout) itemView.findViewById(R.id.asdfsadfsdfasgdf);
         this.detailsButton = (ImageView) itemView.findViewById(R.id.fasdfasfsdfdsf);
      }
   }

   /**
    * Click handling for cells goes through the per-row listeners set in onBindViewHolder, not
    * through this method.
    */
   public void onClick(View v) {

   }

   /**
    * Reads courseName, extendMap.languageName and extendMap.courseCoverObj.courseImg in that
    * order; a missing key throws JSONException, which is only printed, so the cell keeps what was
    * set before that key, including listeners left from a recycled row.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
      JSONObject item = this.items.get(position);
      try {
         courseViewHolder.courseNameText.setText(item.getString("courseName"));
         JSONObject extendMap = item.getJSONObject("extendMap");
         courseViewHolder.languageNameText.setText(extendMap.getString("languageName"));
         // The stored cover path is turned into a loadable image URL before Glide receives it.
         String coverUrl = MediaFiles
            .toImageUrlSafe(extendMap.getJSONObject("courseCoverObj").getString("courseImg"));
         Glide.with(this.context).load(coverUrl).into(courseViewHolder.coverImage);
         // New listeners are made on every bind so that each one captures the course now shown in
         // this cell rather than one from an earlier, recycled use of the holder.
         courseViewHolder.container.setOnClickListener(new CourseDetailClickListener(this, item));
         courseViewHolder.detailsButton.setOnClickListener(new CourseTimetableClickListener(this, item));
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   @Override
   public int getItemCount() {
      // A null list counts as empty instead of throwing.
      return this.items == null ? 0 : this.items.size();
   }

}
