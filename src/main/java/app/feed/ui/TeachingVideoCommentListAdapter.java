/*
 * List adapter for teaching video comments, where each row map supplies nickname, createTime,
 * comment, avatar and memberId. Whether a member is signed in, taken as a non-empty member id from
 * Application.instance2, decides what each tap and long press does. Several of them post the
 * comment or nickname to handler, which the owner must set before a long press. Each getView call
 * also records a measured height.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;

public class TeachingVideoCommentListAdapter extends BaseAdapter {
	/**
	 * Gets what 34343 with the comment text from a signed-out long press on the text, and what
	 * 989777 with the nickname from a signed-in long press on the avatar or name.
	 */
	public Handler handler;
	public Context context;
	public List<HashMap<String, Object>> items;
	public String label;
	public String title;
	/**
	 * One entry is appended per getView call, recycled views included, so its size follows the
	 * number of bindings rather than the row count.
	 */
	public List<Integer> measuredHeights = new ArrayList<>();

	public TeachingVideoCommentListAdapter(Context context, List<HashMap<String, Object>> items) {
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view is reused when given; inflating with a null parent skips the XML root's
		// layout params.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(R.layout.read_me_context_commtens_adpter_item, null);
		}

		final HashMap data = this.items.get(position);

		TextView tv = (TextView) view.findViewById(R.id.read_me_commtens_adpter_item_name);
		// nickname, createTime and comment must be present, since toString on a missing key
		// throws.
		tv.setText(data.get("nickname").toString());

		TextView tv2 = (TextView) view.findViewById(R.id.read_me_commtens_adpter_item_time);
		tv2.setText(StringUtils.formatTime(data.get("createTime").toString()));

		TextView tv3 = (TextView) view.findViewById(R.id.read_me_commtens_adpter_item_context);
		tv3.setText(data.get("comment").toString());
		view.findViewById(R.id.read_me_commtens_adpter_item_context).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
					AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(context), true);
					Window window = dialog.getWindow();
					// The dialog's window takes this layout, and the ids below are looked up in
					// it.
					window.setContentView(R.layout.dynamic_dialog_activity);

					window.findViewById(R.id.translationss).setOnClickListener(new CommentDialogClickListener(TeachingVideoCommentListAdapter.this, data, dialog));
					// Only the author of the comment may delete it
					if (!data.get("memberId").toString().equals(Application.instance2.getMemberId())) {
						// R.id.delete and R.id.delete_view are hidden together; the delete
						// listener is still attached below, but a GONE view takes no taps.
						AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
					}

					window.findViewById(R.id.delete).setOnClickListener(new DeleteCommentClick(TeachingVideoCommentListAdapter.this, data, dialog));
					window.findViewById(R.id.delete_report).setOnClickListener(new CommentReportClickListener(TeachingVideoCommentListAdapter.this, data, dialog));
				} else {
					Message ms = new Message();
					ms.obj = data.get("comment").toString();
					ms.what = 34343;
					handler.sendMessage(ms);
				}
				// false leaves the long press unconsumed, unlike the avatar and name handlers,
				// which return true.
				return false;
			}
		});

		String url = MediaFiles.toImageUrlSafe(data.get("avatar").toString());
		// When toImageUrlSafe gives an empty URL, Glide loads the bundled chan_icons drawable
		// instead.
		if (StringUtils.isNotEmpty(url)) {
			Glide.with(this.context).load(url).into((ImageView) view.findViewById(R.id.read_me_commtens_adpter_item_icon));
		} else {
			Glide.with(this.context).load(R.drawable.chan_icons).into((ImageView) view.findViewById(R.id.read_me_commtens_adpter_item_icon));
		}


		((ImageView) view.findViewById(R.id.read_me_commtens_adpter_item_icon)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Signed in, ImageActivity opens with key "2" and the avatar under "url"; signed
				// out, LoginActivity opens instead.
				if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
					Intent intent = new Intent(TeachingVideoCommentListAdapter.this.context, ImageActivity.class);
					intent.putExtra("key", "2");
					AppHelper.putMapValueInIntent(data, "avatar", intent, "url");
					TeachingVideoCommentListAdapter.this.context.startActivity(intent);
				} else {
					Intent intent = new Intent(TeachingVideoCommentListAdapter.this.context, LoginActivity.class);
					TeachingVideoCommentListAdapter.this.context.startActivity(intent);
				}
			}
		});

		((TextView) view.findViewById(R.id.read_me_commtens_adpter_item_name)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Signed-out taps on the name do nothing; signed in, IntroductionActivity opens
				// with memberId as "id".
				if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
					Intent intent = new Intent(TeachingVideoCommentListAdapter.this.context, IntroductionActivity.class);
					AppHelper.putMapValueInIntent(data, "memberId", intent, "id");
					TeachingVideoCommentListAdapter.this.context.startActivity(intent);
				}
			}
		});

		view.findViewById(R.id.read_me_commtens_adpter_item_icon).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
					Message message = new Message();
					message.obj = data.get("nickname").toString();
					message.what = 989777;
					handler.sendMessage(message);
				}
				return true;
			}
		});

		// Posts the same message as the avatar long press, so the handler cannot tell the two
		// apart, and returns true even when signed out.
		view.findViewById(R.id.read_me_commtens_adpter_item_name).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
					Message message = new Message();
					message.obj = data.get("nickname").toString();
					message.what = 989777;
					handler.sendMessage(message);
				}
				return true;
			}
		});

		// A newly inflated view has not been measured yet, so it records 0; a recycled view gives
		// its last measurement.
		measuredHeights.add(view.getMeasuredHeight());
		return view;
	}
}
