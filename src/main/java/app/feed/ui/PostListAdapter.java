/*
 * Fills a list of comment rows, each from one map, with the author, time, text, avatar, like and
 * reply counts, and an optional latest reply parsed from a JSON string. Tapping a row or its text
 * opens the comment detail screen. A signed-in member gets one screen and a visitor gets the
 * other, and both carry mainId. A long press on the text sends message 234324 with the row
 * position to the handler. Liking toggles the map's "liked" and "likers" values at once and starts
 * a like or unlike task. The caller must set handler and mainId before the rows are used.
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
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.qa.TouriQuestionCommentsActivity;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostListAdapter extends BaseAdapter {

	/**
	 * Each map must hold nickname, createTime, content, avatar, id, lastSecComment, Integer
	 * "likers" and "comments", and a Boolean "liked". A missing key or a different type throws
	 * while the row is built.
	 */
	public List<HashMap<String, Object>> items;

	public Context context;
	/**
	 * One entry is appended for each getView call, so the list grows with every bind, including
	 * rebinds of recycled rows, and is not indexed by position.
	 */
	public List<Integer> itemHeights ;
	/**
	 * Must be assigned before any long press, otherwise obtainMessage is called on null.
	 */
	public Handler handler;
	/**
	 * Passed as the "mainid" extra to both comment screens; it is null if never set.
	 */
	public String mainId;
	public PostListAdapter(Context context, List<HashMap<String, Object>> items) {
		super();
		this.itemHeights = new ArrayList<>();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view keeps its earlier state, so every field below is set on each pass,
		// including the empty-text branches.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.ssayontext_layout, null);
		}
		final HashMap item = this.items.get(position);
		((TextView) AppHelper.setChildVisibility(convertView, R.id.ssayontext_correcting, View.GONE, R.id.read_me_context_item_name))
				.setText(item.get("nickname").toString());
		((TextView) convertView.findViewById(R.id.read_me_context_time))
				.setText(StringUtils.formatTime(item.get("createTime").toString()));
		((TextView) convertView.findViewById(R.id.read_me_text_item_context))
				.setText(item.get("content").toString());
		ImageView del_comment = (ImageView) convertView.findViewById(R.id.me_context_item_delete);

		//长按评论
		convertView.findViewById(R.id.read_me_text_item_context).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The position is boxed into obj, so the receiver gets an Integer, not the item
				// itself.
				Message message = handler.obtainMessage();
				message.what = 234324;
				message.obj = position;
				handler.sendMessage(message);
				// Returning true consumes the long press, so on release the click listener below
				// does not run.
				return true;
			}
		});
		//点击跳到评论详情里
		convertView.findViewById(R.id.read_me_text_item_context).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty or absent member id counts as a visitor.
				if(StringUtils.isNotEmpty(Application.instance2.getMemberId())){
					context.startActivity(AppHelper.putMapValueInIntent(item,"id", new Intent(context,QuestionCommentsActivity.class),"id").putExtra("mainid",mainId));
				}else{
					context.startActivity(AppHelper.putMapValueInIntent(item,"id", new Intent(context, TouriQuestionCommentsActivity.class),"id").putExtra("mainid",mainId));
				}
			}
		});
		// An avatar that yields an empty URL falls back to the bundled default icon.
		String url = MediaFiles.toImageUrlSafe(item.get("avatar").toString());
		if (StringUtils.isNotEmpty(url))
			Glide.with(this.context).load(url)
					.into((ImageView) convertView.findViewById(R.id.read_me_context_item_icon));
		else
			Glide.with(this.context).load(R.drawable.chan_icons)
					.into((ImageView) convertView.findViewById(R.id.read_me_context_item_icon));
		convertView.findViewById(R.id.read_me_context_item_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, IntroductionActivity.class);
				AppHelper.putMapValueInIntent(item, "memberId", intent, "id");
				context.startActivity(intent);
			}
		});
		final TextView praise_count = ((TextView) convertView.findViewById(R.id.praise_count));//点瞬赞数量
		final Button praise = ((Button) convertView.findViewById(R.id.dinamic_praise));//点瞬赞按钮
		// The unboxing cast needs an Integer. A Long or a numeric string throws a
		// ClassCastException.
		int likers = (int) item.get("likers");
		if(likers>0){
			praise_count.setText("" + likers);
			praise_count.setTag(position);
		}else{
			praise_count.setText("");
		}
		TextView comment_count = ((TextView) convertView.findViewById(R.id.dinmic_layout_comments));//点瞬评论数量
		int comment = (int) item.get("comments");
		if(comment>0){
			comment_count.setText("" + comment);
			comment_count.setTag(position);
		}else{
			comment_count.setText("");
		}

		// A null "liked" value throws a NullPointerException when it is unboxed in the if.
		Boolean isLikes = (Boolean) item.get("liked");
		if (isLikes) {
			praise.setBackgroundResource(R.drawable.praise_on);
		} else {
			praise.setBackgroundResource(R.drawable.btn_praise_bg);
		}
		//点赞操作
		praise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
					int num;
					// The button, count text and the item's "liked" flag change at once, before
					// the task reports back. "likers" in the map is updated too, so the count
					// follows each toggle.
					if ((boolean) (item.get("liked"))) {
						new UnlikeQaAnswerTask(PostListAdapter.this, item.get("id").toString()).start();
						praise.setBackgroundResource(R.drawable.btn_praise_bg);
						num = (int) item.get("likers") - 1;
						item.put("likers", num);
						if(num>0){
							AppHelper.setTextFromStringAndInt("",num,praise_count);
						}else{
							praise_count.setText("");
						}
						item.put("liked", false);
					} else {
						// The tip popup appears only when adding a like, not when removing one.
						AppUtils.showTipPopup(v);
						new LikeQaAnswerTask(PostListAdapter.this, item.get("id").toString()).start();
						praise.setBackgroundResource(R.drawable.praise_on);
						// Example: 0 likers becomes 1 and shows "1".
						num = (int) item.get("likers") + 1;
						item.put("likers", num);
						if(num>0){
							AppHelper.setTextFromStringAndInt("",num,praise_count);
						}else{
							praise_count.setText("");
						}
						item.put("liked", true);
					}
				} else {
					context.startActivity(new Intent(context, LoginActivity.class));
				}
			}
		});
		//其他评论框点击跳到评论列表此处为点击评论的点赞栏目
		convertView.findViewById(R.id.read_me_context_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
					context.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(context, QuestionCommentsActivity.class),"id").putExtra("mainid",mainId));
				}else{
					context.startActivity(AppHelper.putMapValueInIntent(item,"id", new Intent(context, TouriQuestionCommentsActivity.class),"id").putExtra("mainid",mainId));
				}
			}
		});
		//默认评论1为不显示
		convertView.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.GONE);//默认为不显示
		// For any value present in the map, toString returns a string, so this branch runs
		// whenever the key holds a value. Text that is not a JSON object throws JSONException and
		// ends in the catch.
		if(item.get("lastSecComment").toString() != null){
			try {
				JSONObject jsonObject = new JSONObject(item.get("lastSecComment").toString());
				convertView.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.VISIBLE);
				((TextView)convertView.findViewById(R.id.read_me_context_adpter_layout_one_name)).setText(jsonObject.getString("nickname").toString());
				((TextView)convertView.findViewById(R.id.read_me_context_adpter_layout_one_time)).setText(StringUtils.formatTime(jsonObject.getString("createTime").toString()));
				((TextView)convertView.findViewById(R.id.read_me_context_adpter_layout_one_context)).setText(jsonObject.getString("comment").toString());
				String url2 = MediaFiles.toImageUrlSafe(jsonObject.getString("avatar").toString());
				if (StringUtils.isNotEmpty(url2))
					Glide.with(this.context).load(url2)
							.into((ImageView) convertView.findViewById(R.id.read_me_context_adpter_layout_one_icon));
				else
					Glide.with(this.context).load(R.drawable.chan_icons)
							.into((ImageView) convertView.findViewById(R.id.read_me_context_adpter_layout_one_icon));
			} catch (JSONException e) {
				// A missing nickname, createTime, comment or avatar key lands here. It is thrown
				// after the block was made visible, so the block is hidden again.
				convertView.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.GONE);
				e.printStackTrace();
			}

		}else{
			convertView.findViewById(R.id.read_me_context_adpter_layout_one).setVisibility(View.GONE);
		}
		// A newly inflated view has not been laid out, so this records 0. A recycled view reports
		// its last measured height.
		itemHeights.add(convertView.getMeasuredHeight());
		return convertView;
	}
}
