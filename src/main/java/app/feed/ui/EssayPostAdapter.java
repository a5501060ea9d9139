/*
 * Binds a list of map-backed essay posts to recycled ListView rows. Each row shows the content,
 * author, time, like and comment counts, an avatar and a preview of the first recent comment.
 * Every tap checks whether Application.instance2.getAppName() is non-empty: if so it opens detail,
 * profile or correcting screens, and if not it opens the login screen or the tourist detail
 * screen. Like taps change the row's map in place and start ArticleReviseLikeTask. The caller must
 * set handler before a "more" tap or a long press can happen, and should set mainId before rows
 * are tapped.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;
import app.fennodex.core.AppUtils;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CorrectingActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.essay.TouristEssaymarkingdetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EssayPostAdapter extends BaseAdapter {
	/**
	 * The caller's list is stored by reference, and like taps write "liked" and "likers" back into
	 * its maps. Each map must hold content, createTime, comments, liked and type, because those
	 * values are read with toString() or cast, and a missing key throws NullPointerException.
	 */
	public List<HashMap<String, Object>> items;
	/**
	 * Starts empty and is filled by StringUtils.recordRowHeight at the end of each getView call.
	 */
	public List<Integer> heights;
	public Context context;
	/**
	 * Only affects the "more" label on row 0.
	 */
	public boolean showDelete = false;
	/**
	 * Receives code 78 from the "more" label and code 234324 or 23324324 from a long press on the
	 * content.
	 */
	public Handler handler;
	/**
	 * Sent as the "mainid" extra to both essay detail screens.
	 */
	public String mainId;


	public EssayPostAdapter(Context context, List<HashMap<String, Object>> items2) {
		heights = new ArrayList<>();
		this.items = items2;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is the position itself, so it changes whenever items are inserted or removed above a
	 * row.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A view is inflated only when the list has none to recycle. Because of that, every widget
		// below is set in both branches of its condition, so no state is left over from the row
		// that used the view before.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.ssayontext_layout, null); 
		}
		ImageView read_me_context_item_icon = (ImageView) view.findViewById(R.id.read_me_context_item_icon);
		ImageView me_context_item_delete = (ImageView)view. findViewById(R.id.me_context_item_delete);
		TextView read_me_context_item_name = (TextView) view.findViewById(R.id.read_me_context_item_name);
		TextView ssayontext_moree = (TextView) view.findViewById(R.id.ssayontext_moree);
		TextView read_me_context_item_time = (TextView) view.findViewById(R.id.read_me_context_time);
		TextView read_me_context_item_context = (TextView) view.findViewById(R.id.read_me_text_item_context);
		TextView read_me_text_item_praise_count = (TextView) view.findViewById(R.id.praise_count);
		Button read_me_text_item_praise = (Button) view.findViewById(R.id.dinamic_praise);
		TextView read_me_text_item_comment_count = (TextView) view.findViewById(R.id.dinmic_layout_comments);
		Button read_me_context_adpter_comm = (Button) view.findViewById(R.id.read_me_context_adpter_comm);
		LinearLayout read_me_context_adpter_layout_one = (LinearLayout) view.findViewById(R.id.read_me_context_adpter_layout_one);
		ImageView read_me_context_adpter_layout_one_icon = (ImageView) view.findViewById(R.id.read_me_context_adpter_layout_one_icon);
		TextView read_me_context_adpter_layout_one_name = (TextView) view.findViewById(R.id.read_me_context_adpter_layout_one_name);
		TextView read_me_context_adpter_layout_one_time = (TextView) view.findViewById(R.id.read_me_context_adpter_layout_one_time);
		TextView read_me_context_adpter_layout_one_context = (TextView) view.findViewById(R.id.read_me_context_adpter_layout_one_context);
		LinearLayout read_me_context_layout = (LinearLayout) view.findViewById(R.id.read_me_context_layout);
		
		TextView btn_ssayontext_correcting = (TextView) view.findViewById(R.id.btn_ssayontext_correcting);
		View ssayontext_correcting = view.findViewById(R.id.ssayontext_correcting);
		ssayontext_correcting.setVisibility(View.GONE);
		// Only the first row can show the "more" label. Every other row hides it explicitly,
		// because a recycled view may have been row 0 before.
		if(position == 0) {
			if(showDelete)
				ssayontext_moree.setVisibility(View.VISIBLE);
			else ssayontext_moree.setVisibility(View.GONE);
			ssayontext_moree.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					handler.sendEmptyMessage(78);
				}
			});
		} else {
			ssayontext_moree.setVisibility(View.GONE);
		}

		final HashMap<String, Object> item = items.get(position);
		// The content is read here for display and again in the long-press and correcting
		// handlers.
		String text = item.get("content").toString();
		read_me_context_item_context.setText(text);
		read_me_context_item_context.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// When the name is non-empty, the handler gets code 234324 with the position;
				// otherwise it gets code 23324324 with the content text. Returning true marks the
				// long press as consumed, so the click listener does not also run.
				if(StringUtils.isNotEmpty(Application.instance2.getAppName())) {
					Message message = handler.obtainMessage();
					message.what = 234324;
					message.obj = position;
					handler.sendMessage(message);
				} else {
				Message message = handler.obtainMessage();
				message.what = 23324324;
				message.obj = item.get("content").toString();
				handler.sendMessage(message);
				}
				return true;
			}
		});

		// A tap on the content opens the full or the tourist detail screen. Both get the map's
		// "id" value under "id" plus mainId.
		read_me_context_item_context.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				if(StringUtils.isNotEmpty(Application.instance2.getAppName())) {
					context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, EssaymarkingdetailsActivity.class), "id").putExtra("mainid",mainId));
				} else {
					context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, TouristEssaymarkingdetailsActivity.class), "id").putExtra("mainid",mainId));
				}
			}
		});
		read_me_context_item_time.setText(StringUtils.formatTime(item.get("createTime").toString()));
		// The returned value is treated as the like count. "0" gives a blank label instead of a
		// zero.
		String likers = AppHelper.setViewTextAndGetValue(item, "nickname", read_me_context_item_name, "likers");
		if (!likers.equals("0")) {
			read_me_text_item_praise_count.setText(likers);
		} else {
			read_me_text_item_praise_count.setText("");
		}
		String comments = item.get("comments").toString();
		// Comment counts follow the same rule: "0" shows nothing, e.g. "3" shows 3.
		if (!comments.equals("0")) {
			read_me_text_item_comment_count.setText(comments);
		} else {
			read_me_text_item_comment_count.setText("");
		}
		String avatar = AppHelper.getEncodedMapValue(item, "avatar");
		// An empty avatar value loads the built-in chan_icons drawable, so a recycled row never
		// keeps the previous author's picture.
		if(StringUtils.isNotEmpty(avatar)) {
			Glide.with(context).load(avatar).into(read_me_context_item_icon);
		} else
		{
			Glide.with(context).load(R.drawable.chan_icons).into(read_me_context_item_icon);

		}
		read_me_context_item_icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(StringUtils.isNotEmpty(Application.instance2.getAppName())) {
					// Opens the profile with the post's memberId as "id" and blank nickname and
					// avatar extras, which the profile screen receives empty.
					context.startActivity(AppHelper.putMapValueInIntent(item, "memberId", new Intent(context, IntroductionActivity.class),"id").putExtra("nickname", "").putExtra("avatar", ""));
				} else {
					context.startActivity(new Intent(context, LoginActivity.class));
				}
			}
		});
		
		// The "liked" value must be a Boolean object; the cast throws if it is missing or has
		// another type.
		if ((Boolean) item.get("liked")) {
			read_me_text_item_praise.setBackgroundResource(R.drawable.praise_on);
		} else {
			read_me_text_item_praise.setBackgroundResource(R.drawable.btn_praise_bg);
		}
		// The screen and the map are updated before ArticleReviseLikeTask runs. Liking raises the count, e.g.
		// 4 to 5. Unliking lowers it, e.g. 4 to 3, and a count of 1 or less becomes 0 with a blank
		// label, so it never goes negative.
		read_me_text_item_praise.setOnClickListener((v) -> {
			if(StringUtils.isNotEmpty(Application.instance2.getAppName())) {
			// The count is re-read from the list at tap time, so repeated taps build on the value
			// stored by the previous tap.
			HashMap<String, Object> item3 = items.get(position);
			int likers3 = (AppHelper.parseMapInt(item3, "likers"));
			if (!(Boolean) item.get("liked")) {
				AppUtils.showTipPopup(v);
				read_me_text_item_praise.setBackgroundResource(R.drawable.praise_on);
				likers3 = likers3 + 1;
				AppHelper.setTextFromStringAndInt("", likers3, read_me_text_item_praise_count);
				item3.put("liked", true);
				item3.put("likers", likers3);
				new ArticleReviseLikeTask(EssayPostAdapter.this, true, item3.get("id").toString()).execute();
			} else {
				read_me_text_item_praise.setBackgroundResource(R.drawable.btn_praise_bg);
				if (likers3 > 1) {
					likers3--;
					read_me_text_item_praise_count.setText("" + likers3);
					item3.put("likers", likers3);
				}else
				{
					read_me_text_item_praise_count.setText("");
					item3.put("likers", 0);
				}
				new ArticleReviseLikeTask(EssayPostAdapter.this, false, item3.get("id").toString()).execute();
				// "liked" is cleared after the task starts. The task only receives the id string,
				// so this order does not change what is sent.
				item3.put("liked", false);
			}
			// Putting the same map back at the same index leaves the list's size and order
			// unchanged.
			items.remove(position);
			items.add(position, item3);
			} else {
				context.startActivity(new Intent(context,LoginActivity.class));
			}
		});

		// Hidden before parsing so a recycled row never shows another post's comment. It only
		// becomes visible once every field of the first comment has been read.
		read_me_context_adpter_layout_one.setVisibility(View.GONE);
		// A JSONException from bad JSON or a missing field ends the preview silently and leaves
		// it hidden.
		try {

			String recent = item.get("recentComments").toString();
			JSONArray recentComments = new JSONArray(recent);
			// Only the first comment is previewed, however many the array holds; an empty array
			// leaves the preview hidden.
			if (recentComments.length() >= 1) {
				JSONObject firstComment = recentComments.getJSONObject(0);
				read_me_context_adpter_layout_one_name.setText(firstComment.getString("nickname").toString());
				read_me_context_adpter_layout_one_context.setText(firstComment.getString("comment").toString());
				read_me_context_adpter_layout_one_time.setText(StringUtils.formatTime(firstComment.getString("createTime")));
				String avatar2 = MediaFiles.toImageUrlSafe(firstComment.getString("avatar").toString());
				Glide.with(context).load(avatar2).into(read_me_context_adpter_layout_one_icon);
				read_me_context_adpter_layout_one.setVisibility(View.VISIBLE);
				read_me_context_adpter_layout_one_icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(StringUtils.isNotEmpty(Application.instance2.getAppName())) {
							// memberId is read only when the icon is tapped. If it is missing, the
							// exception is dropped and no screen opens.
							try {
								context.startActivity(new Intent(context, IntroductionActivity.class)
										.putExtra("id", firstComment.getString("memberId").toString())
										.putExtra("nickname", "")
										.putExtra("avatar", ""));

							} catch (JSONException e) {
							}
						} else {
							context.startActivity(new Intent(context, LoginActivity.class));
						}
					}
				});
				int commentCount = recentComments.length();
			}
		} catch (JSONException e) {
		}
		// A tap anywhere on the content block takes the same route as a tap on the text.
		read_me_context_layout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				if(StringUtils.isNotEmpty(Application.instance2.getAppName())) {
					context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, EssaymarkingdetailsActivity.class), "id").putExtra("mainid",mainId));
				} else {
					context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, TouristEssaymarkingdetailsActivity.class), "id").putExtra("mainid",mainId));
				}
			}
		});
		// The correcting button shows only when type is empty, e.g. "" shows it and "1" hides it.
		if (!StringUtils.isNotEmpty(item.get("type").toString())) {
			btn_ssayontext_correcting.setVisibility(View.VISIBLE);
		} else {
			btn_ssayontext_correcting.setVisibility(View.GONE);
		}
		btn_ssayontext_correcting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(StringUtils.isNotEmpty(Application.instance2.getAppName())) {
					// Opens the correcting screen with the extra type "2", the post id under "id"
					// and the post text under "context".
					context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, CorrectingActivity.class).putExtra("type", "2"), "id").putExtra("context", item.get("content").toString()));
				} else {
					context.startActivity(new Intent(context, LoginActivity.class));
				}
			}
		});

		// One entry is kept per position; re-binds of the same position overwrite it.
		StringUtils.recordRowHeight(heights, position, view, parent);
		return view;
	}

}
