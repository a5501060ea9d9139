/*
 * Drives one chat screen: it holds the conversation, starts the loaders that fill its public
 * fields, loads and sends messages, captures screenshots and reacts to message notifications.
 * Loaders write fields such as blockRelation and commonLearnLang, which the popup-menu listeners
 * read later. Sending takes two steps: sendMessage builds a handler, and BlockCheckLoader fires it
 * only when the relation is 0. As an Observer of MessageNotifier, update keeps only messages for
 * this conversation, drops marked ones, shows the rest, and counts arrivals on a badge while the
 * list is scrolled up.
 */
package app.chat.menu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.base.MessageTask;
import chat.conversation.ConversationManager;
import app.chat.message.ChatMessage;
import chat.message.MessageNotifier;
import app.databinding.ItemFormBinding;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class ChatPresenter extends MessageTask implements Observer {
    public static String nickname="";
    /**
     * Static list of original-size image URLs, rebuilt from scratch by collectImageUrls.
     */
    public static List<String> imageUrls = new ArrayList<>();
    public ChatActivity activity;
    public TIMConversation conversation;
    /**
     * Static, so the most recently constructed presenter sets it for all readers; the loaders and
     * menu listeners read this value instead of taking an id.
     */
    public static String currentPeerId = "";
    public String currentPeer;
    public boolean hasMenu;
    public String peerName;
    public String peerAvatar;
    /**
     * Written by TeachingStateLoader from the peer's profile; it stays "" until that load
     * succeeds.
     */
    public String teachingState = "";  ;

    public int commonLearnLang = 0;
    /**
     * Written by BlockCheckLoader and BlockRelationLoader; 0 releases a pending send, and 1 makes
     * ShieldClickListener unblock instead of opening the shielding screen.
     */
    public int blockRelation = 0;
    /**
     * Counts messages that arrived while the list was scrolled up; it is reset to 0 when a message
     * lands near the bottom, when the user sends, or when the badge is tapped.
     */
    public int unreadCount = 0;
    /**
     * Whole reply stored by ButtonVisibilityLoader; null until that load runs.
     */
    public JSONObject blockInfo;
    /**
     * Share text for InviteMemberClickListener, which fills in a default on its first use.
     */
    public String inviteMessage;

    public ChatPresenter(ChatActivity activity, TIMConversationType type, String peer) {
        super(activity);
        this.activity = activity;
        conversation = ConversationManager.INSTANCE.getConversation2(type, peer);
        Log.e("_______loadInitData______","___________1_________");

        // This assigns the static field before any loader starts, so loaders that read
        // ChatPresenter.currentPeerId see this peer.
        this.currentPeerId = peer;
        new ChatInfoLoader(this ,type, peer).start2();
        // The button, learning-language and teaching-state loaders run only for C2C conversations;
        // other types start only ChatInfoLoader.
        if (type.equals(TIMConversationType.C2C)){
            new ButtonVisibilityLoader( this,peer).start2();
            new LearnLangLoader( this,peer).start2();
            new TeachingStateLoader( this,peer).start2();
        }

        currentPeer = peer;
    }

    /**
     * Walks the adapter's messages in order and keeps only those whose first element has the type
     * name "Image". From each of those, only the Original-type entries are added, so an image with
     * thumbnail, large and original variants adds one URL, and elements after index 0 are not
     * checked.
     */
    public void collectImageUrls() {
        imageUrls.clear();

        List<ChatMessage> data = activity.messageAdapter.messages;
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ChatMessage message = data.get(i);
                if (message.message.getElement(0).getType().name().toString().equals("Image")) {
                    TIMImageElem img = (TIMImageElem) message.message.getElement(0);
                    for (TIMImage timImage : img.getImageList()) {
                        if (timImage.getType() == TIMImageType.Original) {
                            imageUrls.add(timImage.getUrl());
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载消息
     */
    public void loadMessages(final ChatMessage msg) {
        Log.e("_______loadInitData______","___________3_________"+ conversation.getUnreadMessageNum());
        Log.e("_______loadInitData______","___________3________getMessage_");
        // Requests 15 messages. A null msg passes no anchor, otherwise msg.message is the anchor,
        // and MessageLoadCallback gets the result.
        conversation.getMessage(15, msg == null ? null : msg.message, new MessageLoadCallback(this));
    }
    /**
     * 截屏
     */
    public void captureScreenshot() {
        Bitmap bitmap = Bitmap.createBitmap(activity.getWindow().getDecorView().getRootView().getWidth(), activity.getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        View view = activity.getWindow().getDecorView().getRootView();
        // Building the drawing cache lets getDrawingCache return the whole root view as a bitmap;
        // the cache is destroyed on both the success and failure paths.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap1 = view.getDrawingCache();
        // The path joins the image directory, the current millis and "jt.jpg"; a millis value of
        // 123 gives "<imageDir>/123jt.jpg".
        String jt_url = StoragePaths.imageDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "jt.jpg";
        // The path is published before the write, so jtUrl is set even when the write then fails.
        M2mMsgActivity.jtUrl = jt_url;
        AppLog.logError("___jt_url_________",jt_url);
        File file = new File(jt_url);
        FileOutputStream fileOutputStream = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            view.destroyDrawingCache();
            // Only a completed write sends 54515 to the activity's handler; a failure is logged
            // instead.
            activity.handler.sendEmptyMessage(54515);
        } catch (Exception e) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            view.destroyDrawingCache();
            Log.i("Show", e.toString());
        }
    }

    /**
     * The handler is created on the calling thread, so that thread needs a Looper. The message
     * goes out only if BlockCheckLoader later sends 98787 to the handler.
     */
    public void sendMessage(final ChatMessage msg) {
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                if (message.what==98787){
                    Log.e("_____________","_________开始发送__");
                    // 发送
                    conversation.sendMessage(msg.message, new TIMValueCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            TIMMessage message = (TIMMessage) o;
                            onSent();
                        }

                        @Override
                        public void onError(int i, String s) {
                            MessageNotifier.getInstance().notifyMessage(null);
                        }

                        public void onSent() {
                            Log.e("_____________","_________发送完成__");
                            MessageNotifier.getInstance().notifyMessage(null);
                        }
                    });
                    // Notifying with msg.message straight after the send call lets the screen show
                    // the outgoing message before the server answers.
                    if (msg != null) {
                        MessageNotifier.getInstance().notifyMessage(msg.message);
                    }
                }
            }
        };
        new BlockCheckLoader(this, handler).start2();
    }

    @Override
    public void update(Observable observable, Object data) {
        // 新消息
        if (observable instanceof MessageNotifier) {
            final TIMMessage imMessage = (TIMMessage) data;
            try{
                // A null conversation stops here. A non-null message with a different peer or
                // conversation type is ignored, but a null message passes through as a refresh.
                if (conversation == null || imMessage != null && (!imMessage.getConversation().getPeer().equals(conversation.getPeer())
                        || imMessage.getConversation().getType() != conversation.getType())) {
                    // 不是当前会话的消息刷新忽略
                    return;
                }
                final ChatMessage message = ChatMessage.from(imMessage);
                if (message != null && String.valueOf(message.getCustomType()).equals("21403656")) {
                    message.handleSpecialMessage();
                }
                boolean b = true;


                // Every message that passes the filter is marked read, even one removed just
                // below, and the outcome is ignored.
                conversation.setReadMessage(imMessage, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                if (message != null) {
                    String msg =  new String(message.message.getCustomStr());
                    if (StringUtils.isNotEmpty(msg)){
                        try {
                            JSONObject json_message = new JSONObject(msg);
                            // A call message is removed only when it has UserAction, and any other
                            // message only when it has MsgDeleteMark. So {"CallType":1} is kept,
                            // {"CallType":1,"UserAction":2} is removed, and malformed JSON is
                            // logged and kept.
                            boolean CallType =json_message.has("CallType");
                            boolean MsgDeleteMark =json_message.has("MsgDeleteMark");
                            boolean UserAction =json_message.has("UserAction");
                            // 通话消息只看 UserAction，其余消息看删除标记
                            if (CallType){
                                if (UserAction){
                                    b=false;
                                    imMessage.remove();
                                }
                            }else if (MsgDeleteMark){
                                b=false;
                                imMessage.remove();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A removed message is neither shown nor counted on the badge.
                if (b) {
                    // A null message is a refresh. A non-null message that ChatMessage.from could not
                    // wrap is skipped.
                    if (imMessage == null || message != null) {
                        final Map<String, Object> param = new HashMap<>();
                        param.put("message", message);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.onResult("showMessage", param);
                            }
                        });
                        ListView listView =activity.getBinding().itemList;
                        // The list counts as scrolled up when more than two rows lie past the last
                        // visible row; 50 rows with row 45 last visible gives 5, so the badge
                        // shows and its tap resets the count and jumps to the last row.
                        if ( listView.getCount()- listView.getLastVisiblePosition()>2){

                            if (++unreadCount ==0){
                                activity.getBinding().summaryText.setVisibility(View.GONE);
                            }else {
                                activity.getBinding().summaryText.setVisibility(View.VISIBLE);
                                activity.getBinding().summaryText.setText(""+ unreadCount);
                                activity.getBinding().summaryText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        unreadCount=0;
                                        Log.e("______listView.setSelection____________","______底部____2______");
                                        activity.listView.setSelection(activity.listView.getCount() - 1); // 底部

                                    }
                                });
                            }
                            Log.e("___________chatActivity_____________","______中间__________");

                        }else {
                            activity.getBinding().summaryText.setVisibility(View.GONE);
                            unreadCount=0;
                            Log.e("__________chatActivity______________","______底部__________");
                        }
                            if (message!=null) {
                                // Own messages always clear the badge and jump to the last row,
                                // whatever the scroll position.
                                if (message.isSentByMe()) {
                                    unreadCount = 0;
                                    activity.getBinding().summaryText.setVisibility(View.GONE);
                                    Log.e("______listView.setSelection____________","______底部____1______");
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.listView.setSelection(activity.listView.getCount() - 1); // 底部
                                        }
                                    });
                                }
                        }
                    }
                }
            }catch (NullPointerException exception){
                // A NullPointerException anywhere above is logged, and the notification is dropped
                // with the screen left as it was.
                Log.e("ChatPresenter", "update failed", exception);
            }
        }
    }
}
