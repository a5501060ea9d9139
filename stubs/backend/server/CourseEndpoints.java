/*
 * Part of the stand-in for the app's backend (see BackendServer): courses (server.courses).
 * A tutor writes a course (draft, then submitted for review) with a cover and slides uploaded as
 * pictures; tutors of its language join it to teach it and learners book lessons on it
 * (LessonEndpoints). Nobody reviews a submitted course here: approve(courseId) publishes it.
 */
package backend.server;

import backend.server.BackendServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.server.BackendServer.fail;
import static backend.server.BackendServer.ok;

public class CourseEndpoints extends Records {

    public final LessonEndpoints lessons;
    /** pictures uploaded for courses: id -> address */
    public final Map<String, String> images = new ConcurrentHashMap<>();
    /** lessons of a course started: appointmentId, sid, rid, time, mode */
    public final List<JSONObject> starts = new CopyOnWriteArrayList<>();
    public String maxSlides = "30", award = "10";

    public CourseEndpoints(BackendServer server, LessonEndpoints lessons) {
        super(server);
        this.lessons = lessons;
        lessons.courses = this;
        member("/course/upload_img.json", call -> {
            String id = nextId(), url = server.feed.upload(call).getJSONObject("msg").getString("url");
            images.put(id, url);
            return ok(new JSONObject().put("id", id).put("courseImg", url).put("url", url));
        });
        member("/course/create.json", call -> save(call, new JSONObject().put("id", nextId()).put("memberId", me(call))
                .put("teachers", new JSONArray()).put("notInterested", new JSONArray()).put("createTime", String.valueOf(now()))));
        member("/course/courseDraftModify.json", call -> {
            JSONObject course = own(call, "DRAFT");
            return course == null ? fail("0008001", "No such draft") : save(call, course);
        });
        member("/course/courseDraftDetails.json", call -> {
            JSONObject course = own(call, null);
            return course == null ? fail("0008001", "No such course") : ok(view(call, course, course.getString("memberId")));
        });
        member("/course/courseDraftAddSlides.json", call -> slides(call, true));
        member("/course/courseDraftSlidesRemove.json", call -> slides(call, false));
        member("/course/courseDraftSlidesSort.json", call -> {
            JSONObject course = own(call, "DRAFT");
            if (course != null) {
                course.put("courseSlides", call.param("courseSlides"));
            }
            return ok("");
        });
        member("/course/courseDraftRemove.json", call -> {
            server.courses.remove(own(call, "DRAFT"));
            return ok("");
        });
        server.on("/course/courseParamsDetails.json", call -> ok(new JSONObject().put("COURSE_MAX_AWARD_TO_CREATOR", award)
                .put("COURSE_MAX_SLIDES_LIMIT", maxSlides)));
        member("/course/courseCreateMenuStatus.json", call -> ok(new JSONObject().put("show", call.member.optString("teachingState").equals("2"))));
        member("/course/courseLangList.json", this::languages);
        member("/course/courseCategoryList.json", call -> ok(new JSONArray().put(new JSONObject().put("id", "")
                .put("courseCategoryNameCn", "全部").put("courseCategoryNameEn", "All")
                .put("extendMap", new JSONObject().put("ct", published(call.param("languageId"), "").size())))));
        member("/course/courseList.json", call -> ok(page(call, views(call, published(call.param("languageId"), call.param("courseName")), null))));
        member("/course/homePage/courseList.json", call -> ok(new JSONArray(views(call, published("", ""), null))));
        member("/course/courseDetails.json", call -> {
            JSONObject course = find(server.courses, "id", call.param("courseId"));
            return course == null ? fail("0008001", "No such course") : ok(view(call, course, course.getString("memberId")));
        });
        member("/course/userCourseDetails.json", call -> {
            JSONObject course = find(server.courses, "id", call.param("courseId"));
            String teacher = call.param("teacherMemberId").isEmpty() ? me(call) : call.param("teacherMemberId");
            return course == null ? fail("0008001", "-1001") : ok(view(call, course, teacher));
        });
        member("/course/userCourses.json", call -> ok(page(call, views(call, taughtBy(call.param("memberId"), call.param("languageId")), call.param("memberId")))));
        member("/course/userCoursesLanguage.json", call -> ok(byLanguage(call, taughtBy(call.param("memberId"), ""))));
        member("/course/userCoursesLast.json", call -> {
            List<JSONObject> taught = newestFirst(taughtBy(call.param("memberId"), ""));
            return ok(new JSONObject().put("totalSize", taught.size())
                    .put("datas", new JSONArray(views(call, taught.subList(0, Math.min(1, taught.size())), call.param("memberId")))));
        });
        member("/course/userCoursesExist.json", call -> {
            JSONObject course = find(server.courses, "id", call.param("courseId"));
            return ok(String.valueOf(course != null && has(course.get("teachers"), call.param("memberId"))));
        });
        member("/course/showTeachThisCourseBtn.json", call -> {
            JSONObject course = find(server.courses, "id", call.param("courseId"));
            return ok(String.valueOf(course != null && !has(course.get("teachers"), me(call))
                    && lessons.teaches(call, me(call), course.getString("languageId")).length() > 0));
        });
        member("/course/courseTeachingApply.json", this::join);
        member("/course/my/myDraftList.json", call -> ok(page(call, views(call, mine(call, "DRAFT"), null))));
        member("/course/my/myReviewList.json", call -> ok(page(call, views(call, mine(call, "REVIEW"), null))));
        member("/course/my/myPublishedList.json", call -> ok(page(call, views(call, mine(call, "PUBLISH"), null))));
        member("/course/my/coursesITeach.json", call -> ok(page(call, views(call, taughtBy(me(call), ""), me(call)))));
        member("/course/my/courseNonJoinList.json", call -> ok(page(call, views(call, notJoined(call, call.param("languageId")), null))));
        member("/course/my/myCoursesTeachingLanguage.json", call -> {
            JSONArray list = new JSONArray();
            JSONArray taught = lessons.teaches(call, me(call), null);
            for (int i = 0; i < taught.length(); i++) {
                String langId = taught.getJSONObject(i).getString("langId");
                list.put(new JSONObject().put("languageId", langId).put("languageName", taught.getJSONObject(i).getString("langName"))
                        .put("ct", String.valueOf(notJoined(call, langId).size())));
            }
            return ok(list);
        });
        member("/course/my/myCourseMenuCount.json", call -> ok(new JSONObject()
                .put("ICreatedCount", String.valueOf(where(server.courses, "memberId", me(call)).size()))
                .put("ITeachCount", String.valueOf(taughtBy(me(call), "").size()))
                .put("iNoNTeachCount", String.valueOf(notJoined(call, "").size()))
                .put("AllFennodexTotalCount", String.valueOf(published("", "").size()))));
        member("/course/my/notInterested.json", call -> mark(call, "notInterested", true));
        member("/course/my/quitCourse.json", call -> mark(call, "teachers", false));
        member("/course/beforeDeleteTeachLang.json", call -> {
            JSONArray list = new JSONArray(views(call, where(taughtBy(me(call), ""), "languageId", call.param("languageId")), me(call)));
            return ok(new JSONObject().put("list", list).put("language", new JSONObject()
                    .put("name", server.languageName(call.param("languageId"), call.chinese()))));
        });
        member("/course/appointment/senderInvoke.json", call -> {
            JSONObject lesson = lessons.lesson(call, call.param("appointmentId"));
            if (lesson == null || !lesson.getString("status").equals("4")) {
                return fail("0006011", "No such lesson");
            }
            starts.add(new JSONObject().put("appointmentId", call.param("appointmentId")).put("sid", call.param("sid"))
                    .put("rid", call.param("rid")).put("time", call.param("time")).put("mode", call.param("mode")));
            return ok("");
        });
    }

    /** Publishes a course that was submitted for review. */
    public void approve(String courseId) throws Exception {
        JSONObject course = find(server.courses, "id", courseId);
        if (course != null && course.getString("status").equals("REVIEW")) {
            course.put("status", "PUBLISH");
            JSONArray teachers = course.getJSONArray("teachers");
            if (!has(teachers, course.getString("memberId"))) {
                teachers.put(course.getString("memberId"));
            }
        }
    }

    /** The member's course (in the state given, any when null). */
    public JSONObject own(Call call, String status) throws Exception {
        JSONObject course = find(where(server.courses, "memberId", me(call)), "id", call.param("courseId"));
        return course != null && (status == null || course.getString("status").equals(status)) ? course : null;
    }

    /** Keeps the course's fields; saveMode "0" keeps it a draft, anything else submits it for review. */
    public JSONObject save(Call call, JSONObject course) throws Exception {
        if (server.languageName(call.param("languageId"), false).isEmpty() || call.param("courseName").isEmpty()) {
            return fail("0008002", "Please enter the course name and language");
        }
        for (String key : new String[]{"languageId", "courseName", "courseObjective", "courseSuitableStudents", "courseDescription",
                "courseCover", "exclusive"}) {
            course.put(key, call.param(key));
        }
        if (!course.has("courseSlides") || call.params.containsKey("courseSlides")) {
            course.put("courseSlides", call.param("courseSlides"));
        }
        course.put("status", call.param("saveMode").equals("0") ? "DRAFT" : "REVIEW");
        if (!server.courses.contains(course)) {
            server.courses.add(course);
        }
        return ok(course.getString("id"));
    }

    public JSONObject slides(Call call, boolean add) throws Exception {
        JSONObject course = own(call, "DRAFT");
        if (course == null) {
            return fail("0008001", "No such draft");
        }
        List<String> slides = new ArrayList<>();
        for (String id : course.getString("courseSlides").split(",")) {
            if (!id.isEmpty() && !has(call.param("courseSlides"), id)) {
                slides.add(id);
            }
        }
        if (add) {
            slides.add(call.param("courseSlides"));
        }
        course.put("courseSlides", String.join(",", slides));
        return ok("");
    }

    public JSONObject image(String id) throws Exception {
        return new JSONObject().put("id", id).put("courseImg", images.getOrDefault(id, ""));
    }

    /** The course as the screens read it, with extendMap; teacher names whose lessons and price it shows. */
    public JSONObject view(Call call, JSONObject course, String teacher) throws Exception {
        JSONObject view = new JSONObject(course.toString());
        String language = server.languageName(course.getString("languageId"), call.chinese());
        JSONArray slides = new JSONArray(), teachers = new JSONArray(), comments = new JSONArray(), students = new JSONArray();
        for (String id : course.getString("courseSlides").split(",")) {
            if (!id.isEmpty()) {
                slides.put(image(id));
            }
        }
        JSONArray teacherIds = course.getJSONArray("teachers");
        for (int i = 0; i < teacherIds.length(); i++) {
            String id = teacherIds.getString(i);
            JSONArray taught = lessons.teaches(call, id, course.getString("languageId"));
            int given = 0;
            for (JSONObject lesson : where(server.appointments, "courseId", course.getString("id"))) {
                given += lesson.getString("sid").equals(id) || lesson.getString("rid").equals(id) ? 1 : 0;
            }
            teachers.put(new JSONObject().put("id", id).put("memberId", id).put("nickname", nickname(id)).put("avatar", avatar(id))
                    .put("avgScore", "0").put("lessons", String.valueOf(given)).put("speakLangList", new JSONArray())
                    .put("teachThisLang", taught.length() > 0 ? taught.getJSONObject(0) : new JSONObject().put("price", "0")));
        }
        List<String> seen = new ArrayList<>();
        for (JSONObject lesson : where(server.appointments, "courseId", course.getString("id"))) {
            if (lesson.getString("status").equals("9") && !lesson.optString("stars").isEmpty()) {
                comments.put(lessons.view(call, lesson));
            }
            String student = lesson.getString("payer").isEmpty() ? lesson.getString("sid") : lesson.getString("payer");
            if ((teacher == null || lesson.getString("sid").equals(teacher) || lesson.getString("rid").equals(teacher))
                    && lesson.getString("status").matches("4|7|8|9|10|11|12|13|14") && !seen.contains(student)) {
                seen.add(student);
                students.put(new JSONObject().put("memberId", student).put("nickname", nickname(student))
                        .put("avatar", avatar(student)).put("studentAvatar", avatar(student)));
            }
        }
        JSONArray price = teacher == null ? new JSONArray() : lessons.teaches(call, teacher, course.getString("languageId"));
        view.put("languageName", language).put("courseImg", image(course.getString("courseCover")).getString("courseImg"))
                .put("extendMap", new JSONObject().put("languageName", language).put("courseCoverObj", image(course.getString("courseCover")))
                        .put("courseSlidesObj", slides).put("teachers", teachers).put("students", students)
                        .put("comments", new JSONObject().put("list", comments).put("totalSize", comments.length()).put("maxCommentLimit", "3"))
                        .put("nickname", nickname(teacher == null ? course.getString("memberId") : teacher))
                        .put("avatar", avatar(teacher == null ? course.getString("memberId") : teacher))
                        .put("teachThisLang", price.length() > 0 ? price.getJSONObject(0) : new JSONObject().put("price", "0"))
                        .put("ct", teachers.length()));
        return view;
    }

    public List<JSONObject> views(Call call, List<JSONObject> courses, String teacher) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject course : courses) {
            list.add(view(call, course, teacher));
        }
        return list;
    }

    /** Published courses of the language (any when empty) whose name holds the text. */
    public List<JSONObject> published(String languageId, String name) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject course : newestFirst(where(server.courses, "status", "PUBLISH"))) {
            if ((languageId.isEmpty() || course.getString("languageId").equals(languageId))
                    && course.getString("courseName").toLowerCase().contains(name.toLowerCase())) {
                list.add(course);
            }
        }
        return list;
    }

    public List<JSONObject> mine(Call call, String status) throws Exception {
        return newestFirst(where(where(server.courses, "memberId", me(call)), "status", status));
    }

    public List<JSONObject> taughtBy(String memberId, String languageId) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject course : published(languageId, "")) {
            if (has(course.get("teachers"), memberId)) {
                list.add(course);
            }
        }
        return list;
    }

    /** Published courses of the languages the member teaches that the member neither teaches nor turned down. */
    public List<JSONObject> notJoined(Call call, String languageId) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject course : published(languageId, "")) {
            if (!has(course.get("teachers"), me(call)) && !has(course.get("notInterested"), me(call))
                    && lessons.teaches(call, me(call), course.getString("languageId")).length() > 0) {
                list.add(course);
            }
        }
        return list;
    }

    /** languageId, languageName, ct (how many of the courses) */
    public JSONArray byLanguage(Call call, List<JSONObject> courses) throws Exception {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JSONObject course : courses) {
            counts.merge(course.getString("languageId"), 1, Integer::sum);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            list.put(new JSONObject().put("languageId", count.getKey()).put("languageName", server.languageName(count.getKey(), call.chinese()))
                    .put("ct", String.valueOf(count.getValue())));
        }
        return list;
    }

    /** The languages with published courses; the default is the first the member learns. */
    public JSONObject languages(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] language : server.languages) {
            list.put(new JSONObject().put("languageId", language[0]).put("ct", published(language[0], "").size())
                    .put("language", new JSONObject().put("cn", language[1]).put("en", language[2])));
        }
        JSONArray learnt = call.member.optJSONArray("learnLangsId");
        String first = learnt != null && learnt.length() > 0 ? learnt.getString(0) : server.languages[0][0];
        return ok(new JSONObject().put("langList", list).put("defaultLang", first).put("defaultLangCt", published(first, "").size())
                .put("defaultLangMap", new JSONObject().put("cn", server.languageName(first, true)).put("en", server.languageName(first, false))));
    }

    /** A tutor of the course's language joins the course to teach it. */
    public JSONObject join(Call call) throws Exception {
        JSONObject course = find(where(server.courses, "status", "PUBLISH"), "id", call.param("courseId"));
        if (course == null) {
            return fail("0008001", "No such course");
        }
        if (lessons.teaches(call, me(call), course.getString("languageId")).length() == 0) {
            return ok(new JSONObject().put("inserted", false).put("reason", "You do not teach the language of this course"));
        }
        if (!has(course.get("teachers"), me(call))) {
            course.getJSONArray("teachers").put(me(call));
        }
        return ok(new JSONObject().put("inserted", true).put("reason", ""));
    }

    public JSONObject mark(Call call, String key, boolean on) throws Exception {
        JSONObject course = find(server.courses, "id", call.param("courseId"));
        if (course == null) {
            return fail("0008001", "No such course");
        }
        mark(course, key, me(call), on);
        return ok("");
    }
}
