/*
 * Part of the stand-in for the app's backend (see BackendServer): people. Member cards, search,
 * filters and matching, tutors' cards, profiles seen by others, follows, friends and friend
 * requests, blocks, topics, contribution rankings, group chat rooms, the IM message history (read
 * from the IM service, the in-process Tencent IM stand-in, for the member logged in there), and
 * the customer-service chat of the chat server (:8060, Bearer token from /user/login.json).
 * A member's follows, followers, friends and chatRooms are lists of ids kept in the member.
 */
package backend.server;

import backend.server.BackendServer.Call;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.server.BackendServer.fail;
import static backend.server.BackendServer.notLoggedIn;
import static backend.server.BackendServer.ok;
import static backend.server.FeedEndpoints.me;
import static backend.server.FeedEndpoints.number;

public class PeopleEndpoints {

    public final BackendServer server;
    public FeedEndpoints feed;
    /** friend requests: id, from, to, time, accepted */
    public final List<JSONObject> friendRequests = new CopyOnWriteArrayList<>();
    /** "blocker>blocked" */
    public final Set<String> blocks = ConcurrentHashMap.newKeySet();
    /** member id -> ids of members / groups the member asked not to be suggested */
    public final Map<String, Set<String>> bannedMembers = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> bannedGroups = new ConcurrentHashMap<>();
    /** chat rooms: id, name, faceUrl, introduction, languageId, owner, members, invited, createTime, activeTime */
    public final List<JSONObject> groups = new CopyOnWriteArrayList<>();
    /** one-to-one IM messages between members, oldest first: fromAccount, fromAccountAvatar, msgTime (ms), msgType, msgContent, from, to, hiddenFor */
    public final List<JSONObject> imHistory = new CopyOnWriteArrayList<>();
    /** customer-service chat: id, fid, tid, msg, type, t, read */
    public final List<JSONObject> chat = new CopyOnWriteArrayList<>();

    public PeopleEndpoints(BackendServer server) {
        this.server = server;
        try {
            server.settings.put("groupActiveLimitMinutes", 7 * 24 * 60);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // finding people
        server.on("/member/card3.json", call -> ok(page(call, cards(call, search(call, false)))));
        server.on("/member/preCount2.json", call -> ok(search(call, false).size()));
        server.on("/member/teacher/card.json", call -> ok(page(call, cards(call, search(call, true)))));
        server.on("/member/teacher/card2.json", call -> ok(page(call, cards(call, search(call, true)))));
        server.on("/member/teacher/preCount.json", call -> ok(search(call, true).size()));
        server.on("/member/search/at_area_list2.json", call -> counts(call, "atArea", true));
        server.on("/member/search/from_area_list2.json", call -> counts(call, "fromArea", true));
        server.on("/member/search/learn_lang_list2.json", call -> counts(call, "learnLangsId", false));
        server.on("/member/search/native_lang_list2.json", call -> counts(call, "nativeLangId", false));
        server.on("/member/teacher/search/teach_lang_list.json", call -> counts(call, "teaching", false));
        server.on("/member/teacher/search/speak_lang_list.json", call -> counts(call, "speaking", false));
        server.on("/member/match.json", call -> match(call, false));
        server.on("/member/teacher/match.json", call -> match(call, true));
        server.on("/member/homepage/suggestedusers.json", call -> ok(suggestedMembers(call, number(call, "pageSize", 10))));
        server.on("/member/homepage/suggestedusers/bannedMember.json", call -> ban(call, bannedMembers, "bannedMemberId"));
        server.on("/tencent_im/homepage/suggestedgroups.json", call -> ok(suggestedGroups(call, number(call, "pageSize", 10))));
        server.on("/tencent_im/homepage/suggestedgroups/bannedGroup.json", call -> ban(call, bannedGroups, "bannedGroupId"));
        server.on("/member/homepage/confirmEmailAndPhone.json", this::confirmEmailAndPhone);
        server.on("/member/contribute/card.json", this::contributions);
        server.on("/member/getlikerChangesCard.json", this::followerChanges);
        // one member
        server.on("/member/personal/profile.json", this::personalProfile);
        server.on("/member/personal/relationship.json", this::relationship);
        server.on("/member/time/get2.json", this::localTime);
        server.on("/member/cs.json", call -> ok(customerService()));
        // topics
        server.on("/member/topics_count.json", call -> call.member == null ? notLoggedIn()
                : ok(new JSONObject().put("size", ids(member(call, "memberId"), "hobbyTopics").length())));
        server.on("/member/topics_diff.json", this::topicsInCommon);
        server.on("/member/topics_insert.json", this::insertTopics);
        server.on("/member/topics_recommend.json", this::recommendTopics);
        server.on("/member/topics_used_members2.json", call -> usedTopics(call, false));
        server.on("/member/topics_used_teachers.json", call -> usedTopics(call, true));
        // follows, friends, blocks
        server.on("/relation/like/createLiker.json", call -> follow(call, true));
        server.on("/relation/like/removeLiker.json", call -> follow(call, false));
        server.on("/relation/like/page.json", call -> call.member == null ? notLoggedIn() : ok(page(call, briefs(ids(call.member, "follows")))));
        server.on("/relation/like/personal/page2.json", call -> ok(new JSONObject().put("list",
                page(call, briefs(ids(member(call, "id"), "followers"))).getJSONArray("datas"))));
        server.on("/relation/friend/invateFriend.json", this::inviteFriend);
        server.on("/relation/friend/acceptInvation.json", this::acceptFriend);
        server.on("/relation/friend/removeFriend.json", this::removeFriend);
        server.on("/relation/friend/getFriends.json", call -> call.member == null ? notLoggedIn() : ok(new JSONArray(briefs(ids(call.member, "friends")))));
        server.on("/relation/friend/personal/getFriends.json", call -> ok(new JSONArray(briefs(ids(member(call, "id"), "friends")))));
        server.on("/relation/block/createBlock.json", call -> block(call, true));
        server.on("/relation/block/releaseBlock.json", call -> block(call, false));
        server.on("/relation/block/getBlock.json", call -> ok(new JSONObject().put("blockRelation",
                (blocks.contains(me(call) + ">" + call.param("blockedId")) ? 1 : 0) + (blocks.contains(call.param("blockedId") + ">" + me(call)) ? 2 : 0))));
        server.on("/relation/block/getBlockList.json", this::blockList);
        // chat rooms
        server.on("/tencent_im/group/create.json", this::createGroup);
        server.on("/tencent_im/group/update.json", this::updateGroup);
        server.on("/tencent_im/group/base.json", call -> group(call.param("id")) == null ? fail("0003001", "No such chat room")
                : ok(groupView(group(call.param("id")), call.chinese()).put("isJoin", call.member != null && has(group(call.param("id")), "members", me(call)))
                        .put("tipsVoice", call.member == null ? "" : call.member.getJSONObject("groupMsgTips").optString(call.param("id"), "1"))));
        server.on("/tencent_im/group/join.json", call -> join(call, true));
        server.on("/tencent_im/group/quit.json", call -> join(call, false));
        server.on("/tencent_im/group/myjoin.json", call -> call.member == null ? notLoggedIn() : ok(groupsOf(me(call), call.chinese())));
        server.on("/tencent_im/group/personal.json", call -> ok(groupsOf(call.param("id"), call.chinese())));
        server.on("/tencent_im/group/member/page.json", this::groupMembers);
        server.on("/tencent_im/group/msgtip.json", call -> call.member == null ? notLoggedIn()
                : ok(call.member.getJSONObject("groupMsgTips").put(call.param("id"), call.param("status")).getString(call.param("id"))));
        server.on("/tencent_im/group/checkActiveLimitTime.json", call -> ok(server.settings.getInt("groupActiveLimitMinutes")));
        server.on("/tencent_im/group/refreshActiveTime.json", call -> group(call.param("id")) == null ? fail("0003001", "No such chat room")
                : ok(String.valueOf(group(call.param("id")).put("activeTime", System.currentTimeMillis()).getLong("activeTime"))));
        server.on("/im/chatroom/invate.json", this::inviteToGroup);
        server.on("/im/chatroom/invitation.json", call -> group(call.param("id")) == null ? fail("0003001", "No such chat room")
                : ok(group(call.param("id")).getJSONArray("invited")));
        // IM history
        server.on("/tencent_im/im/msg/history.json", this::imConversations);
        server.on("/tencent_im/im/msg/history/record.json", this::imRecord);
        server.on("/tencent_im/im/msg/history/remove.json", this::removeImHistory);
        TIMManager.getInstance().setAfterSendCallback(this::keepImMessage);
        // customer-service chat (:8060)
        server.on("/chat/send_message", call -> chatter(call) == null ? fail("401", "Invalid token") : ok(say(chatter(call), call.param("tid"), call.param("msg"), call.param("type"))));
        server.on("/chat/get_page_messages", this::chatPage);
        server.on("/chat/get_all_messages", this::chatPage);
        server.on("/chat/get_unread_num", this::chatUnread);
        server.on("/chat/uploadImgBase64", this::chatImage);
    }

    // ---- lists of ids kept in the member ----

    /** The member's list of ids under key (created when missing). */
    public static JSONArray ids(JSONObject member, String key) throws Exception {
        if (member == null) {
            return new JSONArray();
        }
        if (member.optJSONArray(key) == null) {
            member.put(key, new JSONArray());
        }
        return member.getJSONArray(key);
    }

    public static boolean has(JSONObject member, String key, String id) throws Exception {
        JSONArray list = ids(member, key);
        for (int i = 0; i < list.length(); i++) {
            if (list.get(i) instanceof String && list.getString(i).equals(id)) {
                return true;
            }
        }
        return false;
    }

    public static void add(JSONObject member, String key, String id) throws Exception {
        if (!has(member, key, id)) {
            ids(member, key).put(id);
        }
    }

    public static void drop(JSONObject member, String key, String id) throws Exception {
        JSONArray list = ids(member, key);
        for (int i = list.length() - 1; i >= 0; i--) {
            if (list.get(i) instanceof String && list.getString(i).equals(id)) {
                list.remove(i);
            }
        }
    }

    public JSONObject member(Call call, String param) {
        return call.param(param).isEmpty() ? call.member : server.members.get(call.param(param));
    }

    public boolean follows(String follower, String followed) throws Exception {
        return has(server.members.get(follower), "follows", followed);
    }

    public boolean blocked(String a, String b) {
        return blocks.contains(a + ">" + b) || blocks.contains(b + ">" + a);
    }

    public boolean online(String id) {
        return server.sessions.containsValue(id);
    }

    // ---- cards ----

    /** A member as lists show one: profile, where from and at, languages, topics, online, followed by the viewer. */
    public JSONObject card(JSONObject member, Call call) throws Exception {
        String id = member.getString("id"), viewer = me(call);
        boolean chinese = call.chinese();
        JSONObject card = BackendServer.profileOf(member);
        for (String key : new String[]{"email", "phone", "countryCode", "follows", "followers", "friends", "chatRooms", "dynamics", "teachingVideos"}) {
            card.remove(key);
        }
        JSONArray teachLangs = new JSONArray(), teachNames = new JSONArray();
        for (JSONObject taught : taught(id, "teaching")) {
            JSONObject langInfo = server.lessons == null ? new JSONObject().put("avgScore", "0").put("totalSize", "0")
                    : server.lessons.reviews(call, id, taught.getString("langId")).getJSONObject("msg");
            teachLangs.put(new JSONObject(taught.toString()).put("langName", server.languageName(taught.getString("langId"), chinese))
                    .put("exScoreMap", new JSONObject().put("langInfo", langInfo)));
            teachNames.put(server.languageName(taught.getString("langId"), chinese));
        }
        JSONArray speakLangs = new JSONArray();
        for (JSONObject spoken : taught(id, "speaking")) {
            speakLangs.put(new JSONObject(spoken.toString()).put("langName", server.languageName(spoken.optString("langId"), chinese)));
        }
        JSONObject application = application(id);
        String avgStar = "0";
        if (server.lessons != null) {
            JSONObject reviews = server.lessons.reviews(call, id, null).getJSONObject("msg");
            avgStar = reviews.optString("avgStar", "0");
        }
        return card.put("at", server.areaName(member.optString("atArea"), chinese)).put("from", server.areaName(member.optString("fromArea"), chinese))
                .put("topics", ids(member, "hobbyTopics")).put("videoImg", member.optString("videoImg", member.optString("videoCover")))
                .put("teachLangs", teachLangs).put("teachLangNames", teachNames).put("prices", teachLangs)
                .put("teachingQulification", new JSONObject().put("teachLangs", teachLangs).put("teachSpeakLangList", speakLangs).put("profile", application.optString("profile"))
                        .put("certificates", application.optJSONArray("certificates") == null ? new JSONArray() : application.getJSONArray("certificates")))
                .put("coord", "").put("coordTime", "").put("onlineState", online(id) ? "1" : "0")
                .put("liked", follows(viewer, id)).put("isFollow", follows(viewer, id) ? "1" : "0")
                .put("isSendFriendInvitation", asked(viewer, id) ? "1" : "0")
                .put("summary", member.optString("desc")).put("name", member.optString("nickname"))
                .put("faceUrl", member.optString("avatar")).put("languageName", member.optString("nativeLang"))
                .put("cooperationAppointmentHistory", new JSONObject().put("avgStar", avgStar)).put("avgStar", avgStar);
    }

    /** The member's rows in the lessons area's teaching or speaking lists. */
    public List<JSONObject> taught(String id, String list) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        if (server.lessons != null) {
            for (JSONObject row : list.equals("teaching") ? server.lessons.teaching : server.lessons.speaking) {
                if (id.equals(row.optString("memberId"))) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    public JSONObject application(String id) throws Exception {
        if (server.lessons != null) {
            for (JSONObject application : server.lessons.applications) {
                if (id.equals(application.optString("memberId"))) {
                    return application;
                }
            }
        }
        return new JSONObject();
    }

    public List<JSONObject> cards(Call call, List<JSONObject> members) throws Exception {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject member : members) {
            cards.add(card(member, call));
        }
        return cards;
    }

    /** The member's followers as the follower-change notice lists them: small rows with their topics. */
    public JSONObject followerChanges(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        List<JSONObject> rows = briefs(ids(call.member, "followers"));
        for (JSONObject row : rows) {
            row.put("topics", ids(server.members.get(row.getString("id")), "hobbyTopics"));
        }
        return ok(page(call, rows));
    }

    /** Small rows for lists of people: id, nickname, avatar, summary, onlineState. */
    public List<JSONObject> briefs(JSONArray ids) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject member = server.members.get(ids.getString(i));
            if (member != null) {
                list.add(FeedEndpoints.small(member, ids.getString(i)).put("onlineState", online(ids.getString(i)) ? "1" : "0")
                        .put("sex", member.optString("sex")).put("nativeLang", member.optString("nativeLang")));
            }
        }
        return list;
    }

    /** A page of already built rows: pageNo, pageSize, totalSize, datas. */
    public static JSONObject page(Call call, List<JSONObject> rows) throws Exception {
        int pageNo = Math.max(1, number(call, "pageNo", 1)), pageSize = Math.max(1, number(call, "pageSize", 10));
        int from = (int) Math.min(rows.size(), (long) (pageNo - 1) * pageSize), to = (int) Math.min(rows.size(), (long) pageNo * pageSize);
        return new JSONObject().put("pageNo", pageNo).put("pageSize", pageSize).put("totalSize", rows.size())
                .put("datas", new JSONArray(rows.subList(from, to)));
    }

    // ---- finding people ----

    /**
     * Other members (tutors only when tutors), newest first, matching what was asked: learnId,
     * nativeId, fromId, atId, tagId (a topic), key (in the nickname), teachId and speakLangId (a
     * language the tutor teaches / speaks).
     */
    public List<JSONObject> search(Call call, boolean tutors) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        String viewer = me(call);
        for (JSONObject member : server.members.values()) {
            String id = member.getString("id");
            boolean keep = !id.equals(viewer) && !blocked(viewer, id) && (!tutors || "2".equals(member.optString("teachingState")))
                    && (call.param("learnId").isEmpty() || has(member, "learnLangsId", call.param("learnId")))
                    && (call.param("nativeId").isEmpty() || call.param("nativeId").equals(member.optString("nativeLangId")))
                    && (call.param("fromId").isEmpty() || call.param("fromId").equals(member.optString("fromArea")))
                    && (call.param("atId").isEmpty() || call.param("atId").equals(member.optString("atArea")))
                    && (call.param("tagId").isEmpty() || ids(member, "hobbyTopics").toString().contains("\"" + call.param("tagId") + "\""))
                    && member.optString("nickname").toLowerCase().contains(call.param("key").toLowerCase());
            for (String[] filter : new String[][]{{"teachId", "teaching"}, {"speakLangId", "speaking"}}) {
                if (keep && !call.param(filter[0]).isEmpty()) {
                    boolean found = false;
                    for (JSONObject row : taught(id, filter[1])) {
                        found |= call.param(filter[0]).equals(row.optString("langId"));
                    }
                    keep = found;
                }
            }
            if (keep) {
                list.add(member);
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(b.optString("id")), Long.parseLong(a.optString("id"))));
        return list;
    }

    /** How many members (or tutors) have each area or language: _id, chineseText, englishText, ct. */
    public JSONObject counts(Call call, String key, boolean areas) throws Exception {
        JSONArray list = new JSONArray();
        String[][] values = areas ? server.countries : server.languages;
        for (String[] value : values) {
            String id = areas ? value[2] : value[0];
            int count = 0;
            for (JSONObject member : server.members.values()) {
                boolean match;
                if (key.equals("teaching") || key.equals("speaking")) {
                    match = false;
                    for (JSONObject row : taught(member.getString("id"), key)) {
                        match |= id.equals(row.optString("langId"));
                    }
                } else {
                    match = member.opt(key) instanceof JSONArray ? has(member, key, id) : id.equals(member.optString(key));
                }
                count += match ? 1 : 0;
            }
            if (count > 0) {
                list.put(new JSONObject().put("_id", id).put("id", id).put("chineseText", value[1]).put("englishText", areas ? value[0] : value[2])
                        .put("ct", String.valueOf(count)));
            }
        }
        return ok(new JSONObject().put("list", list));
    }

    /**
     * Language partners for the member: those whose native language the member learns and who learn
     * the member's native language (tutors: who teach a language the member learns); and what the
     * member still has to fill in for a better match.
     */
    public JSONObject match(Call call, boolean tutors) throws Exception {
        JSONObject me = call.member;
        if (me == null) {
            return notLoggedIn();
        }
        JSONArray list = new JSONArray();
        for (JSONObject other : search(call, tutors)) {
            boolean fits;
            if (tutors) {
                fits = false;
                for (JSONObject row : taught(other.getString("id"), "teaching")) {
                    fits |= has(me, "learnLangsId", row.optString("langId"));
                }
            } else {
                fits = has(me, "learnLangsId", other.optString("nativeLangId")) && has(other, "learnLangsId", me.optString("nativeLangId"));
            }
            if (fits) {
                list.put(card(other, call));
            }
        }
        return ok(new JSONObject().put("list", list).put("needSetAtArea", me.optString("atArea").isEmpty())
                .put("needSetLearningLang", ids(me, "learnLangsId").length() == 0).put("needSetNickname", me.optString("nickname").isEmpty())
                .put("needSetTopics", ids(me, "hobbyTopics").length() == 0));
    }

    /** Members to meet on the home page: newest first, not the viewer, not blocked or set aside by the viewer. */
    public JSONArray suggestedMembers(Call call, int count) throws Exception {
        String viewer = me(call);
        JSONArray list = new JSONArray();
        for (JSONObject member : server.members.values().stream()
                .sorted((a, b) -> Long.compare(Long.parseLong(b.optString("id")), Long.parseLong(a.optString("id")))).toArray(JSONObject[]::new)) {
            String id = member.getString("id");
            if (list.length() < count && !id.equals(viewer) && !blocked(viewer, id)
                    && !bannedMembers.getOrDefault(viewer, Set.of()).contains(id)) {
                list.put(card(member, call));
            }
        }
        return list;
    }

    public JSONArray suggestedGroups(Call call, int count) throws Exception {
        String viewer = me(call);
        JSONArray list = new JSONArray();
        for (JSONObject group : groups) {
            if (list.length() < count && !has(group, "members", viewer) && !bannedGroups.getOrDefault(viewer, Set.of()).contains(group.getString("id"))) {
                list.put(groupView(group, call.chinese()));
            }
        }
        return list;
    }

    public JSONObject ban(Call call, Map<String, Set<String>> banned, String param) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        banned.computeIfAbsent(me(call), id -> ConcurrentHashMap.newKeySet()).add(call.param(param));
        return ok("");
    }

    /** Asks to add a mail address (type 10) or a phone (type 20) when the member has neither. */
    public JSONObject confirmEmailAndPhone(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        boolean email = !call.member.optString("email").isEmpty(), phone = !call.member.optString("phone").isEmpty();
        return ok(new JSONObject().put("needShow", email || phone ? "0" : "1").put("checkType", email || phone ? "" : "10"));
    }

    /**
     * Ranking by contributions (posts, replies and comments made) over the last 7 or 30 days, or
     * all time; members filtered by natLanId, learnLang and teachLang; the viewer's own row first.
     */
    public JSONObject contributions(Call call) throws Exception {
        long since = call.param("scoreType").startsWith("7") ? 7 : call.param("scoreType").startsWith("30") ? 30 : 0;
        since = since == 0 ? 0 : System.currentTimeMillis() - since * 24 * 3600 * 1000;
        Map<String, Integer> scores = new ConcurrentHashMap<>();
        for (JSONObject node : feed.nodes.values()) {
            if (Long.parseLong(node.getString("createTime")) >= since) {
                scores.merge(node.getString("memberId"), 1, Integer::sum);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        JSONObject mine = null;
        for (Map.Entry<String, Integer> score : scores.entrySet()) {
            JSONObject member = server.members.get(score.getKey());
            if (member == null || !call.param("natLanId").isEmpty() && !call.param("natLanId").equals(member.optString("nativeLangId"))
                    || !call.param("learnLang").isEmpty() && !has(member, "learnLangsId", call.param("learnLang"))) {
                continue;
            }
            JSONObject row = FeedEndpoints.small(member, score.getKey()).put("score", String.valueOf(score.getValue()));
            rows.add(row);
            mine = score.getKey().equals(me(call)) ? row : mine;
        }
        rows.sort((a, b) -> Integer.parseInt(b.optString("score")) - Integer.parseInt(a.optString("score")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", String.valueOf(i + 1));
        }
        return ok(page(call, rows).put("myScoreDetail", mine == null ? "" : mine));
    }

    // ---- one member ----

    /** Another member's profile as their page shows it; a deleted member answers deleteFlag 1. */
    public JSONObject personalProfile(Call call) throws Exception {
        JSONObject member = member(call, "id");
        if (member == null) {
            return ok(new JSONObject().put("id", call.param("id")).put("deleteFlag", "1").put("nickname", "").put("avatar", ""));
        }
        JSONObject profile = card(member, call);
        for (String key : new String[]{"hobbyTopics", "educationExperiences", "workExperiences", "learnLangs"}) {
            profile.put(key, ids(member, key));
        }
        String taughtLang = profile.getJSONArray("teachLangs").length() == 0 ? "" : profile.getJSONArray("teachLangs").getJSONObject(0).optString("langId");
        return ok(profile.put("deleteFlag", "0").put("inBlackList", blocks.contains(me(call) + ">" + member.getString("id")) ? 1 : 0)
                .put("natLanName", member.optString("nativeLang")).put("langId", taughtLang)
                .put("langName", server.languageName(taughtLang, call.chinese())).put("lang", member.optString("nativeLangId"))
                .put("price", profile.getJSONArray("teachLangs").length() == 0 ? "0" : profile.getJSONArray("teachLangs").getJSONObject(0).optString("price", "0"))
                .put("level", member.optString("level")).put("selfIntroVideo", member.optString("video")).put("videoCover", member.optString("videoImg")));
    }

    /** Follow, friendship and pending friend request between the viewer and the member; a tutor's reviews with them. */
    public JSONObject relationship(Call call) throws Exception {
        String viewer = me(call), other = call.param("id");
        JSONObject answer = new JSONObject();
        if (server.lessons != null) {
            answer = server.lessons.reviews(call, other, null).getJSONObject("msg");
        }
        return ok(answer.put("likeShip", follows(viewer, other)).put("friendShip", has(server.members.get(viewer), "friends", other))
                .put("isSendFriendInvitation", asked(viewer, other)));
    }

    /** Whether a friend request of from's to to waits for an answer. */
    public boolean asked(String from, String to) throws Exception {
        boolean asked = false;
        for (JSONObject request : friendRequests) {
            asked |= request.getString("from").equals(from) && request.getString("to").equals(to) && !request.getBoolean("accepted");
        }
        return asked;
    }

    /** The member's wall-clock time now (ms as the viewer's clock shows it), from the zone of the member's device. */
    public JSONObject localTime(Call call) throws Exception {
        long now = System.currentTimeMillis();
        for (JSONObject device : server.devices.values()) {
            if (device.optJSONArray("members") != null && device.getJSONArray("members").toString().contains("\"" + call.param("memberId") + "\"")
                    && !device.optString("timezone").isEmpty()) {
                return ok(String.valueOf(now + TimeZone.getTimeZone("GMT" + device.getString("timezone")).getOffset(now)
                        - TimeZone.getDefault().getOffset(now)));
            }
        }
        return ok(String.valueOf(now));
    }

    /** The customer-service account members chat with (made on first use). */
    public synchronized String customerService() throws Exception {
        String id = server.settings.optString("customerServiceId");
        if (id.isEmpty() || !server.members.containsKey(id)) {
            id = server.imId();
            server.members.put(id, new JSONObject().put("id", id).put("email", "").put("phone", "").put("countryCode", "").put("pwd", "")
                    .put("nickname", "Customer service").put("avatar", "").put("cover", "").put("nativeLangId", "").put("nativeLang", "")
                    .put("learnLangsId", new JSONArray()).put("learnLangs", new JSONArray()).put("teachingState", "1").put("sex", "")
                    .put("age", "").put("birthday", "").put("desc", "").put("atArea", "").put("fromArea", "").put("video", "")
                    .put("second", "").put("audio", "").put("createTime", String.valueOf(System.currentTimeMillis()))
                    .put("lastEvaluationTime", "").put("token", java.util.UUID.randomUUID().toString())
                    .put("groupMsgTips", new JSONObject()).put("recruitRedPoint", false));
            server.settings.put("customerServiceId", id);
        }
        return id;
    }

    // ---- topics ----

    /** The topic tags of the "me" area (audited ones), through its search endpoint. */
    public List<JSONObject> tags(Call call) throws Exception {
        Call search = new Call(call.exchange);
        search.member = call.member;
        JSONObject answer = server.endpoints.get("/member/tag/all/search.json").answer(search);
        List<JSONObject> list = new ArrayList<>();
        JSONArray found = answer.optJSONArray("msg");
        for (int i = 0; found != null && i < found.length(); i++) {
            list.add(found.getJSONObject(i));
        }
        return list;
    }

    /** Whether the member and the viewer share a topic. */
    public JSONObject topicsInCommon(Call call) throws Exception {
        JSONObject other = server.members.get(call.param("memberId"));
        boolean common = false;
        JSONArray topics = ids(other, "hobbyTopics");
        for (int i = 0; call.member != null && i < topics.length(); i++) {
            common |= ids(call.member, "hobbyTopics").toString().contains("\"" + topics.getJSONObject(i).optString("id") + "\"");
        }
        return ok(new JSONObject().put("buttonShow", common));
    }

    /** The tags whose ids are given (comma separated) join the member's hobby topics. */
    public JSONObject insertTopics(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        Call update = new Call(call.exchange);
        update.member = call.member;
        update.params.put("tagType", List.of("hobby"));
        List<String> tagIds = new ArrayList<>();
        JSONArray chosen = ids(call.member, "hobbyTopics");
        for (int i = 0; i < chosen.length(); i++) {
            tagIds.add(chosen.getJSONObject(i).getString("id"));
        }
        for (String id : call.param("tagsId").split(",")) {
            if (!tagIds.contains(id)) {
                tagIds.add(id);
            }
        }
        update.params.put("tagIds", tagIds);
        server.endpoints.get("/member/tag/update.json").answer(update);
        return ok(new JSONObject().put("size", String.valueOf(ids(call.member, "hobbyTopics").length())));
    }

    public static JSONObject topicRow(JSONObject tag, int count) throws Exception {
        return new JSONObject().put("_id", tag.getString("id")).put("id", tag.getString("id")).put("chineseText", tag.getString("topicText"))
                .put("englishText", tag.getString("topicText")).put("ct", String.valueOf(count));
    }

    /** Hobby topics the member has not chosen yet. */
    public JSONObject recommendTopics(Call call) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject tag : tags(call)) {
            if (!"profession".equals(tag.optString("tagType")) && (call.member == null
                    || !ids(call.member, "hobbyTopics").toString().contains("\"" + tag.getString("id") + "\""))) {
                rows.add(topicRow(tag, 0));
            }
        }
        return ok(page(call, rows));
    }

    /** Topics in use by members (or tutors) whose text contains filterName, with how many use each. */
    public JSONObject usedTopics(Call call, boolean tutors) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject tag : tags(call)) {
            int count = 0;
            for (JSONObject member : server.members.values()) {
                count += (!tutors || "2".equals(member.optString("teachingState")))
                        && ids(member, "hobbyTopics").toString().contains("\"" + tag.getString("id") + "\"") ? 1 : 0;
            }
            if (count > 0 && tag.getString("topicText").toLowerCase().contains(call.param("filterName").toLowerCase())) {
                rows.add(topicRow(tag, count));
            }
        }
        return ok(page(call, rows));
    }

    // ---- follows, friends, blocks ----

    public JSONObject follow(Call call, boolean follow) throws Exception {
        JSONObject other = server.members.get(call.param("lid"));
        if (call.member == null) {
            return notLoggedIn();
        }
        if (other == null || other == call.member) {
            return fail("0001004", "No such member");
        }
        if (follow) {
            boolean added = !has(call.member, "follows", call.param("lid"));
            add(call.member, "follows", call.param("lid"));
            add(other, "followers", me(call));
            if (added) {
                FeedEndpoints.systemMessage(call.param("lid"), "memberLikerChangeNotification", new JSONObject().put("likersCount", "1")
                        .put("proccessId", String.valueOf(server.ids.incrementAndGet())).put("mid", call.param("lid"))
                        .put("likers", call.member.optString("nickname")));
            }
        } else {
            drop(call.member, "follows", call.param("lid"));
            drop(other, "followers", me(call));
        }
        return ok(new JSONObject().put("id", call.param("lid")).put("memberId", call.param("lid")));
    }

    public JSONObject inviteFriend(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        if (!server.members.containsKey(call.param("fid")) || blocked(me(call), call.param("fid"))) {
            return fail("0001004", "No such member");
        }
        if (has(call.member, "friends", call.param("fid"))) {
            return fail("0004001", "You are already friends");
        }
        JSONObject request = new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet())).put("from", me(call))
                .put("to", call.param("fid")).put("time", System.currentTimeMillis()).put("accepted", false);
        friendRequests.add(request);
        FeedEndpoints.systemMessage(call.param("fid"), "friendInvitation", new JSONObject().put("from", me(call))
                .put("invationId", request.getString("id")).put("avatar", call.member.optString("avatar")).put("name", call.member.optString("nickname")));
        return ok(new JSONObject().put("invitationId", request.getString("id")));
    }

    public JSONObject acceptFriend(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        for (JSONObject request : friendRequests) {
            JSONObject from = server.members.get(request.getString("from"));
            if (request.getString("id").equals(call.param("invitationId")) && request.getString("to").equals(me(call)) && from != null) {
                request.put("accepted", true);
                add(call.member, "friends", request.getString("from"));
                add(from, "friends", me(call));
                return ok("");
            }
        }
        return fail("0004002", "This friend request no longer exists");
    }

    public JSONObject removeFriend(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        drop(call.member, "friends", call.param("fid"));
        drop(server.members.get(call.param("fid")), "friends", me(call));
        return ok("");
    }

    public JSONObject block(Call call, boolean block) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        if (block) {
            blocks.add(me(call) + ">" + call.param("blockedId"));
        } else {
            blocks.remove(me(call) + ">" + call.param("blockedId"));
        }
        return ok("");
    }

    public JSONObject blockList(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        JSONArray blocked = new JSONArray();
        for (String block : blocks) {
            if (block.startsWith(me(call) + ">")) {
                blocked.put(block.substring(block.indexOf('>') + 1));
            }
        }
        return ok(page(call, briefs(blocked)));
    }

    // ---- chat rooms ----

    public JSONObject group(String id) throws Exception {
        for (JSONObject group : groups) {
            if (group.getString("id").equals(id)) {
                return group;
            }
        }
        return null;
    }

    public JSONObject groupView(JSONObject group, boolean chinese) throws Exception {
        return new JSONObject().put("id", group.getString("id")).put("groupId", group.getString("id")).put("name", group.getString("name"))
                .put("faceUrl", group.getString("faceUrl")).put("avatar", group.getString("faceUrl"))
                .put("summary", group.getString("introduction")).put("introduction", group.getString("introduction"))
                .put("langId", group.getString("languageId")).put("languageId", group.getString("languageId"))
                .put("languageName", server.languageName(group.getString("languageId"), chinese)).put("owner", group.getString("owner"))
                .put("count", String.valueOf(group.getJSONArray("members").length())).put("createTime", group.getString("createTime"));
    }

    public JSONArray groupsOf(String memberId, boolean chinese) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject group : groups) {
            if (has(group, "members", memberId)) {
                list.put(groupView(group, chinese));
            }
        }
        return list;
    }

    public JSONObject createGroup(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        if (call.param("name").trim().isEmpty()) {
            return fail("0003002", "Please enter a name").put("ErrorInfo", "Please enter a name");
        }
        String id = server.imId();
        JSONObject group = new JSONObject().put("id", id).put("name", call.param("name").trim()).put("faceUrl", call.param("faceUrl"))
                .put("introduction", call.param("introduction")).put("languageId", call.param("languageId")).put("owner", me(call))
                .put("members", new JSONArray().put(me(call))).put("invited", new JSONArray())
                .put("createTime", String.valueOf(System.currentTimeMillis())).put("activeTime", System.currentTimeMillis());
        groups.add(group);
        add(call.member, "chatRooms", id);
        return ok(id);
    }

    public JSONObject updateGroup(Call call) throws Exception {
        JSONObject group = group(call.param("id"));
        if (call.member == null) {
            return notLoggedIn();
        }
        if (group == null || !group.getString("owner").equals(me(call))) {
            return fail("0003003", "Only the owner can change the chat room");
        }
        for (String key : new String[]{"name", "faceUrl", "introduction", "languageId"}) {
            if (call.params.containsKey(key)) {
                group.put(key, call.param(key));
            }
        }
        return ok("");
    }

    public JSONObject join(Call call, boolean join) throws Exception {
        JSONObject group = group(call.param("id"));
        if (call.member == null) {
            return notLoggedIn();
        }
        if (group == null) {
            return fail("0003001", "No such chat room");
        }
        if (join && server.settings.getInt("chatroomMaxLimit") <= group.getJSONArray("members").length()) {
            return fail("0003004", "This chat room is full");
        }
        if (join) {
            add(group, "members", me(call));
            add(call.member, "chatRooms", group.getString("id"));
            drop(group, "invited", me(call));
        } else {
            drop(group, "members", me(call));
            drop(call.member, "chatRooms", group.getString("id"));
            call.member.getJSONObject("groupMsgTips").remove(group.getString("id"));
        }
        return ok("");
    }

    public JSONObject groupMembers(Call call) throws Exception {
        JSONObject group = group(call.param("id"));
        return group == null ? fail("0003001", "No such chat room")
                : ok(page(call, briefs(group.getJSONArray("members"))).getJSONArray("datas"));
    }

    public JSONObject inviteToGroup(Call call) throws Exception {
        JSONObject group = group(call.param("id"));
        if (call.member == null) {
            return notLoggedIn();
        }
        if (group == null || !has(group, "members", me(call))) {
            return fail("0003001", "No such chat room");
        }
        for (String id : call.params.getOrDefault("memberIds", List.of())) {
            for (String one : id.split(",")) {
                if (server.members.containsKey(one) && !has(group, "members", one)) {
                    add(group, "invited", one);
                }
            }
        }
        return ok("");
    }

    // ---- IM history ----

    /** A one-to-one message between members that the IM service reports sent: kept as a history row with from, to and hiddenFor. */
    public void keepImMessage(TIMMessage message) {
        try {
            String to = message.getConversation().getPeer();
            if (server.members.containsKey(message.getSender()) && server.members.containsKey(to)) {
                imHistory.add(imMessage(message).put("from", message.getSender()).put("to", to).put("hiddenFor", new JSONArray()));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONObject imMessage(TIMMessage message) throws Exception {
        JSONObject member = server.members.get(message.getSender());
        JSONObject row = new JSONObject().put("fromAccount", message.getSender()).put("msgTime", System.currentTimeMillis())
                .put("fromAccountAvatar", member == null ? "" : member.optString("avatar")).put("msgType", "TIMCustomElem").put("msgContent", "");
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                row.put("msgType", "TIMTextElem").put("msgContent", ((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMImageElem) {
                JSONArray images = new JSONArray();
                for (int j = 0; j < ((TIMImageElem) elem).getImageList().size(); j++) {
                    images.put(new JSONObject().put("URL", ((TIMImageElem) elem).getImageList().get(j).getUrl()));
                }
                row.put("msgType", "TIMImageElem").put("msgContent", new JSONObject().put("ImageInfoArray", images));
            }
        }
        return row;
    }

    /** The kept messages between the viewer and other (anyone when other is null) that the viewer has not removed, oldest first. */
    public List<JSONObject> imMessages(String viewer, String other) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : imHistory) {
            String peer = row.getString("from").equals(viewer) ? row.getString("to") : row.getString("to").equals(viewer) ? row.getString("from") : null;
            if (peer != null && (other == null || other.equals(peer)) && !has(row, "hiddenFor", viewer)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The viewer's conversations kept by the server (but those with filterMembers, comma separated): each peer with the last message, newest first, and how many there are. */
    public JSONObject imConversations(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        Map<String, JSONObject> last = new java.util.LinkedHashMap<>();
        for (JSONObject row : imMessages(me(call), null)) {
            String peer = row.getString("from").equals(me(call)) ? row.getString("to") : row.getString("from");
            last.remove(peer);
            last.put(peer, row);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, JSONObject> entry : last.entrySet()) {
            JSONObject peer = server.members.get(entry.getKey());
            if (!("," + call.param("filterMembers") + ",").contains("," + entry.getKey() + ",")) {
                list.add(0, new JSONObject().put("memberId", entry.getKey()).put("nickname", peer.optString("nickname")).put("avatar", peer.optString("avatar"))
                        .put("msgTime", entry.getValue().get("msgTime")).put("lastMsgObj", entry.getValue()).put("online", online(entry.getKey()) ? 1 : 0));
            }
        }
        return ok("").put("list", new JSONArray(list)).put("size", String.valueOf(list.size()));
    }

    /** A page of the messages with memberId sent before beforeMsgTime (ms; all when empty), newest first. */
    public JSONObject imRecord(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        List<JSONObject> rows = new ArrayList<>();
        long before = Records.number(call.param("beforeMsgTime"));
        for (JSONObject row : imMessages(me(call), call.param("memberId"))) {
            if (before == 0 || row.getLong("msgTime") < before) {
                rows.add(0, row);
            }
        }
        return ok(page(call, rows));
    }

    /** The viewer no longer sees the kept messages with memberId; the other member still does. */
    public JSONObject removeImHistory(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        for (JSONObject row : imMessages(me(call), call.param("memberId"))) {
            add(row, "hiddenFor", me(call));
        }
        return ok("");
    }

    // ---- customer-service chat (:8060) ----

    /** The member of the call's Bearer token. */
    public String chatter(Call call) {
        String token = call.header("Authorization").replaceFirst("^Bearer ", "");
        return server.chatTokens.get(token);
    }

    public String say(String from, String to, String msg, String type) throws Exception {
        String id = String.valueOf(server.ids.incrementAndGet());
        chat.add(new JSONObject().put("id", id).put("fid", from).put("tid", to).put("msg", msg).put("type", type.isEmpty() ? "0" : type)
                .put("t", String.valueOf(System.currentTimeMillis())).put("read", false));
        return id;
    }

    public List<JSONObject> thread(String me, String other) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : chat) {
            if (message.getString("fid").equals(me) && message.getString("tid").equals(other)
                    || message.getString("fid").equals(other) && message.getString("tid").equals(me)) {
                list.add(0, message);
            }
        }
        return list;
    }

    /** A page of the messages with tid, newest first; those received are read from then on. */
    public JSONObject chatPage(Call call) throws Exception {
        String me = chatter(call);
        if (me == null) {
            return fail("401", "Invalid token");
        }
        JSONObject page = page(call, thread(me, call.param("tid")));
        JSONArray data = page.getJSONArray("datas");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getString("tid").equals(me)) {
                data.getJSONObject(i).put("read", true);
            }
        }
        return ok(new JSONObject().put("pageNo", page.getInt("pageNo")).put("data", new JSONArray(data.toString())));
    }

    public JSONObject chatUnread(Call call) throws Exception {
        String me = chatter(call);
        if (me == null) {
            return fail("401", "Invalid token");
        }
        int unread = 0;
        for (JSONObject message : thread(me, call.param("tid"))) {
            unread += message.getString("tid").equals(me) && !message.getBoolean("read") ? 1 : 0;
        }
        return ok(new JSONObject().put("unread", String.valueOf(unread)));
    }

    /** A picture for the chat (a data: URL): kept and served at /image/NAME; answers its name. */
    public JSONObject chatImage(Call call) throws Exception {
        if (chatter(call) == null) {
            return fail("401", "Invalid token");
        }
        String data = call.param("base64Data");
        String format = data.startsWith("data:image/") ? data.substring(11, Math.max(11, data.indexOf(';'))) : "jpg";
        String name = feed.keep(data, format);
        server.on("/image/" + name, image -> feed.file(image, name));
        return ok(new JSONObject().put("url", name));
    }
}
