/*
 * Drives a one-to-one chat screen for a single peer identified by memberId. The constructor first
 * closes the screen when the id is empty, and then starts loading the block relation. It also
 * fetches the last active time once and starts a thread that refreshes that time every 30 seconds.
 * loadConversation reads the peer's profile and up to 20 cached messages in the background, then
 * installs a new list adapter on the main thread. The send methods queue background tasks, whose
 * results are inserted into the activity's list. nickname, avatar and blockRelation are written by
 * these tasks and read by the popup listeners and tasks in this package.
 */
package app.chat.presenter;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PM2mMsg;
import com.garvira.framework.data.member.model.PMsgCategory;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.top.BlockDialogActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.cache.model.Attachment;
import app.cache.model.MsgItem;
import app.chat.DeleteC2cMsgTask;
import app.chat.NotificationService;
import app.chat.base.MessageTask;
import app.chat.m2m.listener.ChatHistoryLoader;
import app.chat.m2m.listener.MsgScrollListener;
import app.databinding.ListEditBinding2;
import app.feed.ui.M2mMessageAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.UuidUtil;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

public class M2mChatPresenter extends MessageTask {

    /**
     * Owning screen; every main-thread callback writes into its binding, adapter and lists.
     */
    public M2mMsgActivity activity;

    /**
     * Filled from the peer profile in loadConversation, and passed on by the popup listeners when
     * they open other screens; null before that load.
     */
    public String nickname;
    public String avatar;
    /**
     * Taken from the profile's sizeText field; nothing in this class reads it after that.
     */
    public String memberType;
    /**
     * Peer id given at construction; every request and listener in this package uses it.
     */
    public String memberId;

    /**
     * Starts as null here; ShareMemberListener fills in a default text on first use and keeps it.
     */
    public String recommendMessage;

    /**
     * RefreshThread loops while this is true, so setting it to false stops the periodic refresh
     * after the current 30-second sleep.
     */
    public boolean running = true;
    /**
     * Holds the peer's display name; loadConversation sets it in the background and reads it back
     * for the title.
     */
    public ObservableField<String> conversationValue = new ObservableField<>();

    /**
     * Last block state read from the server. 0 means no block, and BlockUserListener treats 1 as
     * blocked and offers to unblock.
     */
    public int blockRelation = 0;

    public M2mChatPresenter(M2mMsgActivity activity, String memberId) {
        super(activity);
        this.activity = activity;
        this.memberId = memberId;

        // An empty id only schedules the finish. The constructor still continues and starts the
        // tasks below with that id.
        if (TextUtils.isEmpty(memberId)) {
            activity.finish();
        }

        loadBlockRelation();

        // The first refresh runs immediately; RefreshThread waits 30 seconds before each later
        // one.
        new LastActiveTimeTask(this).start2();
        new RefreshThread(this).start();
    }

    /**
     * Deletes message messageId of this conversation through the delete task. The conversation is
     * reloaded only when the task's handler receives what == 1; any other code leaves the list
     * unchanged.
     */
    public void requestMessages(Integer messageId) {
        new DeleteC2cMsgTask(InstanceRegistry.getInstance(NotificationService.class), memberId, messageId, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    loadConversation();
                }
            }
        }).start2();

    }

    /**
     * Reads the block relation into blockRelation and does nothing else with it. UnblockUserTask
     * calls this again after an unblock so the value matches the server.
     */
    public void loadBlockRelation(){
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult ojson = InstanceRegistry.getInstance(RemoteApi.class).getBlockedMember(memberId);
                String value = null;
                if (ojson.success) {
                    value = ojson.data.toString();
                }
                subscriber.onNext(value);
            }

            @Override
            public void onResult(Object result) {
                String response = (String)result;
                try {
                    JSONObject resobj = new JSONObject(response);
                    blockRelation = resobj.getInt("blockRelation");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        task.start2();
    }

    /**
     * Re-reads the block relation and lets the caller continue only when there is no block. For 0,
     * the handler receives message 98787. Any other value opens the block dialog, passing the
     * relation as a string type and the peer id.
     */
    public void checkBlockThen(Handler handler) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult ojson = InstanceRegistry.getInstance(RemoteApi.class).getBlockedMember(memberId);
                String value = null;
                if (ojson.success) {
                    value = ojson.data.toString();
                }
                subscriber.onNext(value);
            }

            @Override
            public void onResult(Object result) {
               String response = (String)result;
                try {
                    // A response without a blockRelation key throws JSONException, which is only
                    // logged, so neither the handler nor the dialog is reached.
                    JSONObject resobj = new JSONObject(response);
                    blockRelation = resobj.getInt("blockRelation");
                    if (blockRelation == 0) {
                        // 没有拉黑
                        handler.sendEmptyMessage(98787);
                    } else {
                        activity.startActivity(new Intent(activity, BlockDialogActivity.class).putExtra("type", ""+blockRelation)
                        .putExtra("id", memberId));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        task.start2();
    }

    /**
     * The background step refreshes the peer profile, fills nickname, avatar, memberType and
     * conversationValue, clears the unread state, and stores up to 20 messages under the attribute
     * msgs. The main-thread step then rebuilds the picture list, loads the avatar, sets the title
     * and installs a new adapter.
     */
    public void loadConversation() {
        new BackgroundTask<Void>() {
            @Override
            public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
                Attachment ucc = InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getContext(), memberId, true);
                memberType = ucc.sizeText;

                String name = ucc.fileName;
                nickname = name;
                avatar = ucc.md5;
                // set() checks by reference, so any new String instance updates
                // conversationValue, even with equal text.
                conversationValue.set(name);
                // 清空未读状态
                InstanceRegistry.getInstance(NotificationService.class).clearUnreadCategory(ucc.url);

                // null is passed through as the last argument of the store query, and
                // queryMessages returns the rows in reversed order.
                List<M2mMessageAdapter.ChatMessage> locals = queryMessages(null);
                attributes.put("msgs", locals);
            }

            @Override
            public void onSuccess2() {
                // The messages loaded in the background are read back from attributes on the main
                // thread.
                List<M2mMessageAdapter.ChatMessage> locals = (List<M2mMessageAdapter.ChatMessage>) attributes.get("msgs");
                M2mMsgActivity context = activity;
                // pictureList is static, so it is cleared here to drop entries from an earlier
                // load before recordPicture sees each message of this one.
                M2mMsgActivity.pictureList.clear();
                for (int i = 0; i < locals.size(); i++) {
                    context.recordPicture(locals.get(i));
                }

                // 头像加载
                String url = MediaFiles.toImageUrlSafe(avatar);
                // An empty URL falls back to the bundled default icon.
                if (StringUtils.isNotEmpty(url)) {
                    Glide.with(context).load(url).into(context.getBinding().firstIcon);
                } else {
                    Glide.with(context).load(R.drawable.chan_icons).into(context.getBinding().firstIcon);
                }
                activity.setTitleText(conversationValue.get());

                // Each load replaces any previous adapter. The activity, its message handler and
                // its view model are handed to the new adapter before it is attached to the list.
                context.messageAdapter = new M2mMessageAdapter(locals, context);
                activity.messageAdapter.activity = context;
                activity.messageAdapter.handler = activity.messageHandler;
                activity.messageAdapter.messageHelper = activity.getViewModel();

                context.getBinding().listView.setAdapter(context.messageAdapter);
                context.getBinding().listView.setOnScrollListener(new MsgScrollListener(context));
                context.getBinding().listView.setSelection(130);
                // With more than 7 messages, the list always scrolls to new items and stacks from
                // the bottom; shorter lists keep their default top alignment.
                if (context.messageAdapter.getCount() > 7) {
                    context.getBinding().listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    context.getBinding().listView.setStackFromBottom(true);
                }

                activity.scrollToLatest();

                // The decorator is created around a ChatHistoryLoader for the list and is not
                // stored.
                new VerticalOverScrollBounceEffectDecorator(new ChatHistoryLoader(context, context.getBinding().listView), 1.0F, 1.0F, -2.0F);
            }

            @Override
            public void onFinished(boolean success) {
                // Any failure in the background step closes the chat screen.
                if (!success) {
                    activity.finish();
                }
            }
        }.start2();
    }


    /**
     * 不能超过20条
     * @throws Exception
     */
    public List<M2mMessageAdapter.ChatMessage> queryMessages(Integer last) throws Exception {
        // Asks the store for at most 20 messages with this peer. The loop walks the returned list
        // backwards, so its order is reversed: items returned as 9, 8, 7 come out as 7, 8, 9.
        List<MsgItem> locals = InstanceRegistry.getInstance(NotificationService.class).listM2mMessages(memberId, last, 20, true);
        List<M2mMessageAdapter.ChatMessage> messages = new ArrayList<>();
        for (int i = locals.size() - 1; i >= 0; i--) {
            messages.add(toMessageItem(locals.get(i)));
        }
        return messages;
    }

    /**
     * Returns without sending for a null list. Files that do not exist are skipped, and if no
     * compressed copies result, nothing is sent.
     */
    public void sendImages(List<String> files) {
        if (files == null) {
            return;
        }
        // Compression runs on the caller's thread, before the task starts, and only for files that
        // exist on disk.
        final List<File> pictures = new ArrayList<>();

        for (String file : files) {
            File mediaFile = new File(file);
            if (mediaFile.exists()) {
                // 图片文件需要先压缩
                String avatarFileName = AppHelper.newBuilderFrom("thumb_").append(mediaFile.getName()).toString();
                File imageFile = new File(StoragePaths.userImageDir(Application.instance2.getContext()), avatarFileName);
                CommonUtils.compressImageFile(mediaFile.getAbsolutePath(), imageFile.getAbsolutePath());
                pictures.add(imageFile);
            }
        }
        if (pictures.size() == 0) {
            return;
        }
        BackgroundTask<Void> task = new BackgroundTask<Void>() {
            @Override
            public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
                // The task's inputs travel through attributes; memberId is the value it had when
                // sendImages was called.
                List<File> files = (List<File>) attributes.get("files");
                String memberId = (String)attributes.get("memberId");
                List<M2mMessageAdapter.ChatMessage> array = new ArrayList<>();
                for (File file : files) {
                    // A failure on one picture is logged and skipped, so the others are still
                    // sent, and only messages that were sent and read back reach the list.
                    try {
                        AppLog.logError("_____2_______", file.getAbsolutePath() + "_______________________________" + file.length());
                        Integer mid = InstanceRegistry.getInstance(NotificationService.class).sendPictureMessage(memberId, file);
                        array.add(toMessageItem(InstanceRegistry.getInstance(NotificationService.class).getM2mMessage(mid)));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                attributes.put("msgs", array);
            }

            @Override
            public void onSuccess2() {
                List<M2mMessageAdapter.ChatMessage> msgs = (List<M2mMessageAdapter.ChatMessage>) attributes.get("msgs");
                for (M2mMessageAdapter.ChatMessage message : msgs) {
                    activity.insertMessage(message);
                    activity.scrollToLatest();
                }
            }
        };
        task.attributes.put("memberId", memberId);
        task.attributes.put("files", pictures);
        task.start2();
    }

    /**
     * Null or empty text returns at once. Otherwise the task carries memberId and the text in
     * attributes, and on success inserts the attribute msg into the list and scrolls to it.
     */
    public void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        BackgroundTask<Void> task = new BackgroundTask<Void>() {
            @Override
            public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {

            }

            @Override
            public void onSuccess2() {
                activity.insertMessage((M2mMessageAdapter.ChatMessage) attributes.get("msg"));
                activity.scrollToLatest();
            }
        };
        task.attributes.put("memberId", memberId);
        task.attributes.put("message", text);
        task.start2();
    }

    public void sendVoice(File voiceFile, long milliseconds) {
        // Values above 1000 are treated as milliseconds and cut to whole seconds, e.g. 2500
        // becomes 2. Values of 1000 or less are kept as they are, so 800 stays 800. A value of 0
        // or less, or a missing file, returns without sending.
        int seconds = (int)(milliseconds > 1000 ? (milliseconds / 1000) : milliseconds);
        if (!voiceFile.exists() || seconds <= 0) {
            return;
        }
        BackgroundTask<Void> task = new BackgroundTask<Void>() {
            @Override
            public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
                String memberId = (String)attributes.get("memberId");
                File voice = (File)attributes.get("voice");
                Integer second = (Integer)attributes.get("second");
                // 复制语音文件到语音目录
                File mp3File = new File(StoragePaths.userVoiceDir(Application.instance2.getContext()), UuidUtil.randomUuid() + ".mp3");
                MediaFiles.copyFile(voice, mp3File);
                Attachment ucc = InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getContext(), memberId, true);
                PM2mMsg m2mMsg = new PM2mMsg();
                // The message is saved locally as a sent, read voice message in the sending state.
                // Its JSON content holds the copied file path and the seconds.
                m2mMsg.setOppid(ucc.url);
                m2mMsg.setDirection("send");
                m2mMsg.setType("voice");
                JSONObject content = new JSONObject();
                content.put("url", mp3File.getAbsolutePath());
                content.put("second", second);
                m2mMsg.setMsg(content.toString());
                m2mMsg.setConsumStatus("read");
                m2mMsg.setTransforStatus("sending");
                m2mMsg.setCreatetime(new Date());
                m2mMsg.setOpertime(new Date());
                Repositories.memberRepository(Application.instance2.getContext()).dao(PM2mMsg.class).create(m2mMsg);
                // 更新会话分类
                List categories = Repositories.memberRepository(Application.instance2.getContext()).dao(PMsgCategory.class)
                        .queryForEq("refId", m2mMsg.getOppid());
                // If the peer has no conversation category, one is created; otherwise the first
                // match is updated. In both cases the count is reset to 0 and the category points
                // at this message's id.
                if (categories.size() == 0) {
                    PMsgCategory category = new PMsgCategory();
                    category.setType("m2m");
                    category.setRefId(m2mMsg.getOppid());
                    category.setRecentMsgId(String.valueOf(m2mMsg.getId()));
                    category.setNum(0);
                    category.setOpertime(new Date());
                    Repositories.memberRepository(Application.instance2.getContext()).dao(PMsgCategory.class).create(category);
                    categories.add(category);
                } else {
                    PMsgCategory category = (PMsgCategory) categories.get(0);
                    category.setNum(0);
                    category.setRecentMsgId(String.valueOf(m2mMsg.getId()));
                    category.setOpertime(new Date());
                    Repositories.memberRepository(Application.instance2.getContext()).dao(PMsgCategory.class).update(category);
                }
                Integer messageId = m2mMsg.getId();
                // The message is read back through the notification service by its saved id, so
                // the list shows the stored form.
                M2mMessageAdapter.ChatMessage msg = toMessageItem(InstanceRegistry.getInstance(NotificationService.class).getM2mMessage(messageId));
                attributes.put("msg", msg);
            }

            @Override
            public void onSuccess2() {
                // The progress dialog is dismissed before the new message is inserted and the list
                // scrolls to it.
                activity.dismissProgressDialog();
                M2mMessageAdapter.ChatMessage message = (M2mMessageAdapter.ChatMessage) attributes.get("msg");
                activity.insertMessage(message);
                activity.scrollToLatest();
            }
        };

        task.attributes.put("memberId", memberId);
        task.attributes.put("voice", voiceFile);
        task.attributes.put("second", seconds);
        task.start2();
    }

    /**
     * Copies each field of the stored item one to one into a new adapter message, without
     * converting any value.
     */
    public final M2mMessageAdapter.ChatMessage toMessageItem(MsgItem item) {
        M2mMessageAdapter.ChatMessage cm = new M2mMessageAdapter.ChatMessage();
        cm.id = item.id;
        cm.extra =item.extra;
        cm.avatar =item.avatar;
        cm.readStatus =item.readStatus;
        cm.createTime =item.createTime;
        cm.direction =item.direction;
        cm.content =item.content;
        cm.status =item.status;
        cm.type =item.type;
        cm.modifyTime =item.modifyTime;
        return cm;
    }

}
