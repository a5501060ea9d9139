/*
 * Runs the screen for one IM conversation. The conversation id and type come from the launch
 * intent, a ChatPresenter is built as the view model, and the click, touch, scroll and text
 * listeners are wired up. Messages come back from the presenter through onResult: a loaded page is
 * prepended and a single new message is appended. Outgoing text, voice, image and custom items all
 * go through getViewModel().sendMessage. Runtime permission requests carry numeric request codes,
 * which onRequestPermissionsResult maps back to the action to resume or to an alert. The
 * MessageNotifier observer added in onCreate is removed in onDestroy.
 */
package com.garvira.fennodex.im.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ChatReportActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.media.files.App;
import app.media.files.RequestParams;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.chat.StringCallback;
import app.databinding.ItemFormBinding;
import app.call.ui.BookingTimeChecker;
import app.call.ui.ChatActionHandler;
import app.call.ui.ChatFileAction;
import app.call.ui.ChatInputTouchEnabler;
import app.call.ui.ChatInputTouchListener;
import app.call.ui.ChatInputWatcher;
import app.chat.adapter.ChatMessageAdapter;
import chat.conversation.ConversationManager;
import chat.message.MessageNotifier;
import app.chat.message.CustomMessageItem;
import app.chat.message.ImageMessage;
import app.chat.message.VoiceMessage;
import app.chat.message.ChatMessage;
import app.chat.message.TextMessage;
import app.client.main.chat.record.VoiceRecordFragment;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.chat.groupsettings.InterestPopupWindow;
import app.presentation.base.EmotionFragment;
import app.chat.menu.ActiveTimeRefresher;
import app.chat.menu.BlockCheckLoader;
import app.chat.menu.ChatExistenceChecker;
import app.chat.menu.ChatPresenter;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.NoticeDialog;
import app.fennodex.core.UuidUtil;
import app.media.player.AudioPlayer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.FragmentTransaction;

/**
 * Serves as the click listener for every input button, and as the listener object that the emotion
 * and voice panels store in their listener fields.
 */
public class ChatActivity extends BaseActivity<ChatPresenter, ItemFormBinding> implements View.OnClickListener,
		EmotionFragment.OnEmotionClickListener,  VoiceRecordFragment.OnSendListener {

	/**
	 * 0 表示语音通话
	 * 1 表示视频通话
	 */
	public String recordType = "";
	public TextView titleView;
	public ListView listView;
	public ChatMessageAdapter messageAdapter;
	public EditText inputEdit;
	/**
	 * 发送消息按钮
	 */
	public Button sendButton;
	/**
	 * 底下的语音按钮
	 */
	public ImageView voiceButton;
	public ImageView imageButton;
	/**
	 * 拍照按钮
	 */
	public ImageView photoButton;


	public ImageView videoButton;
	/**
	 * 语音通话按钮
	 */
	public ImageView audioButton;
	/**
	 * 表情按钮
	 */
	public ImageView emotionButton;
	/**
	 * 输入面板
	 */
	public FrameLayout panelLayout;
	/**
	 * 表情面板
	 */
	public EmotionFragment emotionFragment;
	/**
	 * 录音面板
	 */
	public VoiceRecordFragment voiceFragment;
	/**
	 * 会话id
	 */
	public String conversationId;
	//滑动时最后一个可见item的position
	public int lastVisiblePosition;
	/**
	 * Static, so every ChatActivity instance shares one value. It is read in onCreate, onResume
	 * and in the handler's report branch, so it must be restored before those run.
	 */
	public static TIMConversationType chatType;
	/**
	 * Static and shared by all instances; the handler's report branch reads it for non-group
	 * chats.
	 */
	public static String peerAvatar="";
	/**
	 * 消息集合
	 */
	public List<ChatMessage> messages = new ArrayList<>();
	/**
	 * 是否首次加载
	 */
	public boolean firstLoad = true;
	/**
	 * Stays null until the post() callback in onCreate runs after layout. The photoImage click
	 * dereferences it, so that click depends on layout having finished.
	 */
	public InterestPopupWindow popupWindow;







	/**
	 * The "identify" and "type" extras set here are read back by onCreate, and onResume reads
	 * "type" again.
	 */
	public static void start(Context context, String chatId, TIMConversationType chatType) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("identify", chatId);
		intent.putExtra("type", chatType);
		context.startActivity(intent);
	}





	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		conversationId = getIntent().getStringExtra("identify");
		// chatType is static, so creating another ChatActivity overwrites it for every live
		// instance; onResume restores this instance's value from its intent.
		chatType = (TIMConversationType) getIntent().getSerializableExtra("type");
		// The view model is created before the layout is bound so that setModel below receives a
		// non-null model.
		viewModel = new ChatPresenter(this, chatType, conversationId);
		binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_chat);
		//绑定data
		getBinding().setModel(getViewModel());
		//软件盘模式
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// For the customer-service id the user is redirected to CustomerIMActivity. finish() only
		// schedules the close, so the rest of onCreate still runs for this instance.
		if(conversationId.equals(NewdynamicActivity.customerServiceId)){
			startActivity(new Intent(this,CustomerIMActivity.class).putExtra("memberId",conversationId));
			finish();
		}

		NewCallActivity.isAlive=false;
		//标题
		titleView = (TextView) findViewById(R.id.name);
		//消息列表
		listView = (ListView) findViewById(R.id.listView);
		//面板
		panelLayout = (FrameLayout) findViewById(R.id.panel);
		//文本编辑框
		inputEdit = (EditText) findViewById(R.id.text);
		//发送消息按钮
		sendButton = (Button) findViewById(R.id.send);
		//语音按钮
		voiceButton = (ImageView) findViewById(R.id.voice);
		imageButton = (ImageView) findViewById(R.id.image);
		//拍照的按钮
		photoButton = (ImageView) findViewById(R.id.photo);
		//视频
		videoButton = (ImageView) findViewById(R.id.video);
		//语音
		audioButton = (ImageView) findViewById(R.id.audio);
		//表情
		emotionButton = (ImageView) findViewById(R.id.emotion);
		//发送消息按钮点击事件
		sendButton.setOnClickListener(this);
		//语音
		voiceButton.setOnClickListener(this);
		imageButton.setOnClickListener(this);
		//拍照的按钮
		photoButton.setOnClickListener(this);
		//视频
		videoButton.setOnClickListener(this);
		//语音
		audioButton.setOnClickListener(this);
		//表情
		emotionButton.setOnClickListener(this);
		// This view sends a custom "topic" message built from the current input text; see the
		// R.id.voicesss branch of onClick.
		findViewById(R.id.voicesss).setOnClickListener(this);
		//文本输入的触摸事件
		inputEdit.setOnTouchListener(new ChatInputTouchListener(this));
		//为聊天输入添加即时监听事件
		inputEdit.addTextChangedListener(new ChatInputWatcher(this));

		//为消息适配器传入this mesages  layout
		messageAdapter = new ChatMessageAdapter(this, R.layout.item_message,messages);
		// The adapter receives the conversation type as its enum name string, such as "Group" or
		// "C2C".
		messageAdapter.conversationType=chatType.name().toString();
		//绑定适配器
		listView.setAdapter(messageAdapter);

		// Sharing the handler lets adapter rows post message codes such as 23221 or 4324, which
		// the handler below acts on.
		this.messageAdapter.handler=handler;
		messageAdapter.hostContext = this;
		//为消息列表添加触摸事件
		listView.setOnTouchListener(new ChatInputTouchEnabler(this));

	    //判断当前聊天类型是否是群组group
		if (chatType.equals(TIMConversationType.Group)) {
			// Group chats hide the header, footer, bottom bar and avatar, and start a background
			// existence check and an active-time refresh. onResume repeats the existence check.
			getBinding().headerLayout.setVisibility(View.GONE);
			getBinding().footerLayout.setVisibility(View.GONE);
			getBinding().bottomLayout.setVisibility(View.GONE);
			new ChatExistenceChecker(getViewModel()).start2();
			new ActiveTimeRefresher(getViewModel(), conversationId).start2();

			getBinding().avatarImage.setVisibility(View.GONE);

		}
		// onScroll records the first visible position, and onScrollStateChanged uses it to detect
		// that the list has come to rest at the top.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int firstVisibleItem;//当前第一个可见的item的位置

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {//滑动状态
					//获取最后一个可见消息列表的位置
					lastVisiblePosition = listView.getLastVisiblePosition();
				} else if(scrollState == SCROLL_STATE_IDLE) {//空闲状态
					Log.e("______setOnScrollListener______","___________22_______");
				}
				// When scrolling stops at the top, older messages load, anchored on the oldest
				// shown message, or on null when the list is empty.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem == 0) {//此判断条件为滑动到第一个位置

					//加载更多
					Log.e("______setOnScrollListener______","___________11_______");
					ChatMessageAdapter adapter = (ChatMessageAdapter) view.getAdapter();
					ChatMessage lastMessage = null;
					if(adapter.getCount() > 0){
						lastMessage = adapter.getMessage(0);
					}
					getViewModel().loadMessages(lastMessage);
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//滚动过程中回调
				this.firstVisibleItem = firstVisibleItem;
				// 最后可见的item的索引   两个item能加起来等于alllist的长度表明到底了
				if ( firstVisibleItem + visibleItemCount == totalItemCount ) {
					// Matching counts alone could still leave the last row partly hidden, so the
					// pixel check confirms it. For example, with 20 rows, first visible 15 and 5
					// visible, 15 + 5 = 20. The unread count then clears only if the last child's
					// bottom equals the list height.
					View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
					if ( lastVisibleItemView != null && lastVisibleItemView.getBottom() == listView.getHeight() ) {
						//移动到最底部时清除未读数
						getViewModel().unreadCount=0;
						getBinding().summaryText.setVisibility(View.GONE);
					}
				}

			}
		});
		// Every touch event on this view, whether down, move or up, requests the page older than
		// the first adapter message. A null anchor is passed when the adapter is empty. Returning
		// false lets the touch continue to other handlers.
		findViewById(R.id.fasfsdfdf).setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//加载更多
				Log.e("______setOnScrollListener______","___________33423______");
				ChatMessageAdapter adapter = messageAdapter;
				ChatMessage lastMessage = null;
				if(adapter.getCount() > 0){
					lastMessage = adapter.getMessage(0);
				}
				getViewModel().loadMessages(lastMessage);
				return false;
			}
		});



		//为ChatPresenter注册Observ观察者
		MessageNotifier.getInstance().addObserver(getViewModel());

		// Posting defers this until after layout, so contentLayout.getHeight() is measured. For
		// example, a 1920 px screen with a 1500 px content layout gives a popup 420 px tall.
		getBinding().contentLayout.post(new Runnable() {
			@Override
			public void run() {
				popupWindow = new InterestPopupWindow(ChatActivity.this, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels-getBinding().contentLayout.getHeight());
			}
		});
		getBinding().photoImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup only opens once the presenter has loaded blockInfo. Until then the
				// click does nothing.
				if (getViewModel().blockInfo != null) {
					popupWindow.showPopup(getBinding().contentLayout, getViewModel().blockInfo, new StringCallback() {
						@Override
						public void onSuccess(String result) {
							JSONObject jsonObject = new JSONObject();
							try {
								// The result must contain "&&&". For example, "A&&&B" gives
								// chineseText "A" and englishText "B"; without the separator
								// hobby[1] does not exist.
								String hobby[] = result.split("&&&");
								jsonObject.put("chineseText", hobby[0]);
								jsonObject.put("englishText", hobby[1]);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							ChatMessage message = new CustomMessageItem("Hobby",jsonObject.toString());
							// The hobby message always goes to a C2C conversation with this id,
							// whatever chatType is.
							TIMConversation conversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C,conversationId);
							conversation.sendMessage(message.message, new TIMValueCallBack<TIMMessage>() {
								@Override
								public void onError(int i, String s) {
									MessageNotifier.getInstance().notifyMessage(null);
								}

								@Override
								public void onSuccess(TIMMessage timMessage) {
									MessageNotifier.getInstance().notifyMessage(null);
								}
							});
							// The observer is notified with the outgoing message straight away.
							// Both callbacks then notify with null, so the list refreshes whether
							// the send succeeds or fails.
							MessageNotifier.getInstance().notifyMessage(message.message);
						}
					},false);
				}

			}
		});







	}

	/**
	 * 移除消息监听器
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the presenter here balances the addObserver call in onCreate. Without it, the
		// notifier would keep delivering messages to a presenter whose screen is gone.
		MessageNotifier.getInstance().deleteObserver(getViewModel());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChatActivity"); 		// 统计页面
		MobclickAgent.onPause(this);
		// Voice playback stops whenever the screen leaves the foreground.
		AudioPlayer.instance.stop();
	}

	@Override
	public void onResume() {
		MobclickAgent.onPageStart("ChatActivity"); 		// 统计页面
		MobclickAgent.onResume(this);
		NewCallActivity.isAlive=false;
		// Another instance may have overwritten the static chatType meanwhile, so it is reloaded
		// from this instance's own intent before anything reads it.
		chatType = (TIMConversationType) getIntent().getSerializableExtra("type");

		if (chatType.equals(TIMConversationType.Group)) {
			new ChatExistenceChecker(getViewModel()).start2();
		}
		getViewModel().collectImageUrls();
		// super.onResume runs last, after the type is restored and image URLs are recollected.
		super.onResume();
	}



	/**
	 * 处理图片选择结果以及消息加载的回调
	 *
	 * @param action 回调类型
	 * @param data   回调数据
	 */
	@Override
	public void onResult(String action, Map data) {
		// "files" holds path strings. Each one is wrapped in a File and the whole batch is sent
		// through sendImages.
		if ("picture".equals(action)) {
			List list = (List) data.get("files");
			File[] files = new File[list.size()];
			int size = list.size();
			for (int i = 0; i < size; i++) {
				files[i] = new File((String) list.get(i));
			}
			sendImages(files);
		} else if ("showMessages".equals(action)) {
			List list = (List) data.get("messages");
			Log.e("_______loadInitData______", "_________6_________");
			AppLog.print("_______messages__111_", "__1___2222___messages\u7b49\u65bc\u7a7a____");
			// Element i gets element i+1 as its previous message, and the last element gets null,
			// so the page is treated as newest first. Inserting each element at index 0 reverses
			// it into oldest-first order at the head of messages. For example, [c, b, a] becomes
			// a, b, c.
			for (int i = 0; i < list.size(); i++) {
				ChatMessage message = (ChatMessage) list.get(i);
				if (i != list.size() - 1) {
					message.setPreviousMessage(((ChatMessage) list.get(i + 1)).message);
					messages.add(0, message);
				} else {
					message.setPreviousMessage(null);
					messages.add(0, message);
				}
			}
			Log.e("_______loadInitData______", "_________7_________");
			((ChatMessageAdapter) listView.getAdapter()).prependMessages(list);
			messageAdapter.notifyDataSetChanged();
			if (list.size() > 0) {
				// This keeps the reader's place after a page is prepended. With 20 new rows and 15
				// old ones (35 > 20), row 20 is selected, which is the first previously shown
				// message. On a first load of 20 rows, row 19 is selected, the last loaded
				// message.
				if (listView.getCount() > list.size()) {
					listView.setSelection(list.size());
				} else {
					listView.setSelection(list.size() - 1);
				}
			}
			// Code 3832 makes the handler redraw once more after a delay, but only on the first
			// load.
			handler.sendEmptyMessage(3832);
			getViewModel().collectImageUrls();
		} else if ("showMessage".equals(action)) {
			ChatMessage message = (ChatMessage) data.get("message");
			if (message == null) {
				AppLog.print("_______messages__111_", "__1______messages\u7b49\u65bc\u7a7a____");
			}
			ChatMessageAdapter adapter = (ChatMessageAdapter) listView.getAdapter();
			if (message != null) {
				// A null message is skipped, but the list is still refreshed and image URLs are
				// still recollected.
				adapter.messages.add(message);
			}
			adapter.notifyDataSetChanged();
			getViewModel().collectImageUrls();
		}
	}


	/**
	 * 发送语音消息
	 *
	 * @param voiceFile      语音文件
	 * @param voiceDuration  语音时长（毫秒）
	 */
	public void sendVoice(File voiceFile, long voiceDuration) {
		Log.e("___file__1___",voiceFile.length()+
				"_______________"+voiceFile.getAbsolutePath());
		Log.e("___file__2___",voiceFile.length()+
				"_______________"+voiceFile.getAbsolutePath());
		// The duration arrives in milliseconds and is passed on in whole seconds by integer
		// division. For example, 2500 ms becomes 2.
		VoiceMessage message = new VoiceMessage(voiceDuration / 1000, voiceFile.getAbsolutePath());
		getViewModel().sendMessage(message);

	}


	/**
	 * 聊天页面 EmotionFragment.OnEmotionClickListener
	 *
	 * @param emotion 当前点击的表情
	 */
	@Override
	public void onEmotionSelected(String emotion) {
		SpannableString spannableString = new SpannableString(emotion);
		// The drawable is loaded from assets at emotion/<name>.png. Its square side is 1.3 times
		// the input text size, so 40 px text gives 52 px.
		BitmapDrawable drawable = CommonUtils.loadAssetBitmapDrawable("emotion/" + emotion + ".png");
		int size = (int) (inputEdit.getTextSize() * 1.3);
		drawable.setBounds(0, 0, size, size);
		ImageSpan imageSpan = new ImageSpan(drawable);
		// The span covers the emotion's name, so the edit text keeps the name as characters and
		// draws the image over them. replace() swaps out the current selection, or inserts at the
		// cursor when start equals end.
		spannableString.setSpan(imageSpan, 0, emotion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		int start = inputEdit.getSelectionStart();
		int end = inputEdit.getSelectionEnd();
		inputEdit.getText().replace(start, end, spannableString);
	}

	/**
	 * 聊天页面 View.OnClickListener
	 *
	 * @param v  当前点击的视图
	 */
	@Override
	public void onClick(View v) {
			if (v.getId() == R.id.send) {
				try {
					// The Editable is passed as it stands, spans included. The input is cleared
					// only after sendMessage returns.
					ChatMessage message = new TextMessage(inputEdit.getText());//实例化发送消息的实体包装类
					getViewModel().sendMessage(message);//发送消息
					inputEdit.setText(null);//清空编辑域
				} catch (NumberFormatException e) {
				}
			} else if (v.getId() == R.id.emotion) {//表情
				// The old selected state is captured before resetPanels clears every button.
				// Tapping an unselected button opens its panel; tapping it again removes the panel
				// and leaves the button unselected.
				boolean isSelected = v.isSelected();
				resetPanels(true, isSelected);
				v.setSelected(!isSelected);//设置当前布局的状态为取反的值
				if (v.isSelected()) {
					if (emotionFragment == null) {//表情面板尚未创建
						emotionFragment = new EmotionFragment();
						emotionFragment.listener = this;
					}
					panelLayout.setVisibility(View.VISIBLE);//显示面板
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.panel, emotionFragment);
					transaction.commit();
				}
			} else if (v.getId() == R.id.voice) {
				// Storage permission is required before record-audio permission. The denial alerts
				// for codes 1123 and 158 are handled in onRequestPermissionsResult, but a grant
				// there runs no branch, so the user has to tap again.
				if (hasStoragePermission()) {//有外部存储的权限
					if (hasRecordAudioPermission()) {//有录音权限
						boolean isSelected = v.isSelected();//拿取当前录音按钮的状态
						resetPanels(true, isSelected);
						v.setSelected(!isSelected);//设置这个按钮的状态为取反
						if (v.isSelected()) {
							if (voiceFragment == null) {
								voiceFragment = new VoiceRecordFragment();
								voiceFragment.sendListener = this;
							}
							panelLayout.setVisibility(View.VISIBLE);//显示面板
							FragmentManager fragmentManager = getSupportFragmentManager();
							FragmentTransaction transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.panel, voiceFragment);
							transaction.commit();
						}
					} else {
						android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 158);
					}
				} else {
					android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1123);
				}

			} else if (v.getId() == R.id.image) {
				showImagePicker();
			} else if (v.getId() == R.id.photo) {

				// Storage permission is checked first, then camera. If a grant arrives later, code
				// 889 or 8879 resumes the photo in onRequestPermissionsResult.
				if ( hasStoragePermission() ) {
					if ( hasCameraPermission() ) {
						openCamera();
					} else {

						Log.e("______execute_____","__木有摄像头这个权限");
						android.support.v4.app.ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.CAMERA},889);
					}
				} else {
					android.support.v4.app.ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},8879);
				}
			}else if (v.getId() == R.id.voicesss) {
				ChatMessage message = new CustomMessageItem("topic",inputEdit.getText().toString());
				getViewModel().sendMessage(message);
			}
			else if (v.getId() == R.id.video) {
				if ( hasRecordAudioPermission() ) {
					if ( hasCameraPermission() ) {
						Log.e("______execute_____","__有摄像头这个权限");
						//视频通话
						ArrayList list = new ArrayList();
						list.add(conversationId);
						// recordType "1" marks a video call and "0" a voice call, as the field
						// comment says. It is set before the booking-time check starts.
						recordType = "1";
						new BookingTimeChecker(this,"video",list).start2();
					} else {
						Log.e("______execute_____","__木有摄像头这个权限");
						android.support.v4.app.ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.CAMERA},199);
					}
				} else {
					android.support.v4.app.ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.RECORD_AUDIO},198);
				}
			} else if (v.getId() == R.id.audio) {
				if ( hasRecordAudioPermission() ) {
					//语音通话
					ArrayList list = new ArrayList();
					list.add(conversationId);
					recordType = "0";
					new BookingTimeChecker(this,"voice",list).start2();
				} else {
					android.support.v4.app.ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.RECORD_AUDIO},100);
				}
			}
	}

    public final void openCamera() {
        resetPanels(true, true);
		// The photo gets a random UUID name under the media audio directory, and ChatFileAction
		// receives the captured file.
		takePhoto(new ChatFileAction(this), new File(StoragePaths.mediaAudioDir(), UuidUtil.randomUuid() + ".jpg"));
    }

	public final void showImagePicker() {
		// Like openCamera, this first clears button states, hides the keyboard and closes any open
		// panel.
		resetPanels(true, true);
		openPhotoPicker(true, 9);

	}

	/**
	 * 重置控制面板
	 */
	public void resetPanels(boolean isRefresh, boolean isSelected) {
		voiceButton.setSelected(false);
		imageButton.setSelected(false);
		photoButton.setSelected(false);
		videoButton.setSelected(false);
		audioButton.setSelected(false);
		emotionButton.setSelected(false);
		// isRefresh only hides the keyboard. isSelected removes whatever fragment sits in the
		// panel and hides the panel container.
		if (isRefresh) {
			AppUtils2.hideKeyboard(inputEdit);
		}
		if (isSelected) {
			Fragment panel = getSupportFragmentManager().findFragmentById(R.id.panel);
			if ( panel != null ) {
			    //移除面板中的fragment
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.remove(panel);
				transaction.commit();
			}
			panelLayout.setVisibility(View.GONE);
		}
	}
	public  void sendText(String content){
		// Text sent this way first passes a block check, and ChatActionHandler then receives the
		// content.
		new BlockCheckLoader(getViewModel(), new ChatActionHandler(this,content)).start2();
	}

	public final void sendImages(File... images) {
		//循环发送图片
		for (File image : images) {
			// Each image is compressed into the user image directory under a name made from the
			// current time in milliseconds, and the compressed copy is what gets sent.
			String name=System.currentTimeMillis()+ ".jpg";
			String path= StoragePaths.userImageDir(App.instance.getAppName())+"/"+name;
			CommonUtils.compressImageFile(image.getAbsolutePath(),path);
			ImageMessage message = new ImageMessage(path);
			//发送消息
			getViewModel().sendMessage(message);
		}
	}
	/**
	 * 发送图片
	 */
	public static void sendPictures(ChatActivity activity, File[] files) {
		activity.sendImages(files);
	}

	/**
	 * Turns the four bound input views on or off together.
	 */
	public void setInputEnabled(boolean enabled) {
		getBinding().listLayout.setEnabled(enabled);
		getBinding().avatarImage.setEnabled(enabled);
		getBinding().messageEdit.setEnabled(enabled);
		getBinding().confirmButton.setEnabled(enabled);
	}


	/**
	 * 权限被拒绝时的提示弹窗
	 * @param msg
	 */
	public void showAlert(final String msg) {
		AlertDialog dialog2 = new AlertDialog.Builder(ChatActivity.this).create();
		dialog2.setCanceledOnTouchOutside(false);
		// The dialog is shown before its window content is replaced, so the custom layout takes
		// the place of the standard AlertDialog content. Only the confirm button stays visible,
		// and tapping outside does not close the dialog.
		dialog2.show();
		Window window = dialog2.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		final TextView text = (TextView) window.findViewById(R.id.alerdialg_text);
		text.setText(msg);
		window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
		TextView qr = (TextView) window.findViewById(R.id.queren);
		qr.setText(R.string.Knowthe);
		qr.setTextColor(ChatActivity.this.getResources().getColor(R.color.text_color));

		qr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.dismiss();

				// Confirming closes this alert and then opens a NoticeDialog.
				new NoticeDialog(ChatActivity.this).show();

			}
		});
	}
	/**
	 * Has the View-parameter signature used for click handlers declared in layout XML. It opens
	 * the notice for this conversation id.
	 */
	public void ShowDialog(View view){
		showNotice(conversationId);
	}



	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length == 0) {
			return;
		}
		int count = 0 ;
		for (int i = 0; i < permissions.length; i++) {
			Log.e("_________permissionspermissions_______122___________",requestCode+"_______________"+permissions[i]+"_____________"+grantResults[i]);
			// PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when
			// every permission was granted. An empty result, as from an interrupted request,
			// returns above without acting.
			count+=grantResults[i];
		}
		if (count == 0) {

			// Codes 100 and 199 start the voice or video booking check directly once granted. Code
			// 1999 (camera) still needs record-audio permission and otherwise chains a request
			// under code 199.
			if(requestCode == 100){
				ArrayList list = new ArrayList();
				list.add(conversationId);
				recordType = "0";
				new BookingTimeChecker(this,"voice",list).start2();
			}
			if(requestCode == 199){
				ArrayList list = new ArrayList();
				list.add(conversationId);
				recordType = "1";
				new BookingTimeChecker(this,"video",list).start2();
			}
			else if(requestCode == 1999){
				if ( hasRecordAudioPermission() ) {
					ArrayList list = new ArrayList();
					list.add(conversationId);
					recordType = "1";
					new BookingTimeChecker(this,"video",list).start2();
				} else {
					android.support.v4.app.ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.RECORD_AUDIO},199);
				}
			}
			else if(requestCode == 889){
				resetPanels(true, true);
				// When the capture finishes, reset() reads the "file" entry from params and sends
				// it as a picture.
				takePhoto(new RequestParams() {
					@Override
					public void reset() {
						sendPictures(ChatActivity.this, new File[]{(File) params.get("file")});
					}
				}, new File(StoragePaths.mediaAudioDir(), UuidUtil.randomUuid() + ".jpg"));
			}
			else if(requestCode == 8879){
				if ( hasCameraPermission() ) {
					resetPanels(true, true);
					takePhoto(new RequestParams() {
						@Override
						public void reset() {
							sendPictures(ChatActivity.this, new File[]{(File) params.get("file")});
						}
					}, new File(StoragePaths.mediaAudioDir(), UuidUtil.randomUuid() + ".jpg"));
				} else {
					Log.e("______execute_____","__木有摄像头这个权限");
					android.support.v4.app.ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.CAMERA},889);
				}
			}
			else if(requestCode == 4423){
				getViewModel().captureScreenshot();
			}
		}
		else {
			// Each denial code maps to a camera, microphone or storage alert. Codes not listed
			// here are ignored.
			Log.e("__________","_____拒绝了______"+permissions.length);
			if(requestCode == 199){
				showAlert(getString(R.string.UnabletoopenthecamerapleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
			}
			else if(requestCode == 197){
				showAlert(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
			}else if(requestCode == 198){
				showAlert(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
			}else if(requestCode == 100){
				showAlert(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
			}else if(requestCode == 1123){
				showAlert(getString(R.string.Sharemydsdsddsdspage));
			}else if(requestCode == 4423){
				showAlert(getString(R.string.Sharemydsdsddsdspage));
			}else if(requestCode == 1125){
				showAlert(getString(R.string.Sharemydsdsddsdspage));
			}else if(requestCode == 158){
				showAlert(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
			}else if(requestCode == 1999){
				showAlert(getString(R.string.UnabletoopenthecamerapleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
			}
			else if(requestCode == 889){
				showAlert(getString(R.string.UnabletoopenthecamerapleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
			}
			else if(requestCode == 8879){
				showAlert(getString(R.string.Sharemydsdsddsdspage));
			}

		}
	}


	@Override
	public void onBroadcastReceived(String action,Serializable serializableExtra) {
		super.onBroadcastReceived(action,serializableExtra);
		// These broadcast actions request permissions under codes 1125, 198 and 1999, and the
		// results are routed through onRequestPermissionsResult.
		if (action.equals("adsfasdfsdfasfasdfdf")) {
			android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1125);
		}else if(action.equals("meiyouluyinquanx")){
			android.support.v4.app.ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.RECORD_AUDIO},198);
		}else if(action.equals("meiyoushexiangtouquanx")){
			android.support.v4.app.ActivityCompat.requestPermissions( this, new String[]{Manifest.permission.CAMERA},1999);
		}
	}



	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity.
	 * Adapter rows and onResult post codes to it.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// messages is reassigned to the adapter's list on every message, so the index removed
			// under 23221 refers to the adapter's rows.
			messages=messageAdapter.messages;
			switch (msg.what) {
				case 3832:
					// The redraw happens only while firstLoad is true, 1300 ms after the request.
					// The flag is cleared inside the delayed runnable, not when the message
					// arrives.
					if (firstLoad) {
						listView.postDelayed(new Runnable() {
							@Override
							public void run() {
								messageAdapter.notifyDataSetChanged();
								firstLoad = false;
							}
						}, 1300);
					}
					break;
				case  54515:
					Intent intent = new Intent(ChatActivity.this,ChatReportActivity.class);
					// Group chats pass the presenter's peer name and avatar with chat_type "grp".
					// Others pass the nickname and the static peerAvatar with chat_type "m2m".
					if(chatType.equals(TIMConversationType.Group)){
						intent.putExtra("name",getViewModel().peerName);
						intent.putExtra("avatar",getViewModel().peerAvatar);
						intent.putExtra("id",conversationId);
						intent.putExtra("chat_type", "grp");
					}else {

						intent.putExtra("name",getViewModel().nickname);
						intent.putExtra("avatar",peerAvatar);
						intent.putExtra("id",conversationId);
						intent.putExtra("chat_type", "m2m");
					}
					intent.putExtra("jt_url", M2mMsgActivity.jtUrl);
					intent.putExtra("ytx_url","");
					ChatActivity.this.startActivity(intent);
					break;

				case  23324:
					showTranslateDialog(false,msg.obj.toString());
					break;
				case  23221:
					messages.remove(msg.arg1);
					messageAdapter.notifyDataSetChanged();
					break;
				case  994343:
					// Screen capture only runs on API 21 and above. Without storage permission it
					// waits for code 4423, which calls captureScreenshot once granted.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

						if ( hasStoragePermission() ) {
							getViewModel().captureScreenshot();
						} else {
							android.support.v4.app.ActivityCompat.requestPermissions( ChatActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},4423);
						}

					}
					break;
				case  4324:
					String ideaId=msg.obj.toString();
					if (StringUtils.isNotEmpty(ideaId)){
						String s2=getBinding().messageEdit.getText().toString();

						// Appends "@" plus the id and a trailing space to the message box. For
						// example, "hi" with id "42" becomes "hi@42 ", and the cursor then moves
						// to the end.
						getBinding().messageEdit.setText(s2+"@"+ideaId+" ");


						//设置完setText后 获取光标
						getBinding().messageEdit. setSelection(getBinding().messageEdit.getText().toString().length());
					}
					break;
				default:
					break;
			}
		}
	};

}
