/*
 * Part of the stand-in for the app's backend (see BackendServer): the LangShow video contests, the
 * read-aloud contests and the internet radio. Members read aloud the texts members propose (each
 * proposal is a contest until its end), post, like and comment videos in the LangShow contest of
 * their language, and keep radio favourites and the stations they listened to. LangShow contests
 * and radio stations are run by the operator: openShow(...) and addRadio(...) add them.
 */
package backend.server;

import backend.server.BackendServer.Call;
import backend.server.BackendServer.Endpoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.server.BackendServer.fail;
import static backend.server.BackendServer.ok;

public class MediaEndpoints extends Records {

    public static final long DAY = 24 * 60 * 60 * 1000L;
    /** LangShow contests: id, languageId, period, begin, endTime, requirements, bonus (fen), minDuration, maxDuration (s) */
    public final List<JSONObject> shows = new CopyOnWriteArrayList<>();
    /** LangShow videos: id, contestId, memberId, subject, sign, videoUri, videoCover, status, likers, shareCount, createTime */
    public final List<JSONObject> videos = new CopyOnWriteArrayList<>();
    /** comments on videos: id, videoId, memberId, content, likers, replies (id, memberId, comment, createTime), createTime */
    public final List<JSONObject> videoComments = new CopyOnWriteArrayList<>();
    /** read-aloud contests: id, memberId, content, language, likers (followers), shareCount, createTime, endTime */
    public final List<JSONObject> readings = new CopyOnWriteArrayList<>();
    /** read-aloud practices: id, contestId, memberId, record, second, voters, comments (id, memberId, content, createTime), createTime */
    public final List<JSONObject> practices = new CopyOnWriteArrayList<>();
    /** radio stations: id, name, avatar, languageId, areaId, mediaSource */
    public final List<JSONObject> radios = new CopyOnWriteArrayList<>();
    /** member id -> saved station ids in the member's order; member id -> stations listened to, latest first */
    public final Map<String, List<String>> saved = new ConcurrentHashMap<>(), listened = new ConcurrentHashMap<>();
    /** what members sent to /langShow/lang/submit.json */
    public final List<JSONObject> texts = new CopyOnWriteArrayList<>();
    public long readingDays = 7;

    public MediaEndpoints(BackendServer server) {
        super(server);
        // LangShow
        member("/langShow/contest/lang.json", call -> {
            JSONArray list = new JSONArray();
            for (String[] language : server.languages) {
                if (!where(shows, "languageId", language[0]).isEmpty()) {
                    list.put(new JSONObject().put("languageId", language[0]).put("languageName", server.languageName(language[0], call.chinese()))
                            .put("id", language[0]).put("name", server.languageName(language[0], call.chinese())));
                }
            }
            return ok(list);
        });
        member("/langShow/contest/lang/history.json", call -> ok(shows(call, where(shows, "languageId", call.param("languageId")))));
        member("/langShow/contest/running/list.json", call -> ok(shows(call, running())));
        member("/langShow/contest/newest.json", call -> {
            Map<String, JSONObject> newest = new java.util.LinkedHashMap<>();
            for (JSONObject show : shows) {
                newest.put(show.getString("languageId"), show);
            }
            return ok(shows(call, new ArrayList<>(newest.values())));
        });
        member("/langShow/contest/status.json", call -> {
            JSONObject show = show(call.param("languageId"), call.param("period"));
            return show == null ? fail("0006011", "No such contest") : ok(show(call, show));
        });
        member("/langShow/contest/visited.json", call -> {
            JSONObject show = find(shows, "id", call.param("contestId"));
            if (show != null) {
                mark(show, "visitors", me(call), true);
            }
            return ok("");
        });
        member("/langShow/contest/calculateExceptContestReward.json", this::ranking);
        member("/langShow/lang/isLock.json", call -> {
            if (call.member.optBoolean("nativeLangLocked")) {
                return ok("true");
            }
            for (JSONObject video : where(videos, "memberId", me(call))) {
                if (find(running(), "id", video.getString("contestId")) != null) {
                    return ok("true");
                }
            }
            return ok("false");
        });
        member("/langShow/lang/change.json", call -> {
            if (server.languageName(call.param("natLanId"), false).isEmpty()) {
                return fail("0006002", "Please choose a language");
            }
            // a member who confirmed his native language for the LangShow keeps it
            call.member.put("nativeLangId", call.param("natLanId")).put("nativeLang", server.languageName(call.param("natLanId"), call.chinese()))
                    .put("nativeLangLocked", true);
            return ok("");
        });
        member("/langShow/lang/submit.json", call -> {
            texts.add(new JSONObject().put("memberId", me(call)).put("text", call.param("text")).put("createTime", String.valueOf(now())));
            return ok("");
        });
        member("/langShow/video/sign.json", this::signVideo);
        member("/langShow/my/videos.json", call -> ok(page(call, videos(call, newestFirst(where(videos, "memberId", me(call)))))));
        member("/langShow/video/page.json", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject video : shown()) {
                JSONObject show = find(shows, "id", video.getString("contestId"));
                boolean running = running().contains(show);
                if ((call.param("period").isEmpty() || show.getString("period").equals(call.param("period")))
                        && (call.param("mid").isEmpty() || video.getString("memberId").equals(call.param("mid")))
                        && (!call.param("status").equals("running") || running) && (!call.param("status").equals("end") || !running)) {
                    list.add(video);
                }
            }
            // status: "running" for the videos of open contests, "end" for closed ones
            JSONObject answer = new JSONObject().put("videos", page(call, videos(call, newestFirst(list))));
            // asked for one contest (language and period), it tells also where the member stands in it
            JSONObject show = show(call.param("languageId"), call.param("period"));
            if (show != null) {
                JSONObject mine = find(where(videos, "contestId", show.getString("id")), "memberId", me(call));
                answer.put("contest", show(call, show)).put("myVideoId", mine == null ? "" : mine.getString("id"))
                        .put("myVideoStatus", mine == null ? "" : mine.getString("status"))
                        .put("btnStatus", number(show.getString("endTime")) < now() ? "ALREADY_CLOSED" : mine == null ? "PARTICIPATE" : "MY_VIDEO");
            }
            return ok(answer);
        });
        member("/langShow/video/other/page.json", this::otherVideos);
        member("/langShow/video/detail.json", this::videoDetail);
        member("/langShow/video/like.json", call -> likeVideo(call, true));
        member("/langShow/video/unlike.json", call -> likeVideo(call, false));
        member("/langShow/video/comment/create.json", call -> {
            if (find(videos, "id", call.param("videoId")) == null) {
                return fail("0006011", "No such video");
            }
            if (call.param("content").trim().isEmpty()) {
                return fail("0006002", "Please enter a comment");
            }
            JSONObject comment = new JSONObject().put("id", nextId()).put("videoId", call.param("videoId")).put("memberId", me(call))
                    .put("content", call.param("content")).put("likers", new JSONArray()).put("replies", new JSONArray())
                    .put("createTime", String.valueOf(now()));
            videoComments.add(comment);
            return ok(comment.getString("id"));
        });
        member("/langShow/video/comment/page.json", call -> {
            JSONObject video = find(videos, "id", call.param("videoId"));
            return video == null ? fail("0006011", "No such video")
                    : ok(new JSONObject().put("page", page(call, comments(call, call.param("videoId")))).put("video", video(call, video)));
        });
        member("/langShow/video/comment/index.json", call -> ok(String.valueOf(pageOf(call, comments(call, call.param("videoId")), call.param("commentId")))));
        member("/langShow/video/comment/detail.json", call -> {
            JSONObject comment = find(videoComments, "id", call.param("commentId"));
            return comment == null ? fail("0006011", "No such comment") : ok(comment(call, comment));
        });
        member("/langShow/video/comment/like.json", call -> likeComment(call, true));
        member("/langShow/video/comment/unlike.json", call -> likeComment(call, false));
        member("/langShow/video/comment/comment/create.json", call -> {
            JSONObject comment = find(videoComments, "id", call.param("commentId"));
            if (comment == null) {
                return fail("0006011", "No such comment");
            }
            if (call.param("content").trim().isEmpty()) {
                return fail("0006002", "Please enter a comment");
            }
            String id = nextId();
            comment.getJSONArray("replies").put(new JSONObject().put("id", id).put("memberId", me(call)).put("comment", call.param("content"))
                    .put("content", call.param("content")).put("createTime", String.valueOf(now())));
            return ok(id);
        });
        member("/langShow/video/comment/comment/card.json", call -> {
            JSONObject comment = find(videoComments, "id", call.param("commentId"));
            int index = -1;
            for (int i = 0; comment != null && i < comment.getJSONArray("replies").length(); i++) {
                index = comment.getJSONArray("replies").getJSONObject(i).getString("id").equals(call.param("secondClassCommentId")) ? i : index;
            }
            return comment == null ? fail("0006011", "No such comment") : ok(comment(call, comment).put("commentIndex", index));
        });
        // read-aloud contests
        member("/readAloud/material/create.json", this::propose);
        member("/readAloud/contest/card/unclosed.json", call -> ok(page(call, readings(call, false))));
        member("/readAloud/contest/card/closed.json", call -> ok(page(call, readings(call, true))));
        member("/readAloud/contest/detail.json", call -> {
            JSONObject reading = find(readings, "id", call.param("id"));
            return reading == null ? fail("0006011", "No such contest") : ok(reading(call, reading, true));
        });
        member("/readAloud/contest/isJoin.json", call -> ok(String.valueOf(joined(call, call.param("contestId")) != null)));
        member("/readAloud/contest/like.json", call -> follow(call, true));
        member("/readAloud/contest/unlike.json", call -> follow(call, false));
        member("/readAloud/practice/create.json", this::practise);
        member("/readAloud/practice/card.json", call -> {
            List<JSONObject> list = practices(call, call.param("contestId"));
            if (call.param("sort").equals("1") || call.param("sort").equalsIgnoreCase("vote")) {
                list.sort((a, b) -> Integer.compare(b.optInt("voteAmount"), a.optInt("voteAmount")));
            }
            return ok(page(call, list));
        });
        member("/readAloud/practice/detail.json", call -> {
            JSONObject practice = find(practices, "id", call.param("id"));
            if (practice == null) {
                return fail("0006011", "No such practice");
            }
            JSONObject view = practice(call, practice);
            int index = -1;
            for (int i = 0; i < practice.getJSONArray("comments").length(); i++) {
                index = practice.getJSONArray("comments").getJSONObject(i).getString("id").equals(call.param("commentId")) ? i : index;
            }
            return ok(view.put("commentIndex", index < 0 ? "" : String.valueOf(index))).put("commentIndex", index < 0 ? "" : String.valueOf(index));
        });
        member("/readAloud/practice/vote2.json", call -> vote(call, true));
        member("/readAloud/practice/unvote2.json", call -> vote(call, false));
        member("/readAloud/practice/comment/create.json", call -> {
            JSONObject practice = find(practices, "id", call.param("id"));
            if (practice == null) {
                return fail("0006011", "No such practice");
            }
            if (call.param("content").trim().isEmpty()) {
                return fail("0006002", "Please enter a comment");
            }
            String id = nextId();
            practice.getJSONArray("comments").put(new JSONObject().put("id", id).put("memberId", me(call))
                    .put("content", call.param("content")).put("createTime", String.valueOf(now())));
            return ok(id);
        });
        member("/readAloud/practice/comment/del.json", call -> {
            JSONObject practice = find(practices, "id", call.param("practiceId"));
            JSONArray kept = new JSONArray();
            for (int i = 0; practice != null && i < practice.getJSONArray("comments").length(); i++) {
                JSONObject comment = practice.getJSONArray("comments").getJSONObject(i);
                if (!comment.getString("id").equals(call.param("commentId")) || !comment.getString("memberId").equals(me(call))) {
                    kept.put(comment);
                }
            }
            if (practice != null) {
                practice.put("comments", kept);
            }
            return ok("");
        });
        member("/readAloud/practice/comments/card.json", call -> {
            JSONObject practice = find(practices, "id", call.param("id"));
            return practice == null ? fail("0006011", "No such practice") : ok(practice(call, practice).getJSONArray("comments"));
        });
        member("/readAloud/queryCommentLikeOrJoin.json", this::likersOrJoiners);
        // radio
        member("/radio/lang.json", call -> {
            JSONArray list = new JSONArray();
            for (String[] language : server.languages) {
                list.put(new JSONObject().put("id", language[0]).put("name", server.languageName(language[0], call.chinese()))
                        .put("radioCount", String.valueOf(where(radios, "languageId", language[0]).size())));
            }
            return ok(list);
        });
        member("/radio/area.json", call -> {
            JSONArray list = new JSONArray();
            for (String[] country : server.countries) {
                list.put(new JSONObject().put("id", country[2]).put("name", call.chinese() ? country[1] : country[0])
                        .put("radioCount", String.valueOf(where(radios, "areaId", country[2]).size())));
            }
            return ok(list);
        });
        member("/radio/card.json", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject radio : radios) {
                if ((call.param("languageId").isEmpty() || radio.getString("languageId").equals(call.param("languageId")))
                        && (call.param("areaId").isEmpty() || radio.getString("areaId").equals(call.param("areaId")))
                        && radio.getString("name").toLowerCase().contains(call.param("radioName").toLowerCase())) {
                    list.add(radio(call, radio.getString("id")));
                }
            }
            return ok(page(call, list));
        });
        member("/radio/collection/add.json", call -> keepRadio(call, saved, false));
        member("/radio/collection/release.json", call -> {
            saved.computeIfAbsent(me(call), id -> new CopyOnWriteArrayList<>()).remove(call.param("radioId"));
            return ok("");
        });
        member("/radio/collection/modify.json", call -> {
            List<String> order = new CopyOnWriteArrayList<>();
            for (String id : call.param("radioIds").split(",")) {
                if (find(radios, "id", id) != null && !order.contains(id)) {
                    order.add(id);
                }
            }
            saved.put(me(call), order);
            return ok("");
        });
        member("/radio/collection/card.json", call -> ok(page(call, radios(call, saved))));
        member("/radio/recently/add.json", call -> keepRadio(call, listened, true));
        member("/radio/recently/card.json", call -> ok(page(call, radios(call, listened))));
        // a LangShow video gets its address when the video service publishes what was signed for it
        Endpoint publish = server.endpoints.get("/vod/publish.json");
        if (publish != null) {
            server.on("/vod/publish.json", call -> {
                JSONObject answer = publish.answer(call);
                JSONObject video = find(videos, "sign", call.param("sign"));
                if (video != null && answer.optBoolean("success")) {
                    video.put("videoUri", answer.getJSONObject("msg").optString("videoUrl")).put("status", "PENDING");
                }
                return answer;
            });
        }
    }

    // ---- LangShow ----

    /** Opens a LangShow contest of the language for the days given; its period numbers the language's contests. */
    public JSONObject openShow(String languageId, int days, String requirements, long bonus) throws Exception {
        JSONObject show = new JSONObject().put("id", nextId()).put("languageId", languageId)
                .put("period", String.valueOf(where(shows, "languageId", languageId).size() + 1)).put("begin", String.valueOf(now()))
                .put("endTime", String.valueOf(now() + days * DAY)).put("requirements", requirements).put("content", requirements).put("subject", requirements)
                .put("bonus", String.valueOf(bonus)).put("money", String.valueOf(bonus)).put("minDuration", "10").put("maxDuration", "180")
                .put("createTime", String.valueOf(now())).put("visitors", new JSONArray());
        shows.add(show);
        return show;
    }

    /** Approves a posted video, or refuses it. */
    public void review(String videoId, boolean approved) throws Exception {
        JSONObject video = find(videos, "id", videoId);
        if (video != null) {
            video.put("status", approved ? "STILL_RUNNING" : "DISAPPROVED");
        }
    }

    public List<JSONObject> running() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject show : shows) {
            if (number(show.optString("endTime")) > now()) {
                list.add(show);
            }
        }
        return list;
    }

    public JSONObject show(String languageId, String period) {
        return find(where(shows, "languageId", languageId), "period", period);
    }

    /** The videos members may see: approved ones. */
    public List<JSONObject> shown() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : videos) {
            if (!video.optString("status").matches("PENDING|BEING_TRANSCODE|TRANSCODE_FAIL|DISAPPROVED")) {
                list.add(video);
            }
        }
        return list;
    }

    public JSONObject show(Call call, JSONObject show) throws Exception {
        boolean ended = number(show.getString("endTime")) < now();
        List<JSONObject> entries = where(shown(), "contestId", show.getString("id"));
        JSONObject mine = find(where(videos, "contestId", show.getString("id")), "memberId", me(call));
        return new JSONObject(show.toString()).put("contestId", show.getString("id")).put("languageName", server.languageName(show.getString("languageId"), call.chinese()))
                .put("status", ended ? entries.isEmpty() ? "END_NO_RESULT" : "END_RANK" : "STILL_RUNNING")
                .put("contestStatus", ended ? "end" : "STILL_RUNNING").put("videoCount", String.valueOf(entries.size()))
                .put("bonusUSD", String.valueOf(number(show.getString("bonus")) * 14 / 100))
                .put("myVideoStatus", mine == null ? "" : video(call, mine).getString("status"))
                .put("myVideoId", mine == null ? "" : mine.getString("id")).put("rank", rank(call, show));
    }

    public JSONArray shows(Call call, List<JSONObject> list) throws Exception {
        JSONArray views = new JSONArray();
        for (JSONObject show : list) {
            views.put(show(call, show));
        }
        return views;
    }

    /** The contest's approved videos, most liked first. */
    public JSONArray rank(Call call, JSONObject show) throws Exception {
        List<JSONObject> entries = where(shown(), "contestId", show.getString("id"));
        entries.sort((a, b) -> Integer.compare(b.optJSONArray("likers").length(), a.optJSONArray("likers").length()));
        JSONArray list = new JSONArray();
        for (int i = 0; i < entries.size(); i++) {
            list.put(video(call, entries.get(i)).put("rank", String.valueOf(i + 1)));
        }
        return list;
    }

    /** member id -> the member's place, likes and (for the first place) bonus in the contest. */
    public JSONObject ranking(Call call) throws Exception {
        JSONObject show = find(shows, "id", call.param("contestId"));
        if (show == null) {
            return fail("0006011", "No such contest");
        }
        JSONArray rank = rank(call, show);
        JSONObject result = new JSONObject();
        for (int i = 0; i < rank.length(); i++) {
            JSONObject video = rank.getJSONObject(i);
            result.put(video.getString("memberId"), new JSONObject().put("rank", video.getString("rank")).put("videoId", video.getString("id"))
                    .put("likeCount", video.getString("likeCount")).put("bonus", i == 0 ? show.getString("bonus") : "0"));
        }
        return ok(result);
    }

    public JSONObject video(Call call, JSONObject video) throws Exception {
        JSONObject show = find(shows, "id", video.getString("contestId"));
        String memberId = video.getString("memberId");
        String status = video.getString("status");
        if (status.equals("STILL_RUNNING") && number(show.getString("endTime")) < now()) {
            status = "END_RANK";
        }
        int comments = where(videoComments, "videoId", video.getString("id")).size();
        List<JSONObject> latest = newestFirst(where(videoComments, "videoId", video.getString("id")));
        return new JSONObject(video.toString()).put("status", status).put("nickname", nickname(memberId)).put("avatar", avatar(memberId))
                .put("languageId", show.getString("languageId")).put("languageName", server.languageName(show.getString("languageId"), call.chinese()))
                .put("period", show.getString("period")).put("videoId", video.getString("id"))
                .put("likeCount", String.valueOf(video.getJSONArray("likers").length())).put("liked", has(video.get("likers"), me(call)))
                .put("commentCount", String.valueOf(comments)).put("comments", String.valueOf(comments))
                .put("lastComment", latest.isEmpty() ? "" : comment(call, latest.get(0)).toString()).put("platform", new JSONArray())
                .put("isFavorite", false);
    }

    public List<JSONObject> videos(Call call, List<JSONObject> list) throws Exception {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject video : list) {
            views.add(video(call, video));
        }
        return views;
    }

    /** A member signs up a video for a running contest of the language; the upload signature goes back. */
    public JSONObject signVideo(Call call) throws Exception {
        JSONObject context = new JSONObject(call.param("contextJson").isEmpty() ? "{}" : call.param("contextJson"));
        String contestId = call.param("contestId").isEmpty() ? context.optString("contestId") : call.param("contestId");
        JSONObject show = find(running(), "id", contestId);
        if (show == null) {
            return fail("0006008", "The contest is already closed");
        }
        if (find(where(videos, "contestId", contestId), "memberId", me(call)) != null) {
            return fail("0006021", "You already posted a video in this contest");
        }
        String id = nextId();
        videos.add(new JSONObject().put("id", id).put("contestId", contestId).put("memberId", me(call))
                .put("subject", context.optString("subject")).put("sign", "sign-" + id).put("videoUri", "")
                .put("videoCover", context.optString("videoCover")).put("status", "BEING_TRANSCODE").put("likers", new JSONArray())
                .put("shareCount", "0").put("createTime", String.valueOf(now())));
        return ok(new JSONObject().put("sign", "sign-" + id));
    }

    public JSONObject otherVideos(Call call) throws Exception {
        JSONObject show = show(call.param("languageId"), call.param("period"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : shown()) {
            if ((show == null || video.getString("contestId").equals(show.getString("id"))) && !video.getString("id").equals(call.param("videoId"))
                    && (!call.param("containMyVideo").equals("0") || !video.getString("memberId").equals(me(call)))) {
                list.add(video);
            }
        }
        if (call.param("sort").equals("1")) {
            list.sort((a, b) -> Integer.compare(b.optJSONArray("likers").length(), a.optJSONArray("likers").length()));
        }
        return ok(page(call, videos(call, list)));
    }

    /** The video with its contest, the button the viewer gets (take part, my video, closed) and the viewer's own video. */
    public JSONObject videoDetail(Call call) throws Exception {
        JSONObject video = find(videos, "id", call.param("videoId"));
        if (video == null) {
            return fail("0006011", "No such video");
        }
        JSONObject show = find(shows, "id", video.getString("contestId"));
        JSONObject mine = find(where(videos, "contestId", show.getString("id")), "memberId", me(call));
        String button = number(show.getString("endTime")) < now() ? "ALREADY_CLOSED"
                : mine == null ? "PARTICIPATE" : mine == video ? "MY_PROMOTE" : "MY_VIDEO";
        return ok(new JSONObject().put("contest", show(call, show)).put("video", video(call, video)).put("btnStatus", button)
                .put("myVideo", mine == null ? "" : video(call, mine).toString()));
    }

    public JSONObject likeVideo(Call call, boolean like) throws Exception {
        JSONObject video = find(videos, "id", call.param("videoId"));
        if (video == null) {
            return fail("0006011", "No such video");
        }
        if (number(find(shows, "id", video.getString("contestId")).getString("endTime")) < now()) {
            return fail("0006008", "The contest is already closed");
        }
        mark(video, "likers", me(call), like);
        return ok("");
    }

    public JSONObject comment(Call call, JSONObject comment) throws Exception {
        JSONArray replies = new JSONArray();
        for (int i = 0; i < comment.getJSONArray("replies").length(); i++) {
            JSONObject reply = comment.getJSONArray("replies").getJSONObject(i);
            replies.put(new JSONObject(reply.toString()).put("nickname", nickname(reply.getString("memberId"))).put("avatar", avatar(reply.getString("memberId"))));
        }
        String memberId = comment.getString("memberId");
        return new JSONObject(comment.toString()).put("nickname", nickname(memberId)).put("avatar", avatar(memberId))
                .put("comment", comment.getString("content")).put("likeCount", String.valueOf(comment.getJSONArray("likers").length()))
                .put("liked", has(comment.get("likers"), me(call))).put("commentCount", String.valueOf(replies.length()))
                .put("comments", replies).put("commentId", comment.getString("id"));
    }

    public List<JSONObject> comments(Call call, String videoId) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject comment : newestFirst(where(videoComments, "videoId", videoId))) {
            list.add(comment(call, comment));
        }
        return list;
    }

    /** The page (from 1) of the list that holds the row with the id. */
    public static int pageOf(Call call, List<JSONObject> rows, String id) {
        int pageSize = call.param("pageSize").isEmpty() ? 20 : (int) Math.max(1, number(call.param("pageSize")));
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).optString("id").equals(id)) {
                return i / pageSize + 1;
            }
        }
        return 1;
    }

    public JSONObject likeComment(Call call, boolean like) throws Exception {
        JSONObject comment = find(videoComments, "id", call.param("commentId"));
        if (comment == null) {
            return fail("0006011", "No such comment");
        }
        mark(comment, "likers", me(call), like);
        return ok("");
    }

    // ---- read-aloud contests ----

    /** A member proposes a text to read aloud; members read it until the contest ends. */
    public JSONObject propose(Call call) throws Exception {
        String language = call.param("language");
        if (call.param("content").trim().isEmpty() || server.languageName(language, false).isEmpty()) {
            return fail("0006002", "Please enter the text and its language");
        }
        JSONObject reading = new JSONObject().put("id", nextId()).put("memberId", me(call)).put("content", call.param("content"))
                .put("language", language).put("likers", new JSONArray()).put("shareCount", "0")
                .put("createTime", String.valueOf(now())).put("endTime", String.valueOf(now() + readingDays * DAY));
        readings.add(reading);
        return ok(reading.getString("id"));
    }

    public List<JSONObject> readings(Call call, boolean closed) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject reading : newestFirst(readings)) {
            if ((number(reading.getString("endTime")) < now()) == closed
                    && (call.param("langId").isEmpty() || has(call.param("langId"), reading.getString("language")))) {
                list.add(reading(call, reading, false));
            }
        }
        return list;
    }

    public JSONObject joined(Call call, String contestId) throws Exception {
        return find(where(practices, "contestId", contestId), "memberId", me(call));
    }

    public JSONObject reading(Call call, JSONObject reading, boolean detail) throws Exception {
        String memberId = reading.getString("memberId");
        List<JSONObject> entries = practices(call, reading.getString("id"));
        JSONObject view = new JSONObject(reading.toString()).put("nickname", nickname(memberId)).put("avatar", avatar(memberId))
                .put("langName", server.languageName(reading.getString("language"), call.chinese()))
                .put("liked", has(reading.get("likers"), me(call))).put("likers", String.valueOf(reading.getJSONArray("likers").length()))
                .put("practiceAmount", String.valueOf(entries.size())).put("comment", "").put("lastComment", "");
        if (detail) {
            JSONArray winners = new JSONArray();
            if (number(reading.getString("endTime")) < now()) {
                entries.sort((a, b) -> Integer.compare(b.optInt("voteAmount"), a.optInt("voteAmount")));
                for (int i = 0; i < Math.min(3, entries.size()); i++) {
                    winners.put(entries.get(i));
                }
            }
            view.put("winners", winners);
            JSONObject shown = find(where(practices, "contestId", reading.getString("id")), "memberId",
                    call.param("showInfoMemberId").isEmpty() ? me(call) : call.param("showInfoMemberId"));
            if (shown != null) {
                view.put("memberPractice", practice(call, shown));
            }
        }
        return view;
    }

    public JSONObject practice(Call call, JSONObject practice) throws Exception {
        JSONObject reading = find(readings, "id", practice.getString("contestId"));
        JSONArray votes = new JSONArray(), comments = new JSONArray();
        for (int i = 0; i < practice.getJSONArray("voters").length(); i++) {
            String voter = practice.getJSONArray("voters").getString(i);
            votes.put(new JSONObject().put("id", voter).put("memberId", voter).put("nickname", nickname(voter)).put("avatar", avatar(voter)));
        }
        for (int i = 0; i < practice.getJSONArray("comments").length(); i++) {
            JSONObject comment = practice.getJSONArray("comments").getJSONObject(i);
            comments.put(new JSONObject(comment.toString()).put("nickname", nickname(comment.getString("memberId")))
                    .put("avatar", avatar(comment.getString("memberId"))).put("comment", comment.getString("content")));
        }
        String memberId = practice.getString("memberId");
        return new JSONObject(practice.toString()).put("nickname", nickname(memberId)).put("avatar", avatar(memberId))
                .put("votes", votes).put("voteAmount", String.valueOf(votes.length())).put("voted", has(practice.get("voters"), me(call)))
                .put("comments", comments).put("lastComment", comments.length() == 0 ? "" : comments.getJSONObject(comments.length() - 1).toString())
                .put("contestEndTime", reading.getString("endTime")).put("practiceId", practice.getString("id"));
    }

    public List<JSONObject> practices(Call call, String contestId) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject practice : newestFirst(where(practices, "contestId", contestId))) {
            list.add(practice(call, practice));
        }
        return list;
    }

    public JSONObject follow(Call call, boolean on) throws Exception {
        JSONObject reading = find(readings, "id", call.param("id"));
        if (reading == null) {
            return fail("0006011", "No such contest");
        }
        mark(reading, "likers", me(call), on);
        return ok("");
    }

    /** A member's reading of a contest's text (one per member, while it runs). */
    public JSONObject practise(Call call) throws Exception {
        JSONObject reading = find(readings, "id", call.param("contestId"));
        if (reading == null || number(reading.getString("endTime")) < now()) {
            return fail("0006008", "The contest is already closed");
        }
        if (joined(call, reading.getString("id")) != null || call.param("record").isEmpty()) {
            return fail("0006021", "You already took part in this contest");
        }
        JSONObject practice = new JSONObject().put("id", nextId()).put("contestId", reading.getString("id")).put("memberId", me(call))
                .put("record", call.param("record")).put("second", call.param("second")).put("voters", new JSONArray())
                .put("comments", new JSONArray()).put("createTime", String.valueOf(now()));
        practices.add(practice);
        return ok(practice.getString("id"));
    }

    public JSONObject vote(Call call, boolean on) throws Exception {
        JSONObject practice = find(where(practices, "contestId", call.param("contestId")), "id", call.param("practiceId"));
        if (practice == null) {
            return fail("0006011", "No such practice");
        }
        if (number(find(readings, "id", practice.getString("contestId")).getString("endTime")) < now()) {
            return fail("0006008", "The contest is already closed");
        }
        mark(practice, "voters", me(call), on);
        return ok("");
    }

    /** The members who follow the contest (returnType "like"), or who took part in it. */
    public JSONObject likersOrJoiners(Call call) throws Exception {
        JSONObject reading = find(readings, "id", call.param("contestId"));
        if (reading == null) {
            return fail("0006011", "No such contest");
        }
        List<String> ids = new ArrayList<>();
        if (call.param("returnType").toLowerCase().contains("like")) {
            for (int i = 0; i < reading.getJSONArray("likers").length(); i++) {
                ids.add(reading.getJSONArray("likers").getString(i));
            }
        } else {
            for (JSONObject practice : where(practices, "contestId", reading.getString("id"))) {
                ids.add(practice.getString("memberId"));
            }
        }
        JSONArray list = new JSONArray();
        for (String id : ids) {
            list.put(new JSONObject().put("id", id).put("memberId", id).put("nickname", nickname(id)).put("avatar", avatar(id)));
        }
        // the contest screen asks with returnType READALOUD and reads the list under "datas"
        return call.param("returnType").equals("READALOUD") ? ok(new JSONObject().put("datas", list)) : ok(list);
    }

    // ---- radio ----

    public JSONObject addRadio(String name, String languageId, String areaId, String mediaSource, String avatar) throws Exception {
        JSONObject radio = new JSONObject().put("id", nextId()).put("name", name).put("languageId", languageId).put("areaId", areaId)
                .put("mediaSource", mediaSource).put("avatar", avatar);
        radios.add(radio);
        return radio;
    }

    public JSONObject radio(Call call, String id) throws Exception {
        JSONObject radio = find(radios, "id", id);
        String area = "";
        for (String[] country : server.countries) {
            area = country[2].equals(radio.getString("areaId")) ? call.chinese() ? country[1] : country[0] : area;
        }
        return new JSONObject(radio.toString()).put("languageName", server.languageName(radio.getString("languageId"), call.chinese()))
                .put("areaName", area).put("isCollection", saved.getOrDefault(me(call), List.of()).contains(id));
    }

    public JSONObject keepRadio(Call call, Map<String, List<String>> lists, boolean latestFirst) throws Exception {
        if (find(radios, "id", call.param("radioId")) == null) {
            return fail("0006011", "No such station");
        }
        List<String> list = lists.computeIfAbsent(me(call), id -> new CopyOnWriteArrayList<>());
        if (latestFirst || !list.contains(call.param("radioId"))) {
            list.remove(call.param("radioId"));
            list.add(latestFirst ? 0 : list.size(), call.param("radioId"));
        }
        return ok("");
    }

    public List<JSONObject> radios(Call call, Map<String, List<String>> lists) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (String id : lists.getOrDefault(me(call), List.of())) {
            list.add(radio(call, id));
        }
        return list;
    }
}
