/*
 * Backs a chat list by turning each ChatMessage in the list into a row view. The layout depends on
 * the message type and, for text, picture, voice and share rows, on whether the message was sent
 * or received. getView fills each row from the message fields or from JSON parsed out of its
 * content, and attaches click listeners that are given this adapter. It then decides whether to
 * show the time stamp by comparing the message with the previous one. Topic and share cards go
 * through bindShareCard, which reads a nested "type" key and opens a matching screen on tap. Voice
 * playback uses the single shared audioPlayer through playVoice; activity and handler are not set
 * by the constructor and must be assigned before rows are bound or played.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import app.chat.presenter.M2mChatPresenter;
import app.media.files.AppUtil;
import app.media.files.ChatConstants;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.media.voice.PlayerCallback;
import app.media.voice.VoicePlayer;
import app.fennodex.core.AppLog;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M2mMessageAdapter extends BaseAdapter {

	/**
	 * Gets one fixed empty message at the start of every playVoice call. It is not assigned here,
	 * so the owner must set it before any voice tap.
	 */
	public Handler handler;
	/**
	 * Resolves string resources and starts detail screens. It is read while binding convention,
	 * comments, topic and share rows, so it must be set before those rows are shown.
	 */
	public Activity activity;

	public M2mChatPresenter messageHelper;

	/**
	 * Kept by reference rather than copied, so getView and getCount see whatever the caller later
	 * puts in this list.
	 */
	public List<ChatMessage> messages;
	public ChatCallback callback;
	/**
	 * One player shared by every voice row, so at most one clip is prepared at a time; playVoice
	 * stops it before switching to another file.
	 */
	public VoicePlayer audioPlayer = new VoicePlayer();

	/**
	 * A null list is replaced by an empty ArrayList, so getCount returns 0 instead of throwing.
	 */
	public M2mMessageAdapter(List<ChatMessage> messages, ChatCallback callback) {

		if(null == messages){
			messages = new ArrayList<ChatMessage>();
		}
		
		this.messages = messages;
		this.callback = callback;
	}
	/**
	 * Plays filePath through the shared player and ties the row's timer to it: the player's start
	 * callback starts the timer, and its stop callback runs onFinish and then cancels it.
	 */
	public void playVoice(final String filePath ,  final android.os.CountDownTimer timer) {
		if(AppLog.debug)
		Log.w(TextUtils.isEmpty("---player.getPaht()-")?"Fennodex" : "---player.getPaht()-", filePath );
		// Sent before any check, so the handler is notified on every tap, including taps that only
		// stop playback.
		handler.sendEmptyMessage(9889898);
		// When a clip is already prepared, any tap stops it, so tapping the clip that is playing
		// acts as stop. The recursive call starts the new file and ends only if stop() leaves
		// prepared false; otherwise it would stop and recurse again.
		if (audioPlayer.prepared) {
			
			audioPlayer.stop();
			if (!audioPlayer.filePath.equals(filePath)) { // 播放新的文件
				playVoice(filePath,timer);
			}
		} else {
			// The path is recorded before play() so that a later call can compare against it in
			// the prepared branch.
			audioPlayer.filePath = filePath;
			audioPlayer.play(new PlayerCallback() {
				
				@Override
				public void stop() {
					// CountDownTimer.cancel does not call onFinish, so it is called first by hand;
					// the timer's finish handling then runs even when playback ends before the
					// countdown does.
					timer.onFinish();
					timer.cancel();
				}
				
				@Override
				public void start() {
					timer.start();
				}
			});
		}
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Each message needs a non-null id, because the Integer is unboxed to long here.
		return messages.get(position).id;
	}

	/**
	 * Fills a topic or share card from message.content parsed as JSON. The avatar comes first,
	 * then the topic header, then the body, icon and title according to the JSON "type", and
	 * finally a tap listener keyed on the same type. Any JSONException, such as a missing key or
	 * malformed content, jumps to the catch at the end. The card is then left filled only up to
	 * that point, and no tap listener is attached.
	 */
	public void bindShareCard(View layout, ChatMessage message) {
		
		AppUtil.loadAvatar(message.avatar,
			(ImageView) layout.findViewById(R.id.iv_avatar));
		
		JSONObject JsonObject;
		
		try {
			// Parsed once; the same object is captured by the tap listener below, so a tap reads
			// ids from the JSON as it was at bind time.
			JsonObject = new JSONObject(message.content.toString());
			
			// Size in pixels, scaled to screen width with integer division; for example, a 1080 px
			// wide screen gives 1080 / 22 = 49.
			int text_size = CommonUtils.getScreenWidth() / 22;

				// One dark grey colour used for every highlighted name span below.
				ColorStateList color = ColorStateList.valueOf(0XFF343434);

				// This checks the message type, not the JSON type read below, so a topic message
				// gets this header and is then filled further by the branches that follow.
				if(message.type.equals("topic")){

				String name =JsonObject.getString("username") + " " + activity.getString(R.string.justproposedhetopicbelowfordiscussion);
				SpannableStringBuilder ssb = new SpannableStringBuilder(name);
				// The span runs from 0 to the username's length, so only the name is styled, not
				// the appended sentence; for example, username "Ana" gives span 0..3.
				ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, text_size, color, null), 0, JsonObject.getString("username").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				TextView topic_iten_user_names = (TextView) layout.findViewById(R.id.chat_user_names);
				topic_iten_user_names.setText(ssb);

			}
				// A missing "type" key throws here, which skips the whole body and the tap
				// listener.
				String type  =  JsonObject.getString("type");

				// dynamic reads its fields from the top-level object, while fmr, article, qa and
				// traslation read from the first element of "datas".
				if(type.equals("dynamic")){
				TextView topic_iten_user_context = (TextView) layout.findViewById(R.id.chat_topic_iten_user_context);
				topic_iten_user_context.setText(JsonObject.getString("text"));
				Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(JsonObject.getString("avatar"))).into((ImageView) layout.findViewById(R.id.chat_topic_iten_user_icon));
				String name = activity.getString(R.string.dynamicchatadpter) + " " + JsonObject.getString("nickname");
				SpannableStringBuilder ssb = new SpannableStringBuilder(name);
				// The span starts at the label's length and runs to the end, covering the space
				// and the nickname; for example, a 6-character label plus nickname "Bo" gives
				// "label Bo" with span 6..9.
				ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, text_size, color, null), activity.getString(R.string.dynamicchatadpter).length(), name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				TextView topic_iten_user_name = (TextView) layout.findViewById(R.id.chat_topic_iten_user_name);
				topic_iten_user_name.setText(ssb);

			}

				else if(type.equals("fmr")){
				// Only element 0 of "datas" is read; an empty array throws JSONException and ends
				// binding here.
				JSONObject object = JsonObject.getJSONArray("datas").getJSONObject(0);
				TextView topic_iten_user_context = (TextView) layout.findViewById(R.id.chat_topic_iten_user_context);
				// fmr shows the "text" key like dynamic does, while article, qa and traslation
				// show "content".
				topic_iten_user_context.setText(object.getString("text"));
				Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(object.getString("avatar"))).into((ImageView) layout.findViewById(R.id.chat_topic_iten_user_icon));
				String name = activity.getString(R.string.fmrchatadpter) + " " + object.getString("nickname");
				SpannableStringBuilder ssb = new SpannableStringBuilder(name);
				ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, text_size, color, null), activity.getString(R.string.fmrchatadpter).length(), name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				TextView topic_iten_user_name = (TextView) layout.findViewById(R.id.chat_topic_iten_user_name);
				topic_iten_user_name.setText(ssb);
			}

				else if(type.equals("article")){
				JSONObject object = JsonObject.getJSONArray("datas").getJSONObject(0);
				TextView topic_iten_user_context = (TextView) layout.findViewById(R.id.chat_topic_iten_user_context);
				topic_iten_user_context.setText(object.getString("content"));
				Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(object.getString("avatar"))).into((ImageView) layout.findViewById(R.id.chat_topic_iten_user_icon));
				String name = activity.getString(R.string.articlechatadpter) + " " + object.getString("nickname");
				SpannableStringBuilder ssb = new SpannableStringBuilder(name);
				ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, text_size, color, null), activity.getString(R.string.articlechatadpter).length(), name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				TextView topic_iten_user_name = (TextView) layout.findViewById(R.id.chat_topic_iten_user_name);
				topic_iten_user_name.setText(ssb);
			}

				else if(type.equals("qa")){
				JSONObject object = JsonObject.getJSONArray("datas").getJSONObject(0);
				TextView topic_iten_user_context = (TextView) layout.findViewById(R.id.chat_topic_iten_user_context);
				topic_iten_user_context.setText(object.getString("content"));
				Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(object.getString("avatar"))).into((ImageView) layout.findViewById(R.id.chat_topic_iten_user_icon));
				String name = activity.getString(R.string.qachatadpter) + " " + object.getString("nickname");
				SpannableStringBuilder ssb = new SpannableStringBuilder(name);
				ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, text_size, color, null), activity.getString(R.string.qachatadpter).length(), name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				TextView topic_iten_user_name = (TextView) layout.findViewById(R.id.chat_topic_iten_user_name);
				topic_iten_user_name.setText(ssb);
			}

				else if(type.equals("traslation")){
				JSONObject object = JsonObject.getJSONArray("datas").getJSONObject(0);
				TextView topic_iten_user_context = (TextView) layout.findViewById(R.id.chat_topic_iten_user_context);
				topic_iten_user_context.setText(object.getString("content"));
				Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(object.getString("avatar"))).into((ImageView) layout.findViewById(R.id.chat_topic_iten_user_icon));
				String name = activity.getString(R.string.traslationchatadpter) + " " + object.getString("nickname");
				SpannableStringBuilder ssb = new SpannableStringBuilder(name);
				ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, text_size, color, null), activity.getString(R.string.traslationchatadpter).length(), name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				TextView topic_iten_user_name = (TextView) layout.findViewById(R.id.chat_topic_iten_user_name);
				topic_iten_user_name.setText(ssb);
			}
				else if(type.equals("group")){
				TextView topic_iten_user_context = (TextView) layout.findViewById(R.id.chat_topic_iten_user_context);
				topic_iten_user_context.setText(JsonObject.getString("summary"));
				Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(JsonObject.getString("avatar"))).into((ImageView) layout.findViewById(R.id.chat_topic_iten_user_icon));
				TextView topic_iten_user_name = (TextView) layout.findViewById(R.id.chat_topic_iten_user_name);
				// Group cards show the plain group name, with no label prefix and no span.
				topic_iten_user_name.setText(JsonObject.getString("name"));
			}
				else if(type.equals("member")){
				// "desc" is written only when it is non-empty; otherwise the context view keeps
				// whatever text it already had.
				if(StringUtils.isNotEmpty(JsonObject.getString("desc"))){
					TextView topic_iten_user_context = (TextView) layout.findViewById(R.id.chat_topic_iten_user_context);
					topic_iten_user_context.setText(JsonObject.getString("desc"));
				}
				Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(JsonObject.getString("avatar"))).into((ImageView) layout.findViewById(R.id.chat_topic_iten_user_icon));
				TextView topic_iten_user_name = (TextView) layout.findViewById(R.id.chat_topic_iten_user_name);
				topic_iten_user_name.setText(JsonObject.getString("nickname"));
			}
				else if(type.equals("readAloud")){
				TextView topic_iten_user_context = (TextView) layout.findViewById(R.id.chat_topic_iten_user_context);
				topic_iten_user_context.setText(JsonObject.getString("content"));
				Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(JsonObject.getString("avatar"))).into((ImageView) layout.findViewById(R.id.chat_topic_iten_user_icon));
				TextView topic_iten_user_name = (TextView) layout.findViewById(R.id.chat_topic_iten_user_name);
				// The title is the contest label followed by the language in parentheses, for
				// example "<label> (English)".
				topic_iten_user_name.setText(activity.getString(R.string.AReadAloudContest) +" ("+JsonObject.getString("langName")+")");
			}
				else if(type.equals("matchinvite")){
				TextView topic_iten_user_context = (TextView) layout.findViewById(R.id.chat_topic_iten_user_context);
				topic_iten_user_context.setText(JsonObject.getString("content"));
				Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(JsonObject.getString("avatar"))).into((ImageView) layout.findViewById(R.id.chat_topic_iten_user_icon));
				// Here the name comes first and the label after it, so both spans start at 0
				// rather than after a label.
				String name = JsonObject.getString("invite_name") + " " + activity.getString(R.string.participatesinaReadAloudContest);
				SpannableStringBuilder ssb = new SpannableStringBuilder(name);
				StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
				// Unlike the other branches, this passes size 0, so TextAppearanceSpan keeps the
				// view's own text size and applies only the colour.
				ssb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, color, null), 0, JsonObject.getString("invite_name").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				// A bold span over the same range, so the invite name ends up both coloured and
				// bold.
				ssb.setSpan(boldSpan ,0 ,  JsonObject.getString("invite_name").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
				TextView topic_iten_user_name = (TextView) layout.findViewById(R.id.chat_topic_iten_user_name);
				topic_iten_user_name.setText(ssb);
			}

				// The target is chosen from the same captured type string and JSON; a type with no
				// branch makes the tap do nothing.
				layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (type.equals("dynamic")) {
							Intent intent = new Intent(activity, DynamicDetailedActivity.class);
							// Only dynamic and fmr pass "max" and "progress", both as the string
							// "0"; the other targets get just the id.
							intent.putExtra("max", "0");
							intent.putExtra("progress", "0");
							intent.putExtra("id", JsonObject.getString("id"));
							activity.startActivity(intent);
						} else if (type.equals("fmr")) {
							JSONObject object = JsonObject.getJSONArray("datas").getJSONObject(0);
							Intent intent = new Intent(activity, ReadMeContextActivity.class);
							intent.putExtra("id", object.getString("id"));
							intent.putExtra("max", "0");
							intent.putExtra("progress", "0");
							activity.startActivity(intent);
						} else if (type.equals("article")) {
							JSONObject object = JsonObject.getJSONArray("datas").getJSONObject(0);
							Intent intent = new Intent(activity, EssayContextActivity.class);
							intent.putExtra("id", object.getString("id"));
							activity.startActivity(intent);
						} else if (type.equals("qa")) {
							JSONObject object = JsonObject.getJSONArray("datas").getJSONObject(0);
							Intent intent = new Intent(activity, QuestionContextActivity.class);
							intent.putExtra("id", object.getString("id"));
							activity.startActivity(intent);
						} else if (type.equals("traslation")) {
							JSONObject object = JsonObject.getJSONArray("datas").getJSONObject(0);
							Intent intent = new Intent(activity, TranslationContextActivity.class);
							intent.putExtra("id", object.getString("id"));
							activity.startActivity(intent);
						} else if (type.equals("group")) {
							Intent intent = new Intent(activity, GroupDataActivity.class);
							intent.putExtra("id", JsonObject.getString("id"));
							activity.startActivity(intent);
						} else if (type.equals("member")) {
							Intent intent = new Intent(activity, IntroductionActivity.class);
							intent.putExtra("id", JsonObject.getString("id"));
							activity.startActivity(intent);
						} else if (type.equals("readAloud")) {
							// readAloud and matchinvite open the same detail screen; matchinvite
							// also passes "invite_id" as "userid".
							Intent intent = new Intent(activity, MatchDetailActivity.class);
							intent.putExtra("id", JsonObject.getString("id"));
							activity.startActivity(intent);
						}else if (type.equals("matchinvite")) {
							Intent intent = new Intent(activity, MatchDetailActivity.class);
							intent.putExtra("id", JsonObject.getString("id"));
							intent.putExtra("userid", JsonObject.getString("invite_id"));
							activity.startActivity(intent);
						}
					} catch (JSONException e) {
						// A JSON error at tap time is only printed, and no screen opens.
						e.printStackTrace();

					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemViewType(int position) {
		ChatMessage message = messages.get(position);
		int typePosition = ChatConstants.MessageType.valueOf(message.type)
				.ordinal();
		return "recieve".equals(message.direction) ? typePosition
				+ ChatConstants.MessageType.values().length : typePosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage message = messages.get(position);
		if (message.type.equals("text")) {
			// A recycled view keeps the left or right layout it was inflated with; getItemViewType
			// is what makes the list hand back a view of the same type and direction.
			if (convertView == null) {
				if ("send".equals(message.direction)) {
					// Inflated with a null parent, so the root layout params from the XML are not
					// applied.
					convertView = LayoutInflater.from(Application.instance2)
							.inflate(R.layout.m2m_text_right_card, null);
				} else {
					convertView = LayoutInflater.from(Application.instance2)
							.inflate(R.layout.m2m_text_left_card, null);
				}
			}

			AppUtil.loadAvatar(message.avatar,(ImageView) convertView.findViewById(R.id.iv_avatar));
			TextView contentView = (TextView) convertView
					.findViewById(R.id.tv_msg);
			contentView
					.setText(AppUtil.htmlToSpanned(message.content,contentView.getTextSize()));
			// Listeners are replaced on every bind, so a recycled view acts on the message now
			// shown rather than on the one it showed before.
			contentView.setOnLongClickListener(new PopupLongClickListener(this,
					contentView, message));

			// Shown for both in-flight states and explicitly hidden otherwise, because a recycled
			// view may still show it from an earlier row.
			if ("sending".equals(message.status)
					|| "receiving".equals(message.status)) {
				ProgressBar progressBar = (ProgressBar) convertView
						.findViewById(R.id.pb_msg);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				ProgressBar progressBar = (ProgressBar) convertView
						.findViewById(R.id.pb_msg);
				progressBar.setVisibility(View.GONE);
			}

			if ("send_failure".equals(message.status)
					|| "receive_failure".equals(message.status)) {
				ImageView failureView = (ImageView) convertView
						.findViewById(R.id.iv_failure);
				failureView.setVisibility(View.VISIBLE);
				// The failure icon's tap listener is handed the message, the content view and the
				// icon itself.
				failureView.setOnClickListener(new SelectItemListener(this,
						message, contentView, failureView));
			} else {
				ImageView failureView = (ImageView) convertView
						.findViewById(R.id.iv_failure);
				failureView.setVisibility(View.GONE);
			}
		} else if (message.type.equals("picture")) {
			if (convertView == null) {
				if ("send".equals(message.direction)) {
					convertView = LayoutInflater.from(Application.instance2)
							.inflate(R.layout.m2m_pic_right_card, null);
				} else {
					convertView = LayoutInflater.from(Application.instance2)
							.inflate(R.layout.m2m_pic_left_card, null);
				}
			}

			AppUtil.loadAvatar(message.avatar,(ImageView) convertView.findViewById(R.id.iv_avatar));
			ImageView contentView = (ImageView) convertView
					.findViewById(R.id.iv_msg);
			// If content is not JSON with a "thumb" key, getThumbUrl returns null, and null is
			// what gets passed to Glide.
			Glide.with(Application.instance2).load(message.getThumbUrl()).into(contentView);
			contentView.setOnLongClickListener(new MessageLongClickListener(this,
					message));
			contentView.setOnClickListener(new OpenPhotoClickListener(this,
					message));
			if ("sending".equals(message.status)
					|| "receiving".equals(message.status)) {
				ProgressBar progressBar = (ProgressBar) convertView
						.findViewById(R.id.pb_msg);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				ProgressBar progressBar = (ProgressBar) convertView
						.findViewById(R.id.pb_msg);
				progressBar.setVisibility(View.GONE);
			}

			if ("send_failure".equals(message.status)
					|| "receive_failure".equals(message.status)) {
				ImageView failureView = (ImageView) convertView
						.findViewById(R.id.iv_failure);
				failureView.setVisibility(View.VISIBLE);
				// For pictures, the failure tap is handled by ImageChoiceClickListener rather than by the
				// click listener used for text.
				failureView.setOnClickListener(new ImageChoiceClickListener(this,
						message,failureView));
			} else {
				ImageView failureView = (ImageView) convertView
						.findViewById(R.id.iv_failure);
				failureView.setVisibility(View.GONE);
			}
		} else if (message.type.equals("voice")) {
			if (convertView == null) {
				if ("send".equals(message.direction)) {
					convertView = LayoutInflater.from(Application.instance2)
							.inflate(R.layout.m2m_voice_right_card, null);
				} else {
					convertView = LayoutInflater.from(Application.instance2)
							.inflate(R.layout.m2m_voice_left_card, null);
				}
			}
			ImageView views = (ImageView) convertView
				.findViewById(R.id.voice_layout_views);
			
            // A new timer is built on every bind for this row's animation image: 60000 ms in total
            // with a 500 ms tick, so up to 120 ticks. It is not started here; it is handed to the
            // click listener.
            ImageFrameTimer frameTimer = new ImageFrameTimer(this,60000, 500,message,views);
			
			AppUtil.loadAvatar(message.avatar,(ImageView) convertView.findViewById(R.id.iv_avatar));
			TextView voiceLengthView = (TextView) convertView
					.findViewById(R.id.tv_time);
			TextView un_read_indicator = (TextView) convertView
					.findViewById(R.id.tv_round);
			// Starts at 0, so content that is not JSON or lacks "second" shows 0" and an empty
			// bubble.
			Integer voiceLength = 0;
			try {
				final JSONObject json = new JSONObject(
						message.content);
				voiceLength = json.getInt("second");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Seconds followed by a double-quote mark; for example, 7 displays as 7".
			voiceLengthView.setText(String.valueOf(voiceLength) + "\"");

			if ("un_read".equals(message.readStatus)) {
				un_read_indicator.setVisibility(View.VISIBLE);
			} else {
				un_read_indicator.setVisibility(View.GONE);
			}

			final TextView voicePlayer = (TextView) convertView
					.findViewById(R.id.tv_msg);
			voicePlayer
					.setOnLongClickListener(new VoiceMessageLongClickListener(this,
							message));
			// extraData must be null or a JSONObject for this cast to succeed. Its "playing" flag
			// drives the selected state and defaults to false.
			final JSONObject extraJson = (JSONObject) message.extraData;
			final boolean playing = extraJson == null ? false : extraJson
					.optBoolean("playing", false);
			voicePlayer.setSelected(playing);
			// The message rides on the view's tag, because the click listener below is not given
			// the message directly.
			voicePlayer.setTag(message);
			voicePlayer.setOnClickListener(new AudioPlayClickListener(this,
					un_read_indicator,frameTimer));
			StringBuilder buffer = new StringBuilder();
			// one block of spaces per second, at most ten
			for (int i = 1; i <= voiceLength && i <= 10; i++) {
				buffer.append("   ");
			}
			// For example, a 4-second clip gets 12 spaces, and a 25-second clip is capped at 10
			// blocks, or 30 spaces.
			voicePlayer.setText(buffer.toString());
			if ("sending".equals(message.status)
					|| "receiving".equals(message.status)) {
				ProgressBar progressBar = (ProgressBar) convertView
						.findViewById(R.id.pb_msg);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				ProgressBar progressBar = (ProgressBar) convertView
						.findViewById(R.id.pb_msg);
				progressBar.setVisibility(View.GONE);
			}

			if ("send_failure".equals(message.status)
					|| "receive_failure".equals(message.status)) {
				ImageView failureView = (ImageView) convertView
						.findViewById(R.id.iv_failure);
				failureView.setVisibility(View.VISIBLE);
				// A voice failure tap gets its own listener class, separate from the text and
				// picture ones.
				failureView.setOnClickListener(new PlayAudioClickListener(this,
						message, failureView));
			} else {
				ImageView failureView = (ImageView) convertView
						.findViewById(R.id.iv_failure);
				failureView.setVisibility(View.GONE);
			}
		} else if (message.type.equals("convention")) {
			convertView = LayoutInflater.from(Application.instance2).inflate(
					R.layout.m2m_reservation_card, null);
			if (message.content != null) {
				if(StringUtils.isNotEmpty(message.content.toString())){
					String conventionContent = message.content.toString();
					
					if(StringUtils.isNotEmpty(conventionContent)){
						JSONObject object = null;
						
						try {
							// Every key read below (begin, end, status, sid, sNickname, rNickname,
							// and rid for some statuses) must be present; a missing one stops the
							// title and tap listener from being set.
							object = new JSONObject(conventionContent);

								TextView reservations_titie = (TextView) convertView
										.findViewById(R.id.reservations_titie);
								TextView reservation_begin = (TextView) convertView
										.findViewById(R.id.reservation_begin);
								reservation_begin.setText(activity.getString(R.string.frosm)  + " "+ StringUtils.formatTime(object.getString("begin")));
								TextView reservation_end = (TextView) convertView
										.findViewById(R.id.reservation_end);
								reservation_end.setText(activity.getString(R.string.reach) + " " + StringUtils.formatTime(object.getString("end")));
								String status = object.getString("status").toString();
								// true when the current user is not the sender
								boolean isSenderOrRecive = !object.getString("sid").toString().equals(Application.instance2.getMemberId());
								String sNickname = object.getString("sNickname").toString();
								String rNickname = object.getString("rNickname").toString();
						
								// Statuses "0" to "5" each pick a sentence. For 0, 1 and 4 the
								// viewpoint depends on sid, while 2, 3 and 5 compare rid below.
								// Any other status leaves the title as the layout had it.
								if (status.equals("0")) {
									
									reservations_titie.setText(isSenderOrRecive ? sNickname
											+ " "
											+ activity.getString(R.string.Sentyouachattomakeanappointment)
											: activity.getString(R.string.Doyoulike)
													+ " "
													+ rNickname
													+ " "
													+ activity.getString(R.string.Sendachattomakeanappointment));
								} else if (status.equals("1")) {
									
									reservations_titie.setText(isSenderOrRecive ? sNickname
											+ " "
											+ activity.getString(R.string.Withdrewchatwithoneofyourappointment)
											: activity.getString(R.string.Youwithdrewand)
													+ " "
													+ rNickname
													+ activity.getString(R.string.Achattomakeanappointment));
								} else if (status.equals("2")) {
									
									// When the current member is not the recipient, the
									// recipient's nickname leads the sentence; otherwise the
									// current member is addressed and the sender's nickname is
									// used.
									reservations_titie.setText(!object.getString("rid").toString().equals(Application.instance2.getMemberId())?rNickname
											+ " "
											+ activity.getString(R.string.Refusedtochatwithoneofyourappointment)
											: activity.getString(R.string.Yourefused)
													+ " "
													+ sNickname
													+ activity.getString(R.string.Achattomakeanappointment));
								} else if (status.equals("3")) {
									
									reservations_titie.setText(!object.getString("rid").toString().equals(Application.instance2.getMemberId())?rNickname
											+ " "
											+ activity.getString(R.string.Acceptedyourchatareservation)
											: activity.getString(R.string.Youaccepted)
													+ " "
													+ sNickname
													+ activity.getString(R.string.Achattomakeanappointment));
								} else if (status.equals("4")) {
									
									reservations_titie.setText(isSenderOrRecive ? sNickname
											+ " "
											+ activity.getString(R.string.Cancelledchatwithoneofyourappointment)
											: activity.getString(R.string.Youcancelledand)
													+ " "
													+ rNickname
													+ activity.getString(R.string.Achattomakeanappointment));
								} else if (status.equals("5")) {
									
									reservations_titie.setText(!object.getString("rid").toString().equals(Application.instance2.getMemberId())?rNickname
											+ " "
											+ activity.getString(R.string.Cancelledchatwithoneofyourappointment)
											: activity.getString(R.string.Youcancelledand)
													+ " "
													+ sNickname
													+ activity.getString(R.string.Achattomakeanappointment));
								}
							
								// Receives the status string and the parsed object even when the
								// status matched no branch above.
								convertView.setOnClickListener(new ContractClickListener(this,
								status,object));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				}
			} else {
				// A null content hides the row, but the view is still returned so the shared tail
				// can find its avatar and time views.
				convertView.setVisibility(View.GONE);
			}
		} else if (message.type.equals("comments")) {
			convertView = LayoutInflater.from(Application.instance2).inflate(
					R.layout.m2m_comments_card, null);
			// content must be non-null for comments rows, because toString is called on it without
			// a check.
			final String commentsContext = message.content.toString();
			AppLog.logError("______CommentsJS_______", commentsContext);
			if(StringUtils.isNotEmpty(commentsContext)){
				JSONObject object = null;
				try {
					object = new JSONObject(commentsContext);
					TextView commentsCard = (TextView) convertView
							.findViewById(R.id.reservation_end);
					commentsCard.setText(object.getString("comment"));
					String stars = object.getString("stars");
						// The rating, title and tap listener are set only when "stars" is
						// non-empty. A non-numeric value makes parseFloat throw
						// NumberFormatException, which the JSONException handler below does not
						// catch.
						if(StringUtils.isNotEmpty(stars)){
							convertView.findViewById(R.id.ratingBar).setVisibility(View.VISIBLE);
							((RatingBar) convertView.findViewById(R.id.ratingBar))
									.setRating(Float.parseFloat(stars));
							// When s_id is the current member, the title addresses them and names
							// t_name; otherwise s_name leads the sentence.
							String text = object.getString("s_id").equals(Application.instance2.getMemberId())
									? activity.getString(R.string.Didyoureview)
											+ " "
											+ object.getString("t_name")
											+ " "
											+ activity.getString(R.string.Alanguageteaching)
									: object.getString("s_name")
											+ " "
											+ activity.getString(R.string.Commentedyourlanguageteachinime);
									TextView reservations_titie = (TextView) convertView
							.findViewById(R.id.reservations_titie);
							reservations_titie.setText(text);
							convertView.setOnClickListener(new CommentClickListener(this,
									object));
						}else{
							convertView.findViewById(R.id.ratingBar).setVisibility(View.GONE);
						}
						
					} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		else if(message.type.equals("topic")){
			// Always a fresh single layout. Null content hides the row, while empty content leaves
			// it visible but unfilled.
			convertView = LayoutInflater.from(Application.instance2).inflate(R.layout.chat_topic_item_view_layout, null);

				if(message.content != null){
				if(StringUtils.isNotEmpty(message.content.toString())){
					AppLog.logError("_______话题_________",message.content.toString());
					bindShareCard(convertView,message);

				}

			}else {
				convertView.setVisibility(View.GONE);
			}
		}

		else if(message.type.equals("share")){

				// Unlike topic rows, share rows pick a left or right layout by direction.
				if("send".equals(message.direction)){
	     convertView = LayoutInflater.from(Application.instance2).inflate(R.layout.chat_share_item_view_layout, null);
        }else {
		    convertView = LayoutInflater.from(Application.instance2).inflate(R.layout.chat_share_item_view_left_layout, null);
				}
			   if(message.content != null){

	           if(StringUtils.isNotEmpty(message.content.toString())){
				AppLog.logError("______分享________",message.content.toString());
				bindShareCard(convertView,message);
			      }

			   }else{
			          convertView.setVisibility(View.GONE);
		         }
           }

		// The previous message is used only for the time-gap check below.
		ChatMessage prevMessage = null;
		if (position > 0)
			prevMessage = messages.get(position - 1);



		// The avatar tap listener is given the row position, not the message.
		convertView.findViewById(R.id.iv_avatar).setOnClickListener(new IntroductionClickListener(this,position));
		TextView createTimeView = (TextView) convertView
				.findViewById(R.id.createtiime);
		createTimeView.setText(DateUtils.formatDate(message.createTime,
				"MM-dd HH:mm"));
		// hide the time when the previous message is less than three minutes older
		if (prevMessage == null
				|| (message.createTime.getTime() - prevMessage.createTime
						.getTime() >= 3 * 60 * 1000)) {
			createTimeView.setVisibility(View.VISIBLE);
		} else {
			createTimeView.setVisibility(View.GONE);
		}
		return convertView;
	}
	@Override
	public int getViewTypeCount() {
		// Twice the enum size, one range per direction, which matches the offset added in
		// getItemViewType.
		return ChatConstants.MessageType.values().length * 2;
	}

	/**
	 * An empty interface; the instance is stored but never called in this adapter.
	 */
	public interface ChatCallback {


	}
	
	/**
	 * Holds one chat row. For non-text types, content carries JSON, and the string fields are
	 * compared against literal values throughout getView.
	 */
	public static class ChatMessage {
		
		public Integer id;
		/**
		 * direction is compared with "send" and "recieve"; status with sending, receiving,
		 * send_failure and receive_failure; readStatus with "un_read"; type must match a
		 * MessageType constant name.
		 */
		public String  direction,status,type,content,extra,readStatus,avatar;
		public Object extraData;
		public Date createTime, modifyTime;

		/**
		 * Reads "thumb" from content and prefixes "file:" when the value does not start with
		 * "http"; for example, "/a/b.jpg" becomes "file:/a/b.jpg", while an https URL is kept as
		 * is. Returns null if parsing fails.
		 */
		public String getThumbUrl() {
			String thumbUrl = null;
			try {
				final JSONObject json = new JSONObject(content);
				thumbUrl = json.getString("thumb");
				if (!thumbUrl.startsWith("http")) {
					thumbUrl = "file:" + thumbUrl;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return thumbUrl;

		}

	}

}
