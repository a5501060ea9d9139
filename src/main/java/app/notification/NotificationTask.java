/*
 * Turns one incoming notification, made of a type string, a JSON payload and a date, into a single
 * outgoing action. The constructor only stores and logs the three values, and all the work happens
 * in run, which any thread or executor that accepts a Runnable can execute. run compares the type
 * against a fixed chain of string literals and reads the keys that branch needs from the payload.
 * Most branches pass those values, plus the unchanged date, in a fixed order to one method on the
 * NotificationService instance from InstanceRegistry; a few instead set a flag in the "user_info"
 * PrefsStore and send an app-wide broadcast. A type that matches no branch is ignored with no
 * output, and any exception raised while reading the payload or calling out is caught and printed,
 * so it never leaves run.
 */
package app.notification;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.ChatConstants;
import app.media.files.PrefsStore;
import app.fennodex.core.AppLog;
import app.ui.base.BaseActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one notification between construction and execution. Nothing records that run has already
 * executed, so calling run twice repeats the whole dispatch, including any stored flag and
 * broadcast.
 */
public class NotificationTask implements Runnable {
    /**
     * Chooses the branch in run. It is matched with exact, case-sensitive equals, so
     * "FriendInvitation" or a value with trailing spaces matches nothing and the task does
     * nothing. The field is public and mutable, so run uses whatever value it holds when run
     * starts.
     */
    public String type;
    /**
     * Source of every argument except the date. Which keys are read depends entirely on type. It
     * must be non-null, because the constructor calls toString on it.
     */
    public JSONObject payload;
    /**
     * Passed unchanged as the last argument to every NotificationService call. The broadcast-only
     * branches never use it, and this class never dereferences it, so a null here reaches the
     * callee as null.
     */
    public Date date;

    /**
     * Parameter order is type, date, payload, which differs from the field order. Callers must put
     * the date second, and since the types differ, the compiler catches a swap of date and
     * payload.
     */
    public NotificationTask(String type, Date date,JSONObject payload) {
        this.type = type;
        this.date = date;
        this.payload = payload;
        // Logs at construction, not at run, so the log shows the values as they were then, even if
        // the public fields change later. A null payload throws NullPointerException here, out to
        // the caller, so no task is created. A null type is only appended as the text "null" and
        // fails later, inside run.
        AppLog.logError("__TransAction_________",new StringBuilder().append(type).append("____type____").append(payload.toString()).toString());
    }

    @Override
    public void run() {
        // One try wraps the whole chain, so a failure in any branch ends run without reaching any
        // other branch.
        try{
            // A null type throws NullPointerException on this first equals, and the catch below
            // absorbs it. The literals are all distinct, so at most one branch runs and the order
            // of the tests does not change the result. A type near the end, such as
            // "appointmentReadyStartNotification", is still compared against every literal before
            // it.
            if(type.equals("friendInvitation")){
                // getString throws JSONException when a key is absent, so a payload missing any
                // one of these four keys sends nothing. Key names must match the payload exactly
                // as written, including "invationId".
                InstanceRegistry.getInstance(NotificationService.class).sendFriendInvitationNotification(payload.getString("from"), payload.getString("invationId"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("acceptInvitation")){
                InstanceRegistry.getInstance(NotificationService.class).sendAcceptInvitationNotification(payload.getString("from"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("friend")){
                // The "one"/"another" ids are followed by the "o"- and "a"-prefixed avatar and
                // name pairs. Every argument is a String, so swapping two of them still compiles
                // and silently passes the wrong values, because the callee receives them only by
                // position.
                InstanceRegistry.getInstance(NotificationService.class).sendFriendNotification(payload.getString("one"), payload.getString("another"), payload.getString("oAvatar"), payload.getString("oName"), payload.getString("aAvatar"), payload.getString("aName"), date);
            }else if(type.equals("createChatroom")){
                // This branch and the next two read the same six keys in the same order and differ
                // only in which NotificationService method they call.
                InstanceRegistry.getInstance(NotificationService.class).sendCreateChatroomNotification(payload.getString("from"), payload.getString("chatroomId"), payload.getString("mAvatar"), payload.getString("mName"), payload.getString("rAvatar"), payload.getString("rName"), date);
            }else if(type.equals("chatroomInvitation")){
                InstanceRegistry.getInstance(NotificationService.class).sendChatroomInvitationNotification(payload.getString("from"), payload.getString("chatroomId"), payload.getString("mAvatar"), payload.getString("mName"), payload.getString("rAvatar"), payload.getString("rName"), date);
            }else if(type.equals("joinChattroom")){
                InstanceRegistry.getInstance(NotificationService.class).sendJoinChattroomNotification(payload.getString("from"), payload.getString("chatroomId"), payload.getString("mAvatar"), payload.getString("mName"), payload.getString("rAvatar"), payload.getString("rName"), date);
            }else if(type.equals("createDynamic")){
                // "text" is read with optString, which yields an empty string when the key is
                // missing instead of throwing. The other keys are still required. Example:
                // {"from":"5","dynamicId":"8","avatar":"a","name":"n"} makes the call with text
                // "", but removing "name" makes getString throw and nothing is sent.
                InstanceRegistry.getInstance(NotificationService.class).sendCreateDynamicNotification(payload.getString("from"), payload.getString("dynamicId"), payload.optString("text"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("dynamicLike")){
                // Same optional "text" as above. "dynamicCreateId" is required and comes after
                // name in the argument list.
                InstanceRegistry.getInstance(NotificationService.class).sendDynamicLikeNotification(payload.getString("from"), payload.getString("dynamicId"), payload.optString("text"), payload.getString("avatar"), payload.getString("name"), payload.getString("dynamicCreateId"), date);
            }else if(type.equals("dynamicComment")){
                // Adds a required "commentId" after "dynamicCreateId". "text" stays optional, as
                // in the two branches above.
                InstanceRegistry.getInstance(NotificationService.class).sendDynamicCommentNotification(payload.getString("from"), payload.getString("dynamicId"), payload.optString("text"), payload.getString("avatar"), payload.getString("name"), payload.getString("dynamicCreateId"), payload.getString("commentId"), date);
            }else if(type.equals("profile")){
                // Here "tags" is passed before "from", unlike the branches that lead with the
                // sender.
                InstanceRegistry.getInstance(NotificationService.class).sendProfileNotification(payload.getString("tags"), payload.getString("from"), payload.getString("profile"), date);
            }else if(type.equals("phoneLike")){
                // This branch and the next read identical keys and call different methods, so the
                // choice between them rests only on the type string.
                InstanceRegistry.getInstance(NotificationService.class).sendPhoneLikeNotification(payload.getString("from"), payload.getString("photoId"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createPhoto")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreatePhotoNotification(payload.getString("from"), payload.getString("photoId"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createFmr")){
                // The branches from here on share the from/id/subject/avatar/name pattern. Some
                // add a second or third id ("fid", "cid", "aid", "tid", "qid", "rid") in varying
                // positions, so check each call's order against its own key list.
                InstanceRegistry.getInstance(NotificationService.class).sendCreateFmrNotification(payload.getString("from"), payload.getString("id"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createFmrFollow")){
                // "fid" sits between "id" and "subject". The next branch adds "cid" after "fid",
                // so the two lists differ by exactly one key.
                InstanceRegistry.getInstance(NotificationService.class).sendCreateFmrFollowNotification(payload.getString("from"), payload.getString("id"), payload.getString("fid"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createFmrFc")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateFmrFcNotification(payload.getString("from"), payload.getString("id"), payload.getString("fid"), payload.getString("cid"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createArticle")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateArticleNotification(payload.getString("from"), payload.getString("id"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("articleInvitation")){
                InstanceRegistry.getInstance(NotificationService.class).sendArticleInvitationNotification(payload.getString("from"), payload.getString("id"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createArtRevise")){
                // "reviseType" is the last String before the date, after avatar and name, unlike
                // the other extra keys, which come right after the ids.
                InstanceRegistry.getInstance(NotificationService.class).sendCreateArtReviseNotification(payload.getString("from"), payload.getString("id"), payload.getString("aid"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), payload.getString("reviseType"), date);
            }else if(type.equals("createArtComment")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateArtCommentNotification(payload.getString("from"), payload.getString("id"), payload.getString("aid"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createTranslation")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateTranslationNotification(payload.getString("from"), payload.getString("id"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("translationInvitation")){
                InstanceRegistry.getInstance(NotificationService.class).sendTranslationInvitationNotification(payload.getString("from"), payload.getString("id"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createTranslated")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateTranslatedNotification(payload.getString("from"), payload.getString("id"), payload.getString("tid"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("fmrInvitation")){
                InstanceRegistry.getInstance(NotificationService.class).sendFmrInvitationNotification(payload.getString("from"), payload.getString("id"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createQa")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateQaNotification(payload.getString("from"), payload.getString("id"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("qaInvitation")){
                InstanceRegistry.getInstance(NotificationService.class).sendQaInvitationNotification(payload.getString("from"), payload.getString("id"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createAnswer")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateAnswerNotification(payload.getString("from"), payload.getString("id"), payload.getString("qid"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("createArticleReviseComment")){
                // This branch and the next read the same seven keys in the same order and differ
                // only in the callee. "cid" comes after name here, not next to the other ids.
                InstanceRegistry.getInstance(NotificationService.class).sendCreateArticleReviseComment(payload.getString("from"), payload.getString("id"), payload.getString("rid"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), payload.getString("cid"), date);
            }else if(type.equals("createArticleComComment")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateArticleComComment(payload.getString("from"), payload.getString("id"), payload.getString("rid"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), payload.getString("cid"), date);
            }else if(type.equals("createQaAnswerComment")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateQaAnswerComment(payload.getString("from"), payload.getString("id"), payload.getString("aid"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), payload.getString("cid"), date);
            }else if(type.equals("createTranslatedComment")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateTranslatedCommentNotification(payload.getString("from"), payload.getString("id"), payload.getString("tid"), payload.getString("subject"), payload.getString("avatar"), payload.getString("name"), payload.getString("cid"), date);
            }else if(type.equals("addWorkExperienceNotification")){
                // "isLeave", like "isFinish" below, is read as a string and not parsed as a
                // boolean. Its content is whatever the payload carries.
                InstanceRegistry.getInstance(NotificationService.class).sendAddWorkExperienceNotification(payload.getString("from"), payload.getString("isLeave"), payload.getString("companyName"), payload.getString("mainResp"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("addEducationExperienceNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendAddEducationExperienceNotification(payload.getString("from"), payload.getString("isFinish"), payload.getString("schoolName"), payload.getString("briefInfo"), payload.getString("avatar"), payload.getString("name"), date);
            }else if(type.equals("tagAuditPassNotification")){
                // The tag branches identify the member by "memberId" and use "nickname" rather
                // than "from" and "name". Both bilingual tag texts are required.
                InstanceRegistry.getInstance(NotificationService.class).sendTagAuditPassNotification(payload.getString("memberId"), payload.getString("tagType"), payload.getString("tagTextChinese"), payload.getString("tagTextEnglish"), payload.getString("avatar"), payload.getString("nickname"), date);
            }else if(type.equals("tagUseExistingTagNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendTagUseExistingTagNotification(payload.getString("memberId"), payload.getString("tagType"), payload.getString("tagTextChinese"), payload.getString("tagTextEnglish"), payload.getString("avatar"), payload.getString("nickname"), date);
            }else if(type.equals("readAloudPracticeCommentNotification")){
                // This branch and the next read identical keys. "contestContent" is passed before
                // avatar and nickname.
                InstanceRegistry.getInstance(NotificationService.class).sendReadAloudPracticeCommentNotification(payload.getString("practiceMemberId"), payload.getString("practiceId"), payload.getString("commentId"), payload.getString("contestContent"), payload.getString("avatar"), payload.getString("nickname"), date);
            }else if(type.equals("readAloudPracticeCommentOtherReviewerNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendReadAloudPracticeCommentOtherReviewerNotification(payload.getString("practiceMemberId"), payload.getString("practiceId"), payload.getString("commentId"), payload.getString("contestContent"), payload.getString("avatar"), payload.getString("nickname"), date);
            }else if(type.equals("readAloudPracticeVoteNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendReadAloudPracticeVoteNotification(payload.getString("practiceId"), payload.getString("contestContent"), payload.getString("avatar"), payload.getString("nickname"), date);
            }else if(type.equals("readAloudContestPublishNotification")){
                // The argument order is not the key pairing one might expect: "langNameEn", then
                // "avatar", then "langNameCn". It must match the callee's parameter order.
                InstanceRegistry.getInstance(NotificationService.class).sendReadAloudContestPublishNotification(payload.getString("contestId"), payload.getString("langNameEn"), payload.getString("avatar"), payload.getString("langNameCn"), date);
            }else if(type.equals("readAloudMaterialAdoptNotification")){
                // "money" is passed on as a string, with no numeric parsing or validation here.
                InstanceRegistry.getInstance(NotificationService.class).sendReadAloudMaterialAdoptNotification(payload.getString("contestId"), payload.getString("money"), payload.getString("avatar"), date);
            }else if(type.equals("contestRedPointNotification")){
                // The only dispatch branch that reads nothing from the payload and ignores the
                // date. Its broadcast map holds just the "type" entry, without the empty "id" that
                // the later broadcast branches add.
                HashMap<String,String> data = new HashMap<>();
                data.put("type", "contestRedPointNotification");
                // Broadcasts through the static BaseActivity helper under the notification event
                // type, with no PrefsStore write first, unlike the wallet, unread and appointment
                // branches near the end.
                BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, data);
            }else if(type.equals("readAloudContestRewardNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendReadAloudContestRewardNotification(payload.getString("contestId"), payload.getString("money"), payload.getString("avatar"), date);
            }else if(type.equals("readAloudContestEndNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendReadAloudContestEndNotification(payload.getString("contestId"), payload.getString("winnerNickname"), payload.getString("avatar"), date);
            }else if(type.equals("readAloudContestJoinFriendAndLikerNotification")){
                // This branch and the next read the same four keys. "content" comes last before
                // the date.
                InstanceRegistry.getInstance(NotificationService.class).sendReadAloudContestJoinFriendAndLikerNotification(payload.getString("practiceId"), payload.getString("nickname"), payload.getString("avatar"), payload.getString("content"), date);
            }else if(type.equals("readAloudContestJoinOtherParticipantNotification")) {
                InstanceRegistry.getInstance(NotificationService.class).sendReadAloudContestJoinOtherParticipantNotification(payload.getString("practiceId"), payload.getString("nickname"), payload.getString("avatar"), payload.getString("content"), date);
            }else if(type.equals("appointmentPaymentTeachingCreateNotification")){
                // The create branches read "langName" and "langId" in addition to id, nickname and
                // avatar. The cancel, complain and response branches read only those three.
                InstanceRegistry.getInstance(NotificationService.class).sendAppointmentPaymentTeachingCreateNotification(payload.getString("id"), payload.getString("nickname"), payload.getString("avatar"), payload.getString("langName"), payload.getString("langId"), date);
            }else if(type.equals("appointmentPaymentTeachingCancessNotification")) {
                InstanceRegistry.getInstance(NotificationService.class).sendAppointmentPaymentTeachingCancessNotification(payload.getString("id"), payload.getString("nickname"), payload.getString("avatar"), date);
            }else if(type.equals("appointmentPaymentTeachingComplainNotification")) {
                InstanceRegistry.getInstance(NotificationService.class).sendAppointmentPaymentTeachingComplainNotification(payload.getString("id"), payload.getString("nickname"), payload.getString("avatar"), date);
            }else if(type.equals("appointmentPaymentTeachingComplainResponseNotification")) {
                InstanceRegistry.getInstance(NotificationService.class).sendAppointmentPaymentTeachingComplainResponseNotification(payload.getString("id"), payload.getString("nickname"), payload.getString("avatar"), date);
            }else if(type.equals("appointmentCooperationTeachingCreateNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendAppointmentCooperationTeachingCreateNotification(payload.getString("id"), payload.getString("nickname"), payload.getString("avatar"), payload.getString("langName"), payload.getString("langId"), date);
            }else if(type.equals("appointmentCooperationTeachingCancessNotification")) {
                InstanceRegistry.getInstance(NotificationService.class).sendAppointmentCooperationTeachingCancessNotification(payload.getString("id"), payload.getString("nickname"), payload.getString("avatar"), date);
            }else if(type.equals("appointmentEndEvaluateNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendAppointmentEndEvaluateNotification(payload.getString("id"), payload.getString("nickname"), payload.getString("avatar"), date);
            }else if(type.equals("memberWithdrawSuccessNotification")){
                // The withdraw branches need only "avatar". Any other payload keys are ignored.
                InstanceRegistry.getInstance(NotificationService.class).sendMemberWithdrawSuccessNotification(payload.getString("avatar"), date);
            }else if(type.equals("memberWithdrawFailureNotification")) {
                InstanceRegistry.getInstance(NotificationService.class).sendMemberWithdrawFailureNotification(payload.getString("avatar"), date);
            }else if(type.equals("drameViaVideoPublishNotification")){
                // The drame branches below share period, languageId, cnLang and enLang, then add
                // video, comment or contest ids. Each extra key is required, and a missing one
                // sends nothing.
                InstanceRegistry.getInstance(NotificationService.class).sendDrameViaVideoPublishNotification(payload.getString("period"), payload.getString("languageId"), payload.getString("cnLang"), payload.getString("enLang"), payload.getString("videoId"), date);
            }else if(type.equals("drameViaVideoLikeNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendDrameViaVideoLikeNotification(payload.getString("nickname"), payload.getString("avatar"), payload.getString("period"), payload.getString("languageId"), payload.getString("cnLang"), payload.getString("enLang"), payload.getString("videoId"), date);
            }else if(type.equals("drameViaJoinContestNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendDrameViaJoinContestNotification(payload.getString("nickname"), payload.getString("avatar"), payload.getString("period"), payload.getString("languageId"), payload.getString("cnLang"), payload.getString("enLang"), payload.getString("videoId"), payload.getString("subject"), date);
            }else if(type.equals("drameViaVideoCommentNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendDrameViaVideoCommentNotification(payload.getString("nickname"), payload.getString("avatar"), payload.getString("period"), payload.getString("languageId"), payload.getString("cnLang"), payload.getString("enLang"), payload.getString("videoId"), payload.getString("commentId"), date);
            }else if(type.equals("drameViaMyFriendsAndLikersCommentNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendDrameViaMyFriendsAndLikersCommentNotification(payload.getString("nickname"), payload.getString("avatar"), payload.getString("period"), payload.getString("languageId"), payload.getString("cnLang"), payload.getString("enLang"), payload.getString("videoId"), payload.getString("commentId"), payload.getString("subject"), date);
            }else if(type.equals("drameViaVideoFirstOrSecondClassCommentNotification")){
                // The longest call: eleven required payload strings, then the date. Both
                // "firstClassCommentId" and "secondClassCommentId" must be present, or getString
                // throws and the notification is dropped.
                InstanceRegistry.getInstance(NotificationService.class).sendDrameViaVideoFirstOrSecondClassCommentNotification(payload.getString("nickname"), payload.getString("avatar"), payload.getString("period"), payload.getString("languageId"), payload.getString("cnLang"), payload.getString("enLang"), payload.getString("videoId"), payload.getString("commentId"), payload.getString("subject"), payload.getString("firstClassCommentId"), payload.getString("secondClassCommentId"), date);
            }else if(type.equals("drameViaContestCreateNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendDrameViaContestCreateNotification(payload.getString("period"), payload.getString("languageId"), payload.getString("cnLang"), payload.getString("enLang"), payload.getString("contestId"), payload.getString("subject"), date);
            }else if(type.equals("drameViaContestRewardNotification")){
                // "money" and "moneyUSD" both stay strings. Nothing here converts between them or
                // checks that they agree.
                InstanceRegistry.getInstance(NotificationService.class).sendDrameViaContestRewardNotification(payload.getString("money"), payload.getString("moneyUSD"), payload.getString("period"), payload.getString("languageId"), payload.getString("cnLang"), payload.getString("enLang"), payload.getString("contestId"), date);
            }else if(type.equals("userSubmitLanguageAcceptNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendUserSubmitLanguageAcceptNotification(payload.getString("text"), date);
            }else if(type.equals("teacherLessonPriceForceUpdateNotice")){
                InstanceRegistry.getInstance(NotificationService.class).sendTeacherLessonPriceForceUpdateNotice(payload.getString("price"), date);
            }else if(type.equals("likeCountUpdateNotification")){
                // Note the order: likeCount, cnLang, period, enLang, videoId. cnLang comes before
                // period, unlike the drame branches above.
                InstanceRegistry.getInstance(NotificationService.class).sendLikeCountUpdateNotification(payload.getString("likeCount"), payload.getString("cnLang"),payload.getString("period"), payload.getString("enLang"), payload.getString("videoId"), date);
            }else if(type.equals("drameViaContestEndNotification")){
                // Order is nickname1, contestId, enLang, nickname2, cnLang, period, languageId.
                // The two nicknames are separated by other arguments, so keep positions exactly.
                InstanceRegistry.getInstance(NotificationService.class).sendDrameViaContestEndNotification(payload.getString("nickname1"), payload.getString("contestId"), payload.getString("enLang"), payload.getString("nickname2"), payload.getString("cnLang"), payload.getString("period"), payload.getString("languageId"), date);
            }else if(type.equals("memberLikerChangeNotification")){
                // "likersCount" and "likers" are passed as raw strings, with no count parsing or
                // array handling here. The key "proccessId" must match the payload as written.
                InstanceRegistry.getInstance(NotificationService.class).sendMemberLikerChangeNotification(payload.getString("likersCount"), payload.getString("proccessId"), payload.getString("mid"), payload.getString("likers"), date);
            }else if(type.equals("adviceTeachLanguageNotification")){
                // "contentJson" is handed on as text. This class does not parse it, so malformed
                // content does not fail here.
                InstanceRegistry.getInstance(NotificationService.class).sendAdviceTeachLanguageNotification(payload.getString("id"), payload.getString("contentJson"), date);
            }else if(type.equals("adviceLearnLanguageNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendAdviceLearnLanguageNotification(payload.getString("id"), payload.getString("contentJson"), date);
            }else if(type.equals("teachingVideoPassed")){
                InstanceRegistry.getInstance(NotificationService.class).sendTeachingVideoPassedNotification(payload.getString("teachingVideoId"), date);
            }else if(type.equals("newTeachingVideoCreated")){
                InstanceRegistry.getInstance(NotificationService.class).sendNewTeachingVideoCreated(payload.getString("avatar"), payload.getString("teachingVideoId"), payload.getString("nickname"), payload.getString("subject"), date);
            }else if(type.equals("newTeachingVideoAnswer")){
                InstanceRegistry.getInstance(NotificationService.class).sendNewTeachingVideoAnswer(payload.getString("avatar"), payload.getString("teachingAnswerId"), payload.getString("teachingVideoId"), payload.getString("name"), payload.getString("subject"), date);
            }else if(type.equals("newTeachingVideoLiked")){
                InstanceRegistry.getInstance(NotificationService.class).sendNewTeachingVideoLiked(payload.getString("avatar"), payload.getString("teachingVideoId"), payload.getString("name"), payload.getString("subject"), date);
            }else if(type.equals("newTeachingVideoAnswerComment")){
                InstanceRegistry.getInstance(NotificationService.class).sendNewTeachingVideoAnswerComment(payload.getString("teachingAnswerCommentId"), payload.getString("avatar"), payload.getString("teachingAnswerId"), payload.getString("teachingVideoId"), payload.getString("name"), payload.getString("subject"), date);
            }else if(type.equals("newTeachingVideoAnswerLiked")){
                InstanceRegistry.getInstance(NotificationService.class).sendNewTeachingVideoAnswerLiked(payload.getString("avatar"), payload.getString("teachingAnswerId"), payload.getString("teachingVideoId"), payload.getString("name"), payload.getString("subject"), date);
            }else if(type.equals("teachingVideoTransFailed")){
                // Passes the whole payload serialized with toString instead of picking keys, so
                // this branch cannot fail on a missing key. Only the callee can raise an exception
                // here.
                InstanceRegistry.getInstance(NotificationService.class).sendTeachingVideoTransFailedNotification(payload.toString(), date);
            }else if(type.equals("dynamicVideoPassed")){
                InstanceRegistry.getInstance(NotificationService.class).sendDynamicVideoPassedNotification(payload.getString("dynamicId"),date);
            }else if(type.equals("tencentGroupDismissed")){
                InstanceRegistry.getInstance(NotificationService.class).sendTencentGroupDismissedNotification(payload.getString("name"),date);
            }else if(type.equals("tencentGroupKickedByAdmin")){
                // "days" is forwarded as a string together with "name". Neither is parsed or
                // range-checked.
                InstanceRegistry.getInstance(NotificationService.class).sendTencentGroupKickedByAdminNotification(payload.getString("name"),payload.getString("days"),date);
            }else if(type.equals("dynamicVideoTxProccessingFailed")){
                InstanceRegistry.getInstance(NotificationService.class).sendDynamicVideoTxProccessingFailedNotification(payload.getString("dynamic"),date);
            }else if(type.equals("suggestMemberSetPhoneNotice")){
                // The four tips branches each read the same "tipsCn"/"tipsEn" pair and differ only
                // in the callee.
                InstanceRegistry.getInstance(NotificationService.class).sendSuggestMemberSetPhoneNotice(payload.getString("tipsCn"), payload.getString("tipsEn"), date);
            }else if(type.equals("suggestMemberSetEmailNotice")){
                InstanceRegistry.getInstance(NotificationService.class).sendSuggestMemberSetEmailNotice(payload.getString("tipsCn"), payload.getString("tipsEn"), date);
            }else if(type.equals("suggestTeacherSetLearningLangNotice")){
                InstanceRegistry.getInstance(NotificationService.class).sendSuggestTeacherSetLearningLangNotice(payload.getString("tipsCn"), payload.getString("tipsEn"), date);
            }else if(type.equals("notiTeacherSpeakOtherLang")){
                InstanceRegistry.getInstance(NotificationService.class).sendNotiTeacherSpeakOtherLang(payload.getString("tipsCn"), payload.getString("tipsEn"), date);
            }else if(type.equals("createCourseRejected")){
                // Rejected and accepted read the same four keys. Only the type string decides
                // which method runs.
                InstanceRegistry.getInstance(NotificationService.class).sendCreateCourseRejected(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("courseId"), payload.getString("memberId"), date);
            }else if(type.equals("createCourseAccepted")){
                InstanceRegistry.getInstance(NotificationService.class).sendCreateCourseAccepted(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("courseId"), payload.getString("memberId"), date);
            }else if(type.equals("tellTeachersWhoPassedCourseNotice")){
                // Unlike its neighbours, this branch does not read "memberId".
                InstanceRegistry.getInstance(NotificationService.class).sendTellTeachersWhoPassedCourseNotice(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("courseId"), date);
            }else if(type.equals("tellFriendsAndLikersWhoPassedCourseNotice")){
                InstanceRegistry.getInstance(NotificationService.class).sendTellFriendsAndLikersWhoPassedCourseNotice(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("courseId"), payload.getString("memberId"), date);
            }else if(type.equals("notiTeacherToTeachCourse")){
                InstanceRegistry.getInstance(NotificationService.class).sendNotiTeacherToTeachCourse(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("memberId"), date);
            }else if(type.equals("notiMemberEnterTimeTable")){
                InstanceRegistry.getInstance(NotificationService.class).sendNotiMemberEnterTimeTable(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("memberId"), date);
            }else if(type.equals("recommendUrlMakeMoney")){
                // The four recommendUrl branches read the same five keys in the same order: both
                // texts, both urls, then memberId.
                InstanceRegistry.getInstance(NotificationService.class).sendRecommendUrlMakeMoneyNotification(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("urlCN"), payload.getString("urlEN"), payload.getString("memberId"), date);
            }else if(type.equals("recommendUrlWhatIsATempLesson")){
                InstanceRegistry.getInstance(NotificationService.class).sendRecommendUrlWhatIsATempLessonNotification(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("urlCN"), payload.getString("urlEN"), payload.getString("memberId"), date);
            }else if(type.equals("recommendUrlLessonRule")){
                InstanceRegistry.getInstance(NotificationService.class).sendRecommendUrlLessonRuleNotification(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("urlCN"), payload.getString("urlEN"), payload.getString("memberId"), date);
            }else if(type.equals("recommendUrlWhatIsAScheduledLesson")){
                InstanceRegistry.getInstance(NotificationService.class).sendRecommendUrlWhatIsAScheduledLessonNotification(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("urlCN"), payload.getString("urlEN"), payload.getString("memberId"), date);
            }else if(type.equals("notiMemberSetDefaultMode")){
                InstanceRegistry.getInstance(NotificationService.class).sendNotiMemberSetDefaultMode(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("memberId"), date);
            }else if(type.equals("notiMemberRegularSetDefaultMode")){
                InstanceRegistry.getInstance(NotificationService.class).sendNotiMemberRegularSetDefaultMode(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("memberId"), date);
            }else if(type.equals("notiMemberPublishPublicAppointment")){
                // "isTeacher" is read as a string and forwarded without interpretation.
                InstanceRegistry.getInstance(NotificationService.class).sendNotiMemberPublishPublicAppointment(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("memberId"), payload.getString("isTeacher"), date);
            }else if(type.equals("referFriendsNotiGetRewardCash")){
                InstanceRegistry.getInstance(NotificationService.class).sendReferFriendsNotiGetRewardCashNotification(payload.getString("txtCN"), payload.getString("txtEN"), payload.getString("memberId"), date);
            }else if(type.equals("teachingDataTeachLangsApplySuccessNotification")){
                // Defaults to an empty string, so the call below is made even when no language is
                // supplied.
                String langId = "";
                // has only checks that the key exists. If "teachLangs" holds something other than
                // an array, getJSONArray throws and nothing is sent.
                if(payload.has("teachLangs")){
                    JSONArray langs = payload.getJSONArray("teachLangs");
                    // An empty array leaves langId as "".
                    if(langs.length() > 0){
                        // Only the first element counts. Example: [{"langId":"7"},{"langId":"9"}]
                        // gives "7". If that element is not an object or has no "langId", the
                        // exception drops the notification.
                        langId = langs.getJSONObject(0).getString("langId");
                    }
                }
                // Called with "" when the array is absent or empty, so the callee receives an
                // empty id rather than no call.
                InstanceRegistry.getInstance(NotificationService.class).sendTeachingDataTeachLangsApplySuccessNotification(langId, date);
            }else if(type.equals("teachingDataTeachLangsApplyFailNotification")){
                String langId = "";
                if(payload.has("teachLangs")){
                    JSONArray langs = payload.getJSONArray("teachLangs");
                    if(langs.length() > 0){
                        langId = langs.getJSONObject(0).getString("langId");
                    }
                }
                // "reason" is required even though the language is optional. The extraction above
                // has no side effects, so a missing reason still leaves no partial state.
                String reason = payload.getString("reason");
                InstanceRegistry.getInstance(NotificationService.class).sendTeachingDataTeachLangsApplyFailNotification(reason, langId, date);
            }else if(type.equals("teachingDataCertificateApplySuccessNotification")){
                String certificateCode = "";
                if(payload.has("certificate")){
                    JSONArray certifies = payload.getJSONArray("certificate");
                    if(certifies.length() > 0){
                        // Unlike the language branches, this takes the whole first object
                        // serialized as JSON text. Example: [{"code":"A1"}] gives the string
                        // {"code":"A1"}.
                        certificateCode = certifies.getJSONObject(0).toString();
                    }
                }
                // Receives "" when "certificate" is absent or empty.
                InstanceRegistry.getInstance(NotificationService.class).sendTeachingDataCertificateApplySuccessNotification(certificateCode, date);
            }else if(type.equals("teachingDataCertificateApplyFailNotification")){
                String certificateCode = "";
                if(payload.has("certificate")){
                    JSONArray certifies = payload.getJSONArray("certificate");
                    if(certifies.length() > 0){
                        // Same first-element serialization as the success branch. Any later
                        // elements in the array are ignored.
                        certificateCode = certifies.getJSONObject(0).toString();
                    }
                }
                // A missing "reason" throws after the certificate text is built, and nothing is
                // sent.
                String reason = payload.getString("reason");
                InstanceRegistry.getInstance(NotificationService.class).sendTeachingDataCertificateApplyFailNotification(reason, certificateCode, date);
            }else if(type.equals("teachingDataAvatarApplySuccessNotification")){
                // The two success branches that follow read nothing from the payload and pass only
                // the date.
                InstanceRegistry.getInstance(NotificationService.class).sendTeachingDataAvatarApplySuccessNotification(date);
            }else if(type.equals("teachingDataIntroVideoApplySuccessNotification")){
                InstanceRegistry.getInstance(NotificationService.class).sendTeachingDataIntroVideoApplySuccessNotification(date);
            }else if(type.equals("teachingDataAvatarApplyFailNotification")){
                // The avatar and intro video failure branches require only "reason".
                String reason = payload.getString("reason");
                InstanceRegistry.getInstance(NotificationService.class).sendTeachingDataAvatarApplyFailNotification(reason, date);
            }else if(type.equals("teachingDataIntroVideoApplyFailNotification")){
                String reason = payload.getString("reason");
                InstanceRegistry.getInstance(NotificationService.class).sendTeachingDataIntroVideoApplyFailNotification(reason, date);
            }else if(type.equals("memberWalletChangeNotification")){
                // Both wallet types set the same "memberWalletChangeNotification" flag to "1"
                // before broadcasting. The store is therefore written before listeners are told.
                // Only the broadcast type tells the two apart.
                PrefsStore.of("user_info").put("memberWalletChangeNotification", "1");
                HashMap<String,String> data = new HashMap<>();
                data.put("type", "memberWalletChangeNotification");
                // The "id" entry is always an empty string for this broadcast. Listeners get no id
                // from this map.
                data.put("id", "");
                BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, data);
            }else if(type.equals("memberWalletCourseIncomingNotification")) {
                // Writes the same shared wallet flag as the branch above, so the stored value
                // cannot show which of the two wallet types set it.
                PrefsStore.of("user_info").put("memberWalletChangeNotification", "1");
                HashMap<String,String> data = new HashMap<>();
                data.put("type", "memberWalletCourseIncomingNotification");
                data.put("id", "");
                BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, data);
            }else if(type.equals("unread")){
                // Sets the "server_im_message" flag rather than a wallet flag, then broadcasts the
                // "unread" type.
                PrefsStore.of("user_info").put("server_im_message", "1");
                HashMap<String,String> data = new HashMap<>();
                data.put("type", "unread");
                data.put("id", "");
                BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, data);
            }else if(type.equals("appointmentReadyStartNotification")){
                // getString runs before the store is touched, so a missing "id" throws before any
                // write or broadcast and leaves no partial state. The appointment id is stored
                // under this type's own key.
                PrefsStore.of("user_info").put("appointmentReadyStartNotification",payload.getString("id"));
                HashMap<String,String> data = new HashMap<>();
                data.put("type", "appointmentReadyStartNotification");
                // The broadcast carries an empty id. In this class the appointment id is placed
                // only in the PrefsStore entry written above.
                data.put("id", "");
                BaseActivity.sendSystemBroadcast(ChatConstants.EventType.notification, data);
            }
        }catch (Exception e){
            // Catches anything thrown by the payload reads, the null type check or the called
            // methods, then prints the stack trace. run still returns normally, so whatever runs
            // this task sees no failure, and there is no retry, so the notification is simply
            // lost.
            e.printStackTrace();
        }
    }

}
