/*
 * Shows user rows of avatar, nickname and native language from a list of JSON objects. Each row's
 * avatar opens the user's profile through a UserProfileClickListener built with the row object.
 * Every bind passes the full row JSON to AppLog.logError before reading any field.
 */
package app.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Context context;
	public List<JSONObject> items;

	public HomeUserAdapter(List<JSONObject> items, Context context) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return  items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		HomeUserViewHolder holder = (HomeUserViewHolder) viewHolder;
		JSONObject object = items.get(position);
		// Both labels and the avatar listener are cleared first. If a later key is missing, a
		// recycled holder then shows blanks instead of values from the row it showed before.
		holder.nameText.setText("");
		holder.languageText.setText("");
		holder.avatarView.setOnClickListener(null);

		try {
			AppLog.logError("_____onBindViewHolder___",object.toString());

			// A missing avatar key throws before the nickname and listener are set, so the row
			// stays blank and cannot be tapped.
			String url = MediaFiles.toImageUrl(object.getString("avatar"));
			Glide.with( context).load(url).into(holder.avatarView);
			holder.nameText.setText(object.getString("nickname"));
			//点击进入个人详情
			holder.avatarView.setOnClickListener(new UserProfileClickListener(this, object));

			// When both keys hold non-empty values, nativeLangName wins because it is set second.
			// Empty values leave the label blank.
			if(object.has("nativeLang")){
				String nativeLang = object.getString("nativeLang");
				if(StringUtils.isNotEmpty(nativeLang)){
					holder.languageText.setText(nativeLang);
				}
			}
			if(object.has("nativeLangName")){
				String nativeLang = object.getString("nativeLangName");
				if(StringUtils.isNotEmpty(nativeLang)){
					holder.languageText.setText(nativeLang);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
		// itemType is ignored; every row inflates newhomeactperview.
		View parentView = AppHelper.inflateLayout(parent, R.layout.newhomeactperview, parent, false);
		return new HomeUserViewHolder(parentView);
	}

	public class HomeUserViewHolder extends RecyclerView.ViewHolder {

		public CircleImageView avatarView;
		public TextView nameText,languageText;

		public HomeUserViewHolder(View parentView) {
			super(parentView);
			languageText = (TextView) parentView.findViewById(R.id.afdsafasfnmmuyuae);
			nameText = (TextView) parentView.findViewById(R.id.afdsafasfnmae);
			avatarView = (CircleImageView) parentView.findViewById(R.id.cigerfafivew);
		}
	}
};
