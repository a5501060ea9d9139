/*
 * Shows members as avatar and nickname rows. Each row's whole view sends its JSON object through a
 * SendMemberClickListener. Avatar paths go through MediaFiles.toImageUrlSafe and fall back to the
 * chan_icons drawable when the result is empty. The public handler field is never assigned here.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.garvira.fennodex.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThumbListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<JSONObject> items;
	public Context context;

	public Handler handler;

	public ThumbListAdapter(Activity context, List<JSONObject> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		// items must not be null; there is no null check here, so a null list throws.
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ThumbViewHolder holder = (ThumbViewHolder) viewHolder;
		JSONObject object = items.get(position);

		try {
			String avatarUrl = MediaFiles.toImageUrlSafe( object.getString("avatar").toString());
			if(StringUtils.isNotEmpty(avatarUrl)){
				Glide.with( context).load(avatarUrl).into(holder.icon);
			}else{
				Glide.with( context).load(R.drawable.chan_icons).into(holder.icon);
			}
			// A missing avatar or nickname key throws JSONException and skips the row click
			// listener; the catch then clears the name and listener.
			holder.nameText.setText(object.getString("nickname"));
			//click
			holder.rootView.setOnClickListener(new SendMemberClickListener(this, object));
		} catch (JSONException e) {
			holder.nameText.setText("");
			holder.rootView.setOnClickListener(null);
			e.printStackTrace();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every row uses the same thumblist_item_layout regardless of viewType.
		View view = AppHelper.inflateLayout(parent, R.layout.thumblist_item_layout, parent, false);
		return new ThumbViewHolder(view);
	}

	public class ThumbViewHolder extends RecyclerView.ViewHolder {

		public View rootView;
		public ImageView icon;
		public TextView nameText;

		public ThumbViewHolder(View itemView) {
			super(itemView);
			icon = (ImageView) itemView.findViewById(R.id.thumblist_item_view_icon);
			// rootView is the whole item view, so the click listener covers the entire row.
			rootView = itemView;
			nameText = (TextView) itemView.findViewById(R.id.thumblist_item_view_name);
		}
	}
};
