/*
 * Shows one translated entry with its author, time, like and reply counts, lists the replies under
 * it, and posts new replies from the input box. onCreate reads the ids either from a JSON
 * "extraMap" extra or from the separate "id", "cid" and "mainid" extras, then starts
 * loadTranslatedDetail and a TranslationCriticismLoadTask. loadTranslatedDetail requests the
 * detail off the main thread, stores the server's default comment position in commentPosition, and
 * fills the header views from the JSON response. The adapter is given the shared handler, whose
 * message codes drive mentions, reloads, text translation, closing and scrolling to the default
 * comment. The static translatedId and the canSubmit flag are the state that the helper tasks and
 * listeners share with this screen.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.translation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.DynamicApi;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.translation.listeners.BackToContextClickListener;
import app.dynamic.translation.listeners.CriticismLikeListener;
import app.dynamic.translation.listeners.CriticismLoadTask;
import app.dynamic.translation.listeners.CriticismLongClickListener;
import app.dynamic.translation.listeners.DelayedRefreshThread;
import app.dynamic.translation.listeners.MentionTagHandler;
import app.dynamic.translation.listeners.OpenMemberProfileListener;
import app.dynamic.translation.listeners.TranslationCriticismDeleteTask;
import app.dynamic.translation.listeners.TranslationCriticismCommentTask;
import app.dynamic.translation.listeners.TranslationCriticismLoadTask;
import app.feed.ui.TranslationCommentAdapter;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.HighlightSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TranslationcriticismActivity extends BaseActivity {

	/**
	 * This field is static, so a newer instance of this screen overwrites the value for any older
	 * instance still on the stack; each instance sets its own id back when it resumes.
	 */
	public static String translatedId = "";

	public Button praiseButton;
	public TextView commentCountView, praiseCountView;

	public TranslationCommentAdapter commentAdapter;
	public MyListView commentListView;
	public List<HashMap<String, Object>> commentList = new ArrayList<>();
	public boolean hasLoaded = false;

	public EditText inputEditText;
	public String mentionText;
	public String translationId = "", commentId = "", commentPosition = "";// commentPosition 默认评论位置, translationId 默认译文id
	/**
	 * This instance's own entry id, copied in onCreate so that onResume can put it back into the
	 * static translatedId after another instance has overwritten it.
	 */
	private String ownTranslatedId = "";

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_translationcriticism);
		setTitle(R.string.details);

		String extraMap = "";
		// With no "extraMap" extra, getStringExtra returns null, and the catch also swallows a
		// NullPointerException thrown while reading or logging it.
		try {
			extraMap = getIntent().getStringExtra("extraMap");
			Log.e("_______________key_id____", extraMap);
		} catch (NullPointerException e) {
		}

		if (StringUtils.isNotEmpty(extraMap)) {
			try {

				// getString throws JSONException for a missing key, so the keys read after that
				// one keep their previous values. For example, if only "translatedId" is present,
				// commentId and translationId stay "".
				JSONObject jsonObject = new JSONObject(extraMap);
				translatedId = jsonObject.getString("translatedId");
				commentId = jsonObject.getString("commentId");
				translationId = jsonObject.getString("translationId");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Unlike the JSON path, a missing extra here yields null rather than throwing, so each
			// of these ids can end up null.
			translatedId = getIntent().getStringExtra("id");
			try {
				commentId = getIntent().getStringExtra("cid");
			} catch (NullPointerException e) {
			}
			try {
				translationId = getIntent().getStringExtra("mainid");
			} catch (NullPointerException e) {
			}

		}

		// The link to the whole translation appears only when the screen was opened on a specific
		// comment and the parent translation id is known.
		if (StringUtils.isNotEmpty(commentId) && StringUtils.isNotEmpty(translationId)) {
			findViewById(R.id.text_start_home).setVisibility(View.VISIBLE);
			findViewById(R.id.text_start_home).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(TranslationcriticismActivity.this, TranslationContextActivity.class)
							.putExtra("id", translationId));
				}
			});
		}

		ownTranslatedId = translatedId;
		inputEditText = (EditText) findViewById(R.id.dynamic_edit_text);

		commentAdapter = new TranslationCommentAdapter(this, commentList);
		// The adapter receives the parent translation id and this entry's id through these two
		// fields.
		commentAdapter.emptyText = translationId;
		commentAdapter.userKey = translatedId;
		commentListView = (MyListView) findViewById(R.id.read_me_comments_listview);
		commentListView.setAdapter(commentAdapter);
		// The adapter gets the handler so that its rows can post the message codes handled below.
		commentAdapter.handler = handler;

		praiseCountView = (TextView) findViewById(R.id.praise_count);
		commentCountView = (TextView) findViewById(R.id.dinmic_layout_comments);
		praiseButton = (Button) findViewById(R.id.dinamic_praise);

		inputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				HighlightSpan[] cSpans;
				// Nothing is removed, only text inserted, so the only check is whether the cursor
				// sits inside a highlighted mention.
				if (count == 0) {
					// A span found both just before and just after the cursor means the new text
					// would land inside a mention. That span is dropped so a half-edited mention
					// is no longer highlighted. For example, with the cursor at 2 in "@ann", the
					// span overlaps both 1..2 and 2..3 and is removed.
					if (after > 0 && start != 0 && start != s.length()) {// 在中间插入文字
						cSpans = inputEditText.getText().getSpans(start - 1, start, HighlightSpan.class);
						HighlightSpan[] afterSpans = inputEditText.getText().getSpans(start, start + 1,
								HighlightSpan.class);
						for (HighlightSpan span : cSpans) {
							for (HighlightSpan span2 : afterSpans) {
								if (span.equals(span2)) {
									inputEditText.getText().removeSpan(span);
								}
							}
						}
					}
				} else if (count > 0) {// 删除或替换
					// 获取被替换部分的范围
					HighlightSpan[] spans = inputEditText.getText().getSpans(start, start + count,
							HighlightSpan.class);
					for (HighlightSpan span2 : spans) {
						inputEditText.getText().removeSpan(span2);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		findViewById(R.id.dynamic_sends).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is disabled before the text is checked, so a second tap cannot start
				// another send, and it is re-enabled only when the text is empty. Only a tap made
				// while canSubmit is true starts a task, but the input is cleared either way.
				findViewById(R.id.dynamic_sends).setEnabled(false);
				String commentText = inputEditText.getText().toString();
				if (StringUtils.isNotEmpty(commentText)) {
					if (canSubmit) {
						canSubmit = false;
						new TranslationCriticismCommentTask(TranslationcriticismActivity.this, commentText).start2();
					}
					AppUtils2.hideKeyboardFromView(inputEditText);
					inputEditText.setText("");
				} else {
					findViewById(R.id.dynamic_sends).setEnabled(true);
					AppUtils2.showLongToastText(getString(R.string.Saysomethings));
				}
			}
		});

		// The dialog is dismissed in the onResult of the detail request.
		showProgressDialog(getString(R.string.load_more_text));
		loadTranslatedDetail(translatedId);
		new TranslationCriticismLoadTask(this).start2();
	}

	/**
	 * The translation detail load; the listeners it creates reach this screen through it.
	 */
	public abstract class DetailCallback extends BackgroundTask {
		/**
		 * Listeners created with this callback as their argument reach the screen through this
		 * field.
		 */
		public final TranslationcriticismActivity activity = TranslationcriticismActivity.this;
	}

	public void loadTranslatedDetail(final String translatedId) {
		new DetailCallback() {
			@Override
			public void onResult(Object result) {
				String responseStirng = (String) result;
				dismissProgressDialog();
				// The reply list is reloaded on every detail result, even when the response is
				// empty.
				new CriticismLoadTask(TranslationcriticismActivity.this).start2();
				if (StringUtils.isNotEmpty(responseStirng)) {
					try {
						JSONObject jsonObject = new JSONObject(responseStirng);
						String nicknameString = jsonObject.getString("nickname");
						((TextView) findViewById(R.id.read_me_comments_name)).setText(nicknameString.toString());
						String createTimeString = jsonObject.getString("createTime");
						((TextView) findViewById(R.id.read_me_context_item_time))
								.setText(StringUtils.formatTime(createTimeString.toString()));
						String contentString = jsonObject.getString("content");
						((TextView) findViewById(R.id.read_me_comments_text)).setText(contentString.toString());
						findViewById(R.id.read_me_comments_text)
								.setOnLongClickListener(new CriticismLongClickListener(this, jsonObject));

						// An empty avatar URL falls back to the bundled default icon.
						String avatarString = MediaFiles.toImageUrlSafe(jsonObject.getString("avatar").toString());
						// 头像
						if (StringUtils.isNotEmpty(avatarString)) {
							Glide.with(TranslationcriticismActivity.this).load(avatarString)
									.into((ImageView) findViewById(R.id.read_me_context_item_icon));
						} else {
							Glide.with(TranslationcriticismActivity.this).load(R.drawable.chan_icons)
									.into((ImageView) findViewById(R.id.read_me_context_item_icon));
						}
						findViewById(R.id.read_me_context_item_icon)
								.setOnClickListener(new OpenMemberProfileListener(this, jsonObject));

						// 点赞人数
						int likerscount = jsonObject.getInt("likers");
						// A count of zero shows blank text rather than "0", and the comment count
						// below follows the same rule.
						if (likerscount > 0) {
							praiseCountView.setText("" + likerscount);
						} else {
							praiseCountView.setText("");
						}

						int commentcount = jsonObject.getInt("comments");
						if (commentcount > 0) {
							commentCountView.setText("" + commentcount);
						} else {
							commentCountView.setText("");
						}

						// 赞
						if (jsonObject.getBoolean("liked")) {
							praiseButton.setBackgroundResource(R.drawable.praise_on);
						} else {
							praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
						}
						praiseButton.setOnClickListener(new CriticismLikeListener(this, jsonObject));
						// The delayed refresh runs only when the server returned a default comment
						// position in errorCode.
						if (StringUtils.isNotEmpty(commentPosition)) {
							new DelayedRefreshThread(this).start();
						}

					} catch (JSONException e) {
						e.printStackTrace();
						dismissProgressDialog();
					}
				} else {
					// An empty response hides the content, shows the notice view, and offers a
					// button back to the translation.
					findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
					findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
					findViewById(R.id.text_start_homes).setVisibility(View.VISIBLE);
					findViewById(R.id.text_start_homes)
							.setOnClickListener(new BackToContextClickListener(this));
				}

			}

			@Override
			public void runInBackground(Subscriber subscriber) throws Throwable {
				InstanceRegistry.instance(RemoteApi.class);
				String response = null;
				HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
				// commentId is sent even when it is empty, and the server answers with that
				// comment's position.
				HashMap<String, String> params = new HashMap<>();
				params.put("id", translatedId);
				params.put("commentId", commentId);
				HttpResult httpResult = api.request("/trans/translated/detail.json", params);
				// On failure the response stays null and commentPosition keeps its previous value.
				// errorCode is read as the position only on success.
				if (httpResult.success) {
					response = httpResult.data.toString();
					// 服务器返回默认评论位置
					commentPosition = httpResult.errorCode;
				}
				subscriber.onNext(response);
			}

		}.start2();

	}

	@Override
	public void onPause() {
		super.onPause();
		AppUtils2.hideKeyboardFromView(inputEditText);
		MobclickAgent.onPageEnd("TranslationcriticismActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores this instance's id because an instance opened later may have replaced the
		// static value.
		translatedId = ownTranslatedId;
		MobclickAgent.onPageStart("TranslationcriticismActivity");
		MobclickAgent.onResume(this);
	}

	public boolean canSubmit = true;
	/**
	 * Message codes: 989777 inserts a mention, 568755 reloads the detail, 21324 translates text,
	 * 99999 closes via TranslationCriticismDeleteTask, and 5 scrolls to the default comment.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 989777:// 标记
				AppUtils2.showSoftKeyboard(inputEditText);
				// For example, the name "bo" gives "@bo", which the tag handler wraps in a span
				// carrying translatedId.
				mentionText = new StringBuilder("@").append(msg.obj.toString()).toString();
				inputEditText.setFocusable(true);
				inputEditText.setFocusableInTouchMode(true);
				inputEditText.requestFocus();
				MentionTagHandler tagHandler = new MentionTagHandler(TranslationcriticismActivity.this);
				tagHandler.mentionId = translatedId;
				tagHandler.mentionName = mentionText;
				Spanned charSequence = Html.fromHtml("<at mid=''>" + mentionText + "</at>", null, tagHandler);
				int selectStart = inputEditText.getSelectionStart();
				int selectEnd = inputEditText.getSelectionEnd();
				// The mention replaces the selection, or is inserted at the cursor when nothing is
				// selected. The trailing space follows the mention.
				inputEditText.getText().replace(selectStart, selectEnd, charSequence)
						.insert(selectStart + charSequence.length(), " ");
				break;
			case 568755:// 更新数据
				// Used to refresh the header counts and like state after a change.
				loadTranslatedDetail(translatedId);
				break;
			case 21324:// 普通文本翻译
				showTranslateDialog(false, msg.obj.toString());
				break;
			case 99999:
				new TranslationCriticismDeleteTask(TranslationcriticismActivity.this, translatedId).start2();
				break;
			case 5:// 处理位置数据
				// Scrolls the outer ScrollView to the header height plus a 10-pixel gap plus the
				// heights of the first commentPosition + 1 rows. For example, commentPosition "2"
				// adds the heights of rows 0, 1 and 2. This needs commentPosition to parse as an
				// integer and measuredHeights to hold at least that many entries.
				List<Integer> heightList = commentAdapter.measuredHeights;
				int position = Integer.parseInt(commentPosition) + 1;
				int measuredHeight = 0;
				for (int i = 0; i < position; i++) {
					measuredHeight = heightList.get(i) + measuredHeight;
				}
				StringUtils.scrollTo(
						0, ((LinearLayout) findViewById(R.id.activity_question_lilayout)).getHeight() + 10
								+ measuredHeight,
						(ScrollView) findViewById(R.id.read_me_comments_view));
				commentListView.setSelection(position);
				break;
			}

		}
	};

}
