/*
 * Drives a one-to-one chat screen. It passes the "memberId" extra to M2mChatPresenter, binds the
 * layout to that presenter, and sends camera, picture, voice, call and send taps through the
 * presenter's checkBlockThen, acting only when the returned Handler message has what 98787.
 * Incoming "receiveMsg" and "msgTransferResult" broadcasts load the message on a BackgroundTask;
 * insertMessage then places it in the adapter's list by id, and recordPicture adds picture
 * messages to the static pictureList. The static flags needsRefresh and refreshOnResume, set from
 * several lifecycle points, decide whether onResume reloads the conversation.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.core.main.call.CallLauncher;
import app.databinding.ListEditBinding2;
import app.chat.presenter.BlockUserListener;
import app.chat.presenter.ClearChatTask;
import app.chat.presenter.M2mChatPresenter;
import app.chat.presenter.OpenIntroductionListener;
import app.chat.presenter.ShareMemberListener;
import app.chat.presenter.OpenUserTablearListener;
import app.chat.presenter.OpenUserLearningListener;
import app.chat.presenter.OpenUserTableListener;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.chat.m2m.listener.ChatDialogCloseListener;
import app.chat.m2m.listener.ChatDialogDismissListener;
import app.chat.m2m.listener.FileSendCallback;
import app.chat.m2m.listener.M2mInputWatcher;
import app.chat.m2m.listener.M2mTouchListener;
import app.feed.ui.M2mMessageAdapter;
import app.presentation.base.EmotionFragment;
import app.presentation.base.VoiceRecordFragment;
import app.chat.NotificationService;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AppUtils;
import app.fennodex.core.UuidUtil;
import app.helper.AppHelper;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ChatReportActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ScreenShotActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ExpiredagreementActivity;
import com.tencent.imsdk.TIMConversationType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * 单聊界面
 * The type M2mMsg activity.
 */
public class M2mMsgActivity extends BaseActivity<M2mChatPresenter, ListEditBinding2> implements  M2mMessageAdapter.ChatCallback {

  /**
   * Null until something assigns it; every use in this class checks for null first.
   */
  public M2mMessageAdapter messageAdapter;

  public int retryIndex, retryCount;

  /**
   * Static, so every instance of this screen shares it; onCreate and onDestroy clear it, and
   * recordPicture fills it with maps holding "uri", "likeCount" and "id".
   */
  public static List<HashMap<String, Object>> pictureList = new ArrayList<>();

  /**
   * Static; onCreate, onStop, each received message and a failed agreement check set it true, and
   * onResume reloads the conversation when it is true, then clears it.
   */
  public static boolean needsRefresh = true;
  /**
   * onResume reloads the conversation when this is false; every assignment in this class sets it
   * to true.
   */
  public static boolean refreshOnResume = true;

  /**
   * Static; both report paths pass it to ChatReportActivity as the "jt_url" extra.
   */
  public static String jtUrl = "";
  /**
   * Filled from the "ytx_url" key of message 994343; if that JSON fails to parse, it keeps its
   * previous value and the report still opens.
   */
  public String ytxUrl = "";

  public EmotionFragment emotionPanel;
  public VoiceRecordFragment voicePanel;

  /**
   * Created with the no-argument constructor during construction, so it is bound to the looper of
   * the thread that builds the activity.
   */
  public Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 98934:
          showTranslateDialog(false, msg.obj.toString());
          break;

        case 9889898:
          app.util.CommonUtils.sendPopupMessage();
          break;

        case 994343:
          try {
            JSONObject jsonObjec_1 = new JSONObject(msg.obj.toString());
            ytxUrl = jsonObjec_1.getString("ytx_url");
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // On Lollipop and later the screenshot screen opens first and onActivityResult opens the
          // report for request code 22; older versions open the report directly with the same
          // extras.
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            startActivityForResult(new Intent(M2mMsgActivity.this,ScreenShotActivity.class),22);
          }else{
            Intent intent = new Intent(M2mMsgActivity.this, ChatReportActivity.class);
            intent.putExtra("name", getViewModel().nickname);
            intent.putExtra("avatar", getViewModel().avatar);
            intent.putExtra("id", getViewModel().memberId);
            intent.putExtra("jt_url",jtUrl);
            intent.putExtra("ytx_url",ytxUrl);
            intent.putExtra("chat_type","m2m");
            startActivity(intent);
          }
          break;

        default:
          break;
      }
    }
  };

  /**
   * Vertical offset passed to listView.scrollTo when a message arrives while the user is reading
   * older rows.
   */
  public int scrollOffset = 0;
  /**
   * Counts incoming messages for the unread badge in nameText; it is reset when the list is near
   * the bottom or the badge is tapped.
   */
  public int unreadCount = 0;

  //拍照
  public void cameraClick(View view) {
    // The capture target is a new file in StoragePaths.imageDir() with a random UUID name; the
    // reset callback reads it back from params under "dest" and sends that single path as an
    // image.
    getViewModel().checkBlockThen(new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 98787) {
          startCameraCapture(new RequestParams() {
            @Override
            public void reset() {
              File dest = (File) params.get("dest");
              getViewModel().sendImages(Arrays.asList(dest.getAbsolutePath()));
            }
          }, new File(StoragePaths.imageDir(), UuidUtil.randomUuid() + ".jpg"));
        }
      }
    });
  }

  //图片消息
  public void pictureClick(View view) {
    getViewModel().checkBlockThen(new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 98787) {
          startRecordWithLimit(false, 6);
        }
      }
    });
  }

  //表情消息
  public void emotionClick(View view) {
    // Works as a toggle through the view's selected state. Unlike the other input buttons, it
    // opens the panel without going through checkBlockThen.
    boolean selected = view.isSelected();
    // Selection is read before this call because resetInputPanels clears the selected state of
    // thirdIcon and emptyIcon.
    resetInputPanels(true, false);
    if (!selected) {
      getBinding().progressLayout.setVisibility(View.VISIBLE);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction(); //开启一个事务
      // replace swaps whatever fragment R.id.panel holds for the single emotionPanel created in
      // onCreate.
      transaction.replace(R.id.panel, emotionPanel);
      transaction.commit();  //提交
    } else {
      // Only the container is hidden on the second tap; the fragment stays attached until
      // resetInputPanels is called with panel set to true.
      getBinding().progressLayout.setVisibility(View.GONE);
    }
    view.setSelected(!selected);
  }

  //语音消息
  public void voiceClick(final View view) {
    // Same toggle as emotionClick, but gated by the block check. The view is final so the handler
    // can read and flip its selection.
    getViewModel().checkBlockThen(new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 98787) {
          boolean selected = view.isSelected();
          resetInputPanels(true, false);
          if (!selected) {
            getBinding().progressLayout.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getSupportFragmentManager(); //获取FragmentManager
            FragmentTransaction transaction = fragmentManager.beginTransaction(); //开启一个事务
            transaction.replace(R.id.panel, voicePanel);
            transaction.commit();  //提交
          } else {
            getBinding().progressLayout.setVisibility(View.GONE);
          }
          view.setSelected(!selected);
        }
      }
    });
  }

  public void videoClick(View view) {
    getViewModel().checkBlockThen(new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 98787) {
          // Calls start only when the presenter has a memberType; otherwise the tap does nothing.
          if (getViewModel().memberType != null) {
            CallLauncher.startVideoCall(M2mMsgActivity.this, getViewModel().memberId, getViewModel().nickname);
          }
        }
      }
    });
  }

  public void audioClick(View view) {
    getViewModel().checkBlockThen(new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 98787) {
          if (getViewModel().memberType != null) {
            CallLauncher.startAudioCall(M2mMsgActivity.this, getViewModel().memberId, getViewModel().nickname);
          }
        }
      }
    });
  }

  /**
   * Static, taking the activity explicitly. A 5000-byte file is sent and a sound plays; an
   * 800-byte file instead shows a dialog asking for microphone permission.
   */
  public static void sendVoiceFile(M2mMsgActivity m2mMsgActivity, File file, long duration) {
    // recordings of 1 KB or less are treated as silent
    if (file.exists() && file.length() > 1024) {
      // scrollToLatest selects the last row after a 650 ms delay.
      m2mMsgActivity.scrollToLatest();
      m2mMsgActivity.getViewModel().sendVoice(file, duration);
      m2mMsgActivity.playUrl("file:///android_asset/sound/sent_message.mp3", null);
    } else {
      String reminder = m2mMsgActivity.getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority);
      final AlertDialog dialog = new AlertDialog.Builder(m2mMsgActivity).create();
      dialog.setCanceledOnTouchOutside(false);
      // The custom layout is set after show(), because an AlertDialog installs its own content
      // when first shown and would replace earlier content.
      dialog.show();
      Window window = dialog.getWindow();
      window.setContentView(R.layout.alertdialog_activity);
      TextView tv_dialgtext = (TextView) window.findViewById(R.id.alerdialg_text);
      AppHelper.setTextAndWindowChild(tv_dialgtext, reminder, window, R.id.quxiaos, View.GONE);
      window.findViewById(R.id.quxiaos).setOnClickListener(new ChatDialogDismissListener(m2mMsgActivity,dialog));
      window.findViewById(R.id.queren).setOnClickListener(new ChatDialogCloseListener(m2mMsgActivity,dialog));
    }
  }

  @Override
  public void onResult(String category, Map result) {
    if ("picture".equals(category)) {
      for (String path : (ArrayList<String>) result.get("files")) {
        if (AppHelper.fileExists(path)) {
          ArrayList<String> strings = new ArrayList<>();
          strings.add(path);
          getViewModel().sendImages(strings);
          strings.clear();
        }
      }
    }
  }

  /**
   * The block check runs only when the input passes isEditTextValid, so an invalid field never
   * reaches the presenter.
   */
  public void sendClick(View view) {
    if (AppHelper.isEditTextValid(getBinding().inputEdit)) {
      getViewModel().checkBlockThen(new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          if (msg.what == 98787) {
            // Html.toHtml wraps the text in a paragraph tag; the two replaceFirst calls drop the
            // first opening and closing p tags and one trailing newline before the HTML is
            // stripped.
            String s = AppUtils.stripHtml(Html.toHtml(getBinding().inputEdit.getText())).replaceFirst("<p.*?>", "").replaceFirst("</p.*?>\n?", "");
            // A 1999-character message is sent and the field cleared; at 2000 or more a toast
            // appears and the text stays in the field.
            if (s.length() < 2000) {
              getBinding().inputEdit.setText(null);
              getViewModel().sendText(s);
            } else {
              AppUtils2.showLongToast(R.string.Themessagewastoolongtosend);
            }
          }
        }
      });
    }
  }

  /**
   * keyboard hides the soft keyboard; panel removes the fragment in R.id.panel and hides its
   * container. The input buttons pass (true, false), while the back key passes (true, true).
   */
  public void resetInputPanels(boolean keyboard, boolean panel) {
    getBinding().thirdIcon.setSelected(false);
    getBinding().emptyIcon.setSelected(false);
    if (keyboard) {
      AppUtils2.hideKeyboardFromView(getBinding().inputEdit);

    }
    if (panel) {
      Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.panel);
      if (fragment != null) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
      }
      getBinding().progressLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The handler is created on the calling thread, which needs a looper. A worker thread sleeps 650
   * ms and then posts message 11, and the handler selects the last row only if the adapter has
   * items. An interrupted sleep skips the scroll.
   */
  public void scrollToLatest() {
    Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == 11 && messageAdapter != null && messageAdapter.getCount() > 0) {
          getBinding().listView.setSelection(messageAdapter.getCount() - 1);
        }
      }
    };
    new Thread(){
      @Override
      public void run() {
        try {
          sleep(650);
          handler.sendEmptyMessage(11);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }.start();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Clears images shared from any earlier chat screen before this conversation loads.
    pictureList.clear();
    String memberId = getIntent().getStringExtra("memberId");
    viewModel = new M2mChatPresenter(this, memberId);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_m2m_msg);
    getBinding().setViewModel(getViewModel());

    // Opens ChatActivity for the same member as a C2C conversation. finish() only schedules this
    // activity to close, so the setup below still runs. The "memberId" extra must be present,
    // since it is dereferenced below.
    ChatActivity.start(M2mMsgActivity.this, memberId, TIMConversationType.C2C);
    finish();

    findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
    ImageView image =((ImageView)findViewById(R.id.title_layout_image_view));
    image.setImageResource(R.drawable.my_more);
    if (memberId.equals(NewdynamicActivity.customerServiceId)) {
      findViewById(R.id.title_layout_image_view).setVisibility(View.GONE);
    }
    // Builds a popup menu on each tap. Each option listener receives the presenter and the popup
    // window.
    findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        M2mChatPresenter presenter = getViewModel();
        View popupView = ((LayoutInflater) presenter.activity.getSystemService("layout_inflater"))
            .inflate(R.layout.m2m_pupwindou_dialog_layout, null);
        PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background drawable plus setFocusable lets outside touches and the back key
        // dismiss the popup.
        window.setBackgroundDrawable(new BitmapDrawable());
        String avatarUrl = MediaFiles.toImageUrlSafe(presenter.avatar);
        // When toImageUrlSafe yields an empty value, the bundled default icon is loaded instead.
        if (StringUtils.isNotEmpty(avatarUrl)) {
          Glide.with(presenter.activity).load(avatarUrl).into((ImageView) popupView.findViewById(R.id.image_iconss));
        } else {
          Glide.with(presenter.activity).load(R.drawable.chan_icons)
              .into((ImageView) popupView.findViewById(R.id.image_iconss));
        }
        popupView.findViewById(R.id.Profilepage).setOnClickListener(new OpenIntroductionListener(presenter, window));
        popupView.findViewById(R.id.Tutoringlanguages).setOnClickListener(new OpenUserTablearListener(presenter, window));
        popupView.findViewById(R.id.Learninglanguages).setOnClickListener(new OpenUserLearningListener(presenter, window));
        popupView.findViewById(R.id.Timetable).setOnClickListener(new OpenUserTableListener(presenter, window));
        popupView.findViewById(R.id.Timetablefive).setOnClickListener(new ShareMemberListener(presenter, window));
        // 1 means the member is currently blocked
        if (presenter.blockRelation == 1) {
          ((ImageView) popupView.findViewById(R.id.m2m_pupwindow_dialog_img)).setImageResource(R.drawable.shielding_false);
          ((TextView) popupView.findViewById(R.id.Timetablefive1)).setText(R.string.unblock);
        } else {
          ((ImageView) popupView.findViewById(R.id.m2m_pupwindow_dialog_img)).setImageResource(R.drawable.shielding_trues);
          ((TextView) popupView.findViewById(R.id.Timetablefive1)).setText(R.string.shielding);
        }
        popupView.findViewById(R.id.Timetablefive1).setOnClickListener(new BlockUserListener(presenter, window));
        window.setFocusable(true);
        window.showAsDropDown(view, 0, 0);
      }
    });

    needsRefresh = true;
    // Both panels are created once per activity and reused by every toggle. The voice panel
    // reports recorded files through FileSendCallback.
    emotionPanel = new EmotionFragment();
    voicePanel = new VoiceRecordFragment();
    voicePanel.listener = new FileSendCallback(this);
    getBinding().titleText.setEnabled(false);
    getBinding().titleText.setTextColor(getResources().getColor(R.color.yellow_off));
    getBinding().inputEdit.addTextChangedListener(new M2mInputWatcher(this));
    getBinding().inputEdit.setOnTouchListener(new M2mTouchListener(this));
  }

  /**
   * On receive broadcast.
   *
   * @param action the action
   * @param result the result
   */
  @Override
  public void onBroadcastReceived(String action, Serializable result) {
    // unreadCount goes up for every "receiveMsg" broadcast, before the category and member are
    // checked.
    if ("receiveMsg".equals(action)) {
      unreadCount = unreadCount + 1;
      java.util.HashMap<String, Serializable> hashMap = (java.util.HashMap<String, Serializable>) result;
      if ("m2m".equals(hashMap.get("category"))) {
        String memberId = (String) hashMap.get("memberId");
        if (getViewModel().memberId.equals(memberId)) {
          // The message is loaded by msgId from NotificationService, and ClearChatTask runs, off
          // the main path. The result is handed to onSuccess through the task's attributes map
          // under "msg".
          BackgroundTask task = new BackgroundTask<Void>() {
            @Override
            public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
              M2mMessageAdapter.ChatMessage message = getViewModel().toMessageItem(InstanceRegistry.getInstance(NotificationService.class).getM2mMessage((Integer) attributes.get("id")));
              new ClearChatTask(getViewModel()).start2();
              attributes.put("msg", message);
            }

            @Override
            public void onSuccess() {
              insertMessage((M2mMessageAdapter.ChatMessage) attributes.get("msg"));
              needsRefresh = true;

              if (unreadCount > 0) {
                // Example: with 50 rows and the last visible at 45, 5 rows remain below, so the
                // list stops auto-scrolling and the badge shows. With the last visible at 48, only
                // 2 remain, so the count resets and the transcript follows new rows.
                if ((getBinding().listView.getCount() - getBinding().listView.getLastVisiblePosition()) > 2) {
                  getBinding().listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
                  getBinding().listView.scrollTo(0, scrollOffset);
                  getBinding().nameText.setVisibility(View.VISIBLE);
                } else {
                  unreadCount = 0;
                  getBinding().listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                  getBinding().nameText.setVisibility(View.GONE);
                }

                // The badge text is updated even when the badge was just hidden, so it shows 0
                // after a reset.
                AppHelper.appendIntAndSetText(new StringBuilder(), unreadCount, "", getBinding().nameText);

              } else {
                getBinding().listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                unreadCount = 0;
                getBinding().nameText.setVisibility(View.GONE);
              }

              recordPicture((M2mMessageAdapter.ChatMessage) attributes.get("msg"));
            }
          };
          task.attributes.put("id", (Integer) hashMap.get("msgId"));
          task.start2();
        }
      }
    } else if ("msgTransferResult".equals(action)) {
      // A transfer result for this member goes through the same load, insert and record steps, but
      // does not change unreadCount or run ClearChatTask.
      java.util.HashMap<String, Serializable> hashMap = (java.util.HashMap<String, Serializable>) result;
      if ("m2m".equals(hashMap.get("category"))) {
        String oppId = (String) hashMap.get("oppId");
        if (getViewModel().memberId.equals(oppId)) {
          BackgroundTask task = new BackgroundTask<Void>() {
            @Override
            public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
              M2mMessageAdapter.ChatMessage message = getViewModel().toMessageItem(InstanceRegistry.getInstance(NotificationService.class).getM2mMessage((Integer) attributes.get("id")));
              attributes.put("msg", message);
            }

            @Override
            public void onSuccess() {
              insertMessage((M2mMessageAdapter.ChatMessage) attributes.get("msg"));
              recordPicture((M2mMessageAdapter.ChatMessage) attributes.get("msg"));
            }
          };
          task.attributes.put("id", (Integer) hashMap.get("msgId"));
          task.start2();
        }
      }
    } else {
      // Other actions fall through to the base activity's handling.
      super.onBroadcastReceived(action, result);
    }
  }

  /**
   * msg.type must be non-null. If the content is not JSON with a "url" key, the map holds only
   * "id" and is still added.
   */
  public void recordPicture(M2mMessageAdapter.ChatMessage msg) {
    if (msg.type.equals("picture")) {
      HashMap<String, Object> map = new HashMap<>();
      try {
        JSONObject jsonObject = new JSONObject(msg.content.toString());
        map.put("uri", jsonObject.getString("url"));
        map.put("likeCount", "");
      } catch (JSONException e) {
      }
      map.put("id", msg.id);
      pictureList.add(map);
    }
  }

  /**
   * Keeps messages in ascending id order. A message newer than the last is appended; otherwise a
   * backward walk finds its slot. Example: ids [3,5,9] and new 7 skip 9, stop at 5 and insert at
   * index 2, giving [3,5,7,9]. New 1 reaches index 0 and is inserted at the front. An equal id
   * replaces the stored entry only when the new modifyTime is later.
   */
  public void insertMessage(M2mMessageAdapter.ChatMessage newMsg) {
    if (messageAdapter != null) {
      if (messageAdapter.messages.size() == 0 || newMsg.id > messageAdapter.messages.get(messageAdapter.messages.size() - 1).id) {
        messageAdapter.messages.add(newMsg);
        messageAdapter.notifyDataSetChanged();
      } else {
        for (int i = messageAdapter.messages.size() - 1; i >= 0; i--) {
          if (newMsg.id < messageAdapter.messages.get(i).id) {
            if (i > 0) {
              continue;
            }
            messageAdapter.messages.add(0, newMsg);
            messageAdapter.notifyDataSetChanged();
          } else if (newMsg.id.intValue() == messageAdapter.messages.get(i).id.intValue()) {
            if (messageAdapter.messages.get(i).modifyTime.getTime() < newMsg.modifyTime.getTime()) {
              messageAdapter.messages.set(i, newMsg);
              messageAdapter.notifyDataSetChanged();
            }
          } else {
            messageAdapter.messages.add(i + 1, newMsg);
            messageAdapter.notifyDataSetChanged();
          }
          break;
        }
      }
    }
  }
  @Override
  public void onResume() {
    MobclickAgent.onPageStart("M2mMsgActivity");
    MobclickAgent.onResume(this);

    // The block relation is reloaded on every resume, so the popup's block label reflects the
    // latest state.
    getViewModel().loadBlockRelation();
    String memberId = getViewModel().memberId;
    if (needsRefresh) {
      getViewModel().loadConversation();
      needsRefresh = false;
      refreshOnResume = true;
    }
    if (!refreshOnResume) {
      getViewModel().loadConversation();
      needsRefresh = false;
      refreshOnResume = true;
    }

    // When the agreement flag is false, the screen resets it to true, marks a reload for next time
    // and closes.
    if (!ExpiredagreementActivity.isAgreementVisible) {
      needsRefresh = true;
      ExpiredagreementActivity.isAgreementVisible = true;
      finish();
    }
    AppUtils2.startHelper();
    // A pending refresh on the chat home screen also closes this screen. super.onResume runs last,
    // after these checks.
    if (ChatHomeActivity.needsRefresh) {
      finish();
    }
    super.onResume();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 22 comes only from the screenshot launch in messageHandler. The report opens
    // whatever the result code, with the same extras as the older-version path.
    if(requestCode == 22){
      Intent intent = new Intent(this, ChatReportActivity.class);
      intent.putExtra("name", getViewModel().nickname);
      intent.putExtra("avatar", getViewModel().avatar);
      intent.putExtra("id", getViewModel().memberId);
      intent.putExtra("jt_url",jtUrl);
      intent.putExtra("ytx_url",ytxUrl);
      intent.putExtra("chat_type","m2m");
      startActivity(intent);
    }
  }

  @Override
  public void onPause() {
    MobclickAgent.onPageEnd("M2mMsgActivity");
    MobclickAgent.onPause(this);
    super.onPause();
  }

  @Override
  public void onDestroy() {
    // Audio is stopped only when the adapter's player reports itself prepared. running is then
    // cleared on the presenter.
    super.onDestroy();
    if(messageAdapter != null){
      if (messageAdapter.audioPlayer.prepared) {
        messageAdapter.audioPlayer.stop();
      }
    }

    pictureList.clear();
    getViewModel().running = false;
  }

  /**
   * Bon click.
   *
   * @param view the view
   */
  public void oncBon(View view) {
    // Tapping the badge hides it, clears the count and jumps to the last row.
    getBinding().nameText.setVisibility(View.GONE);
    unreadCount = 0;
    getBinding().listView.setSelection(getBinding().listView.getCount() - 1);
  }

  /**
   * On user home click.
   *
   * @param view the view
   */
  public void oncUserHome(View view) {
    // Opens the member's profile with id, nickname and avatar taken from the presenter.
    startActivity(new Intent(this, IntroductionActivity.class).putExtra("id", getViewModel().memberId).putExtra("nickname", getViewModel().nickname).putExtra("avatar", getViewModel().avatar));

  }

  @Override
  public void onStop() {
    super.onStop();
    // Setting this makes the next onResume reload the conversation after the screen returns to the
    // foreground.
    needsRefresh = true;

  }

  /**
   * On key down boolean.
   *
   * @param keyCode the key code
   * @param event   the event
   * @return the boolean
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While an input panel is open, back closes it along with the keyboard and consumes the event;
    // otherwise the default handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK && getBinding().progressLayout.getVisibility() == View.VISIBLE) {
      resetInputPanels(true, true);
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

}
