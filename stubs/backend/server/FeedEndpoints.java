/*
 * Part of the stand-in for the app's backend (see BackendServer): community content. Dynamics,
 * essays and their corrections, read-after-me recordings, questions and answers, translations,
 * tutors' teaching videos, and the comments below each of them, kept in memory as posted; likes,
 * browses, favourites, hidden posts, shares, invitations and reports; the merged feeds; and the
 * files the app uploads (base64 in form field data), served back at the URL handed out.
 * Every post, reply and comment is one node: id, kind (its path, e.g. "qa/answer/comment"),
 * parent, memberId, createTime and what the app sent; answers are built from the nodes and the
 * viewer (the session member, none for a guest) with the keys the app's readers ask for.
 */
package backend.server;

import backend.server.BackendServer.Call;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.server.BackendServer.fail;
import static backend.server.BackendServer.notLoggedIn;
import static backend.server.BackendServer.ok;

public class FeedEndpoints {

    /** top-level kinds and their dynamictype in the merged feeds */
    public static final String[][] KINDS = {{"dynamic", "DYNAMIC"}, {"article", "ARTICLECORRECTION"},
            {"fmread", "FOLLOWMEREAD"}, {"qa", "QA"}, {"trans", "TRANSLATION"}, {"teaching_video", "TEACHING_VIDEO"}};
    /** kind -> the keys under which a node of that kind names itself to what hangs below it */
    public static final Map<String, String> REFS = Map.ofEntries(Map.entry("dynamic", "dynamicId"),
            Map.entry("article", "aid articleId"), Map.entry("article/revise", "reviseId"), Map.entry("fmread", "fmrId"),
            Map.entry("fmread/follow", "fmrFollowId followId"), Map.entry("qa", "qid qaId"),
            Map.entry("qa/answer", "answerId qaAnswerId"), Map.entry("trans", "tid translationId"),
            Map.entry("trans/translated", "translatedId"), Map.entry("teaching_video", "videoId teachingVideoId"),
            Map.entry("teaching_video/answer", "answerId teachingAnswerId"));
    /** keys every node answers with, "" when the app never sent them */
    public static final String[] BLANK = {"text", "content", "subject", "comment", "audio", "audioSecond", "audioSencond",
            "second", "record", "voice", "uri", "summary", "type", "langId", "langName", "sLangId", "sLangName", "tLangId",
            "tLangName", "videoUri", "videoImage", "videoCover", "videoUrl"};
    /** keys that carry the number of replies below a node */
    public static final String[] COUNTS = {"commentCount", "answers", "answersCount", "trans", "followers", "recordCount",
            "totalComments"};

    public final BackendServer server;
    public final PeopleEndpoints people;
    /** id -> post, reply or comment */
    public final Map<String, JSONObject> nodes = new ConcurrentHashMap<>();
    /** node id -> ids of the members who liked it / looked at it / were invited to it / shared it */
    public final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> browses = new ConcurrentHashMap<>();
    public final Map<String, Set<String>> invitations = new ConcurrentHashMap<>();
    public final Map<String, List<String>> sharers = new ConcurrentHashMap<>();
    /** memberId, dynamicId, dynamicType, time */
    public final List<JSONObject> favorites = new CopyOnWriteArrayList<>();
    /** memberId, postId, postType, time */
    public final List<JSONObject> hidden = new CopyOnWriteArrayList<>();
    /** what was reported, as sent, with the reporter and the time */
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    /** short share code -> type, json */
    public final Map<String, JSONObject> shareLinks = new ConcurrentHashMap<>();
    /** upload signature -> the post waiting for its video */
    public final Map<String, String> videoSigns = new ConcurrentHashMap<>();
    /** teaching-video tags: id, tagName, memberId */
    public final List<JSONObject> tags = new CopyOnWriteArrayList<>();
    /** uploaded file name -> bytes */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public FeedEndpoints(BackendServer server) {
        this.server = server;
        this.people = server.people;
        people.feed = this;
        try {
            server.settings.put("videoLengthLimit", 60).put("pushTipInterval", 7L * 24 * 3600 * 1000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.on("/common/upload/fileupload.json", this::upload);
        server.on("/common/download", call -> file(call, call.param("file")));
        server.on("/vod/publish.json", this::publishVideo);
        for (String[] kind : KINDS) {
            server.on("/" + kind[0] + "/like.json", call -> like(call, true));
            server.on("/" + kind[0] + "/unlike.json", call -> like(call, false));
        }
        for (String k : new String[]{"dynamic", "article", "fmread", "qa", "trans"}) {
            server.on("/" + k + "/del.json", this::delete);
            server.on("/" + k + "/elite.json", call -> posts(call, k, true));
        }
        for (String k : new String[]{"article", "fmread", "qa", "trans"}) {
            server.on("/" + k + "/invitation.json", call -> ok(new JSONArray(invitations.getOrDefault(call.param("id"), Set.of()))));
            server.on("/" + k + "/invitation/create.json", this::invite);
        }
        // publishing
        server.on("/dynamic/create.json", call -> create(call, "dynamic", "", "text", "images[]", "audio", "audioSecond=audioSencod"));
        server.on("/dynamic/signDynamic.json", this::signVideoPost);
        server.on("/dynamic/getDynamicVideoLengthLimit.json", call -> ok(server.settings.getInt("videoLengthLimit")));
        server.on("/article/create2.json", call -> create(call, "article", "", "langId", "subject", "content", "images[]"));
        server.on("/fmread/create.json", call -> create(call, "fmread", "", "subject", "langId", "text", "images[]", "record=voice", "voice", "second"));
        server.on("/qa/create.json", call -> create(call, "qa", "", "langIds[]", "subject", "content", "images[]"));
        server.on("/trans/create.json", call -> create(call, "trans", "", "subject", "content", "images[]", "sLangId", "tLangId"));
        // replies and comments
        reply("/dynamic/comment/create.json", "dynamic/comment", "comment");
        reply("/article/revise/create.json", "article/revise", "content", "type");
        reply("/article/revise/comment/create.json", "article/revise/comment", "comment");
        reply("/article/comment/second/create.json", "article/revise/comment", "comment");
        reply("/fmread/follow/create.json", "fmread/follow", "uri", "record=uri", "voice=uri", "second", "summary");
        reply("/fmread/follow/comment/create.json", "fmread/follow/comment", "comment");
        reply("/qa/answer/create.json", "qa/answer", "content");
        reply("/qa/answer/comment/create.json", "qa/answer/comment", "comment");
        reply("/trans/translated/create.json", "trans/translated", "content");
        reply("/trans/translated/comment/create.json", "trans/translated/comment", "comment");
        server.on("/teaching_video/answer/create.json", this::answerTeachingVideo);
        reply("/teaching_video/answer/comment/create.json", "teaching_video/answer/comment", "comment");
        for (String path : new String[]{"/dynamic/comment/del.json", "/article/comment/del.json", "/article/comment/second/del.json",
                "/article/revise/del.json", "/article/revise/comment/del.json", "/fmread/follow/del.json", "/fmread/follow/comment/del.json",
                "/qa/answer/del.json", "/qa/answer/comment/del.json", "/trans/translated/del.json", "/trans/translated/comment/del.json"}) {
            server.on(path, this::delete);
        }
        for (String path : new String[]{"/article/revise/", "/article/comment/", "/fmread/follow/", "/qa/answer/",
                "/trans/translated/", "/teaching_video/answer/"}) {
            server.on(path + "like.json", call -> like(call, true));
            server.on(path + "unlike.json", call -> like(call, false));
        }
        // reading
        server.on("/dynamic/detail.json", call -> detail(call, false, "commentId", "commentIndex"));
        server.on("/article/detail.json", call -> detail(call, true, "reviseId", "reviseOrCommentIndex"));
        server.on("/fmread/detail.json", call -> detail(call, true, "fmrFollowId", "followIndex"));
        server.on("/qa/detail.json", call -> detail(call, true, "qaAnswerId", "answerIndex"));
        server.on("/trans/detail.json", call -> detail(call, true, "translatedId", "translatedIndex"));
        server.on("/teaching_video/detail.json", call -> detail(call, false, "teachingAnswerId", "teachingVideoAnswerIndex"));
        for (String path : new String[]{"/article/revise/detail.json", "/article/comment/detail.json", "/qa/answer/detail.json",
                "/trans/translated/detail.json", "/teaching_video/answer/detail.json"}) {
            server.on(path, call -> detail(call, false, "commentId", "commentIndex"));
        }
        server.on("/fmread/follow/record.json", this::followRecord);
        server.on("/fmread/follow/voice_page_obtain_parent_voice.json", this::parentVoice);
        for (String path : new String[]{"/dynamic/comment/page.json", "/article/revise/card.json", "/fmread/follow/page.json",
                "/fmread/follow/comment/page.json", "/qa/answer/card.json", "/trans/translated/card.json", "/teaching_video/answer/card.json"}) {
            server.on(path, call -> replies(call, true));
        }
        for (String path : new String[]{"/article/revise/comment/card.json", "/article/comment/second/card.json",
                "/qa/answer/comment/card.json", "/trans/translated/comment/card.json", "/teaching_video/answer/comment/card.json"}) {
            server.on(path, call -> replies(call, false));
        }
        server.on("/dynamic/page.json", call -> posts(call, "dynamic", false));
        server.on("/article/card.json", call -> posts(call, "article", false));
        server.on("/fmread/page.json", call -> posts(call, "fmread", false));
        server.on("/qa/card.json", call -> posts(call, "qa", false));
        server.on("/trans/card.json", call -> posts(call, "trans", false));
        server.on("/teaching_video/list.json", call -> posts(call, "teaching_video", false));
        server.on("/dynamic2/all/page.json", call -> posts(call, null, false));
        server.on("/dynamic2/v1/page_merge.json", this::mergedPage);
        server.on("/dynamic2/recommend/dynamic.json", this::recommended);
        server.on("/dynamic2/queryPushNotiFreqDays.json", call -> ok(server.settings.getLong("pushTipInterval")));
        server.on("/dynamic/liker/page.json", this::likers);
        // teaching-video tags
        server.on("/teaching_video/showVideoTag.json", this::ownTags);
        server.on("/teaching_video/getTagName.json", call -> ok(tag(call.param("tagId"))));
        server.on("/teaching_video/addVideoTag.json", this::addTag);
        server.on("/teaching_video/updateVideoTag.json", this::updateTag);
        // favourites, hidden posts, shares, reports
        server.on("/wapp/favorites/create.json", this::favorite);
        server.on("/wapp/favorites/remove.json", call -> unmark(call, favorites, "dynamicId"));
        server.on("/wapp/favorites/my.json", call -> byMonth(call, favorites, "dynamicId", "dynamicType", "dynamicInfo", "Favorites"));
        server.on("/wapp/favorites/my/page.json", call -> marked(call, favorites, "dynamicId", "dynamicType", "dynamicInfo"));
        server.on("/wapp/posthide/create.json", this::hide);
        server.on("/wapp/posthide/release.json", call -> unmark(call, hidden, "postId"));
        server.on("/wapp/posthide/my.json", call -> byMonth(call, hidden, "postId", "postType", "postInfo", "HidePost"));
        server.on("/wapp/posthide/my/page.json", call -> marked(call, hidden, "postId", "postType", "postInfo"));
        server.on("/wapp/share/create.json", this::shareLink);
        server.on("/wapp/share/count/create.json", this::shared);
        server.on("/wapp/share/count/sharerCard.json", this::sharerCard);
        server.on("/audit/create.json", this::report);
    }

    public static String me(Call call) throws Exception {
        return call.member == null ? "" : call.member.getString("id");
    }

    public String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    // ---- files ----

    /** Keeps base64 data (a data: URL prefix is dropped) under a new name; returns the name. */
    public String keep(String data, String format) {
        String name = UUID.randomUUID().toString().replace("-", "") + (format.isEmpty() ? "" : "." + format);
        files.put(name, Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1)));
        return name;
    }

    /** An uploaded file (data, format): answers the address it is served at. */
    public JSONObject upload(Call call) throws Exception {
        return ok(new JSONObject().put("url", "common/download?file=" + keep(call.param("data"), call.param("format"))));
    }

    public JSONObject file(Call call, String name) throws Exception {
        byte[] bytes = files.get(name);
        if (bytes == null) {
            return fail("404", "no file " + name);
        }
        call.raw = bytes;
        return ok("");
    }

    /**
     * The video service: keeps the video and answers its address. When the signature is one this
     * server issued for a post, the post gets the video and is published; other areas look up their
     * own signatures around this endpoint.
     */
    public JSONObject publishVideo(Call call) throws Exception {
        String url = "http://www.media-app.example/" + upload(call).getJSONObject("msg").getString("url");
        String postId = videoSigns.remove(call.param("sign"));
        JSONObject post = postId == null ? null : nodes.get(postId);
        if (post != null) {
            post.put("videoUri", url).put("videoUrl", url).remove("pending");
        }
        return ok(new JSONObject().put("videoUrl", url).put("coverUrl", post == null ? "" : post.optString("videoCover", post.optString("videoImage"))));
    }

    // ---- publishing ----

    /**
     * A new node from the call's parameters. Each field is "key", "key=param" (stored under key),
     * or "key[]" (a list, possibly sent as repeated keys); answers the new node.
     */
    public JSONObject make(Call call, String kind, String parent, String... fields) throws Exception {
        JSONObject node = new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet())).put("kind", kind)
                .put("parent", parent).put("memberId", me(call)).put("createTime", now());
        for (String field : fields) {
            String[] names = field.replace("[]", "").split("=");
            String param = names[names.length - 1];
            if (field.endsWith("[]")) {
                JSONArray list = new JSONArray();
                for (String value : call.params.getOrDefault(param, List.of())) {
                    if (!value.isEmpty()) {
                        list.put(value);
                    }
                }
                node.put(names[0], list);
            } else {
                node.put(names[0], call.param(param));
            }
        }
        nodes.put(node.getString("id"), node);
        if (parent.isEmpty() && call.member != null) {
            PeopleEndpoints.ids(call.member, kind.equals("teaching_video") ? "teachingVideos" : "dynamics").put(node.getString("id"));
        }
        return node;
    }

    public JSONObject create(Call call, String kind, String parent, String... fields) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        return ok(make(call, kind, parent, fields).getString("id"));
    }

    /** A reply or comment: its parent is the node named by "id", its text comes in the named fields. */
    public void reply(String path, String kind, String... fields) {
        server.on(path, call -> nodes.containsKey(call.param("id")) ? create(call, kind, call.param("id"), fields)
                : fail("0002001", "This content has been deleted"));
    }

    /** An answer to a teaching video; the IM system account tells the video's author of it, naming the answer. */
    public JSONObject answerTeachingVideo(Call call) throws Exception {
        JSONObject video = nodes.get(call.param("id"));
        if (video == null) {
            return fail("0002001", "This content has been deleted");
        }
        JSONObject answer = create(call, "teaching_video/answer", video.getString("id"), "content");
        if (answer.getBoolean("success") && !video.getString("memberId").equals(me(call))) {
            systemMessage(video.getString("memberId"), "newTeachingVideoAnswer", new JSONObject().put("avatar", call.member.optString("avatar"))
                    .put("teachingAnswerId", answer.getString("msg")).put("teachingVideoId", video.getString("id"))
                    .put("name", call.member.optString("nickname")).put("subject", video.optString("subject")));
        }
        return answer;
    }

    /** A dynamic with a video, or a teaching video: kept back until the video arrives with the signature answered. */
    public JSONObject signVideoPost(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        JSONObject post = "teachingVideo".equals(call.param("dynamicType"))
                ? make(call, "teaching_video", "", "subject", "content", "langId", "tags[]", "videoCover=videoImage", "videoImage")
                : make(call, "dynamic", "", "text", "images[]", "audio", "audioSecond=audioSencod", "videoImage");
        post.put("pending", true);
        String sign = UUID.randomUUID().toString();
        videoSigns.put(sign, post.getString("id"));
        return ok(sign);
    }

    // ---- likes, deleting, inviting ----

    public JSONObject like(Call call, boolean like) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        JSONObject node = nodes.get(call.param("id"));
        if (node == null) {
            return fail("0002001", "This content has been deleted");
        }
        Set<String> likers = likes.computeIfAbsent(node.getString("id"), id -> ConcurrentHashMap.newKeySet());
        if (like) {
            if (likers.add(me(call)) && node.optString("kind").equals("dynamic") && !node.getString("memberId").equals(me(call))) {
                systemMessage(node.getString("memberId"), "dynamicLike", new JSONObject().put("from", me(call)).put("dynamicId", node.getString("id"))
                        .put("text", node.optString("text")).put("avatar", call.member.optString("avatar"))
                        .put("name", call.member.optString("nickname")).put("dynamicCreateId", node.getString("memberId")));
            }
        } else {
            likers.remove(me(call));
        }
        return ok(String.valueOf(likers.size()));
    }

    /** What the IM service's system account (21403656) sends a member to tell them of a notice: a custom message naming its type and payload. */
    public static void systemMessage(String to, String type, JSONObject payload) throws Exception {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(new JSONObject().put("type", type).put("payload", payload).toString().getBytes("UTF-8"));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().sendAs("21403656", TIMConversationType.C2C, to, message);
    }

    /** Deletes a node and what hangs below it: the author may, and so may the author of the post it belongs to. */
    public JSONObject delete(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        String id = call.param("id");
        for (String key : new String[]{"cid", "fid", "sid"}) {
            id = call.param(key).isEmpty() ? id : call.param(key);
        }
        JSONObject node = nodes.get(id);
        if (node == null) {
            return fail("0002001", "This content has been deleted");
        }
        if (!me(call).equals(node.getString("memberId")) && !me(call).equals(root(node).getString("memberId"))) {
            return fail("0002002", "You cannot delete this content");
        }
        remove(id);
        return ok("");
    }

    public void remove(String id) throws Exception {
        JSONObject node = nodes.remove(id);
        JSONObject author = node == null ? null : server.members.get(node.getString("memberId"));
        if (author != null) {
            PeopleEndpoints.drop(author, node.getString("kind").equals("teaching_video") ? "teachingVideos" : "dynamics", id);
        }
        likes.remove(id);
        favorites.removeIf(mark -> id.equals(mark.optString("dynamicId")));
        hidden.removeIf(mark -> id.equals(mark.optString("postId")));
        for (JSONObject child : children(id)) {
            remove(child.getString("id"));
        }
    }

    public JSONObject invite(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        if (!nodes.containsKey(call.param("id")) || !server.members.containsKey(call.param("mid"))) {
            return fail("0002001", "This content has been deleted");
        }
        invitations.computeIfAbsent(call.param("id"), id -> ConcurrentHashMap.newKeySet()).add(call.param("mid"));
        return ok("");
    }

    // ---- building answers ----

    public JSONObject root(JSONObject node) throws Exception {
        JSONObject parent = nodes.get(node.getString("parent"));
        return parent == null ? node : root(parent);
    }

    /** The replies or comments directly below a node, oldest first. */
    public List<JSONObject> children(String id) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject node : nodes.values()) {
            if (id.equals(node.getString("parent"))) {
                list.add(node);
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(a.optString("id")), Long.parseLong(b.optString("id"))));
        return list;
    }

    public static String dynamictype(JSONObject node) throws Exception {
        for (String[] kind : KINDS) {
            if (kind[0].equals(node.getString("kind"))) {
                return kind[1];
            }
        }
        return "";
    }

    public static JSONObject small(JSONObject member, String id) throws Exception {
        return new JSONObject().put("id", id).put("nickname", member == null ? "" : member.optString("nickname"))
                .put("avatar", member == null ? "" : member.optString("avatar"))
                .put("summary", member == null ? "" : member.optString("desc"));
    }

    /** A node as the app reads it, without what is counted from below it. */
    public JSONObject flat(JSONObject node, Call call) throws Exception {
        String viewer = me(call);
        JSONObject view = new JSONObject(node.toString());
        view.remove("pending");
        for (String key : BLANK) {
            if (!view.has(key)) {
                view.put(key, "");
            }
        }
        for (String key : new String[]{"images", "langIds"}) {
            if (!view.has(key)) {
                view.put(key, new JSONArray());
            }
        }
        if (view.getString("content").isEmpty()) {
            view.put("content", view.getString("comment"));
        }
        if (view.getString("comment").isEmpty()) {
            view.put("comment", view.getString("content"));
        }
        for (String key : new String[]{"second", "audioSecond"}) {
            view.put(key, view.getString(key).isEmpty() ? "0" : view.getString(key));
        }
        boolean chinese = call.chinese();
        view.put("audioSencond", view.getString("audioSecond"));
        view.put("langName", server.languageName(view.getString("langId"), chinese))
                .put("sLangName", server.languageName(view.getString("sLangId"), chinese))
                .put("tLangName", server.languageName(view.getString("tLangId"), chinese));
        JSONArray names = new JSONArray();
        for (int i = 0; i < view.getJSONArray("langIds").length(); i++) {
            names.put(server.languageName(view.getJSONArray("langIds").getString(i), chinese));
        }
        view.put("langNames", names);
        String author = node.getString("memberId");
        JSONObject member = server.members.get(author);
        JSONObject small = small(member, author);
        view.put("mid", author).put("nickname", small.getString("nickname")).put("avatar", small.getString("avatar"))
                .put("member", small).put("member_info", small).put("createtime", node.getString("createTime"))
                .put("memberIsTeacher", member != null && "2".equals(member.optString("teachingState")));
        for (JSONObject up = node; up != null; up = nodes.get(up.getString("parent"))) {
            String refs = up.getString("kind").endsWith("comment") ? "commentId" : REFS.get(up.getString("kind"));
            for (String key : refs.split(" ")) {
                if (!view.has(key)) {
                    view.put(key, up.getString("id"));
                }
            }
        }
        if (node.getString("parent").isEmpty()) {
            view.put("dynamictype", dynamictype(node));
        }
        Set<String> likers = likes.getOrDefault(node.getString("id"), Set.of());
        view.put("liked", likers.contains(viewer)).put("likeCount", likers.size()).put("likers", likers.size())
                .put("totalLikers", likers.size());
        return view;
    }

    /** A node with its counts, last comments, and what the viewer did with it. */
    public JSONObject view(JSONObject node, Call call) throws Exception {
        String viewer = me(call);
        JSONObject view = flat(node, call);
        String id = node.getString("id");
        List<JSONObject> replies = children(id);
        int comments = 0;
        JSONArray recent = new JSONArray();
        for (JSONObject reply : replies) {
            comments += "comment".equals(reply.optString("type")) || !node.getString("kind").equals("article") ? 1 : 0;
        }
        for (int i = Math.max(0, replies.size() - 3); i < replies.size(); i++) {
            recent.put(flat(replies.get(i), call));
        }
        for (String key : COUNTS) {
            view.put(key, replies.size());
        }
        String last = replies.isEmpty() ? "" : flat(replies.get(replies.size() - 1), call).toString();
        view.put("comments", comments).put("revisers", replies.size() - comments).put("lastComment", last)
                .put("lastSecComment", last).put("recentComments", recent.toString())
                .put("shareCount", sharers.getOrDefault(id, List.of()).size())
                .put("browseCount", browses.getOrDefault(id, Set.of()).size())
                .put("browsed", browses.getOrDefault(id, Set.of()).contains(viewer))
                .put("isFavorite", marked(favorites, "dynamicId", id, viewer))
                .put("postIsHide", marked(hidden, "postId", id, viewer))
                .put("likeShip", viewer.isEmpty() || viewer.equals(node.getString("memberId")) ? -1
                        : people.follows(viewer, node.getString("memberId")) ? 1 : 0);
        return view;
    }

    public boolean marked(List<JSONObject> marks, String key, String id, String viewer) throws Exception {
        for (JSONObject mark : marks) {
            if (mark.getString(key).equals(id) && mark.getString("memberId").equals(viewer)) {
                return true;
            }
        }
        return false;
    }

    public static int number(Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** One page of views: pageNo, pageSize, totalSize, datas. */
    public JSONObject page(Call call, List<JSONObject> list) throws Exception {
        int pageNo = Math.max(1, number(call, "pageNo", 1)), pageSize = Math.max(1, number(call, "pageSize", 10));
        JSONArray datas = new JSONArray();
        for (long i = (long) (pageNo - 1) * pageSize; i < list.size() && i < (long) pageNo * pageSize; i++) {
            datas.put(view(list.get((int) i), call));
        }
        return new JSONObject().put("pageNo", pageNo).put("pageSize", pageSize).put("totalSize", list.size()).put("datas", datas);
    }

    /** Published posts the viewer may see (not hidden by the viewer, no block either way), newest first. */
    public List<JSONObject> visible(String viewer, String kind) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject node : nodes.values()) {
            if (node.getString("parent").isEmpty() && !node.has("pending") && (kind == null || kind.equals(node.getString("kind")))
                    && !marked(hidden, "postId", node.getString("id"), viewer) && !people.blocked(viewer, node.getString("memberId"))) {
                list.add(node);
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(b.optString("id")), Long.parseLong(a.optString("id"))));
        return list;
    }

    /**
     * A kind's posts (all kinds but teaching videos when null): only the one named by "id" when given, else filtered by
     * author (memberId, createMemberId) and languages (langId, sLangId, tLangId); the elite ones
     * are the most liked.
     */
    public JSONObject posts(Call call, String kind, boolean elite) throws Exception {
        String viewer = me(call);
        List<JSONObject> list = visible(viewer, kind);
        String author = call.param("memberId").isEmpty() ? call.param("createMemberId") : call.param("memberId");
        for (JSONObject node : new ArrayList<>(list)) {
            boolean keep = call.param("id").isEmpty() ? author.isEmpty() || author.equals(node.getString("memberId"))
                    : call.param("id").equals(node.getString("id"));
            // All kinds are a member's posts as the app counts them (dynamicCount): teaching videos
            // have their own list and count.
            keep &= kind != null || !node.getString("kind").equals("teaching_video");
            for (String key : new String[]{"sLangId", "tLangId"}) {
                keep &= call.param(key).isEmpty() || call.param(key).equals(node.optString(key));
            }
            String langId = call.param("langId");
            keep &= langId.isEmpty() || langId.equals(node.optString("langId"))
                    || node.optJSONArray("langIds") != null && node.getJSONArray("langIds").toString().contains("\"" + langId + "\"");
            if (!keep) {
                list.remove(node);
            }
        }
        if (elite) {
            list.sort((a, b) -> likes.getOrDefault(b.optString("id"), Set.of()).size() - likes.getOrDefault(a.optString("id"), Set.of()).size());
        }
        return ok(page(call, list));
    }

    /** The home feed: every kind, with members and groups to meet on the first page. */
    public JSONObject mergedPage(Call call) throws Exception {
        String viewer = me(call);
        JSONObject page = page(call, visible(viewer, null));
        if (page.getInt("pageNo") == 1) {
            page.put("memberList", people.suggestedMembers(call, 10)).put("groupList", people.suggestedGroups(call, 10));
        }
        return ok(page);
    }

    /** Other posts of the same dynamictype. */
    public JSONObject recommended(Call call) throws Exception {
        String viewer = me(call);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject node : visible(viewer, null)) {
            if (dynamictype(node).equals(call.param("dynamictype"))
                    && !node.getString("id").equals(call.param("currentDynamicTid"))) {
                list.add(node);
            }
        }
        return ok(page(call, list));
    }

    /** The replies or comments below the node named by "id": a page, or a plain array. */
    public JSONObject replies(Call call, boolean paged) throws Exception {
        JSONObject node = nodes.get(call.param("id"));
        if (node == null) {
            return fail("0002001", "This content has been deleted");
        }
        List<JSONObject> list = children(node.getString("id"));
        if (paged) {
            return ok(page(call, list));
        }
        JSONArray array = new JSONArray();
        for (JSONObject reply : list) {
            array.put(view(reply, call));
        }
        return ok(array);
    }

    /**
     * One node as the app opens it (counted as browsed), with the place of the reply named by
     * childParam among its replies under indexKey, both in the payload and beside it.
     */
    public JSONObject detail(Call call, boolean wrap, String childParam, String indexKey) throws Exception {
        JSONObject node = nodes.get(call.param("id"));
        if (node == null || node.has("pending")) {
            return fail("0002001", "This content has been deleted");
        }
        String viewer = me(call);
        if (!viewer.isEmpty()) {
            browses.computeIfAbsent(node.getString("id"), id -> ConcurrentHashMap.newKeySet()).add(viewer);
        }
        String index = "";
        List<JSONObject> replies = children(node.getString("id"));
        for (int i = 0; i < replies.size(); i++) {
            index = replies.get(i).getString("id").equals(call.param(childParam)) ? String.valueOf(i) : index;
        }
        JSONObject view = view(node, call).put(indexKey, index).put("commentIndex", index);
        return ok(wrap ? new JSONObject().put("pageNo", 1).put("datas", new JSONArray().put(view)) : view).put(indexKey, index).put("commentIndex", index);
    }

    /** A read-after-me recording with its reader, likers and comments. */
    public JSONObject followRecord(Call call) throws Exception {
        JSONObject answer = detail(call, false, "commentId", "commentIndex");
        if (!answer.getBoolean("success")) {
            return answer;
        }
        JSONObject view = answer.getJSONObject("msg");
        JSONArray comments = new JSONArray();
        for (JSONObject comment : children(view.getString("id"))) {
            comments.put(view(comment, call));
        }
        view.put("likers", new JSONArray(likes.getOrDefault(view.getString("id"), Set.of()))).put("comments", comments);
        return answer.put("msg", new JSONObject().put("member_info", view.getJSONObject("member_info")).put("datas", view));
    }

    /** A read-after-me text with its own recording, its reader, and the members' recordings of it. */
    public JSONObject parentVoice(Call call) throws Exception {
        JSONObject node = nodes.get(call.param("id"));
        if (node == null) {
            return fail("0002001", "This content has been deleted");
        }
        JSONObject parent = view(node, call);
        parent.put("record", new JSONObject().put("uri", node.optString("record")).put("second", node.optInt("second")));
        JSONObject page = page(call, children(node.getString("id")));
        return ok(page.put("parent", parent).put("parentMember", parent.getJSONObject("member")));
    }

    public JSONObject likers(Call call) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (String id : likes.getOrDefault(call.param("dynamicId"), Set.of())) {
            list.add(small(server.members.get(id), id).put("memberId", id).put("createTime", now()));
        }
        int pageNo = Math.max(1, number(call, "pageNo", 1)), pageSize = Math.max(1, number(call, "pageSize", 10));
        return ok(new JSONObject().put("pageNo", pageNo).put("datas",
                new JSONArray(list.subList(Math.min(list.size(), (pageNo - 1) * pageSize), Math.min(list.size(), pageNo * pageSize)))));
    }

    // ---- teaching-video tags ----

    public JSONObject tag(String id) throws Exception {
        for (JSONObject tag : tags) {
            if (tag.getString("id").equals(id)) {
                return tag;
            }
        }
        return new JSONObject().put("id", id).put("tagName", "");
    }

    /** The member's own tags, which the publishing tutor picks from. */
    public JSONObject ownTags(Call call) throws Exception {
        JSONArray own = new JSONArray();
        for (JSONObject tag : tags) {
            if (tag.getString("memberId").equals(me(call))) {
                own.put(tag);
            }
        }
        return ok(own);
    }

    public JSONObject addTag(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        JSONObject tag = new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet()))
                .put("tagName", call.param("tagName")).put("memberId", me(call));
        tags.add(tag);
        return ok(tag);
    }

    public JSONObject updateTag(Call call) throws Exception {
        JSONObject tag = tag(call.param("tagId"));
        if (!tags.contains(tag) || !tag.getString("memberId").equals(me(call))) {
            return fail("0002003", "No such tag");
        }
        return ok(tag.put("tagName", call.param("tagName")));
    }

    // ---- favourites, hidden posts, shares, reports ----

    public JSONObject favorite(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        if (!nodes.containsKey(call.param("dynamicId"))) {
            return fail("0002001", "This content has been deleted");
        }
        if (!marked(favorites, "dynamicId", call.param("dynamicId"), me(call))) {
            favorites.add(new JSONObject().put("memberId", me(call)).put("dynamicId", call.param("dynamicId"))
                    .put("dynamicType", call.param("dynamicType")).put("time", System.currentTimeMillis()));
        }
        return ok("");
    }

    public JSONObject hide(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        if (!marked(hidden, "postId", call.param("postId"), me(call))) {
            hidden.add(new JSONObject().put("memberId", me(call)).put("postId", call.param("postId"))
                    .put("postType", call.param("postType")).put("time", System.currentTimeMillis()));
        }
        return ok("");
    }

    public JSONObject unmark(Call call, List<JSONObject> marks, String key) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        String viewer = me(call);
        marks.removeIf(mark -> viewer.equals(mark.optString("memberId")) && call.param(key).equals(mark.optString(key)));
        return ok("");
    }

    /** The viewer's marks, newest first, each with the post it marks. */
    public List<JSONObject> marks(Call call, List<JSONObject> marks, String key, String typeKey, String infoKey) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject mark : marks) {
            JSONObject node = nodes.get(mark.getString(key));
            if (mark.getString("memberId").equals(me(call)) && node != null) {
                JSONObject info = view(node, call);
                list.add(new JSONObject().put("id", node.getString("id")).put(key, node.getString("id"))
                        .put(typeKey, mark.getString(typeKey)).put("time", mark.getLong("time"))
                        .put("nickname", info.getString("nickname")).put("avatar", info.getString("avatar")).put(infoKey, info));
            }
        }
        Collections.reverse(list);
        return list;
    }

    public JSONObject marked(Call call, List<JSONObject> marks, String key, String typeKey, String infoKey) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        List<JSONObject> list = marks(call, marks, key, typeKey, infoKey);
        int pageNo = Math.max(1, number(call, "pageNo", 1)), pageSize = Math.max(1, number(call, "pageSize", 10));
        return ok(new JSONObject().put("pageNo", pageNo).put("datas",
                new JSONArray(list.subList(Math.min(list.size(), (pageNo - 1) * pageSize), Math.min(list.size(), pageNo * pageSize)))));
    }

    /** The viewer's marks split by when they were made: this month, last month, older. */
    public JSONObject byMonth(Call call, List<JSONObject> marks, String key, String typeKey, String infoKey, String name) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(number(call, "standardTime", 0) > 0 ? Long.parseLong(call.param("standardTime")) : System.currentTimeMillis());
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        long thisMonth = month.getTimeInMillis();
        month.add(Calendar.MONTH, -1);
        long pastMonth = month.getTimeInMillis();
        JSONArray thisOnes = new JSONArray(), pastOnes = new JSONArray(), olderOnes = new JSONArray();
        for (JSONObject mark : marks(call, marks, key, typeKey, infoKey)) {
            (mark.getLong("time") >= thisMonth ? thisOnes : mark.getLong("time") >= pastMonth ? pastOnes : olderOnes).put(mark);
        }
        return ok(new JSONObject().put("thisMonth" + name, thisOnes).put("pastMonth" + name, pastOnes).put("olderMonth" + name, olderOnes));
    }

    /** A short code for a shared post; the app links it as /wapp/s/CODE.html. */
    public JSONObject shareLink(Call call) throws Exception {
        String code = Long.toString(server.ids.incrementAndGet(), 36);
        shareLinks.put(code, new JSONObject().put("type", call.param("type")).put("json", call.param("json")));
        return ok(code);
    }

    public JSONObject shared(Call call) throws Exception {
        if (!nodes.containsKey(call.param("dynamicId"))) {
            return fail("0002001", "This content has been deleted");
        }
        sharers.computeIfAbsent(call.param("dynamicId"), id -> new CopyOnWriteArrayList<>()).add(me(call));
        return ok("");
    }

    public JSONObject sharerCard(Call call) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (String id : new ArrayList<>(new java.util.LinkedHashSet<>(sharers.getOrDefault(call.param("dynamicId"), List.of())))) {
            if (!id.isEmpty()) {
                list.add(small(server.members.get(id), id));
            }
        }
        int pageNo = Math.max(1, number(call, "pageNo", 1)), pageSize = Math.max(1, number(call, "pageSize", 10));
        return ok(new JSONObject().put("pageNo", pageNo).put("datas",
                new JSONArray(list.subList(Math.min(list.size(), (pageNo - 1) * pageSize), Math.min(list.size(), pageNo * pageSize)))));
    }

    public JSONObject report(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        JSONObject report = new JSONObject().put("memberId", me(call)).put("time", System.currentTimeMillis());
        for (String key : call.params.keySet()) {
            report.put(key, call.params.get(key).size() > 1 ? new JSONArray(call.params.get(key)) : call.param(key));
        }
        reports.add(report);
        return ok("");
    }
}
