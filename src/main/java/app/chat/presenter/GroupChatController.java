/*
 * Drives the group chat screen: it loads the room record and the newest stored messages into a
 * list adapter, and sends text, picture and voice messages. Each operation runs in a
 * BackgroundTask. Its runInBackground does the service and database work and puts results into the
 * task's attributes map, and onSuccess2 reads them back to update the activity. Picture and voice
 * sends write a PGrpMsg row marked sending, create or refresh the group's PMsgCategory row, and
 * read the message back through NotificationService. syncMessages reloads the history once
 * DeleteGroupMsgTask signals its handler with what equal to 1.
 */
package app.chat.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PGrpMsg;
import com.garvira.framework.data.member.model.PMsgCategory;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.cache.model.ShareContent;
import app.chat.ChatRoomSyncer;
import app.chat.DeleteGroupMsgTask;
import app.chat.NotificationService;
import app.chat.base.MessageTask;
import app.chat.m2m.listener.GrpMsgHistoryLoader;
import app.chat.m2m.listener.GrpMsgScrollListener;
import app.databinding.GrpMsgLayoutBinding;
import app.feed.ui.GroupChatMessageAdapter;
import app.feed.ui.GroupChatMessageAdapter.ChatMessage;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.fennodex.core.UuidUtil;
import app.user.model.GroupMsgItem;
import app.util.CommonUtils;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

public class GroupChatController extends MessageTask {

    public GrpMsgActivity activity;

    public String groupId;

    /**
     * An empty target id finishes the activity, but the controller is still returned with that
     * empty groupId; loadChatHistory checks the id again and also finishes.
     */
    public GroupChatController(GrpMsgActivity context, String targetId) {
        super(context);
        activity = context;
        groupId = targetId;
        if (TextUtils.isEmpty(targetId)) {
            activity.finish();
        }
    }

    /**
     * from is unboxed into an int, so a null from throws NullPointerException, and the catch below
     * only prints it. No reload happens in that case.
     */
    public void syncMessages(Integer from) {
        try {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one. If it does not, the constructor throws and the catch only
            // prints it.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    if(message.what==1){
                        loadChatHistory();
                    }
                }
            };
            NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
            int fromId = from;
            DeleteGroupMsgTask task = new DeleteGroupMsgTask(service, this.groupId, fromId, handler);
            task.start2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled by loadChatHistory's background step from the room record's content and thumbnail
     * fields; both are null until that step has run.
     */
    public String fetchedName;
    public String fetchedType;

    /**
     * Static, so every controller shares it. loadChatHistory sets it to the room's url field, and
     * onSuccess2 then uses it as the screen title.
     */
    public static String currentUid;


    /**
     * Looks up the room record, clears its unread count and reads the newest page of messages in
     * the background. On success it rebuilds the adapter and wires up the list; on failure
     * onFinished closes the activity.
     */
    public void loadChatHistory() {

        new BackgroundTask<Void>() {

            @Override
            public void runInBackground(Subscriber<? super Void> res) throws Throwable {
                // finish does not stop this task, so with an empty groupId the room lookup below
                // still runs with that id.
                if (!StringUtils.isNotEmpty(groupId)) {
                    activity.finish();
                }
                ShareContent category = InstanceRegistry.getInstance(ChatRoomSyncer.class).loadChatRoom(Application.instance2.getAppName(), groupId, true);
                fetchedName = category.content;
                fetchedType = category.thumbnail;
                currentUid = category.url;
                // The unread count is cleared by the room record's title field, whereas
                // MarkReadTask clears it by groupId.
                InstanceRegistry.getInstance(NotificationService.class).clearUnreadCategory(category.title);
                List<ChatMessage> list = fetchMessages(null);

                attributes.put("msgs", list);


            }

            @Override
            public void onSuccess2() {
                List<ChatMessage> msgs = (List<ChatMessage>)attributes.get("msgs");
                // jtUrls is static, so entries from any earlier load are dropped before each
                // message is handed to addPictureToList.
                GrpMsgActivity.jtUrls.clear();
                for (int i = 0; i < msgs.size(); i++) {
                     activity.addPictureToList(msgs.get(i));
                 }

                // set up the message list with a new adapter
                activity.messageAdapter = new GroupChatMessageAdapter(msgs, activity);
                // The adapter's sender, context, handler and activity are set by field assignment
                // after construction, so they are not available inside the adapter's constructor.
                activity.messageAdapter.messageSender = activity.getViewModel();
                activity.messageAdapter.context = activity;
                activity.messageAdapter.handler = activity.messageHandler;
                activity.messageAdapter.activity = activity;
                activity.getBinding().messageList.setAdapter(activity.messageAdapter);
                activity.getBinding().messageList.setOnScrollListener(new GrpMsgScrollListener(activity));
                activity.getBinding().messageList.setSelection(130);
                // With more than 7 rows the list switches to always-scroll transcript mode and
                // stacks from the bottom, so added rows keep the newest message in view. Shorter
                // lists keep the default top alignment.
                if (activity.messageAdapter.getCount() > 7) {
                    activity.getBinding().messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    activity.getBinding().messageList.setStackFromBottom(true);
                }
                activity.scrollToBottom();
                // Building the decorator attaches the bounce effect to the view supplied by
                // GrpMsgHistoryLoader, so the instance need not be kept.
                new VerticalOverScrollBounceEffectDecorator(new GrpMsgHistoryLoader(activity, activity.getBinding().messageList), 1.0F, 1.0F, -2.0F);
                activity.setTitleText(currentUid);
            }

            @Override
            public void onFinished(boolean ok) {
                // A failed load closes the screen rather than leaving it with no adapter.
                if (!ok) {
                    activity.finish();
                }
            }
        }.start2();
    }

    /**
     * Asks the service for this group's messages from the given point with a count of 20, then
     * walks the list from last to first, so the result is in the reverse of the service's order.
     * For example, [m3, m2, m1] becomes [m1, m2, m3]. Each stored PGrpMsg row is marked read
     * before the item is converted.
     */
    public List<ChatMessage> fetchMessages(Integer from) throws Exception {
        List<GroupMsgItem> list = InstanceRegistry.getInstance(NotificationService.class).listGroupMessages(this.groupId, from,20, true);

        List<ChatMessage> result = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            // mark the stored message as read
            InstanceRegistry.getInstance(NotificationService.class);
            QueryBuilder builder = Repositories.memberRepository(Application.instance2.getAppName()).dao(PGrpMsg.class).queryBuilder();
            // Rows are matched on both the group id and the message id.
            builder.where().eq("grpId", this.groupId).and().eq("id", list.get(i).id);
            List found = builder.query();
            PGrpMsg msg = new PGrpMsg();
            // If several rows match, the last one is kept. If none match, the fresh PGrpMsg
            // created above is what gets passed to update.
            for (int j = 0; j < found.size(); j++) {
                msg = (PGrpMsg) found.get(j);
            }
            msg.setConsumStatus("read");
            Repositories.memberRepository(Application.instance2.getAppName()).dao(PGrpMsg.class).update(msg);

            result.add(toMessageItem(list.get(i)));

        }
        return result;
    }

    /**
     * Compresses each existing path into a thumb_-prefixed copy with a random name on the calling
     * thread, skipping paths that do not exist, and returns early when nothing is left. The
     * background step then makes a second compressed image and a 240 by 240 sampled thumbnail from
     * each copy, stores a picture message and refreshes the category row.
     */
    public void sendPictures(List<String> files) {
        if (files == null) {
            return;
        }

        List<File> fileList = new ArrayList<>();

        for (String s : files) {
            File file = new File(s);
            if (file.exists()) {
                File sm = new File(StoragePaths.userImageDir(Application.instance2.getAppName()),
                        "thumb_" + UuidUtil.randomUuid() + "_" + file.getName());
                CommonUtils.compressImageFile(file.getAbsolutePath(), sm.getAbsolutePath());
                fileList.add(sm);
            }
        }

        if (fileList.size() == 0) {
            return;
        }

        BackgroundTask<Void> task = new BackgroundTask<Void>() {
            @Override
            public void runInBackground(Subscriber<? super Void> res) throws Throwable {
                List<File> list = (List<File>)attributes.get("files");
                String id = (String)attributes.get("id");

                List<ChatMessage> msgs = new ArrayList<>();

                for (File s : list) {
                    InstanceRegistry.getInstance(NotificationService.class);
                    File imageFile = new File(StoragePaths.userImageDir(Application.instance2.getAppName()), UuidUtil.randomUuid() + ".jpg");
                    File thumbFile = new File(StoragePaths.userImageDir(Application.instance2.getAppName()),
                            "thumb_" + imageFile.getName());
                    CommonUtils.compressImageFile(s.getAbsolutePath(), imageFile.getAbsolutePath());
                    CommonUtils.saveBitmap(CommonUtils.decodeSampledBitmap(s.getAbsolutePath(), 240, 240), thumbFile.getAbsolutePath());
                    InstanceRegistry.getInstance(ChatRoomSyncer.class).loadChatRoom(Application.instance2.getAppName(), id, true);
                    PGrpMsg msg = new PGrpMsg();
                    msg.setGrpId(id);
                    msg.setDirection("send");
                    msg.setMemberId(Application.instance2.getAppName());
                    msg.setType("picture");
                    JSONObject content = new JSONObject();
                    // The message body is JSON holding local absolute paths: thumb for the
                    // thumbnail and url for the full image.
                    content.put("thumb", thumbFile.getAbsolutePath());
                    content.put("url", imageFile.getAbsolutePath());
                    msg.setMsg(content.toString());
                    // An outgoing message is stored already read and in sending state, with
                    // creation and operation times set to now.
                    msg.setConsumStatus("read");
                    msg.setTransforStatus("sending");
                    msg.setCreatetime(new Date());
                    msg.setOpertime(new Date());
                    // The getId calls below rely on create having assigned the new row's id.
                    Repositories.memberRepository(Application.instance2.getAppName()).dao(PGrpMsg.class).create(msg);
                    List categories = Repositories.memberRepository(Application.instance2.getAppName()).dao(PMsgCategory.class)
                            .queryForEq("refId", msg.getGrpId());
                    // If the group has no category row, one of type group is created. Either way,
                    // its counters are zeroed and recentMsgId points at this message.
                    if (categories.size() == 0) {
                        PMsgCategory category = new PMsgCategory();
                        category.setType("group");
                        category.setRefId(msg.getGrpId());
                        category.setRecentMsgId(String.valueOf(msg.getId()));
                        category.setNum(0);
                        category.setRemind(0);
                        category.setOpertime(new Date());
                        Repositories.memberRepository(Application.instance2.getAppName()).dao(PMsgCategory.class).create(category);
                        categories.add(category);
                    } else {
                        PMsgCategory category = (PMsgCategory) categories.get(0);
                        category.setNum(0);
                        category.setRemind(0);
                        category.setRecentMsgId(String.valueOf(msg.getId()));
                        category.setOpertime(new Date());
                        Repositories.memberRepository(Application.instance2.getAppName()).dao(PMsgCategory.class).update(category);
                    }
                    // The message is read back through the service, so the ChatMessage is built
                    // from the stored GroupMsgItem and not from the local PGrpMsg.
                    msgs.add(toMessageItem(InstanceRegistry.getInstance(NotificationService.class).getGroupMessage(msg.getId())));
                }
                attributes.put("msgs",msgs);

            }

            @Override
            public void onSuccess2() {
                List<ChatMessage> msgs = (List<ChatMessage>)attributes.get("msgs");
                // Messages are inserted in file order, with a scroll after each one.
                for (ChatMessage message: msgs) {
                    activity.insertMessage(message);
                    activity.scrollToBottom();
                }

            }
        };
        // Inputs reach the background step only through the attributes map, which runInBackground
        // reads by the same id and files keys.
        task.attributes.put("id", groupId);
        task.attributes.put("files", fileList);
        task.start2();
    }

    /**
     * Null or empty text is dropped. Otherwise the group id and text go to
     * NotificationService.sendGroupTextMessage in a background step.
     */
    public void sendText(String message, List<String> atUserIds) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        BackgroundTask<Void> task = new BackgroundTask<Void>() {
            @Override
            public void runInBackground(Subscriber<? super Void> res) throws Throwable {

                String id = (String)attributes.get("id");
                // This local shadows the method's message parameter; its value comes from
                // attributes under the key message.
                String message = (String)attributes.get("message");

                InstanceRegistry.getInstance(NotificationService.class).sendGroupTextMessage(id,message);

            }

            @Override
            public void onSuccess2() {
                ChatMessage msg = (ChatMessage)attributes.get("msg");
                activity.insertMessage(msg);
                activity.scrollToBottom();
            }
        };

        task.attributes.put("id", groupId);
        task.attributes.put("atIds", atUserIds);
        task.attributes.put("message", message);
        task.start2();
    }

    public void sendVoice(File voiceFile, long duration) {
        // duration is taken as milliseconds and truncated to whole seconds. For example, 2500
        // gives 2, while 999 gives 0, and the send is dropped, as it is when the file is missing.
        int second = (int) (duration / 1000);
        if (!voiceFile.exists() || second <= 0) {
            return;
        }

        BackgroundTask<Void> task = new BackgroundTask<Void>() {
            @Override
            public void runInBackground(Subscriber<? super Void> res) throws Throwable {

                InstanceRegistry.getInstance(NotificationService.class);
                String id = (String)attributes.get("id");
                File voice = (File)attributes.get("voice");
                Integer second = (Integer)attributes.get("second");

                // The recording is copied under a random mp3 name into the user's voice directory,
                // and the stored message points at the copy, not at the original file.
                File copiedFile = new File(StoragePaths.userVoiceDir(Application.instance2.getAppName()), UuidUtil.randomUuid() + ".mp3");
                MediaFiles.copyFile(voice, copiedFile);
                InstanceRegistry.getInstance(ChatRoomSyncer.class).loadChatRoom(Application.instance2.getAppName(), id, true);
                PGrpMsg msg = new PGrpMsg();
                msg.setGrpId(id);
                msg.setDirection("send");
                msg.setMemberId(Application.instance2.getAppName());
                msg.setType("voice");
                // The body JSON holds the copy's absolute path under url and the whole-second
                // duration under second.
                JSONObject content = new JSONObject();
                content.put("url", copiedFile.getAbsolutePath());
                content.put("second", second);
                msg.setMsg(content.toString());
                msg.setConsumStatus("read");
                msg.setTransforStatus("sending");
                msg.setCreatetime(new Date());
                msg.setOpertime(new Date());
                Repositories.memberRepository(Application.instance2.getAppName()).dao(PGrpMsg.class).create(msg);
                List categories = Repositories.memberRepository(Application.instance2.getAppName()).dao(PMsgCategory.class)
                        .queryForEq("refId", msg.getGrpId());
                // Category handling is the same as in sendPictures: a group row is created if none
                // exists; otherwise the counters are zeroed and recentMsgId is pointed at this
                // message.
                if (categories.size() == 0) {
                    PMsgCategory category = new PMsgCategory();
                    category.setType("group");
                    category.setRefId(msg.getGrpId());
                    category.setRecentMsgId(String.valueOf(msg.getId()));
                    category.setNum(0);
                    category.setRemind(0);
                    category.setOpertime(new Date());
                    Repositories.memberRepository(Application.instance2.getAppName()).dao(PMsgCategory.class).create(category);
                    categories.add(category);
                } else {
                    PMsgCategory category = (PMsgCategory) categories.get(0);
                    category.setNum(0);
                    category.setRemind(0);
                    category.setRecentMsgId(String.valueOf(msg.getId()));
                    category.setOpertime(new Date());
                    Repositories.memberRepository(Application.instance2.getAppName()).dao(PMsgCategory.class).update(category);
                }
                GroupMsgItem item = InstanceRegistry.getInstance(NotificationService.class).getGroupMessage(msg.getId());

                // The ChatMessage built here reaches onSuccess2 through the attributes map under
                // the key msg.
                attributes.put("msg",toMessageItem(item));

            }

            @Override
            public void onSuccess2() {
                ChatMessage msg = (ChatMessage)attributes.get("msg");
                activity.insertMessage(msg);
                activity.scrollToBottom();
            }
        };

        task.attributes.put("id", groupId);
        task.attributes.put("voice", voiceFile);
        task.attributes.put("second", second);
        task.start2();
    }


    /**
     * Builds a new ChatMessage by copying the listed GroupMsgItem fields one to one; nothing is
     * parsed or converted.
     */
    public final ChatMessage toMessageItem(GroupMsgItem item) {
        ChatMessage result = new ChatMessage();
        result.id = item.id;
        result.senderId = item.senderId;
        result.senderName = item.senderName;
        result.avatar = item.avatar;
        result.readStatus = item.readStatus;
        result.time = item.time;
        result.direction = item.direction;

        result.content = item.content;
        result.sendStatus = item.sendStatus;
        result.type = item.type;
        result.updateTime = item.updateTime;

        return result;
    }
}
