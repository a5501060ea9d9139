/*
 * Runs a group chat screen on top of GroupChatController, which loads history and sends text,
 * pictures and voice, while the activity keeps the GroupChatMessageAdapter list ordered and reacts
 * to UI input. Incoming broadcasts for this group are turned into message items on a background
 * task. They are then merged into the list by id through insertMessage and recorded in the static
 * jtUrls list when they are pictures. The emotion and voice fragments share one panel container,
 * which hidePanels clears. The static flags needsInitialLoad and pendingReload decide in onResume
 * whether history is fetched again, and onDestroy resets them along with jtUrls. A report flow
 * reads group fields from a JSON message and opens ChatReportActivity, going through a screenshot
 * screen first on Lollipop and later.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ChatReportActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ScreenShotActivity;
import com.tencent.imsdk.TIMConversationType;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.media.files.BackgroundTask;
import app.media.files.RequestParams;
import app.media.files.StoragePaths;
import app.databinding.GrpMsgLayoutBinding;
import app.chat.presenter.CheckGroupJoinTask;
import app.chat.presenter.GroupChatController;
import app.chat.presenter.MarkReadTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.chat.m2m.listener.GrpMsgCancelListener;
import app.chat.m2m.listener.GrpMsgDismissListener;
import app.chat.m2m.listener.GrpMsgFileCallback;
import app.chat.m2m.listener.GrpMsgGroupInfoListener;
import app.chat.m2m.listener.GrpMsgHandler;
import app.chat.m2m.listener.GrpMsgMentionWatcher;
import app.chat.m2m.listener.GrpMsgTouchListener;
import app.chat.m2m.listener.ScrollDelayThread;
import app.feed.ui.GroupChatMessageAdapter;
import app.presentation.base.EmotionFragment;
import app.presentation.base.VoiceRecordFragment;
import app.chat.NotificationService;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.HighlightSpan;
import app.fennodex.core.UuidUtil;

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
import android.support.v4.app.FragmentTransaction;

public class GrpMsgActivity extends BaseActivity<GroupChatController, GrpMsgLayoutBinding>
        implements GroupChatMessageAdapter.MessageListener {
    /**
     * Picture entries with uri, likeCount and id keys, gathered from incoming messages and passed
     * to the report screen as jt_url; being static, it is shared by every instance and is cleared
     * in both onCreate and onDestroy.
     */
    public static List<HashMap<String, Object>> jtUrls = new ArrayList<>();
    /**
     * When true, the next onResume loads history and starts CheckGroupJoinTask, then sets it
     * false; onCreate and onDestroy set it back to true.
     */
    public static boolean needsInitialLoad = true;
    /**
     * When false, the next onResume reloads history once and sets it back to true; this class
     * itself only ever assigns true.
     */
    public static boolean pendingReload = true;
    public String conversationId;
    public String groupAvatar;
    public String groupMid;
    public String groupName;
    public GroupChatMessageAdapter messageAdapter;
    public String ytxUrl = "";
    public EmotionFragment emotionFragment;
    public VoiceRecordFragment voiceFragment;
    /**
     * Created with the activity, so it runs on the main thread's Looper; only the two codes below
     * are handled and any other code is ignored.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 98934:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 994343:
                    try {
                        // The payload is a JSON group object; fields read before a JSONException
                        // keep their new values, the rest keep their old ones, and the report flow
                        // below still runs.
                        JSONObject groupObj = new JSONObject(msg.obj.toString());
                        String ytxUrl = groupObj.getString("ytx_url");
                        GrpMsgActivity.this.ytxUrl = ytxUrl;
                        GrpMsgActivity.this.groupName = groupObj.getString("name");
                        GrpMsgActivity.this.groupAvatar = groupObj.getString("avater");
                        GrpMsgActivity.this.groupMid = groupObj.getString("mid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On Lollipop and later a screenshot screen opens first with request code 22
                    // and onActivityResult opens the report afterwards; older versions open the
                    // report directly with the same extras.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivityForResult(new Intent(GrpMsgActivity.this, ScreenShotActivity.class), 22);
                    } else {
                        Intent intent = new Intent(GrpMsgActivity.this, ChatReportActivity.class);
                        intent.putExtra("name", GrpMsgActivity.this.groupName);
                        intent.putExtra("avatar", GrpMsgActivity.this.groupAvatar);
                        intent.putExtra("id", GrpMsgActivity.this.groupMid);
                        intent.putExtra("jt_url", (Serializable) jtUrls);
                        intent.putExtra("ytx_url", GrpMsgActivity.this.ytxUrl);
                        intent.putExtra("chat_type", "grp");
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Sends a recorded voice file through the controller and plays the sent sound, unless the file
     * is missing or 1024 bytes or smaller, in which case an alert dialog is shown and nothing is
     * sent; a 900-byte file, for example, only shows the dialog. A null activity throws
     * NullPointerException.
     */
    public static void sendVoice(GrpMsgActivity grpMsgActivity, File audioFile, long duration) {
        if (grpMsgActivity == null) {
            throw null;
        }
        if (!audioFile.exists() || audioFile.length() <= 1024) {
            final AlertDialog dialog = new AlertDialog.Builder(grpMsgActivity).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), grpMsgActivity.getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority), window, R.id.quxiaos, View.GONE);
            window.findViewById(R.id.quxiaos).setOnClickListener(new GrpMsgDismissListener(grpMsgActivity, dialog));
            window.findViewById(R.id.queren).setOnClickListener(new GrpMsgCancelListener(grpMsgActivity, dialog));
            return;
        }
        grpMsgActivity.getViewModel().sendVoice(audioFile, duration);
        grpMsgActivity.playUrl("file:///android_asset/sound/sent_message.mp3", null);
    }

    /**
     * Only messages of type picture are recorded, with the URL taken from the url field of the
     * JSON content. If that JSON cannot be parsed, the entry is still added to jtUrls with only
     * its id.
     */
    public void addPictureToList(GroupChatMessageAdapter.ChatMessage message) {
        if (message.type.equals("picture")) {
            HashMap<String, Object> item = new HashMap<>();
            try {
                item.put("uri", new JSONObject(message.content.toString()).getString("url"));
                item.put("likeCount", "");
            } catch (JSONException e) {
            }
            item.put("id", message.id);
            jtUrls.add(item);
        }
    }

    /**
     * Keeps the adapter list sorted by ascending id. An id newer than the last row is appended;
     * otherwise the list is scanned from the end for the first smaller id and the message goes
     * right after it. With ids 3, 5, 9, an incoming 7 lands between 5 and 9 and an incoming 1 goes
     * to the front. Does nothing while no adapter is set.
     */
    public void insertMessage(GroupChatMessageAdapter.ChatMessage message) {
        if (messageAdapter != null && (messageAdapter.messages.size() == 0 || message.id.intValue() > messageAdapter.messages.get(messageAdapter.messages.size() - 1).id.intValue())) {
            messageAdapter.messages.add(message);
            messageAdapter.notifyDataSetChanged();
        } else if (messageAdapter != null) {
            for (int i2 = messageAdapter.messages.size() - 1; i2 >= 0; i2--) {
                int id = messageAdapter.messages.get(i2).id.intValue();
                if (message.id.intValue() > id) {
                    messageAdapter.messages.add(i2 + 1, message);
                    messageAdapter.notifyDataSetChanged();
                    return;
                } else if (message.id.intValue() == id) {
                    if (messageAdapter.messages.get(i2).updateTime.getTime() < message.updateTime.getTime()) {
                        messageAdapter.messages.set(i2, message);
                        messageAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
            }
            // Reached only when every stored id is larger, so the message becomes the first row.
            messageAdapter.messages.add(0, message);
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first flag hides the soft keyboard. The second removes whatever fragment is in the panel
     * and hides the panel.
     */
    public void hidePanels(boolean pBoolean, boolean pBoolean2) {
        // Both toggle buttons lose their selected state whichever flags are passed.
        getBinding().pictureImage.setSelected(false);
        getBinding().emotionImage.setSelected(false);
        if (pBoolean) {
            AppUtils2.hideKeyboardFromView(getBinding().messageInput);
        }
        if (pBoolean2) {
            // Only a fragment currently in the panel container is removed; an empty panel is just
            // hidden.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.panel);
            if (fragment != null) {
                FragmentManager transaction = getSupportFragmentManager();
                if (transaction == null) {
                    throw null;
                } else {
                    FragmentTransaction transaction2 = transaction.beginTransaction();
                    transaction2.remove(fragment);
                    transaction2.commit();
                }
            }
            getBinding().panel.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the last row about 650 ms later. The wait runs on a new thread so the caller is not
     * blocked, and the selection goes through a handler bound to the calling thread, which must
     * therefore have a Looper.
     */
    public void scrollToBottom() {
        final Handler handler2 = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Nothing is selected while the adapter is empty, which avoids selecting position
                // -1.
                if (message.what == 11 && GrpMsgActivity.this.messageAdapter.getCount() > 0) {
                    GrpMsgActivity.this.getBinding().messageList.setSelection(GrpMsgActivity.this.messageAdapter.getCount() - 1);
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(650);
                    handler2.sendEmptyMessage(11);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Receives the picker result. Each path under files that still exists is sent as its own
     * one-item list, so three picked images make three separate sendPictures calls and a missing
     * path is skipped.
     */
    @Override
    public void onResult(String simpleName, Map map) {
        if ("picture".equals(simpleName)) {
            for (String path : (ArrayList<String>) map.get("files")) {
                if (AppHelper.fileExists(path)) {
                    ArrayList<String> arr = new ArrayList<>();
                    arr.add(path);
                    getViewModel().sendPictures(arr);
                    arr.clear();
                }
            }
        }
    }

    /**
     * The capture goes to a new jpg named by a random UUID in the image directory; the reset
     * callback reads the dest parameter back and sends that file as one picture.
     */
    public void cameraClick(View view) {
        super.startCameraCapture(new RequestParams() {
            @Override
            public void reset() {
                File captureFile = (File) this.params.get("dest");
                GrpMsgActivity.this.getViewModel().sendPictures(Arrays.asList(captureFile.getAbsolutePath()));
            }
        }, new File(StoragePaths.imageDir(), UuidUtil.randomUuid() + ".jpg"));
    }

    /**
     * Toggles the emotion panel. The selected state is read before hidePanels, which clears it for
     * this button. If it was off, the panel is shown with the emotion fragment replacing whatever
     * it held; if it was on, the panel is hidden. The keyboard is hidden in both cases.
     */
    public void emotionClick(View view) {
        boolean selected = view.isSelected();
        hidePanels(true, false);
        if (!selected) {
            getBinding().panel.setVisibility(View.VISIBLE);
            FragmentManager transaction = getSupportFragmentManager();
            if (transaction == null) {
                throw null;
            } else {
                FragmentTransaction transaction2 = transaction.beginTransaction();
                transaction2.replace(R.id.panel, this.emotionFragment);
                transaction2.commit();
            }
        } else {
            getBinding().panel.setVisibility(View.GONE);
        }
        // Flips the button so the next tap takes the other branch.
        view.setSelected(!selected);
    }

    /**
     * Request 22 is the screenshot screen opened by messageHandler; the report opens whatever the
     * result code, using the group fields stored before.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22) {
            Intent intent = new Intent(this, ChatReportActivity.class);
            intent.putExtra("name", this.groupName);
            intent.putExtra("avatar", this.groupAvatar);
            intent.putExtra("id", this.groupMid);
            intent.putExtra("jt_url", (Serializable) jtUrls);
            intent.putExtra("ytx_url", this.ytxUrl);
            intent.putExtra("chat_type", "grp");
            startActivity(intent);
        }
    }

    /**
     * The conversation id comes from the id extra. The activity marks itself finishing and starts
     * ChatActivity for the same conversation as a group, and the layout, title icon, fragments and
     * listeners are still set up afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.conversationId = getIntent().getStringExtra("id");
        jtUrls.clear();
        // The controller is created before the binding because setViewModel below needs it.
        this.viewModel = new GroupChatController(this, this.conversationId);
        finish();
        ChatActivity.start(this, this.conversationId, TIMConversationType.Group);
        this.binding = (GrpMsgLayoutBinding) android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_grp_msg);
        getBinding().setViewModel(getViewModel());
        needsInitialLoad = true;
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.group_icons);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new GrpMsgGroupInfoListener(this));
        this.emotionFragment = new EmotionFragment();
        this.voiceFragment = new VoiceRecordFragment();
        // Recorded voice files reach the activity through this callback.
        this.voiceFragment.listener = new GrpMsgFileCallback(this);
        // Send starts disabled, drawn in the yellow_off colour.
        getBinding().sendText.setEnabled(false);
        getBinding().sendText.setTextColor(getResources().getColor(R.color.yellow_off));
        getBinding().messageInput.addTextChangedListener(new GrpMsgMentionWatcher(this));
        getBinding().messageInput.setOnTouchListener(new GrpMsgTouchListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        jtUrls.clear();
        // Audio is stopped only when an adapter exists and its player reports prepared.
        if (!(this.messageAdapter == null || !this.messageAdapter.audioPlayer.prepared)) {
            this.messageAdapter.audioPlayer.stop();
        }
        // Both static flags return to true, so the next instance starts with a fresh load and no
        // pending reload.
        needsInitialLoad = true;
        pendingReload = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the panel is visible closes the panels and the keyboard and consumes the key.
        // Any other case goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || getBinding().panel.getVisibility() != View.VISIBLE) {
            return super.onKeyDown(keyCode, event);
        }
        hidePanels(true, true);
        return true;
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GrpMsgActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GrpMsgActivity");
        MobclickAgent.onResume(this);
        String groupId = getViewModel().groupId;
        // First resume after creation or destruction: load history and start CheckGroupJoinTask,
        // then clear the flag so later resumes skip this step.
        if (needsInitialLoad) {
            getViewModel().loadChatHistory();
            GroupChatController groupChatController = getViewModel();
            if (groupChatController == null) {
                throw null;
            }
            new CheckGroupJoinTask(groupChatController).start();
            needsInitialLoad = false;
        }
        // A false pendingReload forces one more history load and is then reset, so each request
        // fires once.
        if (!pendingReload) {
            getViewModel().loadChatHistory();
            needsInitialLoad = false;
            pendingReload = true;
        }
        AppUtils2.startHelper();
        // A refresh request from ChatHomeActivity closes this screen; super.onResume is still
        // called below.
        if (ChatHomeActivity.needsRefresh) {
            finish();
        }
        super.onResume();
    }

    /**
     * Hides the new-message counter shown in the voice view, resets the count to zero and jumps to
     * the last row.
     */
    public void oncBon(View view) {
        getBinding().voice.setVisibility(View.GONE);
        this.newMessageCount = 0;
        getBinding().messageList.setSelection(getBinding().messageList.getCount() - 1);
    }

    public void pictureClick(View view) {
        super.startRecordWithLimit(false, 6);
    }

    /**
     * Handles two broadcast actions for this group and passes any other action to the base class.
     * In both, the message is loaded by msgId on a background task, turned into a list item, and
     * then inserted by id and checked for pictures.
     */
    @Override
    public void onBroadcastReceived(String action, Serializable arg) {
        if ("receiveMsg".equals(action)) {
            // The counter rises for every receiveMsg broadcast, before the category and group id
            // are checked.
            this.newMessageCount++;
            HashMap<?, ?> data = (HashMap) arg;
            if ("group".equals(data.get("category"))) {
                String id = (String) data.get("id");
                if (getViewModel().groupId.equals(id)) {
                    Integer messageId = (Integer) data.get("msgId");
                    // The msgId travels in attributes and the built item comes back under msg,
                    // which links the background step to onSuccess2.
                    BackgroundTask<Void> backgroundTask = new BackgroundTask<Void>() {
                        @Override
                        public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
                            GroupChatMessageAdapter.ChatMessage msg = GrpMsgActivity.this.getViewModel().toMessageItem(InstanceRegistry.getInstance(NotificationService.class).getGroupMessage((Integer) this.attributes.get("msgId")));
                            // New messages for this group also start a MarkReadTask; the transfer
                            // result branch below does not.
                            new MarkReadTask(GrpMsgActivity.this.getViewModel()).start();
                            this.attributes.put("msg", msg);
                        }

                        @Override
                        public void onSuccess2() {
                            GrpMsgActivity.this.insertMessage((GroupChatMessageAdapter.ChatMessage) this.attributes.get("msg"));
                            if (GrpMsgActivity.this.newMessageCount > 0) {
                                // More than two rows below the last visible one counts as scrolled
                                // up. For example, 40 rows with row 35 last visible gives 5, so
                                // ScrollDelayThread starts and the counter is shown; otherwise the
                                // counter is cleared and hidden.
                                if (GrpMsgActivity.this.getBinding().messageList.getCount() - GrpMsgActivity.this.getBinding().messageList.getLastVisiblePosition() > 2) {
                                    GrpMsgActivity activity = GrpMsgActivity.this;
                                    GrpMsgHandler grpMsgHandler = new GrpMsgHandler(activity);
                                    new ScrollDelayThread(activity, grpMsgHandler).start();
                                    GrpMsgActivity.this.getBinding().voice.setVisibility(View.VISIBLE);
                                } else {
                                    GrpMsgActivity.this.newMessageCount = 0;
                                    GrpMsgActivity.this.getBinding().voice.setVisibility(View.GONE);
                                }
                                GrpMsgActivity grpMsgActivity = GrpMsgActivity.this;
                                StringBuilder sb = new StringBuilder();
                                AppHelper.appendIntAndSetText(sb, grpMsgActivity.newMessageCount, "", grpMsgActivity.getBinding().voice);
                            } else {
                                GrpMsgActivity.this.newMessageCount = 0;
                                GrpMsgActivity.this.getBinding().voice.setVisibility(View.GONE);
                            }
                            GrpMsgActivity.this.addPictureToList((GroupChatMessageAdapter.ChatMessage) this.attributes.get("msg"));
                        }
                    };
                    backgroundTask.attributes.put("msgId", messageId);
                    backgroundTask.start();
                }
            }
        } else if ("msgTransferResult".equals(action)) {
            HashMap<?, ?> data2 = (HashMap) arg;
            if ("group".equals(data2.get("category"))) {
                String id2 = (String) data2.get("id");
                if (getViewModel().groupId.equals(id2)) {
                    Integer messageId2 = (Integer) data2.get("msgId");
                    BackgroundTask<Void> backgroundTask2 = new BackgroundTask<Void>() {
                        @Override
                        public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
                            GroupChatMessageAdapter.ChatMessage msg = GrpMsgActivity.this.getViewModel().toMessageItem(InstanceRegistry.getInstance(NotificationService.class).getGroupMessage((Integer) this.attributes.get("msgId")));
                            this.attributes.put("msg", msg);
                        }

                        @Override
                        public void onSuccess2() {
                            GrpMsgActivity.this.insertMessage((GroupChatMessageAdapter.ChatMessage) this.attributes.get("msg"));
                            GrpMsgActivity.this.addPictureToList((GroupChatMessageAdapter.ChatMessage) this.attributes.get("msg"));
                        }
                    };
                    backgroundTask2.attributes.put("msgId", messageId2);
                    backgroundTask2.start();
                }
            }
        } else {
            super.onBroadcastReceived(action, arg);
        }
    }

    public void sendClick(View view) {
        if (AppHelper.isEditTextValid(getBinding().messageInput)) {
            // Each HighlightSpan in the input adds its label to the list sent with the text.
            List<HighlightSpan> highlightSpan = Arrays.asList(getBinding().messageInput.getText().getSpans(0, getBinding().messageInput.length(), HighlightSpan.class));
            ArrayList<String> arrayList = new ArrayList<>();
            for (HighlightSpan span : highlightSpan) {
                arrayList.add(span.label);
            }
            // The input is converted to HTML and passed through stripHtml. The first opening and
            // first closing paragraph tags are removed, along with one newline after the closing
            // tag.
            String t = AppUtils.stripHtml(Html.toHtml(getBinding().messageInput.getText())).replaceFirst("<p.*?>", "").replaceFirst("</p.*?>\n?", "");
            // Texts of 2000 characters or more are refused with a toast and the input is kept;
            // shorter ones clear the input before being sent.
            if (t.length() < 2000) {
                getBinding().messageInput.setText((CharSequence) null);
                getViewModel().sendText(t, arrayList);
                return;
            }
            AppUtils2.showLongToast(R.string.Themessagewastoolongtosend);
        }
    }

    public void textClick(View view) {
        hidePanels(false, true);
    }

    /**
     * Same toggle as emotionClick, using the voice fragment; hidePanels does not clear this
     * button's selected state.
     */
    public void voiceClick(View view) {
        boolean selected = view.isSelected();
        hidePanels(true, false);
        if (!selected) {
            getBinding().panel.setVisibility(View.VISIBLE);
            FragmentManager transaction = getSupportFragmentManager();
            if (transaction == null) {
                throw null;
            } else {
                FragmentTransaction transaction2 = transaction.beginTransaction();
                transaction2.replace(R.id.panel, this.voiceFragment);
                transaction2.commit();
            }
        } else {
            getBinding().panel.setVisibility(View.GONE);
        }
        view.setSelected(!selected);
    }

    public String draftText = "";
    /**
     * Received messages not yet seen; raised in onBroadcastReceived and reset when the list is
     * near the bottom or the counter is tapped.
     */
    public int newMessageCount = 0;
    public int tempCount = 0;
}
