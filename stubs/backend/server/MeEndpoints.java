/*
 * Stands in for the backend's "me" endpoints: profile editing, the profile counts, work and
 * education experience, topic tags (hobbies and professions) and the photo album. What the app
 * sends is kept in the member (workExperiences, educationExperiences, hobbyTopics,
 * professionTopics, so /member/profile.json returns it) or in this object (tags, photos).
 */
package backend.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeEndpoints {
    public final BackendServer server;
    /** topic tags: id, topicText, tagType ("hobby" or "profession"), audited */
    public final List<JSONObject> tags = new CopyOnWriteArrayList<>();
    /** album photos: id, memberId, uri, summary, createTime, likeCount, browses, likers */
    public final List<JSONObject> photos = new CopyOnWriteArrayList<>();

    public MeEndpoints(BackendServer server) {
        this.server = server;
        try {
            for (String[] tag : new String[][]{{"hobby", "Music"}, {"hobby", "Travel"}, {"hobby", "Reading"},
                    {"hobby", "Cooking"}, {"profession", "Teacher"}, {"profession", "Engineer"},
                    {"profession", "Doctor"}, {"profession", "Designer"}}) {
                tags.add(new JSONObject().put("id", nextId()).put("tagType", tag[0]).put("topicText", tag[1])
                        .put("audited", true));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.on("/member/profile/update.json", this::updateProfile);
        server.on("/dynamic2/getUserInfoCount2.json", this::userInfoCounts);
        server.on("/member/workexp/add.json", call -> addExperience(call, "workExperiences", "companyName", "isLeave", "mainResp"));
        server.on("/member/workexp/update.json", call -> updateExperience(call, "workExperiences", "workExpId", "companyName", "isLeave", "mainResp"));
        server.on("/member/workexp/delete.json", call -> deleteExperience(call, "workExperiences", "workExpId"));
        server.on("/member/eduexp/add.json", call -> addExperience(call, "educationExperiences", "schoolName", "isFinish", "briefInfo"));
        server.on("/member/eduexp/update.json", call -> updateExperience(call, "educationExperiences", "eduExpId", "schoolName", "isFinish", "briefInfo"));
        server.on("/member/eduexp/delete.json", call -> deleteExperience(call, "educationExperiences", "eduExpId"));
        server.on("/member/tag/search.json", this::searchTags);
        server.on("/member/tag/all/search.json", this::searchTags);
        server.on("/member/tag/add.json", this::addTag);
        server.on("/member/tag/update.json", this::updateTags);
        server.on("/gallery/photo/add2.json", this::addPhoto);
        server.on("/gallery/photo.json", call -> photoPage(call, call.member == null ? "" : call.member.getString("id")));
        server.on("/gallery/personal/photo.json", call -> photoPage(call, call.param("id")));
        server.on("/gallery/photo/summary/update.json", this::updateSummary);
        server.on("/gallery/like.json", call -> likePhoto(call, true));
        server.on("/gallery/unlike.json", call -> likePhoto(call, false));
        server.on("/gallery/liker/page.json", this::photoLikers);
        server.on("/gallery/photo/{id}.json", this::photoOf);
        server.on("/gallery/photo/del/{id}.json", this::deletePhoto);
    }

    public String nextId() {
        return String.valueOf(server.ids.incrementAndGet());
    }

    /** Every field sent is stored on the member, except the id and the private ones. */
    public JSONObject updateProfile(BackendServer.Call call) throws Exception {
        if (call.member == null) {
            return BackendServer.notLoggedIn();
        }
        for (String key : call.params.keySet()) {
            if (!key.equals("id") && !Arrays.asList(BackendServer.PRIVATE).contains(key)) {
                call.member.put(key, call.param(key));
            }
        }
        // the mother tongue comes as a language id; the profile keeps the id and shows the name
        if (!server.languageName(call.param("nativeLang"), false).isEmpty()) {
            call.member.put("nativeLangId", call.param("nativeLang")).put("nativeLang", server.languageName(call.param("nativeLang"), call.chinese()));
        }
        return BackendServer.ok(BackendServer.profileOf(call.member));
    }

    /** Counts behind the profile's sections; lists the server keeps elsewhere count from the member. */
    public JSONObject userInfoCounts(BackendServer.Call call) throws Exception {
        JSONObject member = server.members.get(call.param("id"));
        if (member == null) {
            member = call.member;
        }
        if (member == null) {
            return BackendServer.notLoggedIn();
        }
        String memberId = member.getString("id");
        int galleryCount = 0;
        for (JSONObject photo : photos) {
            if (photo.getString("memberId").equals(memberId)) {
                galleryCount++;
            }
        }
        return BackendServer.ok(new JSONObject().put("galleryCount", galleryCount)
                .put("teachingVideoCount", count(member, "teachingVideos"))
                .put("dynamicCount", count(member, "dynamics"))
                .put("friendCount", count(member, "friends"))
                .put("wholikeCount", count(member, "followers"))
                .put("likeCount", count(member, "follows"))
                .put("chattingRoomCount", count(member, "chatRooms")));
    }

    public static int count(JSONObject member, String key) {
        JSONArray list = member.optJSONArray(key);
        return list == null ? 0 : list.length();
    }

    public static JSONArray listOf(JSONObject member, String key) throws Exception {
        JSONArray list = member.optJSONArray(key);
        if (list == null) {
            member.put(key, list = new JSONArray());
        }
        return list;
    }

    public JSONObject addExperience(BackendServer.Call call, String key, String... fields) throws Exception {
        if (call.member == null) {
            return BackendServer.notLoggedIn();
        }
        JSONObject entry = new JSONObject().put("id", nextId());
        for (String field : fields) {
            entry.put(field, call.param(field));
        }
        listOf(call.member, key).put(entry);
        return BackendServer.ok(entry);
    }

    public JSONObject updateExperience(BackendServer.Call call, String key, String idParam, String... fields) throws Exception {
        if (call.member == null) {
            return BackendServer.notLoggedIn();
        }
        JSONArray list = listOf(call.member, key);
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            if (entry.getString("id").equals(call.param(idParam))) {
                for (String field : fields) {
                    entry.put(field, call.param(field));
                }
                return BackendServer.ok(entry);
            }
        }
        return BackendServer.fail("0002001", "No such entry");
    }

    public JSONObject deleteExperience(BackendServer.Call call, String key, String idParam) throws Exception {
        if (call.member == null) {
            return BackendServer.notLoggedIn();
        }
        JSONArray list = listOf(call.member, key);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(call.param(idParam))) {
                list.remove(i);
                return BackendServer.ok("");
            }
        }
        return BackendServer.fail("0002001", "No such entry");
    }

    /** Audited tags whose text contains tagText, of tagType when one is given. */
    public JSONObject searchTags(BackendServer.Call call) throws Exception {
        String text = call.param("tagText").toLowerCase();
        JSONArray found = new JSONArray();
        for (JSONObject tag : tags) {
            if (tag.getBoolean("audited") && tag.getString("topicText").toLowerCase().contains(text)
                    && (call.param("tagType").isEmpty() || call.param("tagType").equals(tag.getString("tagType")))) {
                found.put(tag);
            }
        }
        return BackendServer.ok(found);
    }

    public static String topicsKey(String tagType) {
        return "profession".equals(tagType) ? "professionTopics" : "hobbyTopics";
    }

    /** Adds an existing tag to the member's topics; a new tag waits for audit and is not added. */
    public JSONObject addTag(BackendServer.Call call) throws Exception {
        if (call.member == null) {
            return BackendServer.notLoggedIn();
        }
        if (Boolean.parseBoolean(call.param("isNewTag"))) {
            tags.add(new JSONObject().put("id", nextId()).put("tagType", call.param("tagType"))
                    .put("topicText", call.param("tagText")).put("audited", false));
            return BackendServer.ok("");
        }
        for (JSONObject tag : tags) {
            if (tag.getString("id").equals(call.param("tagId"))) {
                JSONArray topics = listOf(call.member, topicsKey(tag.getString("tagType")));
                for (int i = 0; i < topics.length(); i++) {
                    if (topics.getJSONObject(i).getString("id").equals(tag.getString("id"))) {
                        return BackendServer.ok("");
                    }
                }
                topics.put(new JSONObject().put("id", tag.getString("id")).put("topicText", tag.getString("topicText")));
                return BackendServer.ok("");
            }
        }
        return BackendServer.fail("0002002", "No such tag");
    }

    /** The member's topics of tagType become tagIds, in that order. */
    public JSONObject updateTags(BackendServer.Call call) throws Exception {
        if (call.member == null) {
            return BackendServer.notLoggedIn();
        }
        List<String> ids = call.params.getOrDefault("tagIds", new ArrayList<>());
        JSONArray topics = new JSONArray();
        for (String id : ids) {
            for (JSONObject tag : tags) {
                if (tag.getString("id").equals(id)) {
                    topics.put(new JSONObject().put("id", id).put("topicText", tag.getString("topicText")));
                }
            }
        }
        call.member.put(topicsKey(call.param("tagType")), topics);
        return BackendServer.ok("");
    }

    public JSONObject addPhoto(BackendServer.Call call) throws Exception {
        if (call.member == null) {
            return BackendServer.notLoggedIn();
        }
        JSONObject photo = new JSONObject().put("id", nextId()).put("memberId", call.member.getString("id"))
                .put("uri", call.param("uri")).put("summary", call.param("summary"))
                .put("createTime", String.valueOf(System.currentTimeMillis())).put("likeCount", "0")
                .put("browses", "0").put("likers", new JSONArray());
        photos.add(0, photo);
        return BackendServer.ok(photo);
    }

    /** One page of a member's photos, newest first: pageNo, totalSize, datas. */
    public JSONObject photoPage(BackendServer.Call call, String memberId) throws Exception {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject photo : photos) {
            if (photo.getString("memberId").equals(memberId)) {
                mine.add(photo);
            }
        }
        int pageNo = Math.max(1, parseInt(call.param("pageNo"), 1));
        int pageSize = Math.max(1, parseInt(call.param("pageSize"), 10));
        JSONArray datas = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) {
            datas.put(mine.get(i));
        }
        return BackendServer.ok(new JSONObject().put("pageNo", pageNo).put("totalSize", mine.size()).put("datas", datas));
    }

    public static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public JSONObject photo(String id) throws Exception {
        for (JSONObject photo : photos) {
            if (photo.getString("id").equals(id)) {
                return photo;
            }
        }
        return null;
    }

    /** One photo, with whether the viewer likes it. */
    public JSONObject photoOf(BackendServer.Call call) throws Exception {
        JSONObject photo = photo(call.pathId());
        if (photo == null) {
            return BackendServer.fail("0002003", "No such photo");
        }
        String viewer = call.member == null ? "" : call.member.getString("id");
        return BackendServer.ok(new JSONObject(photo.toString()).put("isLiked", Records.has(photo.getJSONArray("likers"), viewer)));
    }

    public JSONObject deletePhoto(BackendServer.Call call) throws Exception {
        JSONObject photo = photo(call.pathId());
        if (call.member == null || photo == null || !photo.getString("memberId").equals(call.member.getString("id"))) {
            return BackendServer.fail("0002003", "No such photo");
        }
        photos.remove(photo);
        return BackendServer.ok("");
    }

    public JSONObject updateSummary(BackendServer.Call call) throws Exception {
        JSONObject photo = photo(call.param("photoId"));
        if (call.member == null || photo == null || !photo.getString("memberId").equals(call.member.getString("id"))) {
            return BackendServer.fail("0002003", "No such photo");
        }
        photo.put("summary", call.param("summary"));
        return BackendServer.ok(photo);
    }

    public JSONObject likePhoto(BackendServer.Call call, boolean like) throws Exception {
        JSONObject photo = photo(call.param("photoId"));
        if (call.member == null) {
            return BackendServer.notLoggedIn();
        }
        if (photo == null) {
            return BackendServer.fail("0002003", "No such photo");
        }
        JSONArray likers = photo.getJSONArray("likers");
        String memberId = call.member.getString("id");
        for (int i = 0; i < likers.length(); i++) {
            if (likers.getString(i).equals(memberId)) {
                if (!like) {
                    likers.remove(i);
                }
                photo.put("likeCount", String.valueOf(likers.length()));
                return BackendServer.ok(photo.getString("likeCount"));
            }
        }
        if (like) {
            likers.put(memberId);
        }
        photo.put("likeCount", String.valueOf(likers.length()));
        return BackendServer.ok(photo.getString("likeCount"));
    }

    /** The members who like a photo: memberId, nickname, avatar, createTime. */
    public JSONObject photoLikers(BackendServer.Call call) throws Exception {
        JSONObject photo = photo(call.param("photoId"));
        JSONArray datas = new JSONArray();
        if (photo != null) {
            JSONArray likers = photo.getJSONArray("likers");
            for (int i = 0; i < likers.length(); i++) {
                JSONObject member = server.members.get(likers.getString(i));
                if (member != null) {
                    datas.put(new JSONObject().put("memberId", member.getString("id"))
                            .put("nickname", member.optString("nickname")).put("avatar", member.optString("avatar"))
                            .put("createTime", photo.getString("createTime")));
                }
            }
        }
        return BackendServer.ok(new JSONObject().put("pageNo", 1).put("datas", datas));
    }
}
