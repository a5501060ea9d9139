/*
 * Client-side gateway to the app's JSON server paths and to part of its local ORMLite cache.
 * Nearly every method asks ApiManager for one service interface, fills a HashMap of request fields
 * (directly or through AppHelper helpers), returns the service's HttpResult unchanged and lets
 * exceptions propagate. A few methods work on the database instead of, or as well as, the network.
 * saveMemberInfo, getMemberInfo and getMemberInfoWithRefresh keep PMember rows per user
 * repository; saveLoginState, getActiveLoginInfo and removeAccountAndLogout manage PLogin rows,
 * with saveLoginState calling authDevice after the new login is stored; isRecommendTipEnabled and
 * shiftSettingTimes read and rewrite PSetting rows. Methods marked synchronized share the instance
 * lock and run one at a time per instance, while the others do not wait for it.
 */
package app.api;

import android.util.Log;
import android.webkit.CookieManager;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.base.model.PLogin;
import com.garvira.framework.data.member.model.PMember;
import com.garvira.framework.data.member.model.PSetting;

import app.cache.model.Attachment;
import app.cache.model.UserInfo;
import app.api.model.HttpResult;
import app.media.files.App;
import app.media.files.AppUtil;
import app.media.files.DateUtils;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.api.service.AccountApi;
import app.api.service.AppointmentApi;
import app.api.service.ArticleApi;
import app.api.service.ChatApi;
import app.api.service.DefaultApi;
import app.api.service.DynamicApi;
import app.api.service.FmreadApi;
import app.api.service.LangMmtApi;
import app.api.service.QaApi;
import app.api.service.TencentGroupApi;
import app.api.service.ThirdPartyApi;
import app.api.service.UserApi;
import app.helper.AppHelper;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no fields: every request rebuilds its service object from ApiManager and its parameter
 * map, so an instance carries no request state between calls. The synchronized methods all lock on
 * this object, so when callers share one instance those calls queue behind each other.
 * Unsynchronized methods can run alongside them.
 */
public class RemoteApi implements InstanceRegistry.Singleton
{
    /*-------------------------------------------------------------------------------*/

    public synchronized HttpResult getSecondLevelCommentCard(String commentId, String secondClassCommentId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("secondClassCommentId", secondClassCommentId);
        return accountApi.send("/langShow/video/comment/comment/card.json", map);
    }

    /**
     * Asks for the learned-language list of the member given by mid, using a map built here on the
     * LangMmtApi service. getLangTeachList sends the same single mid field through
     * AppHelper.postSingleParamToLangMmt instead.
     */
    public synchronized HttpResult getLearnLangList(String mid) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        return langMmtApi.send("/lang/learn/list.json", map);
    }

    /**
     * AppHelper.postSingleParamToAccount wraps the one videoId field into the request. unlikeVideo
     * sends the same field to the matching unlike path, so the two form a like/unlike pair that
     * callers switch between.
     */
    public HttpResult likeVideo(String videoId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("videoId", videoId, accountApi, "/langShow/video/like.json");
    }

    /**
     * The typed code is the only field, sent as validCode. Whether it matched is read by the
     * caller from the returned HttpResult.
     */
    public HttpResult checkValidCode(String validCode) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("validCode", validCode, accountApi, "/auth/crvc.json");
    }

    /**
     * Takes no request fields, so an empty map is sent. getUserTimeMode asks the plain path on the
     * same service, and this one asks the week variant.
     */
    public synchronized HttpResult getUserWeekTimeModes() throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        return appointmentApi.send("/appointment/timetable/queryUserTimeModeWithWeek.json", new HashMap<>());
    }

    /**
     * The content goes as given, with no trimming or length check here. A null content is stored
     * in the map as a null value, which HashMap accepts.
     */
    public synchronized HttpResult createSecondLevelComment(String commentId, String content) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("content", content);
        return accountApi.send("/langShow/video/comment/comment/create.json", map);
    }

    /**
     * This parameterless version lookup goes through ThirdPartyApi.fetch rather than send, as
     * getTopAreas and getChatroomMaxLimit also do.
     */
    public HttpResult getLastVersion() throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        return thirdPartyApi.fetch("/member/version/last.json", new HashMap<>());
    }

    /**
     * Counterpart of likeVideoComment: same helper and same commentId field, with only the path
     * differing.
     */
    public HttpResult unlikeVideoComment(String commentId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("commentId", commentId, accountApi, "/langShow/video/comment/unlike.json");
    }

    /**
     * The first two fields come from AppHelper.createTwoEntryMap, which returns a raw HashMap, so
     * the puts that follow are unchecked. pageNo and pageSize go in as boxed Integer values, for
     * example 1 and 20, not as text.
     */
    public HttpResult getCourseList(String languageId, String courseCategoryId, String courseName, int pageNo, int pageSize) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        HashMap map = AppHelper.createTwoEntryMap("languageId", languageId, "courseCategoryId", courseCategoryId);
        map.put("courseName", courseName);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return tencentGroupApi.send("/course/courseList.json", map);
    }

    /**
     * Both ids are Strings passed as received, null included, and are packed by createTwoEntryMap
     * on the dynamic service.
     */
    public HttpResult getContestDetail(String id, String showInfoMemberId) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        return dynamicApi.send("/readAloud/contest/detail.json", AppHelper.createTwoEntryMap("id", id, "showInfoMemberId", showInfoMemberId));
    }

    /**
     * All four fields are Strings, so the paging values arrive already as text. The order of the
     * puts does not matter because HashMap keeps no order.
     */
    public synchronized HttpResult getVideoCommentPage(String videoId, String commentId, String pageNo, String pageSize) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("pageNo", pageNo);
        map.put("commentId", commentId);
        map.put("pageSize", pageSize);
        return accountApi.send("/langShow/video/comment/page.json", map);
    }

    /**
     * Each page int is first passed through AppHelper.addIntToString with an empty second
     * argument, and the results are placed with createTwoEntryMap. The id field is added last, on
     * the article service.
     */
    public HttpResult getArticleReviseCard(int pageNo, int pageSize, String id) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        String pageNoText = AppHelper.addIntToString(pageNo, "");
        String pageSizeText = AppHelper.addIntToString(pageSize, "");
        HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNoText, "pageSize", pageSizeText);
        map.put("id", id);
        return articleApi.send("/article/revise/card.json", map);
    }

    /**
     * Mirror of unlikeVideoComment: one commentId field through the account helper, with only the
     * path differing.
     */
    public HttpResult likeVideoComment(String commentId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("commentId", commentId, accountApi, "/langShow/video/comment/like.json");
    }

    /**
     * AppHelper.putTwoIntsInMap fills both paging values into the empty map. Its argument order is
     * value, map, key, value, key, and the same call shape recurs in the other course list
     * methods.
     */
    public HttpResult getMyReviewList(int pageNo, int pageSize) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putTwoIntsInMap(pageNo, map, "pageNo", pageSize, "pageSize");
        return tencentGroupApi.send("/course/my/myReviewList.json", map);
    }

    /**
     * Sends one contestId field on the dynamic service. The joined flag is read from the
     * HttpResult payload by the caller.
     */
    public HttpResult isContestJoined(String contestId) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("contestId", contestId);
        return dynamicApi.send("/readAloud/contest/isJoin.json", map);
    }

    /**
     * Sends both id and cid. deleteFmComment and deleteQaComment use the same two field names on
     * their own services and paths.
     */
    public synchronized HttpResult deleteDynamicComment(String id, String cid) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("cid", cid);
        return dynamicApi.send("/dynamic/comment/del.json", map);
    }

    /**
     * Delegates to ArticleApi.getArticleCard with the caller's four values in the order received,
     * and fills its last two arguments with empty strings.
     */
    public synchronized HttpResult queryArticles(String statusId, String languageId, String period, String pageSize) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        return articleApi.getArticleCard(statusId, languageId, period, pageSize, "", "");
    }

    /**
     * postEmptyRequest sends a request with no caller fields to the radio status path on the
     * account service.
     */
    public HttpResult getRadioStatus() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/radio/status.json");
    }

    /**
     * Same paging shape as getMyReviewList and getMyPublishedCourses; only the path differs.
     */
    public HttpResult getMyDraftList(int pageNo, int pageSize) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putTwoIntsInMap(pageNo, map, "pageNo", pageSize, "pageSize");
        return tencentGroupApi.send("/course/my/myDraftList.json", map);
    }

    /**
     * Fetches the member profile from the account service before touching the cache, so the
     * network call happens even when a row already exists. It then updates the first cached
     * PMember in the repository for userId, or creates one when none matches.
     */
    public void saveMemberInfo(String userId, String memberId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HttpResult result=accountApi.getMemberInfo(memberId);
        // queryForEq matches on the memberId column. If several rows match, only the first is
        // updated.
        List<PMember> my_list= Repositories.memberRepository(userId).dao(PMember.class).queryForEq("memberId",memberId);
        if(my_list.size()>0)
        {
            PMember member=my_list.get(0);
            // result.data is cast to JSONObject, so a payload of any other type throws
            // ClassCastException out of the method before the row changes.
            JSONObject account=(JSONObject)result.data;
            // optString gives an empty string for a missing key, so an absent avatar or nickname
            // blanks the cached value instead of keeping it.
            member.setAvatar(account.optString("avatar"));
            member.setNickname(account.optString("nickname"));
            // opertime marks when the row was last refreshed. getMemberInfo and
            // getMemberInfoWithRefresh pass it to DateUtils.isExpired to decide when to fetch
            // again.
            member.setOpertime(new Date());
            Repositories.memberRepository(userId).dao(PMember.class).update(member);
        }
        else
        {
            JSONObject account=(JSONObject)result.data;
            PMember member=new PMember();
            // The new row's memberId comes from the server's id field, not from the memberId
            // argument.
            member.setMemberId(account.optString("id"));
            // getString, unlike the optString calls around it, throws JSONException when voip is
            // missing, so no row is created in that case.
            member.setLinkid(account.getString("voip"));
            member.setAvatar(account.optString("avatar"));
            member.setNickname(account.optString("nickname"));
            member.setCreateTime(new Date());
            // opertime is set to the very Date object held as createTime, so a fresh row starts
            // with both times equal.
            member.setOpertime(member.getCreateTime());
            Repositories.memberRepository(userId).dao(PMember.class).create(member);
        }
    }

    /**
     * Parameterless table query on the appointment service. getLangVersion asks the version path
     * for the same language table.
     */
    public synchronized HttpResult getLangTable() throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        return appointmentApi.send("/common/lang/table.json", new HashMap<>());
    }

    /**
     * reviseId travels next to the article id, so one request can return the article together with
     * a chosen revision.
     */
    public synchronized HttpResult getArticleDetail(String id, String reviseId) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("reviseId", reviseId);
        return articleApi.send("/article/detail.json", map);
    }

    /**
     * The request key is spelled dynamictype in lower case although the parameter is camel case.
     * The server receives that exact key.
     */
    public HttpResult getRecommendDynamics(String dynamicType, String currentDynamicTid) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.send("/dynamic2/recommend/dynamic.json", AppHelper.createTwoEntryMap("dynamictype", dynamicType, "currentDynamicTid", currentDynamicTid));
    }

    /**
     * Both ids go through createTwoEntryMap on the account service. getCourseDetails sends only
     * courseId to a neighbouring path.
     */
    public HttpResult getUserCourseDetails(String courseId, String teacherMemberId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.send("/course/userCourseDetails.json", AppHelper.createTwoEntryMap("courseId", courseId, "teacherMemberId", teacherMemberId));
    }

    /**
     * Counterpart of getBlockedMember: the same blockedId field is posted to the release path
     * instead of the get path.
     */
    public HttpResult releaseBlockedMember(String blockedId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("blockedId", blockedId, accountApi, "/relation/block/releaseBlock.json");
    }

    /**
     * Parameterless; see getLangTable for the matching table request.
     */
    public synchronized HttpResult getLangVersion() throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        return appointmentApi.send("/common/lang/version.json", new HashMap<>());
    }

    /**
     * id and pageNo come from createTwoEntryMap, then pageSize is added. All three are text.
     */
    public HttpResult getDynamicCommentPage(String id, String pageNo, String pageSize) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap map = AppHelper.createTwoEntryMap("id", id, "pageNo", pageNo);
        map.put("pageSize", pageSize);
        return dynamicApi.send("/dynamic/comment/page.json", map);
    }

    /**
     * Parameterless red-point query on the account service, sent through postEmptyRequest like
     * getRecruitCount and getRecruitStatus.
     */
    public HttpResult getRecruitRedPoint() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/member/recruit/redpoint.json");
    }

    /**
     * Sends only courseId through the account helper. getCourseInfo instead passes a course id to
     * TencentGroupApi.getGroupBase.
     */
    public HttpResult getCourseDetails(String courseId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("courseId", courseId, accountApi, "/course/courseDetails.json");
    }

    /**
     * Forwards the three arguments by position to AccountApi.sendValidCode, which builds the
     * request body itself.
     */
    public synchronized HttpResult queryMemberList(String pageNo, String pageSize, String filterId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.sendValidCode(pageNo, pageSize, filterId);
    }

    /**
     * languageId and period go as text on the article service, although the path sits under
     * langShow like the video calls that use the account service.
     */
    public synchronized  HttpResult getContestStatus(String languageId, String period) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("languageId", languageId);
        map.put("period", period);
        return articleApi.send("/langShow/contest/status.json", map);
    }

    /**
     * Sends the id field through fetch on ThirdPartyApi, as getTopicsDiff does for memberId.
     */
    public HttpResult getOtherDevice(String id) throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return thirdPartyApi.fetch("/auth/device/other.json", map);
    }

    /**
     * No caller fields. The bound third-party entries come back in the HttpResult.
     */
    public HttpResult getThirdPartyInfos() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/member/third/infos.json");
    }

    /**
     * courseSlides is one String. Any list encoding inside it is up to the caller, and
     * removeCourseDraftSlides expects the same shape.
     */
    public HttpResult addCourseDraftSlides(String courseId, String courseSlides) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.send("/course/courseDraftAddSlides.json", AppHelper.createTwoEntryMap("courseId", courseId, "courseSlides", courseSlides));
    }

    /**
     * Four text fields. begin and end pass through unchanged, so the caller fixes their time
     * format.
     */
    public synchronized HttpResult getSuggestedTeachers(String courseId, String teachLangId, String begin, String end) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("teachLangId", teachLangId);
        map.put("begin", begin);
        map.put("end", end);
        return langMmtApi.send("/appointment/suggestOtherTeachers.json", map);
    }

    /**
     * Passes courseId to getGroupBase, the same service call getMemberInfo uses with member ids.
     */
    public HttpResult getCourseInfo(String courseId) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        return tencentGroupApi.getGroupBase(courseId);
    }

    /**
     * AppHelper.putPageParams puts both page ints and the id key in one call. fmrFollowId is sent
     * empty from here, while getFmReadDetail lets the caller set it.
     */
    public HttpResult getFmReadPage(int pageNo, int pageSize, String id, String langId, String subject) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putPageParams(pageNo, map, "pageNo", pageSize, "pageSize", "id", id);
        map.put("langId", langId);
        map.put("subject", subject);
        map.put("fmrFollowId", "");
        return fmreadApi.send("/fmread/page.json", map);
    }

    /**
     * One id field through the account helper. getPersonalProfile uses the same shape for the
     * profile path.
     */
    public HttpResult getPersonalRelationship(String id) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("id", id, accountApi, "/member/personal/relationship.json");
    }

    /**
     * Counterpart of addCourseDraftSlides with the same two fields on the remove path.
     */
    public HttpResult removeCourseDraftSlides(String courseId, String courseSlides) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.send("/course/courseDraftSlidesRemove.json", AppHelper.createTwoEntryMap("courseId", courseId, "courseSlides", courseSlides));
    }

    /**
     * Teaching-video likes go through the account service. Likes on answers to those videos use
     * QaApi, see likeTeachingVideoAnswer.
     */
    public HttpResult likeTeachingVideo(String id) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("id", id, accountApi, "/teaching_video/like.json");
    }

    /**
     * Sends the group id as id to the tencent_im join path, serialized with the other synchronized
     * calls on this instance.
     */
    public synchronized HttpResult joinGroup(String id) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return tencentGroupApi.send("/tencent_im/group/join.json", map);
    }

    /**
     * Both ids come from the caller. getFmReadPage, by contrast, fixes fmrFollowId to empty.
     */
    public HttpResult getFmReadDetail(String id, String fmrFollowId) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        return fmreadApi.send("/fmread/detail.json", AppHelper.createTwoEntryMap("id", id, "fmrFollowId", fmrFollowId));
    }

    /**
     * Looks up a single blocked member by blockedId; releaseBlockedMember posts the same field to
     * undo the block.
     */
    public HttpResult getBlockedMember(String blockedId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("blockedId", blockedId, accountApi, "/relation/block/getBlock.json");
    }

    /**
     * Parameterless; the course option lists come back in the HttpResult payload.
     */
    public HttpResult getCourseParamsDetails() throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        return tencentGroupApi.send("/course/courseParamsDetails.json", new HashMap<>());
    }

    /**
     * Paging fields are text here, and id is added after createTwoEntryMap builds the page pair.
     */
    public HttpResult getTeachingVideoAnswerCard(String pageNo, String pageSize, String id) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
        map.put("id", id);
        return accountApi.send("/teaching_video/answer/card.json", map);
    }

    /**
     * Hides one group from the suggestion list on the group service. banSuggestedMember does the
     * same for members on a parallel path.
     */
    public synchronized HttpResult banSuggestedGroup(String bannedGroupId) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("bannedGroupId", bannedGroupId);
        return tencentGroupApi.send("/tencent_im/homepage/suggestedgroups/bannedGroup.json", map);
    }

    /**
     * Uses AppHelper.postSingleParamToFmread, the FmreadApi twin of the account helper.
     * unlikeFmRead targets the unlike path with the same id field.
     */
    public HttpResult likeFmRead(String id) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        return AppHelper.postSingleParamToFmread("id", id, fmreadApi, "/fmread/like.json");
    }

    /**
     * Reads the state of one fixed switch type. switchOnVideoNetwork turns that same type on,
     * while switchOn and requestSwitch take the type from the caller.
     */
    public HttpResult getVideoNetworkSwitchState() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("type", "TIPS_MEMBER_VIDEO_NETWORK_CONDITION", accountApi, "/common/switch_state.json");
    }

    /**
     * Sends courseId through AppHelper.postSingleParamToTencentGroup. getUserCoursesLanguage sends
     * memberId through the same helper.
     */
    public HttpResult applyCourseTeaching(String courseId) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        return AppHelper.postSingleParamToTencentGroup("courseId", courseId, tencentGroupApi, "/course/courseTeachingApply.json");
    }

    /**
     * Goes through QaApi and its helper although the path is under teaching_video.
     * unlikeTeachingVideoAnswer is its counterpart.
     */
    public HttpResult likeTeachingVideoAnswer(String id) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        return AppHelper.postSingleParamToQa("id", id, qaApi, "/teaching_video/answer/like.json");
    }

    /**
     * Member variant of banSuggestedGroup. getSuggestedUsers is the list these bans apply to on
     * the server side.
     */
    public synchronized HttpResult banSuggestedMember(String bannedMemberId) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("bannedMemberId", bannedMemberId);
        return tencentGroupApi.send("/member/homepage/suggestedusers/bannedMember.json", map);
    }

    /**
     * Likes a follow entry of an fmread post; unlikeFmFollow mirrors it on the unlike path.
     */
    public HttpResult likeFmFollow(String id) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        return AppHelper.postSingleParamToFmread("id", id, fmreadApi, "/fmread/follow/like.json");
    }

    /**
     * rid and studyType are packed by createTwoEntryMap and language is added.
     * endTemporaryAppointment later closes an appointment by its appointmentId.
     */
    public HttpResult createTemporaryAppointment(String rid, String studyType, String language) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap map = AppHelper.createTwoEntryMap("rid", rid, "studyType", studyType);
        map.put("language", language);
        return accountApi.send("/appointment/create_temporary.json", map);
    }

    /**
     * Sends rid and videoMode through createTwoEntryMap on the account service.
     */
    public HttpResult createFreeLangMmt(String rid, String videoMode) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.send("lang/mmt/createFree.json", AppHelper.createTwoEntryMap("rid", rid, "videoMode", videoMode));
    }

    /**
     * Counterpart of likeTeachingVideo: same id field, unlike path.
     */
    public HttpResult unlikeTeachingVideo(String id) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("id", id, accountApi, "/teaching_video/unlike.json");
    }

    /**
     * All three fields are text. type is passed through as received, so the caller picks the
     * revise kind.
     */
    public synchronized HttpResult createArticleRevise(String id, String content, String type) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("content", content);
        map.put("type", type);
        return articleApi.send("/article/revise/create.json", map);
    }

    /**
     * The member id is sent under the key id, not memberId.
     */
    public synchronized HttpResult getUserInfoCount(String memberId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", memberId);
        return accountApi.send("/dynamic2/getUserInfoCount2.json", map);
    }

    /**
     * Sends one appointmentId field; pairs with createTemporaryAppointment and
     * getTemporaryAppointmentDetail.
     */
    public HttpResult endTemporaryAppointment(String appointmentId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("appointmentId", appointmentId, accountApi, "/appointment/end_temporary.json");
    }

    /**
     * Sends the liked member as lid; removeLiker posts the same field to undo it.
     */
    public synchronized HttpResult createLiker(String lid) throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("lid", lid);
        return userApi.send("/relation/like/createLiker.json", map);
    }

    /**
     * Mirror of likeTeachingVideoAnswer on the unlike path.
     */
    public HttpResult unlikeTeachingVideoAnswer(String id) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        return AppHelper.postSingleParamToQa("id", id, qaApi, "/teaching_video/answer/unlike.json");
    }

    /**
     * price is text, so any decimal formatting is done by the caller. updateLangTeachPrice later
     * changes it by record id.
     */
    public HttpResult createLangTeach(String langId, String price) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        return langMmtApi.send("/lang/teach/create.json", AppHelper.createTwoEntryMap("langId", langId, "price", price));
    }

    /**
     * One mid field through the LangMmt helper; compare getLearnLangList.
     */
    public HttpResult getLangTeachList(String mid) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        return AppHelper.postSingleParamToLangMmt("mid", mid, langMmtApi, "/lang/teach/list.json");
    }

    /**
     * Sends only dynamicId. createFavorite also sends the type and a timestamp when adding.
     */
    public HttpResult removeFavorite(String dynamicId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("dynamicId", dynamicId, accountApi, "/wapp/favorites/remove.json");
    }

    /**
     * Parameterless request sent through fetch on the account service.
     */
    public HttpResult deleteAccountStep2() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.fetch("/member/deleteAccountStep2.json", new HashMap<>());
    }

    /**
     * Reads teaching-video details through the FmreadApi helper, not the account service the like
     * calls use.
     */
    public HttpResult getTeachingVideoDetail(String id) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        return AppHelper.postSingleParamToFmread("id", id, fmreadApi, "/teaching_video/detail.json");
    }

    /**
     * stars is text here, so the caller chooses its range and format.
     */
    public synchronized HttpResult createLangMmtComment(String id, String stars, String comment) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("stars", stars);
        map.put("comment", comment);
        return langMmtApi.send("/lang/mmt/comment/create.json", map);
    }

    /**
     * tagId is always sent, nativeId only when non-empty, and order only together with a non-empty
     * teachId. For example, teachId "" with order "a" leaves a map of pageNo, pageSize and tagId,
     * and the order is dropped.
     */
    public HttpResult getTeacherCard(String pageNo, String pageSize, String teachId, String order, String tagId
            , String nativeId) throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
        map.put("tagId", tagId);
        if (StringUtils.isNotEmpty(nativeId)) {
            map.put("nativeId", nativeId);
        }
        if (StringUtils.isNotEmpty(teachId)) {
            map.put("teachId", teachId);
            map.put("order", order);
        }
        return userApi.send("/member/teacher/card.json", map);
    }

    /**
     * langIds is stored as a List value. How it is encoded on the wire is left to the LangMmtApi
     * service.
     */
    public HttpResult resetLearnLangs(List<String> langIds) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("langIds", langIds);
        return langMmtApi.send("/lang/learn/reset.json", map);
    }

    /**
     * Removes one time mode by timeModeId; getUserTimeModeDetail reads the same id.
     */
    public synchronized HttpResult deleteUserTimeMode(String timeModeId) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timeModeId", timeModeId);
        return appointmentApi.send("/appointment/timetable/deleteUserTimeMode.json", map);
    }

    /**
     * Unlike on a QA answer through the QA helper; likeQaAnswer is the counterpart.
     */
    public HttpResult unlikeQaAnswer(String id) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        return AppHelper.postSingleParamToQa("id", id, qaApi, "/qa/answer/unlike.json");
    }

    /**
     * The service's createComment builds the body from id and content. Running under the instance
     * lock serializes it with deleteDynamicComment.
     */
    public synchronized HttpResult createDynamicComment(String id, String content) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        return dynamicApi.createComment(id, content);
    }

    /**
     * Fetches the timetable of member mid from the timetable_new path; updateTimetable changes a
     * begin-to-end range.
     */
    public synchronized HttpResult getTimetable(String mid) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        return appointmentApi.send("/appointment/timetable_new.json", map);
    }

    /**
     * Reads every PSetting row from the repository named by App.instance.getAppName(). An empty
     * table gives false, while a non-empty table with no row for KEY_RECOMMAND_TIP gives true.
     * Each matching row overwrites the flag, so the last match in list order decides: rows with
     * info "true" then "false" give false. The comparison is case sensitive, so "TRUE" counts as
     * false.
     */
    public boolean isRecommendTipEnabled() throws Exception{
        List<PSetting> list= Repositories.memberRepository(App.instance.getAppName()).dao(PSetting.class).queryForAll();
        if(list.size()>0)
        {
            boolean enabled=true;
            for(int i=0;i<list.size();i++)
            {
                PSetting ps=list.get(i);
                // A row with a null key makes this call throw NullPointerException, and a matching
                // row with null info does the same on the next line.
                if(ps.getKey().equals(PSetting.KEY_RECOMMAND_TIP))
                {
                    enabled=ps.getInfo().equals("true");
                }
            }

            return enabled;
        }
        return false;
    }

    /**
     * Sends the id through fetch on the dynamic service, as likeTranslated and unlikeTranslated
     * do.
     */
    public HttpResult deleteTranslated(String id) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return dynamicApi.fetch("/trans/translated/del.json", map);
    }

    /**
     * Sends one id field through the account helper to the updateFree path.
     */
    public HttpResult updateFreeLangMmt(String id) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("id", id, accountApi, "lang/mmt/updateFree.json");
    }

    /**
     * standardTime is the current epoch time in milliseconds, boxed as Long; it is added after
     * createTwoEntryMap builds the id and type pair.
     */
    public HttpResult createFavorite(String dynamicId, String dynamicType) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        Long standardTime = new Date().getTime();
        HashMap map = AppHelper.createTwoEntryMap("dynamicId", dynamicId, "dynamicType", dynamicType);
        map.put("standardTime", standardTime);
        return accountApi.send("/wapp/favorites/create.json", map);
    }

    /**
     * putPageParams fills the paging ints and id. The source and target language ids follow, and
     * translatedId is sent empty from here.
     */
    public HttpResult getTransCard(int pageNo, int pageSize, String id, String sLangId, String tLangId) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putPageParams(pageNo, map, "pageNo", pageSize, "pageSize", "id", id);
        map.put("sLangId", sLangId);
        map.put("tLangId", tLangId);
        map.put("translatedId", "");
        return dynamicApi.send("/trans/card.json", map);
    }

    /**
     * The photo id is spliced into the path and the body map stays empty, so the id must be
     * path-safe. A null id becomes the text null in the path.
     */
    public HttpResult getGalleryPhoto(String photoId) throws Exception {
        DefaultApi defaultApi = ApiManager.instance().getApi(DefaultApi.class);
        HashMap map = new HashMap<>();
        return defaultApi.send("/gallery/photo/" + photoId + ".json", map);
    }

    /**
     * AppUtil.getDeviceId() supplies the only field, so the list is keyed by this device rather
     * than by a caller value.
     */
    public HttpResult getDeviceBindMembers() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", AppUtil.getDeviceId());
        return accountApi.send("/member/deviceBindMembers.json", map);
    }

    /**
     * Records a new active login, then registers the device with the stored language. Only
     * SQLException is caught around the database steps, and errors from the device call are
     * printed and swallowed.
     */
    public void saveLoginState(String memberId, String token)
    {
        // This update builder has no where clause, so update applies to every PLogin row.
        UpdateBuilder<PLogin, ?> updateBuilder = Repositories.baseRepository().dao(PLogin.class).updateBuilder();
        String language;
        try {
            // Clearing active on all rows before the insert leaves the new row as the only one
            // with active 1, and getActiveLoginInfo reads the newest such row.
            updateBuilder.updateColumnValue("active", 0);
            updateBuilder.update();

            PLogin log=new PLogin();
            log.setMemberId(memberId);
            log.setActive(1);
            log.setToken(token);
            // The voip account is set to the member id, and the voip password and app key to empty
            // strings. The token is stored both as token and as app token.
            log.setVoipAccount(memberId);
            log.setVoipPwd("");
            log.setAppKey("");
            log.setAppToken(token);
            log.setCreateTime(new Date());
            Repositories.baseRepository().dao(PLogin.class).create(log);

            // Any exception here other than SQLException, for example from PrefsStore or toString,
            // leaves the method before authDevice runs.
            language = new PrefsStore(null).get2("language", "").toString();
        } catch (SQLException e) {
            // A database failure ends the method here, before any network call, so authDevice
            // is only requested once a login row has been written.
            e.printStackTrace();
            return;
        }

        // An empty language is sent as an empty string. A failed device call does not undo the
        // login row written above.
        try {
            if(StringUtils.isNotEmpty(language)) {
                authDevice(language);
            } else {
                authDevice("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards pageNo and pageSize to LangMmtApi.createMmt, which builds the request.
     */
    public synchronized HttpResult queryTranslatedByLang(String pageNo, String pageSize, String langId) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        return langMmtApi.createMmt(pageNo, pageSize);
    }

    /**
     * Both ids go through createTwoEntryMap on the dynamic service.
     */
    public HttpResult getTransDetail(String id, String translatedId) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        return dynamicApi.send("/trans/detail.json", AppHelper.createTwoEntryMap("id", id, "translatedId", translatedId));
    }

    /**
     * The map starts with id. putTwoIntsInMap then adds pageNo and a second key, pageNoSize, that
     * carries the pageSize value.
     */
    public HttpResult getParentVoicePage(int pageNo, int pageSize, String id) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        HashMap map = AppHelper.createSingleEntryMap("id", id);
        AppHelper.putTwoIntsInMap(pageNo, map, "pageNo", pageSize, "pageNoSize");
        return fmreadApi.send("/fmread/follow/voice_page_obtain_parent_voice.json", map);
    }

    /**
     * Picks the newest PLogin with active 1, ordered by createTime descending. queryForFirst
     * returns null when no row is active, and this method then returns null too.
     */
    public UserInfo getActiveLoginInfo() throws Exception
    {
        QueryBuilder<PLogin, ?> queryBuilder = Repositories.baseRepository().dao(PLogin.class).queryBuilder();
        queryBuilder.where().eq("active", 1);
        queryBuilder.orderBy("createTime", false);
        PLogin session = queryBuilder.queryForFirst();
        if (session == null) {
            return null;
        } else {
            UserInfo info = new UserInfo();
            // The UserInfo fields are reused as carriers: name holds the member id and avatar
            // holds the login token.
            info.name=session.getMemberId();
            session.getVoipAccount();
            session.getVoipPwd();
            session.getAppKey();
            info.avatar=session.getToken();
            session.getAppToken();
            return info;
        }
    }

    /**
     * languageId is left out when empty, while memberId and the boxed paging ints are sent in
     * every case.
     */
    public HttpResult getUserCourses(String languageId, String memberId, int pageNo, int pageSize) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        HashMap<String, Object> map = new HashMap<>();
        if (StringUtils.isNotEmpty(languageId)) {
            map.put("languageId", languageId);
        }
        map.put("memberId", memberId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return tencentGroupApi.send("/course/userCourses.json", map);
    }

    /**
     * A postType of "traslation" is rewritten to "translation" before sending, and any other value
     * passes unchanged. A null postType throws NullPointerException at equals.
     */
    public HttpResult createPostHide(String postId, String postType) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap map = AppHelper.createSingleEntryMap("postId", postId);
        map.put("postType", postType.equals("traslation") ? "translation" : postType);
        return accountApi.send("/wapp/posthide/create.json", map);
    }

    /**
     * putPageParams fills paging and id, and the request goes through fetch rather than send.
     */
    public HttpResult getTranslatedCard(int pageNo, int pageSize, String id) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putPageParams(pageNo, map, "pageNo", pageSize, "pageSize", "id", id);
        return dynamicApi.fetch("/trans/translated/card.json", map);
    }

    /**
     * tagIds is stored as a List value next to tagType.
     */
    public HttpResult updateMemberTags(String tagType, List<String> tagIds) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("tagType", tagType);
        map.put("tagIds", tagIds);
        return accountApi.send("/member/tag/update.json", map);
    }

    /**
     * Parameterless area list fetched through ThirdPartyApi.fetch.
     */
    public HttpResult getTopAreas() throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        return thirdPartyApi.fetch("/common/area/top.json", new HashMap<>());
    }

    /**
     * One memberId field through the TencentGroup helper, returning the languages of that member's
     * courses.
     */
    public HttpResult getUserCoursesLanguage(String memberId) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        return AppHelper.postSingleParamToTencentGroup("memberId", memberId, tencentGroupApi, "/course/userCoursesLanguage.json");
    }

    /**
     * The amount is reformatted before the service call. type and tag go as text on the ChatApi
     * wallet path.
     */
    public HttpResult createWithdraw(String amount, String type, String tag) throws Exception {
        // The typed yuan are sent with two decimals.
        amount = StringUtils.formatAmount(StringUtils.parseAmount(amount));
        ChatApi chatApi = ApiManager.instance().getApi(ChatApi.class);
        HashMap map = AppHelper.createTwoEntryMap("amount", amount, "type", type);
        map.put("tag", tag);
        return chatApi.send("/wallet/withdraw/create.json", map);
    }

    /**
     * Uses ApiManager.getTimedInstance(200000) instead of the shared instance, as getTeacherMatch
     * and getMemberMatch (180000) and uploadFile (60000) also do with their own values.
     */
    public HttpResult getImMsgHistory(String filterMembers) throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.getTimedInstance(200000).getApi(ThirdPartyApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("filterMembers", filterMembers);
        return thirdPartyApi.send("/tencent_im/im/msg/history.json", map);
    }

    /**
     * pageNo and pageSize are always sent. langId and createMemberId are each added only when
     * non-empty, so empty filters are left out rather than sent blank.
     */
    public HttpResult getTeachingVideoList(String pageNo, String pageSize, String langId, String createMemberId) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
        if (StringUtils.isNotEmpty(langId)) {
            map.put("langId", langId);
        }
        if (StringUtils.isNotEmpty(createMemberId)) {
            map.put("createMemberId", createMemberId);
        }
        return qaApi.send("/teaching_video/list.json", map);
    }

    /**
     * Parameterless list request on UserApi; the codes come back in the HttpResult.
     */
    public HttpResult getCountryCodes() throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        return userApi.send("/auth/getCountryCode.json", new HashMap<>());
    }

    /**
     * One memberId field to the userCoursesLast path through the account helper.
     */
    public HttpResult getUserLastCourses(String memberId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("memberId", memberId, accountApi, "/course/userCoursesLast.json");
    }

    /**
     * Parameterless rate query on the appointment service.
     */
    public synchronized HttpResult getUsdRate() throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        return appointmentApi.send("/currency/rate/usd.json", new HashMap<>());
    }

    /**
     * memberId and beforeMsgTime are text from createTwoEntryMap, and putTwoIntsInMap then adds
     * the paging ints.
     */
    public HttpResult getImHistoryRecord(String memberId, String beforeMsgTime, int pageNo, int pageSize) throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        HashMap map = AppHelper.createTwoEntryMap("memberId", memberId, "beforeMsgTime", beforeMsgTime);
        AppHelper.putTwoIntsInMap(pageNo, map, "pageNo", pageSize, "pageSize");
        return thirdPartyApi.send("/tencent_im/im/msg/history/record.json", map);
    }

    /**
     * id and content are packed by createTwoEntryMap on the account service.
     */
    public HttpResult createTeachingVideoAnswer(String id, String content) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.send("/teaching_video/answer/create.json", AppHelper.createTwoEntryMap("id", id, "content", content));
    }

    /**
     * Parameterless friend list; getPersonalFriends asks the same for a given id.
     */
    public HttpResult getFriends() throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        return userApi.send("/relation/friend/getFriends.json", new HashMap<>());
    }

    /**
     * Parameterless query under the instance lock, like the other langShow contest calls on this
     * service.
     */
    public synchronized HttpResult getNewestContests() throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        return appointmentApi.send("/langShow/contest/newest.json", new HashMap<>());
    }

    /**
     * The paging ints are put directly, without putTwoIntsInMap, giving the same keys and boxed
     * values.
     */
    public synchronized HttpResult getSuggestedUsers(int pageNo, int pageSize) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        return appointmentApi.send("/member/homepage/suggestedusers.json", map);
    }

    /**
     * Reads indexes 0 and 5 of DateUtils.getDayStartTimestamps(5) as begin and end. The list must
     * therefore hold at least six entries, or get throws IndexOutOfBoundsException.
     */
    public synchronized HttpResult getWeekAppointmentRedPoint() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        List<String> times = DateUtils.getDayStartTimestamps(5);
        HashMap map = new HashMap<>();
        map.put("begin", times.get(0));
        map.put("end", times.get(5));
        return accountApi.send("/appointment/tab/redpoint.json", map);
    }

    /**
     * Sends the other member's id as id; getFriends takes no fields.
     */
    public HttpResult getPersonalFriends(String id) throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return userApi.send("/relation/friend/personal/getFriends.json", map);
    }

    /**
     * Sends contestId to mark the contest as visited on the appointment service.
     */
    public synchronized HttpResult markContestVisited(String contestId) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("contestId", contestId);
        return appointmentApi.send("/langShow/contest/visited.json", map);
    }

    /**
     * Looks up by oppId, while getLangMmtDetail looks up by id.
     */
    public synchronized HttpResult getLangMmtInfo(String oppId) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("oppId", oppId);
        return langMmtApi.send("/lang/mmt/info.json", map);
    }

    /**
     * All three fields are text. status applies to the begin-to-end range the caller gives.
     */
    public synchronized HttpResult updateTimetable(String begin, String end, String status) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("begin", begin);
        map.put("end", end);
        map.put("status", status);
        return appointmentApi.send("/appointment/timetable/update.json", map);
    }

    /**
     * pageFlag is fixed to "1", and filterId is sent under the key id.
     */
    public HttpResult getPersonalLikePage(String pageNo, String pageSize, String filterId) throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
        map.put("pageFlag", "1");
        map.put("id", filterId);
        return userApi.send("/relation/like/personal/page2.json", map);
    }

    /**
     * Sends one appointmentId field to the temporary_detail path.
     */
    public synchronized HttpResult getTemporaryAppointmentDetail(String appointmentId) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("appointmentId", appointmentId);
        return appointmentApi.send("/appointment/temporary_detail.json", map);
    }

    /**
     * Delegates to ArticleApi.getVideoPage with the five arguments in the order received.
     */
    public synchronized HttpResult getArticleCard(String pageNo, String pageSize, String period, String languageId, String filterId) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        return articleApi.getVideoPage(pageNo, pageSize, period, languageId, filterId);
    }

    /**
     * begin and end bound the query and are passed as text.
     */
    public synchronized HttpResult getWaitConfirmAppointments(String begin, String end) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("begin", begin);
        map.put("end", end);
        return appointmentApi.send("/appointment/waitconfirm.json", map);
    }

    /**
     * Returns the cached PMember for memberId from the userId repository, converted to an
     * Attachment. It refreshes the row from TencentGroupApi.getGroupBase when DateUtils.isExpired
     * flags its opertime, and creates the row when none exists. A failed refresh keeps the old
     * values, and a failed first fetch yields a blank Attachment.
     */
    public Attachment getMemberInfo(String userId, String memberId) throws Exception {
        List<PMember> my_list= Repositories.memberRepository(userId).dao(PMember.class).queryForEq("memberId", memberId);
        if(my_list.size()>0) {
            PMember member = my_list.get(0);
            if (DateUtils.isExpired(member.getOpertime())) {
                TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
                HttpResult result = tencentGroupApi.getGroupBase(memberId);
                if (result.success) {
                    JSONObject account = (JSONObject) result.data;
                    // Keys from the group service here are faceUrl and name, not the avatar and
                    // nickname keys read from the account service elsewhere.
                    member.setAvatar(account.optString("faceUrl"));
                    member.setNickname(account.optString("name"));
                    member.setOpertime(new Date());
                    Repositories.memberRepository(userId).dao(PMember.class).update(member);
                }
            }
        } else {
            TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
            HttpResult result = tencentGroupApi.getGroupBase(memberId);
            if (result.success) {
                JSONObject account = (JSONObject) result.data;
                PMember member = new PMember();
                member.setMemberId(account.optString("id"));
                // linkid is also taken from id, so rows created here hold the same value in
                // memberId and linkid. getMemberInfoWithRefresh takes linkid from voip instead.
                member.setLinkid(account.getString("id"));
                member.setAvatar(account.optString("faceUrl"));
                member.setNickname(account.optString("name"));
                member.setCreateTime(new Date());
                member.setOpertime(member.getCreateTime());
                Repositories.memberRepository(userId).dao(PMember.class).create(member);
                // The new row is appended to the query result so the shared conversion below
                // returns it without a second query.
                my_list.add(member);
            }
        }

        if (my_list.size() > 0) {
            PMember member = my_list.get(0);
            Attachment att = new Attachment();
            // The Attachment fields are reused as carriers: kind holds the row id, url the member
            // id, md5 the avatar, fileName the nickname and sizeText the linkid. Callers must read
            // them with this mapping.
            att.kind = member.getId();
            att.url = member.getMemberId();
            att.md5 = member.getAvatar();
            att.fileName = member.getNickname();
            att.sizeText = member.getLinkid();
            return att;
        } else {
            // Reached only when no row existed and the fetch did not succeed; the Attachment keeps
            // its default field values.
            return new Attachment();
        }
    }

    /**
     * id and cid identify the follow comment to delete on the fmread service.
     */
    public HttpResult deleteFmComment(String id, String cid) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        return fmreadApi.send("/fmread/follow/comment/del.json", AppHelper.createTwoEntryMap("id", id, "cid", cid));
    }

    /**
     * Parameterless join-info query serialized with the other synchronized calls.
     */
    public synchronized HttpResult getContestJoinInfo() throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        return appointmentApi.send("/langShow/joinInfo.json", new HashMap<>());
    }

    /**
     * Sends memberId through fetch on ThirdPartyApi.
     */
    public HttpResult getTopicsDiff(String memberId) throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        return thirdPartyApi.fetch("/member/topics_diff.json", map);
    }

    /**
     * Turns on the switch type given by the caller; switchOnVideoNetwork fixes the type instead.
     */
    public HttpResult switchOn(String type) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("type", type, accountApi, "/common/switch_on.json");
    }

    /**
     * Same id and cid pair as the other comment deletions, here on the QA answer path.
     */
    public synchronized HttpResult deleteQaComment(String id, String cid) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("cid", cid);
        return qaApi.send("/qa/answer/comment/del.json", map);
    }

    /**
     * Parameterless; the lock state comes back in the HttpResult.
     */
    public synchronized HttpResult isLangLocked() throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        return appointmentApi.send("/langShow/lang/isLock.json", new HashMap<>());
    }

    /**
     * Paging ints are filled by putTwoIntsInMap.
     */
    public HttpResult getRecommendTopics(int pageNo, int pageSize) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putTwoIntsInMap(pageNo, map, "pageNo", pageSize, "pageSize");
        return accountApi.send("/member/topics_recommend.json", map);
    }

    /**
     * Sends a switch request for the caller's type, which is separate from switch_on.
     */
    public HttpResult requestSwitch(String type) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("type", type, accountApi, "/common/req_switch.json");
    }

    /**
     * Sends fid. inviteFriend uses the same field name for the opposite action.
     */
    public synchronized HttpResult removeFriend(String fid) throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("fid", fid);
        return userApi.send("/relation/friend/removeFriend.json", map);
    }

    /**
     * One id field; unlikeDynamic posts the same shape to the unlike path.
     */
    public synchronized HttpResult likeDynamic(String id) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return dynamicApi.send("/dynamic/like.json", map);
    }

    /**
     * filterName goes next to the boxed paging ints. getTopicsUsedTeachers does the same on its
     * own path.
     */
    public synchronized HttpResult getTopicsUsedMembers(int pageNo, int pageSize, String filterName) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("filterName", filterName);
        return accountApi.send("/member/topics_used_members2.json", map);
    }

    /**
     * Parameterless profile read; getPersonalProfile reads another member's by id.
     */
    public HttpResult getMemberProfile() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/member/profile.json");
    }

    /**
     * Accepts an appointment by id under the instance lock; cancelAppointment also sends a reason.
     */
    public synchronized HttpResult acceptAppointment(String id) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return appointmentApi.send("/appointment/accept.json", map);
    }

    /**
     * One id through the QA helper to the delete path.
     */
    public HttpResult deleteQa(String id) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        return AppHelper.postSingleParamToQa("id", id, qaApi, "/qa/del.json");
    }

    /**
     * likeArticle and unlikeArticle differ only in path.
     */
    public synchronized HttpResult likeArticle(String id) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return articleApi.send("/article/like.json", map);
    }

    /**
     * Same shape as getTopicsUsedMembers, teacher path.
     */
    public synchronized HttpResult getTopicsUsedTeachers(int pageNo, int pageSize, String filterName) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("filterName", filterName);
        return accountApi.send("/member/topics_used_teachers.json", map);
    }

    /**
     * Sends memberId to read the cooperation history with that member.
     */
    public HttpResult getCooperationHistory(String memberId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("memberId", memberId, accountApi, "/appointment/queryUserCooperationAppointemntHistory.json");
    }

    /**
     * The id is spliced into the path with an empty body, as in getGalleryPhoto, so a null id
     * yields the text null.
     */
    public synchronized HttpResult getAppointmentDetail(String id) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap map = new HashMap<>();
        return appointmentApi.send("/appointment/" + id + ".json", map);
    }

    /**
     * Deletes by id on the article service.
     */
    public synchronized HttpResult deleteArticle(String id) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return articleApi.send("/article/del.json", map);
    }

    /**
     * Goes through fetch on the dynamic service, while deleteTrans uses ArticleApi.send.
     */
    public HttpResult likeTrans(String id) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return dynamicApi.fetch("/trans/like.json", map);
    }

    /**
     * Sends one id field under the instance lock.
     */
    public synchronized HttpResult updateLangTime(String id) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return langMmtApi.send("/lang/mmc/time/udate.json", map);
    }

    /**
     * Parameterless; getBindedInfoById asks the same for another member.
     */
    public HttpResult getBindedInfo() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/member/binded.json");
    }

    /**
     * The reason text goes with the appointment id.
     */
    public synchronized HttpResult cancelAppointment(String id, String reason) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("reason", reason);
        return appointmentApi.send("/appointment/cancess.json", map);
    }

    /**
     * Deletes an fmread post by id through the FmreadApi helper.
     */
    public HttpResult deleteFmRead(String id) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        return AppHelper.postSingleParamToFmread("id", id, fmreadApi, "/fmread/del.json");
    }

    /**
     * Like on a translated entry through fetch.
     */
    public HttpResult likeTranslated(String id) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return dynamicApi.fetch("/trans/translated/like.json", map);
    }

    /**
     * Counterpart of likeArticleRevise.
     */
    public synchronized HttpResult unlikeArticleRevise(String id) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return articleApi.send("/article/revise/unlike.json", map);
    }

    /**
     * Delegates to ThirdPartyApi.getLanguages, which builds its own request.
     */
    public HttpResult getAuthInfo() throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        return thirdPartyApi.getLanguages();
    }

    /**
     * Same four fields as getPublicTable, asking the amount path.
     */
    public HttpResult getPublicAmount(String type, String language, String begin, String end) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap map = AppHelper.createTwoEntryMap("type", type, "language", language);
        map.put("begin", begin);
        map.put("end", end);
        return accountApi.send("/appointment/public/amount.json", map);
    }

    /**
     * id and fid identify the follow to delete.
     */
    public HttpResult deleteFmFollow(String id, String fid) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        return fmreadApi.send("/fmread/follow/del.json", AppHelper.createTwoEntryMap("id", id, "fid", fid));
    }

    /**
     * One id through the QA helper; unlikeQa mirrors it.
     */
    public HttpResult likeQa(String id) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        return AppHelper.postSingleParamToQa("id", id, qaApi, "/qa/like.json");
    }

    /**
     * Counterpart of likeArticle.
     */
    public synchronized HttpResult unlikeArticle(String id) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return articleApi.send("/article/unlike.json", map);
    }

    /**
     * Refetches an existing row only when its opertime is expired and force is true. With force
     * false a cached row is returned however old it is. A missing row is fetched from the account
     * service whatever force is.
     */
    public Attachment getMemberInfoWithRefresh(String userId, String memberId, boolean force) throws Exception {
        List<PMember> my_list= Repositories.memberRepository(userId).dao(PMember.class).queryForEq("memberId", memberId);
        if(my_list.size()>0) {
            PMember member = my_list.get(0);
            if (DateUtils.isExpired(member.getOpertime()) && force) {
                AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
                HttpResult result = accountApi.getMemberInfo(memberId);
                if (result.success) {
                    JSONObject account = (JSONObject) result.data;
                    // Account-service keys are avatar and nickname. A missing key blanks the
                    // cached value, because optString returns an empty string.
                    member.setAvatar(account.optString("avatar"));
                    member.setNickname(account.optString("nickname"));
                    member.setOpertime(new Date());
                    Repositories.memberRepository(userId).dao(PMember.class).update(member);
                }
            }
        } else {
            AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
            HttpResult result = accountApi.getMemberInfo(memberId);
            if (result.success) {
                JSONObject account = (JSONObject) result.data;
                PMember member = new PMember();
                member.setMemberId(account.optString("id"));
                // getString throws JSONException when voip is absent, which ends the call before
                // the row is created.
                member.setLinkid(account.getString("voip"));
                member.setAvatar(account.optString("avatar"));
                member.setNickname(account.optString("nickname"));
                member.setCreateTime(new Date());
                member.setOpertime(member.getCreateTime());
                Repositories.memberRepository(userId).dao(PMember.class).create(member);
                // Appended so the conversion below sees the new row without querying again.
                my_list.add(member);
            }
        }

        if (my_list.size() > 0) {
            PMember member = my_list.get(0);
            Attachment att = new Attachment();
            // The mapping matches getMemberInfo: kind for row id, url for member id, md5 for
            // avatar, fileName for nickname, sizeText for linkid.
            att.kind = member.getId();
            att.url = member.getMemberId();
            att.md5 = member.getAvatar();
            att.fileName = member.getNickname();
            att.sizeText = member.getLinkid();
            return att;
        } else {
            return new Attachment();
        }
    }

    /**
     * Parameterless system-info request on LangMmtApi.
     */
    public HttpResult getAppointmentSysInfo() throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        return langMmtApi.send("/appointment/sysinfo.json", new HashMap<>());
    }

    /**
     * Deletes a revision by id; createArticleRevise makes them.
     */
    public synchronized HttpResult deleteArticleRevise(String id) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return articleApi.send("/article/revise/del.json", map);
    }

    /**
     * openId and type are sent as given on the third-party auth path.
     */
    public synchronized HttpResult getUserByOpenId(String openId, String type) throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("type", type);
        return thirdPartyApi.send("/auth/third/openid.json", map);
    }

    /**
     * Counterpart of likeTrans, also through fetch.
     */
    public HttpResult unlikeTrans(String id) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return dynamicApi.fetch("/trans/unlike.json", map);
    }

    /**
     * One memberId field to the member time path.
     */
    public HttpResult getMemberTime(String memberId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("memberId", memberId, accountApi, "/member/time/get2.json");
    }

    /**
     * Parameterless upcoming list under the instance lock.
     */
    public synchronized HttpResult getUpcomingAppointments() throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        return appointmentApi.send("/appointment/upcoming.json", new HashMap<>());
    }

    /**
     * Deletes by id on the article service.
     */
    public synchronized HttpResult deleteTrans(String id) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return articleApi.send("/trans/del.json", map);
    }

    /**
     * Parameterless customer-service lookup.
     */
    public HttpResult getCustomerService() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/member/cs.json");
    }

    /**
     * Counterpart of likeTranslated.
     */
    public HttpResult unlikeTranslated(String id) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return dynamicApi.fetch("/trans/translated/unlike.json", map);
    }

    /**
     * The device id is added to every request. countryCode is added only when non-empty, so a
     * blank code is left out entirely.
     */
    public synchronized HttpResult addAccountVerification(String account, String countryCode) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("deviceId", AppUtil.getDeviceId());
        if (StringUtils.isNotEmpty(countryCode)) {
            map.put("countryCode", countryCode);
        }
        return accountApi.send("/auth/pvc/add.json", map);
    }

    /**
     * courseId is sent only when studyType is exactly "PAYMENT_TEACHING" and courseId is
     * non-empty, so any other study type drops it. A null studyType throws NullPointerException at
     * equals.
     */
    public HttpResult createAppointment(String begin, String end, String studyType, String language, String fee, String remark, String rid, String courseId) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap map = AppHelper.createTwoEntryMap("begin", begin, "end", end);
        map.put("studyType", studyType);
        map.put("language", language);
        map.put("fee", fee);
        map.put("remark", remark);
        map.put("rid", rid);
        if (studyType.equals("PAYMENT_TEACHING") && StringUtils.isNotEmpty(courseId)) {
            map.put("courseId", courseId);
        }
        return langMmtApi.send("/appointment/create.json", map);
    }

    /**
     * Deletes a teaching language entry by id through the LangMmt helper.
     */
    public HttpResult deleteLangTeach(String id) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        return AppHelper.postSingleParamToLangMmt("id", id, langMmtApi, "/lang/teach/del.json");
    }

    /**
     * begin and end come from the caller. getWeekAppointmentRedPoint computes its own range for a
     * neighbouring path.
     */
    public HttpResult getAppointmentRedPoint(String begin, String end) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.send("/appointment/redpoint.json", AppHelper.createTwoEntryMap("begin", begin, "end", end));
    }

    /**
     * Counterpart of likeQa.
     */
    public HttpResult unlikeQa(String id) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        return AppHelper.postSingleParamToQa("id", id, qaApi, "/qa/unlike.json");
    }

    /**
     * Uses the timed ApiManager instance with 180000, the same value as getMemberMatch.
     */
    public HttpResult getTeacherMatch() throws Exception {
        AccountApi accountApi = ApiManager.getTimedInstance(180000).getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/member/teacher/match.json");
    }

    /**
     * Posts to the same create path as createAppointment. The two invitation ids are each sent
     * only when non-empty, and courseId follows the same PAYMENT_TEACHING rule.
     */
    public HttpResult createPublicAppointment(String begin, String end, String studyType, String language, String fee, String remark, String rid, String publicInvitationId, String invitationProposalId, String courseId) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap map = AppHelper.createTwoEntryMap("begin", begin, "end", end);
        map.put("studyType", studyType);
        map.put("language", language);
        map.put("fee", fee);
        map.put("remark", remark);
        map.put("rid", rid);
        if (StringUtils.isNotEmpty(publicInvitationId)) {
            map.put("publicInvitationId", publicInvitationId);
        }
        if (StringUtils.isNotEmpty(invitationProposalId)) {
            map.put("invitationProposalId", invitationProposalId);
        }
        if (studyType.equals("PAYMENT_TEACHING") && StringUtils.isNotEmpty(courseId)) {
            map.put("courseId", courseId);
        }
        return langMmtApi.send("/appointment/create.json", map);
    }

    /**
     * commentId is sent with the dynamic id so the detail can include that comment.
     */
    public HttpResult getDynamicDetail(String id, String commentId) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        return dynamicApi.send("/dynamic/detail.json", AppHelper.createTwoEntryMap("id", id, "commentId", commentId));
    }

    /**
     * Parameterless red point for the lesson center.
     */
    public HttpResult getLessonCenterRedPoint() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/appointment/lessoncenter/redpoint.json");
    }

    /**
     * tagsId is a single String sent as given.
     */
    public HttpResult insertTopics(String tagsId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("tagsId", tagsId, accountApi, "/member/topics_insert.json");
    }

    /**
     * Parameterless read of the switch button status.
     */
    public HttpResult getTeachersSwitchStatus() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/teaching_qualification/getTeachersSwitchBtnStatus.json");
    }

    /**
     * One id through the LangMmt helper.
     */
    public HttpResult getPublicProposalDetail(String id) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        return AppHelper.postSingleParamToLangMmt("id", id, langMmtApi, "/appointment/public/proposal/detail.json");
    }

    /**
     * Looks up by record id; getLangMmtInfo uses oppId.
     */
    public synchronized HttpResult getLangMmtDetail(String id) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return langMmtApi.send("/lang/mmt/detail.json", map);
    }

    /**
     * Synchronized variant of getBindedInfo for another memberId, on ThirdPartyApi.
     */
    public synchronized HttpResult getBindedInfoById(String memberId) throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        return thirdPartyApi.send("/member/binded2.json", map);
    }

    /**
     * id and price go as text through createTwoEntryMap.
     */
    public HttpResult updateLangTeachPrice(String id, String price) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        return langMmtApi.send("/lang/teach/price/update.json", AppHelper.createTwoEntryMap("id", id, "price", price));
    }

    /**
     * Parameterless query on the account service.
     */
    public HttpResult getTeachersSwitchOff() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/teaching_qualification/getTeachersSwitchOff.json");
    }

    /**
     * Republishes by id; the result is that service's HttpResult.
     */
    public HttpResult republishPublicAppointment(String id) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        return AppHelper.postSingleParamToLangMmt("id", id, langMmtApi, "/appointment/public/republish.json");
    }

    /**
     * saveLoginState calls this after storing a new login, from outside the instance lock, so it
     * waits here for other synchronized calls on this instance.
     */
    public synchronized HttpResult authDevice(String language) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.authDevice(language);
    }

    /**
     * Six text fields; scoreType and pageNo come from createTwoEntryMap.
     */
    public HttpResult getContributeCard(String scoreType, String pageNo, String pageSize, String teachLang, String learnLang, String natLanId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap map = AppHelper.createTwoEntryMap("scoreType", scoreType, "pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("natLanId", natLanId);
        map.put("learnLang", learnLang);
        map.put("teachLang", teachLang);
        return accountApi.send("/member/contribute/card.json", map);
    }

    /**
     * Moves the operTime of every PSetting row back by six days and saves each row separately, so
     * a failure partway leaves earlier rows already shifted. An empty table changes nothing, and a
     * null operTime throws NullPointerException.
     */
    public void shiftSettingTimes() throws Exception
    {
        List<PSetting> list= Repositories.memberRepository(App.instance.getAppName()).dao(PSetting.class).queryForAll();
        if(list.size()>0)
        {
            for(int i=0;i<list.size();i++)
            {
                PSetting ps=list.get(i);
                Date date=ps.getOperTime();
                // The offset is computed in int: 3600 × 1000 = 3,600,000, × 24 = 86,400,000, × 6 =
                // 518,400,000 ms, below the int maximum of 2,147,483,647. The Date returned by
                // getOperTime is changed in place before being set back.
                date.setTime(date.getTime()-3600*1000*24*6);
                ps.setOperTime(date);
                Repositories.memberRepository(App.instance.getAppName()).dao(PSetting.class).update(ps);
            }
        }
    }

    /**
     * Uses the timed ApiManager instance, as getTeacherMatch does.
     */
    public HttpResult getMemberMatch() throws Exception {
        AccountApi accountApi = ApiManager.getTimedInstance(180000).getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/member/match.json");
    }

    /**
     * Parameterless homecard request sent on the dynamic service.
     */
    public HttpResult getPublicHomeCard() throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        return dynamicApi.send("/appointment/public/homecard.json", new HashMap<>());
    }

    /**
     * memberId and pageNo via createTwoEntryMap, then pageSize.
     */
    public HttpResult getAllDynamicPage(String memberId, String pageNo, String pageSize) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap map = AppHelper.createTwoEntryMap("memberId", memberId, "pageNo", pageNo);
        map.put("pageSize", pageSize);
        return dynamicApi.send("/dynamic2/all/page.json", map);
    }

    /**
     * Parameterless count; see getRecruitStatus and getRecruitRedPoint.
     */
    public HttpResult getRecruitCount() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/member/recruit/count.json");
    }

    /**
     * Sends the group id under the key id through the TencentGroup helper.
     */
    public HttpResult getGroupPersonal(String groupId) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        return AppHelper.postSingleParamToTencentGroup("id", groupId, tencentGroupApi, "/tencent_im/group/personal.json");
    }

    /**
     * Parameterless limit configuration on the group service.
     */
    public HttpResult getTeachersCfgLimit() throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        return tencentGroupApi.send("/teaching_qualification/getTeachersCfgLimit.json", new HashMap<>());
    }

    /**
     * Same four fields as getPublicAmount, on the table path.
     */
    public HttpResult getPublicTable(String type, String language, String begin, String end) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap map = AppHelper.createTwoEntryMap("type", type, "language", language);
        map.put("begin", begin);
        map.put("end", end);
        return accountApi.send("/appointment/public/table.json", map);
    }

    /**
     * Deletes a dynamic by id under the instance lock.
     */
    public synchronized HttpResult deleteDynamic(String id) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return dynamicApi.send("/dynamic/del.json", map);
    }

    /**
     * Parameterless status request on the account service.
     */
    public HttpResult getRecruitStatus() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/member/recruit/status.json");
    }

    /**
     * Starts from id and adds paging ints, on UserApi.
     */
    public HttpResult getPersonalPhotos(String id, int pageNo, int pageSize) throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        HashMap map = AppHelper.createSingleEntryMap("id", id);
        AppHelper.putTwoIntsInMap(pageNo, map, "pageNo", pageSize, "pageSize");
        return userApi.send("/gallery/personal/photo.json", map);
    }

    /**
     * Paging ints on DefaultApi; getPersonalPhotos filters by member.
     */
    public HttpResult getGalleryPhotos(int pageNo, int pageSize) throws Exception {
        DefaultApi defaultApi = ApiManager.instance().getApi(DefaultApi.class);
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putTwoIntsInMap(pageNo, map, "pageNo", pageSize, "pageSize");
        return defaultApi.send("/gallery/photo.json", map);
    }

    /**
     * rid with a begin-to-end range on the weaccept path.
     */
    public synchronized HttpResult acceptWeAppointment(String rid, String begin, String end) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("begin", begin);
        map.put("end", end);
        map.put("rid", rid);
        return appointmentApi.send("/appointment/weaccept.json", map);
    }

    /**
     * Parameterless request on the account service.
     */
    public HttpResult getEmailComplete() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/common/emailcomplete.json");
    }

    /**
     * Parameterless group list on the TencentGroup service.
     */
    public HttpResult getMyJoinedGroups() throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        return tencentGroupApi.send("/tencent_im/group/myjoin.json", new HashMap<>());
    }

    /**
     * photoId is the only field; unlikeGalleryPhoto mirrors it.
     */
    public synchronized HttpResult likeGalleryPhoto(String photoId) throws Exception {
        DefaultApi defaultApi = ApiManager.instance().getApi(DefaultApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("photoId", photoId);
        return defaultApi.send("/gallery/like.json", map);
    }

    /**
     * Parameterless read through fetch on the account service.
     */
    public HttpResult getMemberSetting() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.fetch("/member/setting.json", new HashMap<>());
    }

    /**
     * Like on a revision by id; unlikeArticleRevise mirrors it.
     */
    public synchronized HttpResult likeArticleRevise(String id) throws Exception {
        ArticleApi articleApi = ApiManager.instance().getApi(ArticleApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return articleApi.send("/article/revise/like.json", map);
    }

    /**
     * Ends a lang mmt record by id.
     */
    public synchronized HttpResult endLangMmt(String id) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return langMmtApi.send("/lang/mmt/end.json", map);
    }

    /**
     * One memberId through the account helper.
     */
    public HttpResult getTopicsCount(String memberId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("memberId", memberId, accountApi, "/member/topics_count.json");
    }

    /**
     * Counterpart of likeGalleryPhoto.
     */
    public synchronized HttpResult unlikeGalleryPhoto(String photoId) throws Exception {
        DefaultApi defaultApi = ApiManager.instance().getApi(DefaultApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("photoId", photoId);
        return defaultApi.send("/gallery/unlike.json", map);
    }

    /**
     * avatar is added only when non-empty. applyTeacherQualificationInfo posts to the same path
     * with a caller-chosen key.
     */
    public HttpResult applyTeacherQualification(String type, String avatar) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        HashMap map = AppHelper.createSingleEntryMap("type", type);
        if (StringUtils.isNotEmpty(avatar)) {
            map.put("avatar", avatar);
        }
        return tencentGroupApi.send("/teaching_qualification/goTeacherQualificationInfoApply.json", map);
    }

    /**
     * Assembles a report from ids, a reason, text and media URLs, logs the map and sends it on the
     * dynamic service. Input problems in auditReasonType or imgUrl throw before any request is
     * made.
     */
    public HttpResult createAudit(String toId, String auditObjectType, String firstId, String secondId, String thirdId, String auditReasonType,
                                  String auditReasonMore, String text, String imgUrl, String audioUrl, List<String> screenUrls) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap map = AppHelper.createTwoEntryMap("toId", toId, "auditObjectType", auditObjectType);
        map.put("firstId", firstId);
        map.put("secondId", secondId);
        map.put("thirdId", thirdId);
        // auditReasonType must be numeric: null or non-numeric text throws NumberFormatException.
        // The server gets an Integer here while the other fields stay text.
        map.put("auditReasonType", Integer.parseInt(auditReasonType));
        // The free text is kept only when the reason is the string "10", and every other type
        // sends it empty. Because this compares strings, "010" parses to 10 above but still drops
        // the text here.
        if (auditReasonType.equals("10")) {
            map.put("auditReasonMore", auditReasonMore);
        } else {
            map.put("auditReasonMore", "");
        }
        map.put("text", text);
        // Both host prefixes are stripped, so an absolute image address on either host goes as a
        // bare path. A null imgUrl throws NullPointerException.
        map.put("imgUrl", imgUrl.replace("http://image.service.example", "").replace("http://www.service.example", ""));
        // An empty or missing audioUrl is normalized to an empty string so the key is still
        // present.
        if (StringUtils.isNotEmpty(audioUrl)) {
            map.put("audioUrl", audioUrl);
        } else {
            map.put("audioUrl", "");
        }
        map.put("screenUrls", screenUrls);
        // The whole map, screenUrls included, is written to the Android error log under a fixed
        // tag before sending.
        Log.e("____AuditCreate__________", map.toString());
        return dynamicApi.send("/audit/create.json", map);
    }

    /**
     * The file content travels as the String data field. The timed ApiManager instance uses 60000,
     * the smallest such value in this class.
     */
    public synchronized HttpResult uploadFile(String data, String type, String format) throws Exception {
        DynamicApi dynamicApi = ApiManager.getTimedInstance(60000).getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", data);
        map.put("type", type);
        map.put("format", format);
        return dynamicApi.send("/common/upload/fileupload.json", map);
    }

    /**
     * Parameterless wallet read on ChatApi, the service createWithdraw also uses.
     */
    public HttpResult getWalletInfo() throws Exception {
        ChatApi chatApi = ApiManager.instance().getApi(ChatApi.class);
        return chatApi.send("/wallet/info.json", new HashMap<>());
    }

    /**
     * Parameterless check on the teaching-qualification path.
     */
    public HttpResult getAlreadySentApply() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/teaching_qualification/alreadySendApply.json");
    }

    /**
     * The second entry's key comes from the caller, so one path accepts several kinds of
     * qualification fields.
     */
    public HttpResult applyTeacherQualificationInfo(String type, String key, String value) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        return tencentGroupApi.send("/teaching_qualification/goTeacherQualificationInfoApply.json", AppHelper.createTwoEntryMap("type", type, key, value));
    }

    /**
     * langId is added to the text paging pair; getClosedContestCard has the same shape.
     */
    public HttpResult getUnclosedContestCard(String pageNo, String pageSize, String langId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
        map.put("langId", langId);
        return accountApi.send("/readAloud/contest/card/unclosed.json", map);
    }

    /**
     * Paging ints on UserApi; getPersonalLikePage asks another member's page.
     */
    public HttpResult getLikePage(int pageNo, int pageSize) throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putTwoIntsInMap(pageNo, map, "pageNo", pageSize, "pageSize");
        return userApi.send("/relation/like/page.json", map);
    }

    /**
     * Fixed-type form of switchOn for the video network tip.
     */
    public HttpResult switchOnVideoNetwork() throws  Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("type", "TIPS_MEMBER_VIDEO_NETWORK_CONDITION", accountApi, "/common/switch_on.json");
    }

    /**
     * begin and end bound the list on LangMmtApi.
     */
    public synchronized HttpResult getAlreadySentAppointments(String begin, String end) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("begin", begin);
        map.put("end", end);
        return langMmtApi.send("/appointment/alreadySentAppointments.json", map);
    }

    // 发起好友邀请
    public synchronized HttpResult inviteFriend(String fid) throws Exception {
        // Sends fid under the instance lock; removeFriend uses the same field.
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("fid", fid);
        return userApi.send("/relation/friend/invateFriend.json", map);
    }

    /**
     * Closed-contest twin of getUnclosedContestCard.
     */
    public  HttpResult getClosedContestCard(String pageNo, String pageSize, String langId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
        map.put("langId", langId);
        return accountApi.send("/readAloud/contest/card/closed.json", map);
    }

    /**
     * begin and end bound the freeze detail.
     */
    public synchronized HttpResult getFreezeDetail(String begin, String end) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("begin", begin);
        map.put("end", end);
        return appointmentApi.send("/appointment/freezedetail.json", map);
    }

    /**
     * Counterpart of createPostHide; only postId is sent.
     */
    public HttpResult releasePostHide(String postId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("postId", postId, accountApi, "/wapp/posthide/release.json");
    }

    /**
     * Deletes a QA answer by id through the QA helper.
     */
    public HttpResult deleteQaAnswer(String id) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        return AppHelper.postSingleParamToQa("id", id, qaApi, "/qa/answer/del.json");
    }

    /**
     * Counterpart of unlikeQaAnswer.
     */
    public HttpResult likeQaAnswer(String id) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        return AppHelper.postSingleParamToQa("id", id, qaApi, "/qa/answer/like.json");
    }

    /**
     * One id through the account helper; unlikeContest mirrors it.
     */
    public HttpResult likeContest(String id) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("id", id, accountApi, "/readAloud/contest/like.json");
    }

    /**
     * putPageParams fills paging and id on QaApi.
     */
    public HttpResult getQaAnswerCard(int pageNo, int pageSize, String id) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putPageParams(pageNo, map, "pageNo", pageSize, "pageSize", "id", id);
        return qaApi.send("/qa/answer/card.json", map);
    }

    /**
     * One id through the account helper.
     */
    public HttpResult getPersonalProfile(String id) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("id", id, accountApi, "/member/personal/profile.json");
    }

    /**
     * Sends partnerMemberId before a request is made.
     */
    public HttpResult checkPartnerRequest(String partnerMemberId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("partnerMemberId", partnerMemberId, accountApi, "/teaching_qualification/beforeRequestCheck.json");
    }

    /**
     * Runs a fixed order: account removal, logout, deactivating every stored login, clearing
     * cookies, then initServices. Any exception stops the remaining steps, so a failed first call
     * leaves the login rows active and the cookies in place.
     */
    public void removeAccountAndLogout() throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        // The HttpResult is discarded, so the logout request follows whatever this call returned.
        thirdPartyApi.send("/member/account/remove.json", new HashMap<>());

        // 退出登录
        ThirdPartyApi thirdPartyApi2 = ApiManager.instance().getApi(ThirdPartyApi.class);
        thirdPartyApi2.send("/member/loginout.json", new HashMap<>());

        // With no where clause every PLogin row gets active 0, so getActiveLoginInfo returns null
        // afterwards.
        UpdateBuilder<PLogin, ?> updateBuilder2 = Repositories.baseRepository().dao(PLogin.class).updateBuilder();
        updateBuilder2.updateColumnValue("active", 0);
        updateBuilder2.update();

        // 清除COOKIE
        CookieManager.getInstance().removeAllCookie();

        // Runs last, after login rows and cookies are cleared.
        App.instance.initServices();
    }

    public HttpResult unlikeContest(String id) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("id", id, accountApi, "/readAloud/contest/unlike.json");
    }

    /**
     * qaAnswerId is sent empty from here; getQaDetail lets the caller set it.
     */
    public HttpResult getQaCard(String pageNo, String pageSize, String id, String langId) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
        map.put("id", id);
        map.put("langId", langId);
        map.put("qaAnswerId", "");
        return qaApi.send("/qa/card.json", map);
    }

    /**
     * Forwards all five arguments by position to DynamicApi.queryLikeOrComment.
     */
    public synchronized HttpResult queryTranslated(String pageNo, String pageSize, String langId, String language, String memberId) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        return dynamicApi.queryLikeOrComment(pageNo, pageSize, langId, language, memberId);
    }

    /**
     * Parameterless read on the appointment service.
     */
    public synchronized HttpResult getBindedMobileInfo() throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        return appointmentApi.send("/member/bindedMobileInfo.json", new HashMap<>());
    }

    /**
     * Same paging shape as the other course lists.
     */
    public HttpResult getMyPublishedCourses(int pageNo, int pageSize) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        HashMap<String, Object> map = new HashMap<>();
        AppHelper.putTwoIntsInMap(pageNo, map, "pageNo", pageSize, "pageSize");
        return tencentGroupApi.send("/course/my/myPublishedList.json", map);
    }

    /**
     * Counterpart of votePractice with the same two ids.
     */
    public HttpResult unvotePractice(String contestId, String practiceId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.send("/readAloud/practice/unvote2.json", AppHelper.createTwoEntryMap("contestId", contestId, "practiceId", practiceId));
    }

    /**
     * qaAnswerId is caller-supplied, unlike getQaCard.
     */
    public HttpResult getQaDetail(String id, String qaAnswerId) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        return qaApi.send("/qa/detail.json", AppHelper.createTwoEntryMap("id", id, "qaAnswerId", qaAnswerId));
    }

    /**
     * Text paging pair via createTwoEntryMap.
     */
    public HttpResult getRadioCollectionCard(String pageNo, String pageSize) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.send("/radio/collection/card.json", AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize));
    }

    /**
     * Parameterless read through fetch.
     */
    public HttpResult getBindedStatus() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.fetch("/member/binded_status.json", new HashMap<>());
    }

    /**
     * contestId and pageNo come first via createTwoEntryMap, then pageSize and sort.
     */
    public HttpResult getPracticeCard(String pageNo, String pageSize, String contestId, String sort) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap map = AppHelper.createTwoEntryMap("contestId", contestId, "pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("sort", sort);
        return dynamicApi.send("/readAloud/practice/card.json", map);
    }

    /**
     * Posts contestId and practiceId to the vote path; unvotePractice undoes it.
     */
    public HttpResult votePractice(String contestId, String practiceId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return accountApi.send("/readAloud/practice/vote2.json", AppHelper.createTwoEntryMap("contestId", contestId, "practiceId", practiceId));
    }

    /**
     * Starts from id and adds paging ints.
     */
    public HttpResult getFmFollowPage(String id, int pageNo, int pageSize) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        HashMap map = AppHelper.createSingleEntryMap("id", id);
        AppHelper.putTwoIntsInMap(pageNo, map, "pageNo", pageSize, "pageSize");
        return fmreadApi.send("/fmread/follow/page.json", map);
    }

    /**
     * Counterpart of addRadioCollection.
     */
    public HttpResult releaseRadioCollection(String radioId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("radioId", radioId, accountApi, "/radio/collection/release.json");
    }

    /**
     * Counterpart of createLiker.
     */
    public synchronized HttpResult removeLiker(String lid) throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("lid", lid);
        return userApi.send("/relation/like/removeLiker.json", map);
    }

    /**
     * returnType is passed through to choose what the server returns for contestId.
     */
    public synchronized HttpResult queryCommentLikeOrJoin(String contestId, String returnType) throws Exception
    {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("contestId", contestId);
        map.put("returnType", returnType);
        return dynamicApi.send("/readAloud/queryCommentLikeOrJoin.json", map);
    }

    /**
     * One contestId through the account helper.
     */
    public HttpResult calculateContestReward(String contestId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("contestId", contestId, accountApi, "/langShow/contest/calculateExceptContestReward.json");
    }

    /**
     * id and pageNo via createTwoEntryMap, then pageSize.
     */
    public HttpResult getGroupMemberPage(String id, String pageNo, String pageSize) throws Exception {
        TencentGroupApi tencentGroupApi = ApiManager.instance().getApi(TencentGroupApi.class);
        HashMap map = AppHelper.createTwoEntryMap("id", id, "pageNo", pageNo);
        map.put("pageSize", pageSize);
        return tencentGroupApi.send("/tencent_im/group/member/page.json", map);
    }

    /**
     * Adds one radioId to the collection.
     */
    public HttpResult addRadioCollection(String radioId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("radioId", radioId, accountApi, "/radio/collection/add.json");
    }

    /**
     * Counterpart of likeFmRead.
     */
    public HttpResult unlikeFmRead(String id) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        return AppHelper.postSingleParamToFmread("id", id, fmreadApi, "/fmread/unlike.json");
    }

    public synchronized HttpResult getUserSendAppointmentTime() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        DateUtils.getDayStartTimestamps(5);
        // The request itself carries no fields.
        return accountApi.send("/appointment/timetable/queryHowFarUserSendAppointmentTime.json", new HashMap<>());
    }

    /**
     * Counterpart of likeDynamic.
     */
    public synchronized HttpResult unlikeDynamic(String id) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return dynamicApi.send("/dynamic/unlike.json", map);
    }

    /**
     * Goes through QaApi although the path is under fmread.
     */
    public HttpResult getFmEliteList(String pageNo, String pageSize, String langId) throws Exception {
        QaApi qaApi = ApiManager.instance().getApi(QaApi.class);
        HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
        map.put("langId", langId);
        return qaApi.send("/fmread/elite.json", map);
    }

    /**
     * One radioId to the recently-played list.
     */
    public HttpResult addRecentRadio(String radioId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("radioId", radioId, accountApi, "/radio/recently/add.json");
    }

    /**
     * Counterpart of likeFmFollow.
     */
    public HttpResult unlikeFmFollow(String id) throws Exception {
        FmreadApi fmreadApi = ApiManager.instance().getApi(FmreadApi.class);
        return AppHelper.postSingleParamToFmread("id", id, fmreadApi, "/fmread/follow/unlike.json");
    }

    /**
     * Parameterless read through fetch.
     */
    public HttpResult getChatroomMaxLimit() throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        return thirdPartyApi.fetch("/im/chatroom/queryMaxLimit.json", new HashMap<>());
    }

    /**
     * Sends the nickname for a check under the instance lock.
     */
    public synchronized HttpResult checkNickname(String nickname) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        return accountApi.send("/common/check_nickname.json", map);
    }

    /**
     * Parameterless read through fetch.
     */
    public HttpResult getGroupMsgTipList() throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        return thirdPartyApi.fetch("/tencent_im/group/msgtip/list.json", new HashMap<>());
    }

    /**
     * Counterpart of likeVideo.
     */
    public HttpResult unlikeVideo(String videoId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("videoId", videoId, accountApi, "/langShow/video/unlike.json");
    }

    /**
     * The field name is the caller's key, so one method updates any single profile field.
     */
    public synchronized HttpResult updateProfileField(String key, String value) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        // A null key is accepted by HashMap and stored as the null key.
        map.put(key, value);
        return accountApi.send("/member/profile/update.json", map);
    }

    /**
     * Parameterless read.
     */
    public HttpResult getTeacherSpeakLang() throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postEmptyRequest(accountApi, "/teaching_qualification/queryTeacherSpeakLang.json");
    }

    /**
     * videoId and content go on the account service.
     */
    public synchronized HttpResult createVideoComment(String videoId, String content) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("content", content);
        return accountApi.send("/langShow/video/comment/create.json", map);
    }

    /**
     * Text paging pair on the merged page path.
     */
    public HttpResult getMergedDynamicPage(String pageNo, String pageSize) throws Exception {
        DynamicApi dynamicApi = ApiManager.instance().getApi(DynamicApi.class);
        return dynamicApi.send("/dynamic2/v1/page_merge.json", AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize));
    }

    /**
     * One videoId through the account helper.
     */
    public HttpResult getVideoDetail(String videoId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        return AppHelper.postSingleParamToAccount("videoId", videoId, accountApi, "/langShow/video/detail.json");
    }

    /**
     * Same path as updateProfileField, sent through LangMmtApi. When key1 equals key2, the second
     * put overwrites, so only value2 is sent.
     */
    public synchronized HttpResult updateProfileFields(String key1, String value1, String key2, String value2) throws Exception {
        LangMmtApi langMmtApi = ApiManager.instance().getApi(LangMmtApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return langMmtApi.send("/member/profile/update.json", map);
    }

    /**
     * Parameterless; getUserWeekTimeModes asks the week variant.
     */
    public synchronized HttpResult getUserTimeMode() throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        return appointmentApi.send("/appointment/timetable/queryUserTimeMode.json", new HashMap<>());
    }

    /**
     * One commentId under the instance lock.
     */
    public synchronized HttpResult getVideoCommentDetail(String commentId) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        return accountApi.send("/langShow/video/comment/detail.json", map);
    }

    /**
     * pageNo is fixed to "1" and pageSize to Integer.MAX_VALUE, 2,147,483,647, so every matching
     * teacher comes back in one page. The page size is an Integer, not text.
     */
    public HttpResult getTeacherCard2(String teachId, String speakLangId, String tagId) throws Exception {
        UserApi userApi = ApiManager.instance().getApi(UserApi.class);
        HashMap map = AppHelper.createTwoEntryMap("teachId", teachId, "pageNo", "1");
        map.put("speakLangId", speakLangId);
        map.put("tagId", tagId);
        map.put("pageSize", Integer.MAX_VALUE);
        return userApi.send("/member/teacher/card2.json", map);
    }

    /**
     * containMyVideo is added only when non-empty; the other five fields are always sent.
     */
    public HttpResult getOtherVideoPage(String videoId, String pageNo, String pageSize, String languageId,
                                        String period, String sort, String containMyVideo) throws Exception {
        AccountApi accountApi = ApiManager.instance().getApi(AccountApi.class);
        HashMap map = AppHelper.createTwoEntryMap("videoId", videoId, "pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("languageId", languageId);
        map.put("period", period);
        map.put("sort", sort);
        if (StringUtils.isNotEmpty(containMyVideo)) {
            map.put("containMyVideo", containMyVideo);
        }
        return accountApi.send("/langShow/video/other/page.json", map);
    }

    /**
     * Parameterless read through fetch.
     */
    public HttpResult getCheckActiveLimitTime() throws Exception {
        ThirdPartyApi thirdPartyApi = ApiManager.instance().getApi(ThirdPartyApi.class);
        return thirdPartyApi.fetch("/tencent_im/group/checkActiveLimitTime.json", new HashMap<>());
    }

    /**
     * Reads one time mode by timeModeId; deleteUserTimeMode removes it.
     */
    public synchronized HttpResult getUserTimeModeDetail(String timeModeId) throws Exception {
        AppointmentApi appointmentApi = ApiManager.instance().getApi(AppointmentApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timeModeId", timeModeId);
        return appointmentApi.send("/appointment/timetable/queryUserTimeModeDetail.json", map);
    }
}
