/*
 * Binds a list of string-keyed maps to the rows of a chat list. getView reuses or inflates a row
 * and first shows a default icon. It fills in the member count, name and avatar only when the
 * row's map has more than one entry. A count at or above MainStartupHelper.maxGroupCount shows a
 * full marker and hides the member icon instead of showing the number.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.HashMap;
import java.util.List;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.chat.base.MainStartupHelper;
import com.bumptech.glide.Glide;
import app.helper.AppHelper;

public class ChatListAdapter extends BaseAdapter {

	public Context context;
	public List<HashMap<String, Object>> items;

	public ChatListAdapter(Context context, List<HashMap<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent skips measuring the row's root layout parameters
			// against the list. Recycled rows skip this step and keep whatever the previous
			// position set.
			convertView = LayoutInflater.from(context).inflate(R.layout.chat_list_itemlayout, null);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.chat_list_itemicon);
		String s = "";
		// The default icon is loaded on every bind, so a recycled row does not keep the previous
		// item's avatar until a non-empty avatar URL replaces it below.
		Glide.with(context).load(R.drawable.chan_icons).into(iconView);

		HashMap<String, Object> item = items.get(position);
		// A map with zero or one entries gets only the default icon, and its count, name and
		// member-icon views are left as they are.
		if (item.size() > 1) {
			int countNum = AppHelper.parseMapInt(item, "count");
			if (countNum >= MainStartupHelper.maxGroupCount) {
				AppHelper.setTextAndChildVisibility(((TextView) convertView.findViewById(R.id.chat_listitem_count)), R.string.Fullllll,
						convertView, R.id.img_member_icon, View.GONE);
			} else {
				( (TextView) convertView.findViewById(R.id.chat_listitem_count)).setText(item.get("count").toString());
				// The member icon is made visible again because the full branch hides it, and this
				// row may be recycled from such an item.
				convertView.findViewById(R.id.img_member_icon).setVisibility(View.VISIBLE);
			}

			((TextView) convertView.findViewById(R.id.chat_listitem_name)).setText(item.get("name").toString());

			iconView = (ImageView) convertView.findViewById(R.id.chat_list_itemicon);

			// The map must hold a non-null "avatar" entry, or toString throws here.
			s = MediaFiles.toImageUrl(item.get("avatar").toString());
			if (StringUtils.isNotEmpty(s))
                Glide.with(context).load(s).into(iconView);
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
