/*
 * Creates, lists and updates the current member's local notification records, and reads and sends
 * chat messages. Each send...Notification method calls AppHelper.createNotification with one fixed
 * type string, packs its arguments into a JSONObject kept as the record's msg text, passes the
 * record to AppHelper.saveNotificationAndCreateMap and broadcasts the returned map, with the
 * record id added, under ChatConstants.EventType.notification. listNotifications pages those
 * records back and, per type, copies payload keys into AppointmentInfo fields used as generic
 * slots, so a key written by a sender and the branch that reads it must change together.
 * markNotificationRead writes a record back with read set to "1", and countUnreadNotifications
 * then stops counting it. The remaining methods page and fetch one-to-one and group messages from
 * the same member repository, send text and custom messages through Tencent IM conversations, and
 * store an outgoing picture together with its conversation category.
 */
package app.chat;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PGrpMsg;
import com.garvira.framework.data.member.model.PM2mMsg;
import com.garvira.framework.data.member.model.PMsgCategory;
import com.garvira.framework.data.member.model.PNotification;
import com.garvira.fennodex.Application;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.cache.model.AppointmentInfo;
import app.cache.model.Attachment;
import app.cache.model.MsgItem;
import app.chat.message.CustomMessageItem;
import app.chat.message.ChatMessage;
import app.chat.message.TextMessage;
import app.helper.AppHelper;
import app.media.files.ChatConstants;
import app.media.files.PrefsStore;
import app.media.files.StoragePaths;
import app.fennodex.core.AppLog;
import app.fennodex.core.UuidUtil;
import app.ui.base.BaseActivity;
import app.user.model.GroupMsgItem;
import app.util.CommonUtils;
import chat.conversation.ConversationManager;
import chat.message.MessageNotifier;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields. Every method reads Application.instance2.getMemberId() at call time to pick the
 * member repository, so each record it writes or reads belongs to whichever member is current at
 * the moment of that call.
 */
public class NotificationService implements InstanceRegistry.Singleton {
    /**
     * Stores from, chatroomId, avatar, name, grp_avatar and grp_name. The createChatroom branch of
     * listNotifications reads from and chatroomId with getString and reads the other four only
     * when present. org.json's put removes a key whose value is null, so a null from or chatroomId
     * leaves a record that makes that branch throw JSONException.
     */
    public void sendCreateChatroomNotification(String from, String chatroomId, String avatar, String name, String grpAvatar, String grpName, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createChatroom", date);
        // opertime is stamped with the current clock, separately from the date argument given to
        // createNotification. listNotifications copies opertime into updateTime and uses
        // datetime(opertime) as its second sort key.
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        o.put("from", from);
        o.put("chatroomId", chatroomId);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("grp_avatar", grpAvatar);
        o.put("grp_name", grpName);
        // toString serialises the payload as it stands at this moment, so every put must come
        // before it; a key added to o afterwards would never reach the stored msg.
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createChatroom");
        // putNotificationId runs only after the save call has returned, so the id it adds to the
        // broadcast map is read from app after saving.
        AppHelper.putNotificationId(app, map, "id");
        // The broadcast is the last step. An exception from any earlier step, such as a JSON or
        // database error, propagates to the caller, and then nothing is broadcast.
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Stores from, text, avatar, name and dynamicId. The createDynamic branch of listNotifications
     * requires from, text and dynamicId. It turns each newline in text into a space and puts the
     * whole text into location, dynamicId into nickname and from into avatar.
     */
    public void sendCreateDynamicNotification(String from, String dynamicId, String text, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createDynamic", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        o.put("from", from);
        o.put("text", text);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("dynamicId", dynamicId);
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createDynamic");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The dynamicComment branch of listNotifications shortens text for display: a text of 20 or
     * more characters keeps only its first 19 before "..." is added. from goes to avatar and
     * dynamicId to nickname. commentId is not copied to any slot and can be reached only through
     * the raw JSON kept in region.
     */
    public void sendDynamicCommentNotification(String from, String dynamicId, String text, String avatar, String name, String senderId, String commentId, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("dynamicComment", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        o.put("from", from);
        o.put("text", text);
        o.put("avatar", avatar);
        o.put("name", name);
        // equals is called on senderId itself, so senderId must not be null. ifsends is true only
        // when senderId matches the current member id, and the listing copies the flag into vip
        // when it is present.
        if(senderId.equals(Application.instance2.getMemberId())){
            o.put("ifsends", true);
        }else{
            o.put("ifsends", false);
        }
        o.put("dynamicId", dynamicId);
        o.put("commentId", commentId);
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "dynamicComment");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same payload shape as the dynamicComment notice minus commentId. The dynamicLike branch puts
     * text, with newlines replaced by spaces, into location at full length, with no 20-character
     * cut.
     */
    public void sendDynamicLikeNotification(String from, String dynamicId, String text, String avatar, String name, String senderId, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("dynamicLike", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        o.put("from", from);
        o.put("text", text);
        o.put("avatar", avatar);
        o.put("name", name);
        if(senderId.equals(Application.instance2.getMemberId())){
            o.put("ifsends", true);
        }else{
            o.put("ifsends", false);
        }
        o.put("dynamicId", dynamicId);
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "dynamicLike");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * from and id go in through buildNotificationJson and are later read with getString by the
     * createArticle branch, which puts from into avatar and id into nickname. That branch shortens
     * a subject longer than 20 characters to its first 20 plus "...": a 21-character subject keeps
     * 20, and one of exactly 20 stays whole.
     */
    public void sendCreateArticleNotification(String from, String id, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createArticle", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("subject", subject);
        o.put("avatar", avatar);
        o.put("name", name);
        app.setPf_type("0");
        app.setIf_onlic("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createArticle");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same keys and listing treatment as createArticle, with from, id and subject required and
     * avatar and name optional. Here the three "0" flags and the finished payload go to
     * AppHelper.fillNotificationFields in one call instead of separate setters and setMsg, and
     * every put happens before that call.
     */
    public void sendArticleInvitationNotification(String from, String id, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("articleInvitation", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("subject", subject);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "articleInvitation");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Also carries aid. The createArtComment branch reads only from, id, subject, avatar and name,
     * so aid reaches a reader only through the raw msg JSON kept in region.
     */
    public void sendCreateArtCommentNotification(String from, String id, String aid, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createArtComment", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("aid", aid);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("subject", subject);
        app.setPf_type("0");
        app.setIf_onlic("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createArtComment");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * aid and reviseType are stored, but the createArtRevise branch does not copy either of them
     * to an AppointmentInfo slot; a screen that needs them has to parse region.
     */
    public void sendCreateArtReviseNotification(String from, String id, String aid, String subject, String avatar, String name, String reviseType, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createArtRevise", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("aid", aid);
        o.put("subject", subject);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("reviseType", reviseType);
        app.setPf_type("0");
        app.setIf_onlic("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createArtRevise");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Keys are from, id, subject, avatar and name. The translationInvitation branch requires the
     * first three and shortens subject past 20 characters, like the other subject-based types.
     */
    public void sendTranslationInvitationNotification(String from, String id, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("translationInvitation", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("subject", subject);
        o.put("avatar", avatar);
        o.put("name", name);
        app.setPf_type("0");
        app.setIf_onlic("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "translationInvitation");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same five keys as translationInvitation under the type createTranslation, which has its own
     * branch in listNotifications with the same slot layout.
     */
    public void sendCreateTranslationNotification(String from, String id, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createTranslation", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("subject", subject);
        o.put("avatar", avatar);
        o.put("name", name);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createTranslation");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Adds tid to the createTranslation key set. The createTranslated branch ignores tid, so it
     * remains only in region.
     */
    public void sendCreateTranslatedNotification(String from, String id, String tid, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createTranslated", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("tid", tid);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("subject", subject);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createTranslated");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same five keys as qaInvitation and articleInvitation. The fmrInvitation branch requires
     * from, id and subject and reads avatar and name only when present.
     */
    public void sendFmrInvitationNotification(String from, String id, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("fmrInvitation", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("subject", subject);
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "fmrInvitation");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * createFmr follows the shared subject rule: a 25-character subject is listed as its first 20
     * characters followed by "...".
     */
    public void sendCreateFmrNotification(String from, String id, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createFmr", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("subject", subject);
        o.put("avatar", avatar);
        o.put("name", name);
        app.setPf_type("0");
        app.setIf_onlic("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createFmr");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Stores fid on top of the createFmr keys. The listing branch does not copy fid, so it exists
     * only in the raw msg.
     */
    public void sendCreateFmrFollowNotification(String from, String id, String fid, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createFmrFollow", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("fid", fid);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("subject", subject);
        app.setPf_type("0");
        app.setIf_onlic("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createFmrFollow");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Carries both fid and cid on top of the base keys, and the createFmrFc branch maps neither of
     * them.
     */
    public void sendCreateFmrFcNotification(String from, String id, String fid, String cid, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createFmrFc", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("fid", fid);
        o.put("cid", cid);
        o.put("subject", subject);
        o.put("avatar", avatar);
        o.put("name", name);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createFmrFc");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * qaInvitation records need non-null from, id and subject. With a null subject, put drops the
     * key and the listing's getString("subject") throws JSONException.
     */
    public void sendQaInvitationNotification(String from, String id, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("qaInvitation", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("subject", subject);
        app.setPf_type("0");
        app.setIf_onlic("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "qaInvitation");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * createQa uses the shared subject layout: from goes to avatar, id to nickname, the shortened
     * subject to location, avatar to token and name to city.
     */
    public void sendCreateQaNotification(String from, String id, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createQa", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("subject", subject);
        o.put("avatar", avatar);
        o.put("name", name);
        app.setPf_type("0");
        app.setIf_onlic("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createQa");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The setters for if_onlic, pf_type and read are mixed in with the puts. This order has no
     * effect because they change app, not o, and setMsg still runs after the last put. qid is not
     * mapped by the createAnswer branch.
     */
    public void sendCreateAnswerNotification(String from, String id, String qid, String subject, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createAnswer", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("qid", qid);
        o.put("avatar", avatar);
        o.put("name", name);
        app.setIf_onlic("0");
        o.put("subject", subject);
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createAnswer");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * rid and cid are stored, but the createArticleComComment branch reads only from, id, subject,
     * avatar and name into slots.
     */
    public void sendCreateArticleComComment(String from, String id, String rid, String subject, String avatar, String name, String cid, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createArticleComComment", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("rid", rid);
        o.put("avatar", avatar);
        o.put("cid", cid);
        o.put("name", name);
        app.setIf_onlic("0");
        o.put("subject", subject);
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createArticleComComment");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same key set as the article comment-on-comment notice, stored under type
     * createArticleReviseComment, whose listing branch maps the same five keys.
     */
    public void sendCreateArticleReviseComment(String from, String id, String rid, String subject, String avatar, String name, String cid, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createArticleReviseComment", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("rid", rid);
        o.put("avatar", avatar);
        o.put("cid", cid);
        o.put("name", name);
        app.setIf_onlic("0");
        o.put("subject", subject);
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createArticleReviseComment");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * aid and cid are stored but unmapped. The createQaAnswerComment branch reads the same five
     * keys as createQa.
     */
    public void sendCreateQaAnswerComment(String from, String id, String aid, String subject, String avatar, String name, String cid, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createQaAnswerComment", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("aid", aid);
        o.put("avatar", avatar);
        o.put("cid", cid);
        o.put("name", name);
        app.setIf_onlic("0");
        o.put("subject", subject);
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createQaAnswerComment");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * tid and cid are stored. The createTranslatedComment branch maps only from, id, subject,
     * avatar and name.
     */
    public void sendCreateTranslatedCommentNotification(String from, String id, String tid, String subject, String avatar, String name, String cid, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createTranslatedComment", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "id", id);
        o.put("tid", tid);
        o.put("avatar", avatar);
        o.put("cid", cid);
        o.put("name", name);
        app.setIf_onlic("0");
        o.put("subject", subject);
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createTranslatedComment");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The acceptInvitation branch reads only from into avatar, plus avatar into token and name
     * into city when present; no id or subject is stored or expected.
     */
    public void sendAcceptInvitationNotification(String from, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("acceptInvitation", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "avatar", avatar);
        o.put("name", name);
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "acceptInvitation");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    public void sendFriendInvitationNotification(String from, String invitationId, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("friendInvitation", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        o.put("from", from);
        // The key is spelled "invationId" both here and in the friendInvitation branch of
        // listNotifications, which reads it with getString into nickname. Renaming it on only one
        // side would make every such record throw during listing.
        o.put("invationId", invitationId);
        o.put("avatar", avatar);
        o.put("name", name);
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "friendInvitation");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * typesJson is parsed with new JSONArray before anything is saved, so malformed text throws
     * JSONException and nothing is stored or broadcast. The profile branch of listNotifications
     * reads only from, so types and msg have to be parsed from region.
     */
    public void sendProfileNotification(String typesJson, String from, String msg, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("profile", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        o.put("from", from);
        o.put("types", new JSONArray(typesJson));
        o.put("msg", msg);
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "profile");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The key is photoId. The phoneLike branch requires from and photoId and puts photoId into
     * nickname.
     */
    public void sendPhoneLikeNotification(String from, String photoId, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("phoneLike", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        o.put("from", from);
        o.put("photoId", photoId);
        o.put("avatar", avatar);
        o.put("name", name);
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "phoneLike");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Stores the same keys as phoneLike, with from and photoId passed through
     * buildNotificationJson. createPhoto has its own listing branch with the same layout.
     */
    public void sendCreatePhotoNotification(String from, String photoId, String avatar, String name, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createPhoto", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "photoId", photoId);
        o.put("avatar", avatar);
        o.put("name", name);
        app.setPf_type("0");
        app.setIf_onlic("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createPhoto");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * There is no from key here. The friend branch puts one into avatar and another into nickname,
     * both required, and the optional avatar, name, mAvatar and mName into token, city, gender and
     * country.
     */
    public void sendFriendNotification(String one, String another, String avatar, String name, String mAvatar, String mName, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("friend", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        o.put("one", one);
        o.put("another", another);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("mAvatar", mAvatar);
        o.put("mName", mName);
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "friend");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The only payload key is avatar. The teacherLessonPriceForceUpdateNotice branch reads it with
     * getString, without a has check, into token, so a null avatar makes listing throw.
     */
    public void sendTeacherLessonPriceForceUpdateNotice(String avatar,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teacherLessonPriceForceUpdateNotice", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        o.put("avatar", avatar);
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teacherLessonPriceForceUpdateNotice");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }


    /**
     * tipsCn and tipsEn both go through buildNotificationJson. The listing branch requires both,
     * putting tipsCn into country and tipsEn into gender, unlike the course and recommendation
     * notices, which use hobby and job.
     */
    public void sendSuggestTeacherSetLearningLangNotice(String tipsCn, String tipsEn,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("suggestTeacherSetLearningLangNotice", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "suggestTeacherSetLearningLangNotice");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }


    /**
     * Same payload and slot mapping as the learning-language suggestion, under its own type
     * string.
     */
    public void sendSuggestMemberSetEmailNotice(String tipsCn, String tipsEn,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("suggestMemberSetEmailNotice", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "suggestMemberSetEmailNotice");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The teachingVideoPassed branch copies dynamicId, which it requires, into country.
     */
    public void sendTeachingVideoPassedNotification(String dynamicId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teachingVideoPassed", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        o.put("dynamicId", dynamicId);
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teachingVideoPassed");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * avatar and dynamicId go through the builder. The listing branch requires dynamicId, name and
     * subject, putting them into country, gender and token, and puts avatar into city only when
     * present.
     */
    public void sendNewTeachingVideoCreated(String avatar, String dynamicId, String name,String subject,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("newTeachingVideoCreated", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "avatar", avatar, "dynamicId", dynamicId);
        o.put("name", name);
        o.put("subject", subject);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "newTeachingVideoCreated");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Here the listing requires avatar: the newTeachingVideoAnswer branch reads it with getString
     * into the avatar slot, and reads teachingAnswerId into city.
     */
    public void sendNewTeachingVideoAnswer(String avatar, String teachingAnswerId, String dynamicId, String name, String subject, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("newTeachingVideoAnswer", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "dynamicId", dynamicId, "name", name);
        o.put("subject", subject);
        o.put("avatar", avatar);
        o.put("teachingAnswerId", teachingAnswerId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "newTeachingVideoAnswer");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * There is no teachingAnswerId. The listing maps dynamicId, name, subject and avatar, all
     * required, to country, gender, token and avatar.
     */
    public void sendNewTeachingVideoLiked(String avatar, String dynamicId, String name,String subject,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("newTeachingVideoLiked", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "dynamicId", dynamicId, "name", name);
        o.put("subject", subject);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "newTeachingVideoLiked");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * The listing requires six keys: name, subject, avatar, dynamicId, teachingAnswerId and
     * teachingAnswerCommentId. The last one goes into signature, the only teaching-video slot that
     * uses it.
     */
    public void sendNewTeachingVideoAnswerComment(String teachingAnswerCommentId, String avatar, String teachingAnswerId, String dynamicId, String name,String subject,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("newTeachingVideoAnswerComment", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "dynamicId", dynamicId, "name", name);
        o.put("teachingAnswerCommentId", teachingAnswerCommentId);
        o.put("subject", subject);
        o.put("avatar", avatar);
        o.put("teachingAnswerId", teachingAnswerId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "newTeachingVideoAnswerComment");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same as the answer-comment notice without teachingAnswerCommentId. teachingAnswerId goes
     * into city and dynamicId into country.
     */
    public void sendNewTeachingVideoAnswerLiked(String avatar, String teachingAnswerId, String dynamicId, String name,String subject,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("newTeachingVideoAnswerLiked", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "dynamicId", dynamicId, "name", name);
        o.put("subject", subject);
        o.put("avatar", avatar);
        o.put("teachingAnswerId", teachingAnswerId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "newTeachingVideoAnswerLiked");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * dynamicId is the only key and goes to country, as for teachingVideoPassed.
     */
    public void sendTeachingVideoTransFailedNotification(String dynamicId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teachingVideoTransFailed", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        o.put("dynamicId", dynamicId);
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teachingVideoTransFailed");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Type "drameViaVideoPublishNotification". The listing needs period, languageId, cnLang,
     * enLang and videoId.
     */
    public void sendDrameViaVideoPublishNotification(String period, String languageId, String cnLang, String enLang, String videoId,Date date) throws Exception {
        // In every drameVia branch of listNotifications, period, languageId, cnLang and enLang go
        // into nickname, token, gender and signature; for this type videoId goes into city.
        PNotification app = AppHelper.createNotification("drameViaVideoPublishNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "period", period, "languageId", languageId);
        o.put("cnLang", cnLang);
        o.put("enLang", enLang);
        o.put("videoId", videoId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "drameViaVideoPublishNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Type "drameViaVideoLikeNotification". It needs the five language-show keys plus
     * "nickname" and "avatar", all unguarded.
     */
    public void sendDrameViaVideoLikeNotification(String nickname, String avatar, String period, String languageId, String cnLang, String enLang, String videoId,Date date) throws Exception {
        // On top of the shared four, videoId goes to city, nickname to country and avatar to
        // location, so the poster's avatar is in location rather than in token as in most other
        // branches.
        PNotification app = AppHelper.createNotification("drameViaVideoLikeNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "nickname", nickname, "avatar", avatar);
        o.put("languageId", languageId);
        o.put("period", period);
        o.put("cnLang", cnLang);
        o.put("enLang", enLang);
        o.put("videoId", videoId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "drameViaVideoLikeNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Type "drameViaVideoFirstOrSecondClassCommentNotification". Every key written here is
     * read unguarded, so none of the arguments may be null.
     */
    public void sendDrameViaVideoFirstOrSecondClassCommentNotification(String nickname, String avatar, String period, String languageId, String cnLang, String enLang, String videoId, String commentId,String subject, String firstClassCommentId, String secondClassCommentId,Date date) throws Exception {
        // The listing puts commentId into job, subject into reason, firstClassCommentId into phone
        // and secondClassCommentId into email, on top of the shared four slots plus videoId,
        // nickname and avatar.
        PNotification app = AppHelper.createNotification("drameViaVideoFirstOrSecondClassCommentNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "nickname", nickname, "avatar", avatar);
        o.put("languageId", languageId);
        o.put("period", period);
        // This second put of languageId writes the same value under the same key, so the payload
        // holds it once.
        o.put("languageId", languageId);
        o.put("cnLang", cnLang);
        o.put("enLang", enLang);
        o.put("videoId", videoId);
        o.put("commentId", commentId);
        o.put("subject", subject);
        o.put("firstClassCommentId", firstClassCommentId);
        o.put("secondClassCommentId", secondClassCommentId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "drameViaVideoFirstOrSecondClassCommentNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Type "drameViaVideoCommentNotification". It needs the language-show keys plus nickname,
     * avatar and commentId.
     */
    public void sendDrameViaVideoCommentNotification(String nickname, String avatar, String period, String languageId, String cnLang, String enLang, String videoId, String commentId,Date date) throws Exception {
        // Maps like the drameVia like notice, plus commentId into job.
        PNotification app = AppHelper.createNotification("drameViaVideoCommentNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "nickname", nickname, "avatar", avatar);
        o.put("languageId", languageId);
        o.put("period", period);
        o.put("languageId", languageId);
        o.put("cnLang", cnLang);
        o.put("enLang", enLang);
        o.put("videoId", videoId);
        o.put("commentId", commentId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "drameViaVideoCommentNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Type "drameViaMyFriendsAndLikersCommentNotification". "subject" is the one key the
     * listing treats as optional.
     */
    public void sendDrameViaMyFriendsAndLikersCommentNotification(String nickname, String avatar, String period, String languageId, String cnLang, String enLang, String videoId, String commentId, String subject,Date date) throws Exception {
        // Same layout as the drameVia comment notice, with subject also going into reason when
        // present.
        PNotification app = AppHelper.createNotification("drameViaMyFriendsAndLikersCommentNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "nickname", nickname, "avatar", avatar);
        o.put("languageId", languageId);
        o.put("period", period);
        o.put("languageId", languageId);
        o.put("cnLang", cnLang);
        o.put("subject", subject);
        o.put("enLang", enLang);
        o.put("videoId", videoId);
        o.put("commentId", commentId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "drameViaMyFriendsAndLikersCommentNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Type "drameViaContestCreateNotification". The listing needs period, languageId, cnLang,
     * enLang, contestId and subject.
     */
    public void sendDrameViaContestCreateNotification(String period, String languageId, String cnLang, String enLang, String contestId,String subject,Date date) throws Exception {
        // Unlike the other drameVia types, contestId goes to job, not city, and subject goes to
        // reason.
        PNotification app = AppHelper.createNotification("drameViaContestCreateNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "languageId", languageId, "period", period);
        o.put("cnLang", cnLang);
        o.put("enLang", enLang);
        o.put("contestId", contestId);
        o.put("subject", subject);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "drameViaContestCreateNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Type "drameViaContestEndNotification". The listing needs period, languageId, cnLang,
     * enLang, contestId and both nicknames.
     */
    public void sendDrameViaContestEndNotification(String nickname1,String contestId, String enLang, String nickname2,  String cnLang,  String period, String languageId,Date date) throws Exception {
        // All parameters are Strings and come in a different order from the payload: nickname1,
        // contestId, enLang, nickname2, cnLang, period, languageId. A swapped argument still
        // compiles and is stored under the wrong key. The listing puts contestId into city,
        // nickname2 into email and nickname1 into phone.
        PNotification app = AppHelper.createNotification("drameViaContestEndNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "languageId", languageId, "period", period);
        o.put("cnLang", cnLang);
        o.put("enLang", enLang);
        o.put("contestId", contestId);
        o.put("nickname1", nickname1);
        o.put("nickname2", nickname2);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "drameViaContestEndNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Type "drameViaContestRewardNotification". This one is saved directly and broadcast as a
     * wallet change, not under its own type.
     */
    public void sendDrameViaContestRewardNotification(String money, String moneyUSD, String period, String languageId, String cnLang, String enLang,String contestId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("drameViaContestRewardNotification", date);
        // The listing puts contestId into city, money into phone and moneyUSD into email; both
        // amounts stay as the strings given.
        JSONObject o = AppHelper.buildNotificationJson(app, "languageId", languageId, "period", period);
        o.put("cnLang", cnLang);
        o.put("enLang", enLang);
        o.put("money", money);
        o.put("moneyUSD", moneyUSD);
        o.put("contestId", contestId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        // The record is created through the member repository's dao directly, so the broadcast map
        // below is built by hand rather than returned by saveNotificationAndCreateMap.
        Repositories.memberRepository(Application.instance2.getMemberId()).dao(PNotification.class).create(app);
        PrefsStore prefs = new PrefsStore("user_info");
        // The preference flag is written after the record is created and before the broadcast, so
        // if create throws, neither the flag nor the broadcast happens.
        prefs.put("memberWalletChangeNotification", "1");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "memberWalletChangeNotification");
        // The map carries only the type set just above plus the id read from app after create.
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Type "drameViaJoinContestNotification". All eight payload keys are read unguarded by the
     * listing.
     */
    public void sendDrameViaJoinContestNotification(String nickname, String avatar, String period, String languageId, String cnLang, String enLang,String videoId, String subject,Date date) throws Exception {
        // Shared four slots, plus videoId in city, nickname in country, avatar in location and
        // subject in reason, all required.
        PNotification app = AppHelper.createNotification("drameViaJoinContestNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "nickname", nickname, "avatar", avatar);
        o.put("languageId", languageId);
        o.put("period", period);
        o.put("cnLang", cnLang);
        o.put("enLang", enLang);
        o.put("videoId", videoId);
        o.put("subject", subject);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "drameViaJoinContestNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Parameters and payload keys come in different orders. The listing maps videoId to nickname,
     * enLang to token, period to gender, cnLang to signature and likeCount to job, a layout unlike
     * the drameVia branches. No languageId is stored, and none is read.
     */
    public void sendLikeCountUpdateNotification( String likeCount,  String cnLang,  String period, String enLang, String videoId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("likeCountUpdateNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "likeCount", likeCount, "cnLang", cnLang);
        o.put("period", period);
        o.put("enLang", enLang);
        o.put("videoId", videoId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "likeCountUpdateNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The listing requires id and nickname, putting them into country and city, and puts avatar
     * into token when present.
     */
    public void sendAppointmentEndEvaluateNotification(String id, String nickname, String avatar,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("appointmentEndEvaluateNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "id", id, "nickname", nickname);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "appointmentEndEvaluateNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * All four keys are read with getString, so likersCount, proccessId, mid and likers must all
     * be non-null. likers is stored as a plain string value, not as a JSON array.
     */
    public void sendMemberLikerChangeNotification( String likersCount, String proccessId, String mid, String likers,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("memberLikerChangeNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "likersCount", likersCount, "proccessId", proccessId);
        o.put("mid", mid);
        o.put("likers", likers);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "memberLikerChangeNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The listing reads text only when present, into gender, so a record made with a null text
     * still lists without error.
     */
    public void sendUserSubmitLanguageAcceptNotification( String text,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("userSubmitLanguageAcceptNotification", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        o.put("text", text);
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "userSubmitLanguageAcceptNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same tipsCn/tipsEn layout as the email and learning-language suggestions: country and
     * gender.
     */
    public void sendSuggestMemberSetPhoneNotice( String tipsCn, String tipsEn,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("suggestMemberSetPhoneNotice", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "suggestMemberSetPhoneNotice");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * dynamicId, which the listing requires, goes to country.
     */
    public void sendDynamicVideoPassedNotification( String dynamicId, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("dynamicVideoPassed", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        o.put("dynamicId", dynamicId);
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "dynamicVideoPassed");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The listing branch matches the type string "joinChattroom" literally. It maps from and
     * chatroomId (required) and avatar, name, grp_avatar and grp_name (optional) the same way as
     * createChatroom.
     */
    public void sendJoinChattroomNotification(String from, String chatroomId, String avatar, String name, String grpAvatar, String grpName, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("joinChattroom", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        o.put("from", from);
        o.put("avatar", avatar);
        o.put("name", name);
        o.put("grp_avatar", grpAvatar);
        o.put("grp_name", grpName);
        o.put("chatroomId", chatroomId);
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "joinChattroom");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }


    /**
     * Same keys and listing layout as joinChattroom. from and avatar enter through the builder,
     * the rest through put, and setMsg follows the last put.
     */
    public void sendChatroomInvitationNotification(String from, String chatroomId, String avatar, String name, String grpAvatar, String grpName, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("chatroomInvitation", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "avatar", avatar);
        o.put("name", name);
        o.put("grp_avatar", grpAvatar);
        o.put("grp_name", grpName);
        app.setPf_type("0");
        app.setRead("0");
        app.setIf_onlic("0");
        o.put("chatroomId", chatroomId);
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "chatroomInvitation");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }


    /**
     * The listing puts contestId into avatar, avatar into token (optional), langNameEn into city
     * (optional) and langNameCn into gender, which it requires.
     */
    public void sendReadAloudContestPublishNotification(  String contestId, String langNameEn, String avatar, String langNameCn,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("readAloudContestPublishNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "contestId", contestId, "langNameEn", langNameEn);
        o.put("avatar", avatar);
        o.put("langNameCn", langNameCn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "readAloudContestPublishNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The listing requires contestId and money, putting them into country and city, and puts
     * avatar into token when present; money stays as the string given.
     */
    public void sendReadAloudMaterialAdoptNotification (  String contestId, String money, String avatar,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("readAloudMaterialAdoptNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "money", money, "contestId", contestId);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "readAloudMaterialAdoptNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The listing requires contestId, content and nickname, putting them into country, gender and
     * city.
     */
    public void sendReadAloudContestJoinOtherParticipantNotification (  String contestId, String nickname, String avatar, String content,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("readAloudContestJoinOtherParticipantNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "contestId", contestId, "nickname", nickname);
        o.put("content", content);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "readAloudContestJoinOtherParticipantNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same payload and listing slots as the other-participant join notice, under its own type.
     */
    public void sendReadAloudContestJoinFriendAndLikerNotification (  String contestId, String nickname, String avatar, String content,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("readAloudContestJoinFriendAndLikerNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "contestId", contestId, "nickname", nickname);
        o.put("content", content);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "readAloudContestJoinFriendAndLikerNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same slots as the material-adopt notice: contestId to country, money to city and the
     * optional avatar to token.
     */
    public void sendReadAloudContestEndNotification (  String contestId, String money, String avatar,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("readAloudContestEndNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "money", money, "contestId", contestId);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "readAloudContestEndNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same slots as the read-aloud end notice.
     */
    public void sendReadAloudContestRewardNotification (  String contestId, String money, String avatar,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("readAloudContestRewardNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "money", money, "contestId", contestId);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "readAloudContestRewardNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The listing requires practiceId (put into avatar) and contestContent (put into gender). name
     * goes into city and avatar into token, both optional.
     */
    public void sendReadAloudPracticeVoteNotification ( String practiceId, String contestContent, String avatar, String name,Date date ) throws Exception {
        PNotification app = AppHelper.createNotification("readAloudPracticeVoteNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "practiceId", practiceId, "contestContent", contestContent);
        o.put("avatar", avatar);
        o.put("name", name);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "readAloudPracticeVoteNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }


    /**
     * Besides the vote-notice slots, the listing requires commentId, put into country, and puts
     * practiceMemberId into nickname when present.
     */
    public void sendReadAloudPracticeCommentNotification(String practiceMemberId, String practiceId, String commentId,  String contestContent, String avatar, String name,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("readAloudPracticeCommentNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "practiceId", practiceId, "practiceMemberId", practiceMemberId);
        o.put("commentId", commentId);
        o.put("contestContent", contestContent);
        o.put("avatar", avatar);
        o.put("name", name);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "readAloudPracticeCommentNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same payload and listing slots as the practice comment notice, under its own type.
     */
    public void sendReadAloudPracticeCommentOtherReviewerNotification(String practiceMemberId, String practiceId, String commentId,  String contestContent, String avatar, String name,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("readAloudPracticeCommentOtherReviewerNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "practiceId", practiceId, "practiceMemberId", practiceMemberId);
        o.put("commentId", commentId);
        o.put("contestContent", contestContent);
        o.put("avatar", avatar);
        o.put("name", name);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "readAloudPracticeCommentOtherReviewerNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * name is the only key. The listing requires it and puts it into country.
     */
    public void sendTencentGroupDismissedNotification( String name,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("tencentGroupDismissed", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        o.put("name", name);
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "tencentGroupDismissed");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * days is stored as a string and read into gender; name goes to country, and both are
     * required.
     */
    public void sendTencentGroupKickedByAdminNotification(  String name,
                                                                             String days,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("tencentGroupKickedByAdmin", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "name", name, "days", days);
       AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "tencentGroupKickedByAdmin");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * The listing requires from, mainResp, companyName and isLeave. mainResp longer than 20
     * characters is cut to 20 plus "..." into location, companyName goes to country and isLeave to
     * gender.
     */
    public void sendAddEducationExperienceNotification( String from, String isLeave, String companyName, String mainResp,String avatar,String name,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("addEducationExperienceNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "isLeave", isLeave);
        o.put("companyName", companyName);
        o.put("avatar", avatar);
        o.put("name", name);
        app.setIf_onlic("0");
        o.put("mainResp", mainResp);
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "addEducationExperienceNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same payload and listing layout as the education experience notice.
     */
    public void sendAddWorkExperienceNotification( String from, String isLeave, String companyName, String mainResp,String avatar,String name,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("addWorkExperienceNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "isLeave", isLeave);
        o.put("companyName", companyName);
        o.put("avatar", avatar);
        o.put("name", name);
        app.setIf_onlic("0");
        o.put("mainResp", mainResp);
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "addWorkExperienceNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same arguments as the experience notices, but the listing swaps slots: isLeave goes to
     * country and companyName to gender, with companyNameen into job when present. Code reading
     * these items must branch on title.
     */
    public void sendTagAuditPassNotification( String from, String isLeave, String companyName, String companyNameen,String avatar,String name,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("tagAuditPassNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "isLeave", isLeave);
        o.put("companyName", companyName);
        o.put("companyNameen", companyNameen);
        o.put("avatar", avatar);
        o.put("name", name);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "tagAuditPassNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same payload and swapped slots as the tag audit pass notice.
     */
    public void sendTagUseExistingTagNotification( String from, String isLeave, String companyName, String companyNameen,String avatar,String name,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("tagUseExistingTagNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "from", from, "isLeave", isLeave);
        o.put("companyName", companyName);
        o.put("companyNameen", companyNameen);
        o.put("avatar", avatar);
        o.put("name", name);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "tagUseExistingTagNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The listing requires id, langName and nickname, putting them into country, gender and city,
     * and puts avatar into token and langId into job when present.
     */
    public void sendAppointmentPaymentTeachingCreateNotification( String id, String nickname, String avatar,String langName,String langId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("appointmentPaymentTeachingCreateNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "id", id, "nickname", nickname);
        o.put("langName", langName);
        o.put("avatar", avatar);
        o.put("langId", langId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "appointmentPaymentTeachingCreateNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * The listing requires id and nickname, putting them into country and city; avatar is optional
     * and goes into token.
     */
    public void sendAppointmentPaymentTeachingCancessNotification( String id, String nickname, String avatar,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("appointmentPaymentTeachingCancessNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "id", id, "nickname", nickname);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "appointmentPaymentTeachingCancessNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same three keys and listing slots as the cancel notice.
     */
    public void sendAppointmentPaymentTeachingComplainNotification( String id, String nickname, String avatar,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("appointmentPaymentTeachingComplainNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "id", id, "nickname", nickname);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "appointmentPaymentTeachingComplainNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same three keys and listing slots as the complaint notice.
     */
    public void sendAppointmentPaymentTeachingComplainResponseNotification( String id, String nickname, String avatar,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("appointmentPaymentTeachingComplainResponseNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "id", id, "nickname", nickname);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "appointmentPaymentTeachingComplainResponseNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same keys and listing layout as the payment-teaching create notice, under its own type.
     */
    public void sendAppointmentCooperationTeachingCreateNotification( String id, String nickname, String avatar,String langName,String langId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("appointmentCooperationTeachingCreateNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "id", id, "nickname", nickname);
        o.put("langName", langName);
        o.put("avatar", avatar);
        o.put("langId", langId);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "appointmentCooperationTeachingCreateNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same keys and slots as the payment-teaching cancel notice.
     */
    public void sendAppointmentCooperationTeachingCancessNotification( String id, String nickname, String avatar,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("appointmentCooperationTeachingCancessNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "id", id, "nickname", nickname);
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "appointmentCooperationTeachingCancessNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * sendSdkMessage with "user_info" runs before the payload is built or anything is saved, so it
     * has already happened if saving later throws. The broadcast map is tagged
     * memberWalletChangeNotification rather than with the type given to createNotification. The
     * memberWithdrawSuccessNotification listing branch reads avatar into token.
     */
    public void sendMemberWithdrawSuccessNotification( String avatar,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("memberWithdrawSuccessNotification", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        AppHelper.sendSdkMessage("user_info", "memberWithdrawSuccessNotification", "1");
        o.put("avatar", avatar);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "memberWalletChangeNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Uses the same sendSdkMessage key as the success notice and the same wallet-change broadcast
     * type. Its payload holds text, which the memberWithdrawFailureNotification branch of
     * listNotifications does not read, so text is available only in region.
     */
    public void sendMemberWithdrawFailureNotification( String text,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("memberWithdrawFailureNotification", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        AppHelper.sendSdkMessage("user_info", "memberWithdrawSuccessNotification", "1");
        o.put("text", text);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "memberWalletChangeNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * The key is "dynamic", not "dynamicId". The listing requires it and puts it into country.
     */
    public void sendDynamicVideoTxProccessingFailedNotification( String dynamic,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("dynamicVideoTxProccessingFailed", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        o.put("dynamic", dynamic);
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "dynamicVideoTxProccessingFailed");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * tipsCn and tipsEn go to country and gender, as for the other suggestion notices.
     */
    public void sendNotiTeacherSpeakOtherLang( String tipsCn, String tipsEn,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("notiTeacherSpeakOtherLang", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "notiTeacherSpeakOtherLang");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * contentJson is put as a String, so it is stored as a quoted JSON string rather than a nested
     * object. The listing returns it unparsed in token, with id in nickname.
     */
    public void sendAdviceTeachLanguageNotification( String id, String contentJson,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("adviceTeachLanguageNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "contentJson", contentJson, "id", id);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "adviceTeachLanguageNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same payload and listing layout as the teaching-language advice notice.
     */
    public void sendAdviceLearnLanguageNotification( String id, String contentJson,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("adviceLearnLanguageNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "contentJson", contentJson, "id", id);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "adviceLearnLanguageNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Unlike the suggestion notices, the listing puts tipsCn into hobby, tipsEn into job and
     * memberId into token for this type.
     */
    public void sendReferFriendsNotiGetRewardCashNotification( String tipsCn, String tipsEn,String memberId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("referFriendsNotiGetRewardCash", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "memberId", memberId);
        o.put("tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "referFriendsNotiGetRewardCash");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * reason is the only key. The listing requires it and puts it into country.
     */
    public void sendTeachingDataAvatarApplyFailNotification(String reason, Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teachingDataAvatarApplyFailNotification", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setIf_onlic("0");
        o.put("reason", reason);
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teachingDataAvatarApplyFailNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The listing requires all five keys: memberId goes to token, tipsEn to job, tipsCn to hobby,
     * urlCN to language and urlEN to address.
     */
    public void sendRecommendUrlWhatIsATempLessonNotification( String tipsCn, String tipsEn, String urlCN, String urlEN, String memberId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("recommendUrlWhatIsATempLesson", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "memberId", memberId);
        o.put("tipsEn", tipsEn);
        o.put("urlCN", urlCN);
        o.put("urlEN", urlEN);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "recommendUrlWhatIsATempLesson");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * The listing requires memberId, tipsEn and tipsCn, putting them into token, job and hobby.
     */
    public void sendNotiMemberSetDefaultMode( String tipsCn, String tipsEn, String memberId,Date date ) throws Exception {
        PNotification app = AppHelper.createNotification("notiMemberSetDefaultMode", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "memberId", memberId);
        o.put("tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "notiMemberSetDefaultMode");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * Same five-slot listing layout as the temporary-lesson recommendation.
     */
    public void sendRecommendUrlWhatIsAScheduledLessonNotification( String tipsCn, String tipsEn, String urlCN, String urlEN, String memberId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("recommendUrlWhatIsAScheduledLesson", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "memberId", memberId);
        o.put("tipsEn", tipsEn);
        o.put("urlCN", urlCN);
        o.put("urlEN", urlEN);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "recommendUrlWhatIsAScheduledLesson");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same three-slot layout as the default-mode notice.
     */
    public void sendNotiMemberRegularSetDefaultMode( String tipsCn, String tipsEn, String memberId,Date date ) throws Exception {
        PNotification app = AppHelper.createNotification("notiMemberRegularSetDefaultMode", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "memberId", memberId);
        o.put("tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "notiMemberRegularSetDefaultMode");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Adds isTeacher, stored as the string given, which the listing puts into address after the
     * token, job and hobby slots.
     */
    public void sendNotiMemberPublishPublicAppointment( String tipsCn, String tipsEn, String memberId, String isTeacher,Date date ) throws Exception {
        PNotification app = AppHelper.createNotification("notiMemberPublishPublicAppointment", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "isTeacher", isTeacher);
        o.put("memberId", memberId);
        o.put("tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "notiMemberPublishPublicAppointment");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same three-slot layout: memberId to token, tipsEn to job, tipsCn to hobby.
     */
    public void sendNotiMemberEnterTimeTable( String tipsCn, String tipsEn, String memberId,Date date ) throws Exception {
        PNotification app = AppHelper.createNotification("notiMemberEnterTimeTable", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "memberId", memberId);
        o.put("tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "notiMemberEnterTimeTable");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }


    /**
     * Same five-slot layout as the other URL recommendations.
     */
    public void sendRecommendUrlLessonRuleNotification( String tipsCn, String tipsEn, String urlCN, String urlEN,String memberId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("recommendUrlLessonRule", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "memberId", memberId);
        o.put("tipsEn", tipsEn);
        o.put("urlCN", urlCN);
        o.put("urlEN", urlEN);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "recommendUrlLessonRule");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same five-slot layout as the other URL recommendations.
     */
    public void sendRecommendUrlMakeMoneyNotification(String tipsCn, String tipsEn, String urlCN, String urlEN,String memberId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("recommendUrlMakeMoney", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "memberId", memberId);
        o.put("tipsEn", tipsEn);
        o.put("urlCN", urlCN);
        o.put("urlEN", urlEN);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "recommendUrlMakeMoney");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * No memberId is stored here, and the listing branch reads none, so token stays unset.
     * courseId goes to nickname, tipsEn to job and tipsCn to hobby.
     */
    public void sendTellTeachersWhoPassedCourseNotice( String tipsCn, String tipsEn, String courseId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("tellTeachersWhoPassedCourseNotice", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "courseId", courseId);
        o.put("tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "tellTeachersWhoPassedCourseNotice");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * memberId, tipsEn and tipsCn go to token, job and hobby; no course id is stored.
     */
    public void sendNotiTeacherToTeachCourse(String tipsCn, String tipsEn, String memberId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("notiTeacherToTeachCourse", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "memberId", memberId);
        o.put("tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "notiTeacherToTeachCourse");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * The listing puts courseId into nickname, memberId into token, tipsEn into job and tipsCn
     * into hobby, all required.
     */
    public void sendCreateCourseAccepted( String tipsCn, String tipsEn, String courseId,String memberId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createCourseAccepted", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "courseId", courseId);
        o.put("memberId", memberId);
        o.put("tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createCourseAccepted");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same payload and slots as the course accepted notice.
     */
    public void sendCreateCourseRejected( String tipsCn, String tipsEn, String courseId,String memberId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("createCourseRejected", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "courseId", courseId);
        o.put("memberId", memberId);
        o.put("tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "createCourseRejected");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Same payload and slots as the course accepted notice.
     */
    public void sendTellFriendsAndLikersWhoPassedCourseNotice(String tipsCn, String tipsEn, String courseId,String memberId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("tellFriendsAndLikersWhoPassedCourseNotice", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "tipsCn", tipsCn, "courseId", courseId);
        o.put("memberId", memberId);
        o.put("tipsEn", tipsEn);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "tellFriendsAndLikersWhoPassedCourseNotice");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }

    /**
     * Loads every matching record into memory and counts those whose read is exactly "0". Records
     * passed through markNotificationRead carry "1" and drop out. For example, reads of "0", "1",
     * "0" give 2.
     */
    public int countUnreadNotifications() throws Exception{
        List<AppointmentInfo> ext7s = new ArrayList<>();
        QueryBuilder<PNotification, ?> builder = Repositories.memberRepository(Application.instance2.getMemberId()).dao(PNotification.class).queryBuilder();
        // The condition keeps only ids below 100000000, so a record at or above that id is never
        // counted, even when unread.
        Where<PNotification, ?> where = builder.where();
        where.lt("id", 100000000);
        builder.orderBy("id", false);
        List<PNotification> pNotifications = builder.query();
        // Logs how many rows were fetched, not how many are unread.
        AppLog.logError("_______pNotifications________",pNotifications.size()+"____________");
        int a = 0;
        for (PNotification pNotification : pNotifications) {
            if(pNotification.getRead().equals("0")){
                a++;
            }
        }
        return a;
    }

    /**
     * Returns one page, newest id first. A null cursor starts above every int id; otherwise only
     * ids strictly below cursor qualify, so the smallest status of the previous page is the next
     * cursor. For example, with limit 20 and ids 1 to 50, the first call gives 50 down to 31 and
     * cursor 31 gives 30 down to 11. limit must not be null, because it is unboxed.
     */
    public List<AppointmentInfo> listNotifications(Integer cursor, Integer limit) throws Exception{
        List<AppointmentInfo> ext7s = new ArrayList<>();
        QueryBuilder<PNotification, ?> builder = Repositories.memberRepository(Application.instance2.getMemberId()).dao(PNotification.class).queryBuilder();
        Where<PNotification, ?> where = builder.where();
        where.lt("id", cursor == null ? Integer.MAX_VALUE : cursor);
        builder.orderBy("id", false);
        // orderByRaw is added after the id ordering, so datetime(opertime) only ranks rows whose
        // ids are equal.
        builder.orderByRaw(" datetime(opertime) desc ");
        builder.limit((long) (int) limit);
        // All rows are fetched before any parsing. One payload missing a required key therefore
        // throws JSONException out of this method, and the caller gets no items for that page at
        // all.
        List<PNotification> pNotifications = builder.query();
        AppLog.logError("____getNotification________",pNotifications.size()+"________");
        for (PNotification pNotification : pNotifications) {
            // Every item starts with the same base fields: status holds the record id, remark
            // holds if_onlic, title the type, birthday pf_type, region the raw msg JSON and
            // updateTime opertime. markNotificationRead rebuilds the record from exactly these.
            AppointmentInfo info = new AppointmentInfo();
            info.setStatus(pNotification.getId());
            info.setRemark(pNotification.getIf_onlic());
            info.setTitle(pNotification.getType());
            info.setCreateTime(pNotification.getCreatetime());
            info.setBirthday(pNotification.getPf_type());
            info.setRegion(pNotification.getMsg());
            pNotification.getRead();
            info.setUpdateTime(pNotification.getOpertime());
            // Types are matched by string against the record type. A type with no branch, such as
            // teachingDataAvatarApplySuccessNotification or
            // teachingDataIntroVideoApplySuccessNotification, keeps only the base fields.
            if("friendInvitation".equals(pNotification.getType())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                // getString throws JSONException when its key is missing, so keys read without a
                // has check are required for the record to list; keys behind has checks are
                // optional.
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("invationId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
            }else if("dynamicLike".equals(info.getTitle())){
                // getBoolean reads the ifsends flag, which the senders store as a Java boolean;
                // org.json also accepts the strings "true" and "false" there.
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                // replace turns each "\n" into a space, so "a\nb" lists as "a b"; other line
                // breaks such as "\r" are kept.
                info.setLocation(o2.getString("text").replace("\n"," "));
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("dynamicId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                if(o2.has("ifsends"))
                    info.setVip(o2.getBoolean("ifsends"));
            }else if("joinChattroom".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("chatroomId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                if(o2.has("grp_avatar"))
                    info.setGender(o2.getString("grp_avatar"));
                if(o2.has("grp_name"))
                    info.setCountry(o2.getString("grp_name"));
            }else if("createChatroom".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("chatroomId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                if(o2.has("grp_avatar"))
                    info.setGender(o2.getString("grp_avatar"));
                if(o2.has("grp_name"))
                    info.setCountry(o2.getString("grp_name"));
            }else if("createDynamic".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setLocation(o2.getString("text").replace("\n"," "));
                info.setNickname(o2.getString("dynamicId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
            }else if("dynamicComment".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("dynamicId"));
                String s = o2.getString("text").replace("\n"," ");
                // The bound is 20 or more and 19 characters are kept: a 25-character text keeps
                // its first 19 and a 20-character one loses its last character, while a
                // 19-character text is kept whole. The subject branches below use more than 20 and
                // keep 20.
                if(s.length()>=20){
                    s = AppHelper.concatStrings(s.substring(0, 19), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                if(o2.has("ifsends"))
                    info.setVip(o2.getBoolean("ifsends"));
                info.setLocation(s);
            }else if("chatroomInvitation".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("chatroomId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                if(o2.has("grp_avatar"))
                    info.setGender(o2.getString("grp_avatar"));
                if(o2.has("grp_name"))
                    info.setCountry(o2.getString("grp_name"));
            }else if("profile".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
            }else if("acceptInvitation".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
            }else if("phoneLike".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("photoId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
            }else if("friend".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("one"));
                info.setNickname(o2.getString("another"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                if(o2.has("mAvatar"))
                    info.setGender(o2.getString("mAvatar"));
                if(o2.has("mName"))
                    info.setCountry(o2.getString("mName"));
            }else if("createPhoto".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("photoId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
            }else if("createFmr".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                // Shortens only past 20 characters: a 21-character subject keeps its first 20
                // before "...", and exactly 20 stays whole. substring counts UTF-16 units, so the
                // cut can fall inside a surrogate pair.
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createFmrFollow".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createFmrFc".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createArticle".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("articleInvitation".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createArtComment".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createArtRevise".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createTranslation".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("translationInvitation".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createTranslated".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("fmrInvitation".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createQa".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createAnswer".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("qaInvitation".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createArticleReviseComment".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createArticleComComment".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createQaAnswerComment".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("createTranslatedComment".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                info.setNickname(o2.getString("id"));
                String s = o2.getString("subject");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
            }else if("addWorkExperienceNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                // mainResp follows the same more-than-20 rule as the subject branches, and from,
                // mainResp, companyName and isLeave are all required here.
                String s = o2.getString("mainResp");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
                info.setCountry(o2.getString("companyName"));
                info.setGender(o2.getString("isLeave"));
            }else if("addEducationExperienceNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                String s = o2.getString("mainResp");
                if(s.length()>20){
                    s = AppHelper.concatStrings(s.substring(0, 20), "...");
                }
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setLocation(s);
                info.setCountry(o2.getString("companyName"));
                info.setGender(o2.getString("isLeave"));
            }else if("tagAuditPassNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                // isLeave and companyName land in the opposite slots from the experience branches
                // above.
                info.setCountry(o2.getString("isLeave"));
                info.setGender(o2.getString("companyName"));
                if(o2.has("companyNameen"))
                    info.setJob(o2.getString("companyNameen"));
            }else if("tagUseExistingTagNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("from"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setCountry(o2.getString("isLeave"));
                info.setGender(o2.getString("companyName"));
                if(o2.has("companyNameen"))
                    info.setJob(o2.getString("companyNameen"));
            }else if("readAloudPracticeCommentNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                // The practice branches put practiceId into the avatar slot, where most other
                // branches put a member id taken from from.
                info.setAvatar(o2.getString("practiceId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setCountry(o2.getString("commentId"));
                info.setGender(o2.getString("contestContent"));
                if(o2.has("practiceMemberId"))
                    info.setNickname(o2.getString("practiceMemberId"));
            }else if("readAloudPracticeCommentOtherReviewerNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("practiceId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setCountry(o2.getString("commentId"));
                info.setGender(o2.getString("contestContent"));
                if(o2.has("practiceMemberId"))
                    info.setNickname(o2.getString("practiceMemberId"));
            }else if("readAloudPracticeVoteNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("practiceId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("name"))
                    info.setCity(o2.getString("name"));
                info.setGender(o2.getString("contestContent"));
            }else if("readAloudContestPublishNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setAvatar(o2.getString("contestId"));
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                if(o2.has("langNameEn"))
                    info.setCity(o2.getString("langNameEn"));
                // langNameCn is required, while langNameEn, put into city just above, is optional.
                info.setGender(o2.getString("langNameCn"));
            }else if("readAloudMaterialAdoptNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("contestId"));
                info.setCity(o2.getString("money"));
            }else if("readAloudContestRewardNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("contestId"));
                info.setCity(o2.getString("money"));
            }else if("readAloudContestEndNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("contestId"));
                info.setCity(o2.getString("money"));
            }else if("readAloudContestJoinFriendAndLikerNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("contestId"));
                info.setGender(o2.getString("content"));
                info.setCity(o2.getString("nickname"));
            }else if("readAloudContestJoinOtherParticipantNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("contestId"));
                info.setGender(o2.getString("content"));
                info.setCity(o2.getString("nickname"));
            }else if("appointmentPaymentTeachingCreateNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("id"));
                info.setGender(o2.getString("langName"));
                info.setCity(o2.getString("nickname"));
                if(o2.has("langId"))
                    info.setJob(o2.getString("langId"));
            }else if("appointmentCooperationTeachingCreateNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("id"));
                info.setGender(o2.getString("langName"));
                info.setCity(o2.getString("nickname"));
                if(o2.has("langId"))
                    info.setJob(o2.getString("langId"));
            }else if("appointmentPaymentTeachingCancessNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("id"));
                info.setCity(o2.getString("nickname"));
            }else if("appointmentPaymentTeachingComplainNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("id"));
                info.setCity(o2.getString("nickname"));
            }else if("appointmentPaymentTeachingComplainResponseNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("id"));
                info.setCity(o2.getString("nickname"));
            }else if("dynamicVideoPassed".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("dynamicId"));
            }else if("tencentGroupDismissed".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("name"));
            }else if("tencentGroupKickedByAdmin".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("name"));
                info.setGender(o2.getString("days"));
            }else if("teachingVideoPassed".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("dynamicId"));
            }else if("newTeachingVideoCreated".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("dynamicId"));
                info.setGender(o2.getString("name"));
                // token holds the subject here, not an avatar; the avatar, when present, goes into
                // city.
                info.setToken(o2.getString("subject"));
                if(o2.has("avatar"))
                    info.setCity(o2.getString("avatar"));
            }else if("newTeachingVideoAnswer".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("dynamicId"));
                info.setGender(o2.getString("name"));
                info.setToken(o2.getString("subject"));
                info.setAvatar(o2.getString("avatar"));
                info.setCity(o2.getString("teachingAnswerId"));
            }else if("newTeachingVideoLiked".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("dynamicId"));
                info.setGender(o2.getString("name"));
                info.setToken(o2.getString("subject"));
                info.setAvatar(o2.getString("avatar"));
            }else if("newTeachingVideoAnswerComment".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setGender(o2.getString("name"));
                info.setToken(o2.getString("subject"));
                info.setAvatar(o2.getString("avatar"));
                info.setCountry(o2.getString("dynamicId"));
                info.setCity(o2.getString("teachingAnswerId"));
                info.setSignature(o2.getString("teachingAnswerCommentId"));
            }else if("newTeachingVideoAnswerLiked".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setGender(o2.getString("name"));
                info.setToken(o2.getString("subject"));
                info.setAvatar(o2.getString("avatar"));
                info.setCountry(o2.getString("dynamicId"));
                info.setCity(o2.getString("teachingAnswerId"));
            }else if("teachingVideoTransFailed".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("dynamicId"));
            }else if("dynamicVideoTxProccessingFailed".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("dynamic"));
            }else if("suggestMemberSetPhoneNotice".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("tipsCn"));
                info.setGender(o2.getString("tipsEn"));
            }else if("notiTeacherSpeakOtherLang".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("tipsCn"));
                info.setGender(o2.getString("tipsEn"));
            }else if("suggestMemberSetEmailNotice".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("tipsCn"));
                info.setGender(o2.getString("tipsEn"));
            }else if("suggestTeacherSetLearningLangNotice".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("tipsCn"));
                info.setGender(o2.getString("tipsEn"));
            }else if("teachingDataTeachLangsApplySuccessNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                // langId is required, so a success record created with a null langId makes this
                // branch throw.
                info.setCountry(o2.getString("langId"));
            }else if("teachingDataTeachLangsApplyFailNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("langId"));
                info.setGender(o2.getString("contxt"));
            }else if("teachingDataCertificateApplySuccessNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setGender(o2.getString("contxt"));
            }else if("teachingDataCertificateApplyFailNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setGender(o2.getString("contxt"));
                info.setCountry(o2.getString("reason"));
            }else if("appointmentCooperationTeachingCancessNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("id"));
                info.setCity(o2.getString("nickname"));
            }else if("appointmentEndEvaluateNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
                info.setCountry(o2.getString("id"));
                info.setCity(o2.getString("nickname"));
            }else if("memberWithdrawSuccessNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
            }else if("memberWithdrawFailureNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("avatar"))
                    info.setToken(o2.getString("avatar"));
            }else if("userSubmitLanguageAcceptNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                if(o2.has("text"))
                    info.setGender(o2.getString("text"));
            }else if("drameViaVideoPublishNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("period"));
                info.setToken(o2.getString("languageId"));
                info.setGender(o2.getString("cnLang"));
                info.setSignature(o2.getString("enLang"));
                info.setCity(o2.getString("videoId"));
            }else if("drameViaVideoLikeNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("period"));
                info.setToken(o2.getString("languageId"));
                info.setGender(o2.getString("cnLang"));
                info.setSignature(o2.getString("enLang"));
                info.setCity(o2.getString("videoId"));
                info.setCountry(o2.getString("nickname"));
                info.setLocation(o2.getString("avatar"));
            }else if("drameViaContestEndNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("period"));
                info.setToken(o2.getString("languageId"));
                info.setGender(o2.getString("cnLang"));
                info.setSignature(o2.getString("enLang"));
                info.setCity(o2.getString("contestId"));
                // nickname2 goes to email and nickname1 to phone, crossing the order in which they
                // are stored.
                info.setEmail(o2.getString("nickname2"));
                info.setPhone(o2.getString("nickname1"));
            }else if("drameViaContestRewardNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("period"));
                info.setToken(o2.getString("languageId"));
                info.setGender(o2.getString("cnLang"));
                info.setSignature(o2.getString("enLang"));
                info.setCity(o2.getString("contestId"));
                // money and moneyUSD are copied as strings into phone and email without parsing.
                info.setPhone(o2.getString("money"));
                info.setEmail(o2.getString("moneyUSD"));
            }else if("drameViaJoinContestNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("period"));
                info.setToken(o2.getString("languageId"));
                info.setGender(o2.getString("cnLang"));
                info.setSignature(o2.getString("enLang"));
                info.setCity(o2.getString("videoId"));
                info.setCountry(o2.getString("nickname"));
                info.setLocation(o2.getString("avatar"));
                info.setReason(o2.getString("subject"));
            }else if("drameViaVideoCommentNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("period"));
                info.setToken(o2.getString("languageId"));
                info.setGender(o2.getString("cnLang"));
                info.setSignature(o2.getString("enLang"));
                info.setCity(o2.getString("videoId"));
                info.setCountry(o2.getString("nickname"));
                info.setLocation(o2.getString("avatar"));
                info.setJob(o2.getString("commentId"));
            }else if("drameViaMyFriendsAndLikersCommentNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("period"));
                info.setToken(o2.getString("languageId"));
                info.setGender(o2.getString("cnLang"));
                info.setSignature(o2.getString("enLang"));
                info.setCity(o2.getString("videoId"));
                info.setCountry(o2.getString("nickname"));
                info.setLocation(o2.getString("avatar"));
                info.setJob(o2.getString("commentId"));
                if(o2.has("subject"))
                    info.setReason(o2.getString("subject"));
            }else if("drameViaVideoFirstOrSecondClassCommentNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("period"));
                info.setToken(o2.getString("languageId"));
                info.setGender(o2.getString("cnLang"));
                info.setSignature(o2.getString("enLang"));
                info.setCity(o2.getString("videoId"));
                info.setCountry(o2.getString("nickname"));
                info.setLocation(o2.getString("avatar"));
                info.setJob(o2.getString("commentId"));
                info.setReason(o2.getString("subject"));
                info.setPhone(o2.getString("firstClassCommentId"));
                info.setEmail(o2.getString("secondClassCommentId"));
            }else if("drameViaContestCreateNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("period"));
                info.setToken(o2.getString("languageId"));
                info.setGender(o2.getString("cnLang"));
                info.setSignature(o2.getString("enLang"));
                info.setJob(o2.getString("contestId"));
                info.setReason(o2.getString("subject"));
            }else if("likeCountUpdateNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("videoId"));
                info.setToken(o2.getString("enLang"));
                info.setGender(o2.getString("period"));
                info.setSignature(o2.getString("cnLang"));
                info.setJob(o2.getString("likeCount"));
            }else if("memberLikerChangeNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                // reason holds likersCount, token holds proccessId, gender holds mid and
                // signature holds likers.
                info.setReason(o2.getString("likersCount"));
                info.setToken(o2.getString("proccessId"));
                info.setGender(o2.getString("mid"));
                info.setSignature(o2.getString("likers"));
            }else if("adviceTeachLanguageNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("id"));
                // contentJson is returned as the stored string, so a reader has to parse it again
                // to use its contents.
                info.setToken(o2.getString("contentJson"));
            }else if("adviceLearnLanguageNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setNickname(o2.getString("id"));
                info.setToken(o2.getString("contentJson"));
            }else if("teachingDataAvatarApplyFailNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("reason"));
            }else if("teachingDataIntroVideoApplyFailNotification".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setCountry(o2.getString("reason"));
            }else if("teacherLessonPriceForceUpdateNotice".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("avatar"));
            }else if("createCourseRejected".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
                info.setNickname(o2.getString("courseId"));
            }else if("createCourseAccepted".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
                info.setNickname(o2.getString("courseId"));
            }else if("tellTeachersWhoPassedCourseNotice".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
                info.setNickname(o2.getString("courseId"));
            }else if("tellFriendsAndLikersWhoPassedCourseNotice".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
                info.setNickname(o2.getString("courseId"));
            }else if("notiTeacherToTeachCourse".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
            }else if("notiMemberEnterTimeTable".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
            }else if("recommendUrlMakeMoney".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
                info.setLanguage(o2.getString("urlCN"));
                info.setAddress(o2.getString("urlEN"));
            }else if("recommendUrlWhatIsAScheduledLesson".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
                info.setLanguage(o2.getString("urlCN"));
                info.setAddress(o2.getString("urlEN"));
            }else if("notiMemberSetDefaultMode".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
            }else if("notiMemberRegularSetDefaultMode".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
            }else if("notiMemberPublishPublicAppointment".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
                // isTeacher comes back as the string that was stored, in address.
                info.setAddress(o2.getString("isTeacher"));
            }else if("referFriendsNotiGetRewardCash".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
            }else if("recommendUrlLessonRule".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
                info.setLanguage(o2.getString("urlCN"));
                info.setAddress(o2.getString("urlEN"));
            }else if("recommendUrlWhatIsATempLesson".equals(info.getTitle())){
                JSONObject o2 = new JSONObject(pNotification.getMsg());
                info.setToken(o2.getString("memberId"));
                info.setJob(o2.getString("tipsEn"));
                info.setHobby(o2.getString("tipsCn"));
                info.setLanguage(o2.getString("urlCN"));
                info.setAddress(o2.getString("urlEN"));
            }
            // Every fetched record yields one item whether or not a branch matched, so the page
            // size equals the number of rows the query returned.
            ext7s.add(info);
        }
        return ext7s;
    }

    /**
     * Builds a new PNotification from an item returned by listNotifications instead of loading the
     * record: status gives the id, region the msg, remark the if_onlic, title the type, and
     * createTime and updateTime the two dates. pType replaces pf_type and read becomes "1".
     * ORMLite's update writes every mapped column, so any slot changed on the item after listing
     * overwrites the stored value.
     */
    public void markNotificationRead(String pType,AppointmentInfo app) throws Exception{
        PNotification pNotification = new PNotification();
        pNotification.setCreatetime(app.createTime);
        pNotification.setPf_type(pType);
        pNotification.setRead("1");
        pNotification.setId(app.status);
        pNotification.setMsg(app.region);
        pNotification.setIf_onlic(app.remark);
        pNotification.setType(app.title);
        pNotification.setOpertime(app.updateTime);
        // The update matches on app.status (the id). An id with no row updates nothing, and no error is raised
        // here.
        Repositories.memberRepository(Application.instance2.getMemberId()).dao(PNotification.class).update(pNotification);
    }
    /**
     * Same rebuild as markNotificationRead, except that if_onlic comes from ifOnlic instead of the
     * item's remark.
     */
    public void markNotificationReadWithOnlic(String ifOnlic, String pType,AppointmentInfo app) throws Exception{
        PNotification pNotification = new PNotification();
        pNotification.setCreatetime(app.createTime);
        pNotification.setPf_type(pType);
        pNotification.setRead("1");
        pNotification.setId(app.status);
        pNotification.setMsg(app.region);
        pNotification.setIf_onlic(ifOnlic);
        pNotification.setType(app.title);
        pNotification.setOpertime(app.updateTime);
        Repositories.memberRepository(Application.instance2.getMemberId()).dao(PNotification.class).update(pNotification);
    }


    /**
     * Pages one-to-one messages whose oppid equals peerMemberId. With forward true it returns ids
     * below cursor, newest first; with forward false it returns ids above cursor with no explicit
     * ordering, and a null cursor leaves that side unbounded. For example, cursor 50 with limit 10
     * gives up to ten ids from 49 downward, or up to ten ids above 50. forward and limit must be
     * non-null.
     */
    public List<MsgItem> listM2mMessages(String peerMemberId, Integer cursor, Integer limit, Boolean forward) throws Exception {
        List<MsgItem> ext7s = new ArrayList<>();
        QueryBuilder<PM2mMsg, ?> builder = Repositories.memberRepository(Application.instance2.getMemberId()).dao(PM2mMsg.class).queryBuilder();
        Where<PM2mMsg, ?> where = builder.where().eq("oppid", peerMemberId);
        if (forward) {
            where.and().lt("id", cursor == null ? Integer.MAX_VALUE : cursor);
            builder.orderBy("id", false);
        } else {
            where.and().gt("id", cursor == null ? Integer.MIN_VALUE : cursor);
        }
        builder.limit((long) (int) limit);
        List<PM2mMsg> pM2mMsgs = builder.query();
        // Caches avatars by member id for this call only. Every row's oppid equals peerMemberId,
        // so lookups go to at most two ids, the current member for "send" rows and the peer. If a
        // lookup returns a null md5, that id is fetched again for each later row.
        HashMap<String, String> avatars = new HashMap<>();
        for (PM2mMsg pM2mMsg : pM2mMsgs) {
            MsgItem msgItem = new MsgItem();
            msgItem.id = pM2mMsg.getId();
            // Any direction other than "send" is treated as incoming and attributed to the oppid.
            if (pM2mMsg.getDirection().equals("send")) {
                msgItem.memberId = Application.instance2.getMemberId();
            } else {
                msgItem.memberId = pM2mMsg.getOppid();
            }
            String avatar = avatars.get(msgItem.memberId);
            if (avatar == null) {
                // The avatar is the md5 field of the returned Attachment. This call passes true as
                // the third argument, where getM2mMessage passes false.
                avatar = InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getMemberId(), msgItem.memberId, true).md5;
                avatars.put(msgItem.memberId, avatar);
            }
            msgItem.avatar = avatar;
            msgItem.direction = pM2mMsg.getDirection();
            msgItem.type = pM2mMsg.getType();
            msgItem.content = pM2mMsg.getMsg();
            msgItem.readStatus = pM2mMsg.getConsumStatus();
            msgItem.status = pM2mMsg.getTransforStatus();
            msgItem.createTime = pM2mMsg.getCreatetime();
            msgItem.modifyTime = pM2mMsg.getOpertime();
            ext7s.add(msgItem);
        }
        return ext7s;
    }

    /**
     * Group counterpart of listM2mMessages: it filters on grpId and pages with the same cursor,
     * forward and limit rules.
     */
    public List<GroupMsgItem> listGroupMessages(String groupId, Integer cursor, Integer limit, Boolean forward) throws Exception {
        List<GroupMsgItem> ext7s = new ArrayList<>();
        QueryBuilder<PGrpMsg, ?> builder = Repositories.memberRepository(Application.instance2.getMemberId()).dao(PGrpMsg.class).queryBuilder();
        Where<PGrpMsg, ?> where = builder.where().eq("grpId", groupId);
        if (forward) {
            where.and().lt("id", cursor == null ? Integer.MAX_VALUE : cursor);
            builder.orderBy("id", false);
        } else {
            where.and().gt("id", cursor == null ? Integer.MIN_VALUE : cursor);
        }
        builder.limit((long) (int) limit);
        List<PGrpMsg> pGrpMsgs = builder.query();
        // One map caches both values, the avatar under the sender id and the name under the sender
        // id followed by "name".
        HashMap<String, String> avatars = new HashMap<>();
        for (PGrpMsg pGrpMsg : pGrpMsgs) {
            GroupMsgItem grpMsgItem = new GroupMsgItem();
            grpMsgItem.id = pGrpMsg.getId();
            // The assignment inside the get call sets senderId first, so both the cache lookup and
            // the item use the record's member id.
            String avatar = avatars.get(grpMsgItem.senderId = pGrpMsg.getMemberId());
            String name = avatars.get(grpMsgItem.senderId+"name");
            // Only a missing avatar triggers the remote lookup. When the avatar is cached, the
            // cached name is reused even if it was stored as null.
            if (avatar == null) {
                // One lookup supplies both values: fileName becomes the sender name and md5 the
                // avatar.
                Attachment attachment = InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getMemberId(), grpMsgItem.senderId, false);
                avatar = attachment.md5;
                name = attachment.fileName;
                avatars.put(grpMsgItem.senderId, avatar);
                avatars.put(grpMsgItem.senderId+"name", name);
            }
            grpMsgItem.avatar = avatar;
            grpMsgItem.senderName = name;
            grpMsgItem.direction = pGrpMsg.getDirection();
            grpMsgItem.type = pGrpMsg.getType();
            grpMsgItem.content = pGrpMsg.getMsg();
            grpMsgItem.readStatus = pGrpMsg.getConsumStatus();
            grpMsgItem.sendStatus = pGrpMsg.getTransforStatus();
            grpMsgItem.time = pGrpMsg.getCreatetime();
            grpMsgItem.updateTime = pGrpMsg.getOpertime();
            ext7s.add(grpMsgItem);
        }
        return ext7s;
    }
    /**
     * Returns null when no row has msgId. Otherwise it maps the row like listM2mMessages but
     * fetches the avatar remotely on every call, passing false as the lookup's third argument.
     */
    public MsgItem getM2mMessage(Integer msgId) throws Exception{
        PM2mMsg msg = Repositories.memberRepository(Application.instance2.getMemberId()).dao(PM2mMsg.class).queryForId(msgId);
        if(msg!=null){
            MsgItem item = new MsgItem();
            item.id = msg.getId();
            if (msg.getDirection().equals("send")) {
                item.memberId = Application.instance2.getMemberId();
            } else {
                item.memberId = msg.getOppid();
            }
            item.avatar = InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getMemberId(), item.memberId, false).md5;
            item.direction = msg.getDirection();
            item.type = msg.getType();
            item.content = msg.getMsg();
            item.readStatus = msg.getConsumStatus();
            item.status = msg.getTransforStatus();
            item.createTime = msg.getCreatetime();
            item.modifyTime = msg.getOpertime();
            return item;
        }else {
            return null;
        }
    }
    /**
     * Returns null for an unknown id. Otherwise one remote lookup supplies both senderName (from
     * fileName) and avatar (from md5).
     */
    public GroupMsgItem getGroupMessage(Integer msgId) throws Exception{
        PGrpMsg msg = Repositories.memberRepository(Application.instance2.getMemberId()).dao(PGrpMsg.class).queryForId(msgId);
        if(msg!=null){
            GroupMsgItem item = new GroupMsgItem();
            item.id = msg.getId();
            item.senderId = msg.getMemberId();
            Attachment attachment = InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getMemberId(), item.senderId, false);
            item.senderName = attachment.fileName;
            item.avatar = attachment.md5;
            item.direction = msg.getDirection();
            item.type = msg.getType();
            item.content = msg.getMsg();
            item.readStatus = msg.getConsumStatus();
            item.sendStatus = msg.getTransforStatus();
            item.time = msg.getCreatetime();
            item.updateTime = msg.getOpertime();
            return item;
        }else {
            return null;
        }
    }
    /**
     * Sends msg as a custom message tagged "comments" in the one-to-one conversation with peerId.
     * Listeners receive the outgoing message as soon as sendMessage returns, and receive null from
     * the callback on either success or error. onError's code and text are not passed on, so a
     * failed send never reaches this method's caller.
     */
    public void sendCommentsMessage(String peerId, String msg) throws Exception {
        TIMConversation timConversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, peerId);
        ChatMessage message = new CustomMessageItem("comments", msg);
        timConversation.sendMessage(message.message, new TIMValueCallBack() {
            public void clearPending() {
                MessageNotifier.getInstance().notifyMessage(null);
            }

            @Override
            public void onError(int i, String s) {
                MessageNotifier.getInstance().notifyMessage(null);
            }
            @Override
            public void onSuccess(Object o) {
                TIMMessage timMessage = ((TIMMessage) o);
                clearPending();
            }
        });
        MessageNotifier.getInstance().notifyMessage(message.message);
    }
    /**
     * Same flow as sendCommentsMessage with the tag "videos": notify with the message right away,
     * then notify with null when the SDK reports either outcome.
     */
    public void sendVideosMessage(String peerId, String msg) throws Exception {
        TIMConversation timConversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, peerId);
        ChatMessage message = new CustomMessageItem("videos", msg);
        timConversation.sendMessage(message.message, new TIMValueCallBack() {
            public void clearPending() {
                MessageNotifier.getInstance().notifyMessage(null);
            }

            @Override
            public void onError(int i, String s) {
                MessageNotifier.getInstance().notifyMessage(null);
            }
            @Override
            public void onSuccess(Object o) {
                TIMMessage timMessage = ((TIMMessage) o);
                clearPending();
            }
        });
        MessageNotifier.getInstance().notifyMessage(message.message);
    }

    /**
     * Same flow as sendCommentsMessage with the tag "convention".
     */
    public void sendConventionMessage(String peerId, String msg) throws Exception {
        TIMConversation timConversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, peerId);
        ChatMessage message = new CustomMessageItem("convention", msg);
        timConversation.sendMessage(message.message, new TIMValueCallBack() {
            public void clearPending() {
                MessageNotifier.getInstance().notifyMessage(null);
            }

            @Override
            public void onError(int i, String s) {
                MessageNotifier.getInstance().notifyMessage(null);
            }

            @Override
            public void onSuccess(Object o) {
                TIMMessage timMessage = ((TIMMessage) o);
                clearPending();
            }
        });
        MessageNotifier.getInstance().notifyMessage(message.message);
    }

    /**
     * Sends plain text as a TextMessage to a group conversation, with the same notify sequence as
     * the custom sends: the message first, then null when the callback runs.
     */
    public void sendGroupTextMessage(String groupId, String text) throws Exception {
        ChatMessage msg = new TextMessage(text);
        TIMConversation timConversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.Group, groupId);
        timConversation.sendMessage(msg.message, new TIMValueCallBack() {
            public void clearPending() {
                MessageNotifier.getInstance().notifyMessage(null);
            }

            @Override
            public void onError(int i, String s) {
                MessageNotifier.getInstance().notifyMessage(null);
            }

            @Override
            public void onSuccess(Object o) {
                TIMMessage timMessage = ((TIMMessage) o);
                clearPending();
            }
        });
        MessageNotifier.getInstance().notifyMessage(msg.message);
    }

    /**
     * One-to-one counterpart of sendGroupTextMessage, addressed by peerId.
     */
    public void sendC2CTextMessage(String peerId, String text) throws Exception {
        ChatMessage msg = new TextMessage(text);
        TIMConversation timConversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, peerId);
        timConversation.sendMessage(msg.message, new TIMValueCallBack() {
            public void clearPending() {
                MessageNotifier.getInstance().notifyMessage(null);
            }

            @Override
            public void onError(int i, String s) {
                MessageNotifier.getInstance().notifyMessage(null);
            }
            @Override
            public void onSuccess(Object o) {
                TIMMessage timMessage = ((TIMMessage) o);
                clearPending();
            }
        });
        MessageNotifier.getInstance().notifyMessage(msg.message);
    }

    /**
     * Prepares and records an outgoing picture locally and returns the new message id. Nothing
     * here sends it over the network, so the row keeps transforStatus "sending" as far as this
     * method is concerned.
     */
    public Integer sendPictureMessage(String peerId, File photoFile) throws Exception {
        // Both files go in the member's image directory under a fresh random UUID, and the
        // thumbnail is named "thumb_" plus the same name, so each picture gets its own pair of
        // files.
        File photoFileWithoutExif = new File(StoragePaths.userImageDir(Application.instance2.getMemberId()), UuidUtil.randomUuid() + ".jpg");
        File thumbFile = new File(StoragePaths.userImageDir(Application.instance2.getMemberId()), "thumb_" + photoFileWithoutExif.getName());
        // compressImageFile receives the original path first and the new path second.
        CommonUtils.compressImageFile(photoFile.getAbsolutePath(), photoFileWithoutExif.getAbsolutePath());
        // The thumbnail is decoded from the original photo, not from the compressed copy, sampled
        // against 240 by 240.
        CommonUtils.saveBitmapAsJpeg(CommonUtils.decodeSampledBitmap(photoFile.getAbsolutePath(), 240, 240), thumbFile.getAbsolutePath());
        // oppid comes from the url field of the Attachment returned for peerId, not from peerId
        // itself. listM2mMessages must therefore be called with that value to find this row, and
        // the category's refId uses the same value.
        Attachment member = InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getMemberId(), peerId, true);
        PM2mMsg msg = new PM2mMsg();
        msg.setOppid(member.url);
        msg.setDirection("send");
        msg.setType("picture");
        JSONObject o = new JSONObject();
        // The payload stores absolute file paths for thumb and url, so the row refers to files on
        // this device.
        o.put("thumb", thumbFile.getAbsolutePath());
        o.put("url", photoFileWithoutExif.getAbsolutePath());
        msg.setMsg(o.toString());
        // Outgoing rows start with consumStatus "read", so they never count as unread messages
        // from the peer.
        msg.setConsumStatus("read");
        msg.setTransforStatus("sending");
        msg.setCreatetime(new Date());
        msg.setOpertime(new Date());
        // ORMLite's create fills a generated id back into msg, and both the category and the
        // return value use that id.
        Repositories.memberRepository(Application.instance2.getMemberId()).dao(PM2mMsg.class).create(msg);
        Dao<PMsgCategory, Integer> cDao = Repositories.memberRepository(Application.instance2.getMemberId()).dao(PMsgCategory.class);
        // Categories are matched by refId alone; the type "m2m" is written when a category is
        // created but is not part of the lookup.
        List<PMsgCategory> cats = cDao.queryForEq("refId", msg.getOppid());
        // With no match, a new category starts at num 0 pointing at this message. With a match,
        // only the first category is updated: num is reset to 0, recentMsgId is set to the new id
        // and opertime to now. For example, num 4 with recentMsgId "17" and new id 18 becomes num
        // 0 with recentMsgId "18".
        if (cats.size() == 0) {
            PMsgCategory cat = new PMsgCategory();
            cat.setType("m2m");
            cat.setRefId(msg.getOppid());
            cat.setRecentMsgId(String.valueOf(msg.getId()));
            cat.setNum(0);
            cat.setOpertime(new Date());
            Repositories.memberRepository(Application.instance2.getMemberId()).dao(PMsgCategory.class).create(cat);
            cats.add(cat);
        } else {
            PMsgCategory cat = cats.get(0);
            cat.setNum(0);
            cat.setRecentMsgId(String.valueOf(msg.getId()));
            cat.setOpertime(new Date());
            Repositories.memberRepository(Application.instance2.getMemberId()).dao(PMsgCategory.class).update(cat);
        }
        return msg.getId();
    }

    /**
     * Resets the first category whose refId matches: num 3 with remind 1 becomes 0 and 0 and is
     * written back. With no match, or with num already 0, nothing is written, and remind keeps its
     * value in that case.
     */
    public void clearUnreadCategory(String refId) throws SQLException {
        Dao<PMsgCategory, Integer> cDao = Repositories.memberRepository(Application.instance2.getMemberId()).dao(PMsgCategory.class);
        List<PMsgCategory> cats = cDao.queryForEq("refId", refId);
        if (cats.size() > 0) {
            PMsgCategory cat = cats.get(0);
            if (cat.getNum() > 0) {
                cat.setNum(0);
                cat.setRemind(0);
                cDao.update(cat);
            }
        }
    }
    /**
     * langId is the only key. The listing requires it and puts it into country.
     */
    public void sendTeachingDataTeachLangsApplySuccessNotification( String langId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teachingDataTeachLangsApplySuccessNotification", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        o.put("langId", langId);
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teachingDataTeachLangsApplySuccessNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * The listing puts langId into country and contxt into gender, both required.
     */
    public void sendTeachingDataTeachLangsApplyFailNotification( String contxt, String langId,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teachingDataTeachLangsApplyFailNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "langId", langId, "contxt", contxt);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teachingDataTeachLangsApplyFailNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * The payload is an empty JSON object, and listNotifications has no branch for this type, so
     * listed items carry only the base fields.
     */
    public void sendTeachingDataAvatarApplySuccessNotification(Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teachingDataAvatarApplySuccessNotification", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());

        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teachingDataAvatarApplySuccessNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * contxt is the only key, and the listing requires it in gender.
     */
    public void sendTeachingDataCertificateApplySuccessNotification( String contxt,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teachingDataCertificateApplySuccessNotification", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        o.put("contxt", contxt);
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teachingDataCertificateApplySuccessNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * The listing puts reason into country and contxt into gender, both required.
     */
    public void sendTeachingDataCertificateApplyFailNotification( String reason, String contxt,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teachingDataCertificateApplyFailNotification", date);
        JSONObject o = AppHelper.buildNotificationJson(app, "reason", reason, "contxt", contxt);
        AppHelper.fillNotificationFields(app, "0","0","0",o);
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teachingDataCertificateApplyFailNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * The payload is empty and there is no listing branch for this type, as with the avatar
     * success notice.
     */
    public void sendTeachingDataIntroVideoApplySuccessNotification( Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teachingDataIntroVideoApplySuccessNotification", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setIf_onlic("0");
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teachingDataIntroVideoApplySuccessNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
    /**
     * reason is the only key. The listing requires it and puts it into country.
     */
    public void sendTeachingDataIntroVideoApplyFailNotification( String reason,Date date) throws Exception {
        PNotification app = AppHelper.createNotification("teachingDataIntroVideoApplyFailNotification", date);
        app.setOpertime(new Date());
        JSONObject o = new JSONObject();
        app.setIf_onlic("0");
        o.put("reason", reason);
        app.setPf_type("0");
        app.setRead("0");
        app.setMsg(o.toString());
        HashMap<String, String> map = AppHelper.saveNotificationAndCreateMap(Application.instance2,PNotification.class, app, "type", "teachingDataIntroVideoApplyFailNotification");
        AppHelper.putNotificationId(app, map, "id");
        BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, map);
    }
}
