/*
 * Part of the stand-in for the app's backend (see BackendServer): lessons and calls. Timetables
 * (half-hour units a member opens or closes, time templates), private lesson invitations and the
 * lessons they become (server.appointments), public invitations and proposals
 * (server.publicAppointments), the lesson centre, complaints, the languages members learn and
 * teach, call records (mmt), temporary paid calls and the tutor application. A paid lesson freezes
 * its fee in the payer's wallet (server.money) until it is confirmed, refunded or settled.
 * Nobody reviews a tutor application here: approve(memberId) makes the applicant a tutor.
 */
package backend.server;

import backend.server.BackendServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.server.BackendServer.fail;
import static backend.server.BackendServer.ok;

public class LessonEndpoints extends Records {

    public static final long UNIT = 30 * 60 * 1000L, DAY = 24 * 60 * 60 * 1000L;
    /** status of a lesson -> what the lesson centre calls it */
    public static final String[][] STATUS_TEXTS = {{"4", "init"}, {"5", "s_cancess"}, {"6", "r_cancess"},
            {"7", "wait_confirm"}, {"8", "auto_finish"}, {"9", "s_confirm"}, {"10", "s_complaint"},
            {"11", "r_default_accept"}, {"12", "r_response_accept"}, {"13", "r_response_rejection"},
            {"14", "sys_arbitration"}, {"16", "cooperation_teaching_finish"}};
    public static final String[] PUBLIC_TYPES = {"SEEK_A_TUTOR", "I_TUTOR", "PRACTICE_TOGETHER"};

    /** how many days a timetable shows, the commission taken from a paid lesson (percent) */
    public int days = 20, commission = 20, maxPending = 3;
    /** member id -> begins (ms) of the half-hour units the member opened */
    public final Map<String, Set<Long>> open = new ConcurrentHashMap<>();
    /** member id -> how far ahead (ms) others may book */
    public final Map<String, String> howFar = new ConcurrentHashMap<>();
    /** member id -> the dates the app uploaded (date -> day start in s) */
    public final Map<String, JSONObject> dates = new ConcurrentHashMap<>();
    /** time templates: recordId, memberId, timeModeName, timeBlock ("1,0,..." a flag per unit of a day) */
    public final List<JSONObject> modes = new CopyOnWriteArrayList<>();
    public final Map<String, String> defaultModes = new ConcurrentHashMap<>();
    /** member id -> weekday ("1".."7") -> timeBlock */
    public final Map<String, JSONObject> weekModes = new ConcurrentHashMap<>();
    /** proposals to public invitations: id, invitationId, memberId, status, appointmentId, createTime */
    public final List<JSONObject> proposals = new CopyOnWriteArrayList<>();
    /** languages members teach: id, memberId, langId, price (fen), status ("1" working), createTime */
    public final List<JSONObject> teaching = new CopyOnWriteArrayList<>();
    /** languages tutors speak: id, memberId, langId, level */
    public final List<JSONObject> speaking = new CopyOnWriteArrayList<>();
    /** calls: id, sid, rid, langId, free, videoMode, createTime, endTime, second, stars, scomment, rcomment */
    public final List<JSONObject> calls = new CopyOnWriteArrayList<>();
    /** tutor applications: id, memberId, status (1 in review, 2 passed, 3 refused), profile, avatar, teachLangs, certificates, natlanId, fromAreaId */
    public final List<JSONObject> applications = new CopyOnWriteArrayList<>();
    /** language advice one member sent another: memberId, partnerMemberId, kind */
    public final List<JSONObject> advice = new CopyOnWriteArrayList<>();
    /** the courses lessons can be booked on (set by CourseEndpoints) */
    public CourseEndpoints courses;
    /** members who turned the "apply to be a tutor" prompt off */
    public final Set<String> switchedOff = ConcurrentHashMap.newKeySet();

    public LessonEndpoints(BackendServer server) {
        super(server);
        // timetable
        server.on("/appointment/get_schedulable_days_of_timetable.json", call -> ok(String.valueOf(days)));
        member("/appointment/timetable_new.json", this::timetable);
        member("/appointment/timetable/update.json", call -> setUnits(call, List.of(call.param("begin")), number(call.param("end")), call.param("status").equals("0"), false));
        member("/appointment/timetable/updateBatch.json", this::updateBatch);
        member("/appointment/timetable/update/confirm.json", call -> setUnits(call, List.of(call.param("begin")), number(call.param("end")), false, true));
        member("/common/timetable_date_list.json", call -> ok(new JSONArray(dates.getOrDefault(me(call), new JSONObject()).keySet())));
        member("/common/timetable_date_upload.json", call -> {
            dates.put(me(call), new JSONObject(URLDecoder.decode(call.param("dateJson"), "UTF-8")));
            return ok("");
        });
        // the device's day start and clock, which the member's timetable days are counted from
        member("/common/tupload.json", call -> {
            call.member.put("dayBase", call.param("base")).put("clientTime", call.param("time")).put("time0WithZone", call.param("time0WithZone"));
            return ok("");
        });
        member("/appointment/timetable/queryHowFarUserSendAppointmentTime.json", call -> ok(howFar.getOrDefault(me(call), String.valueOf(2 * 60 * 60 * 1000L))));
        member("/appointment/timetable/updateHowFarUserSendAppointmentTime.json", call -> {
            howFar.put(me(call), String.valueOf(number(call.param("time"))));
            return ok("");
        });
        server.on("/appointment/timetable/queryAllAvailableUserSendAppointmentTimeBlock.json", call -> {
            JSONArray list = new JSONArray();
            for (long hours : new long[]{1, 2, 4, 12, 24, 48, 72}) {
                list.put(String.valueOf(hours * 60 * 60 * 1000L));
            }
            return ok(list);
        });
        member("/appointment/timetable/createUserTimeMode.json", this::createMode);
        member("/appointment/timetable/updateUserTimeMode.json", this::updateMode);
        member("/appointment/timetable/deleteUserTimeMode.json", call -> {
            modes.remove(mode(call, call.param("timeModeId")));
            return ok("");
        });
        member("/appointment/timetable/queryUserTimeMode.json", call -> ok(new JSONArray(where(modes, "memberId", me(call)))));
        member("/appointment/timetable/queryUserTimeModeDetail.json", call -> {
            JSONObject mode = mode(call, call.param("timeModeId"));
            return mode == null ? fail("0006016", "No such time template") : ok(units(mode.getString("timeBlock"), dayStart(0)));
        });
        member("/appointment/timetable/getMyDefaultMode.json", call -> {
            JSONObject mode = mode(call, defaultModes.getOrDefault(me(call), ""));
            return ok(mode != null ? mode : new JSONObject().put("recordId", "-1").put("timeModeName", ""));
        });
        member("/appointment/timetable/setMyDefaultMode.json", call -> {
            defaultModes.put(me(call), call.param("modeId"));
            return ok("");
        });
        member("/appointment/timetable/useTimeMode.json", this::useMode);
        member("/appointment/timetable/createUserTimeModeWithWeek.json", call -> {
            weekModes.computeIfAbsent(me(call), id -> new JSONObject()).put(call.param("week"), call.param("timeBlock"));
            for (int day = 0; day < days; day++) {
                if (LocalDate.now().plusDays(day).getDayOfWeek().getValue() == number(call.param("week"))) {
                    apply(call, call.param("timeBlock"), dayStart(day));
                }
            }
            return ok("");
        });
        member("/appointment/timetable/queryUserTimeModeDetailWithWeek.json", call ->
                ok(units(weekModes.getOrDefault(me(call), new JSONObject()).optString(call.param("week")), dayStart(0))));
        member("/appointment/timetable/queryUserTimeModeWithWeek.json", call -> {
            JSONObject week = new JSONObject();
            for (int day = 1; day <= 7; day++) {
                week.put(String.valueOf(day), units(weekModes.getOrDefault(me(call), new JSONObject()).optString(String.valueOf(day)), dayStart(0)));
            }
            return ok(week);
        });
        // private invitations and lessons
        member("/appointment/create.json", this::create);
        member("/appointment/accept.json", this::accept);
        member("/appointment/cancess.json", this::cancel);
        member("/appointment/confirm.json", call -> confirm(call, "9"));
        member("/appointment/complain.json", this::complain);
        member("/appointment/complain/accept.json", this::acceptComplaint);
        member("/appointment/complain/reject.json", call -> respond(call, "13"));
        member("/appointment/cooperation/confirm.json", call -> evaluate(call, false));
        member("/appointment/cooperation/complain.json", call -> evaluate(call, true));
        member("/appointment/{id}.json", call -> {
            JSONObject lesson = lesson(call, call.pathId());
            return lesson == null ? fail("0006011", "No such lesson") : ok(view(call, lesson));
        });
        member("/appointment/upcoming.json", call -> ok(views(call, lessons(call, "4"))));
        member("/appointment/waitconfirm.json", call -> ok(views(call, overlapping(call, lessons(call, "0")))));
        member("/appointment/weaccept.json", this::weAccept);
        member("/appointment/alreadySentAppointments.json", call -> ok(views(call, where(overlapping(call, lessons(call, "0")), "sid", me(call)))));
        member("/appointment/checkMyAllowMaxNumOfAppointment.json", call -> ok(String.valueOf(maxPending)));
        member("/appointment/freezedetail.json", this::frozen);
        member("/appointment/freezedetailNew.json", this::frozen);
        member("/appointment/tab/redpoint.json", call -> ok(String.valueOf(unseen(call, overlapping(call, lessons(call, "0"))).size())));
        member("/appointment/redpoint.json", call -> {
            List<JSONObject> unseen = unseen(call, lessons(call, "0"));
            return ok(new JSONObject().put("l1_root", String.valueOf(unseen.size())).put("result", views(call, unseen)));
        });
        member("/appointment/amountWithRedpoint.json", call -> perDay(call, true));
        member("/appointment/table.json", call -> perDay(call, false));
        member("/appointment/lessoncenter/upcoming.json", call -> centre(call, "upcoming"));
        member("/appointment/lessoncenter/proccessing.json", call -> centre(call, "proccessing"));
        member("/appointment/lessoncenter/history.json", call -> centre(call, "history"));
        member("/appointment/lessoncenter/redpoint.json", call -> {
            JSONObject counts = new JSONObject();
            int all = 0;
            for (String part : new String[]{"upcoming", "proccessing", "history"}) {
                int count = unseen(call, part(call, part)).size();
                counts.put(part, String.valueOf(count));
                all += count;
            }
            return ok(counts.put("l1_root", String.valueOf(all)));
        });
        server.on("/appointment/sysinfo.json", call -> ok(new JSONObject().put("CommissionRate", commission + "%")));
        member("/appointment/suggestOtherTeachers.json", this::suggestTeachers);
        member("/appointment/queryUserCooperationAppointemntHistory.json", call -> reviews(call, call.param("memberId"), null));
        member("/appointment/im/createAppointmentId.json", call -> {
            JSONObject lesson = lesson(call, call.param("appointmentId"));
            if (lesson != null) {
                lesson.put("imNotified", true);
            }
            return ok("");
        });
        // temporary (paid) calls
        member("/appointment/create_temporary.json", this::createTemporary);
        member("/appointment/end_temporary.json", call -> {
            JSONObject lesson = lesson(call, call.param("appointmentId"));
            // called every 8 s while the call lasts: each call moves the end on
            if (lesson != null && lesson.getString("status").startsWith("TEMPORARY_")) {
                lesson.put("status", "TEMPORARY_END").put("end", now());
            }
            return ok("");
        });
        member("/appointment/temporary_detail.json", call -> {
            JSONObject lesson = lesson(call, call.param("appointmentId"));
            return lesson == null ? fail("0006011", "No such lesson") : ok(view(call, lesson));
        });
        member("/appointment/sender_score_temporary.json", call -> score(call, "sid", "sender"));
        member("/appointment/receiver_score_temporary.json", call -> score(call, "rid", "receiver"));
        // public invitations and proposals
        member("/appointment/public/create.json", call -> publish(call, call.param("begin"), call.param("end"), call.param("fee")));
        member("/appointment/public/createMulti.json", this::publishMany);
        member("/appointment/public/detail.json", call -> {
            JSONObject invitation = find(server.publicAppointments, "id", call.param("id"));
            return invitation == null ? fail("0006011", "No such invitation") : ok(invitation(call, invitation));
        });
        member("/appointment/public/list.json", call -> ok(page(call, invitations(call, false))));
        member("/appointment/public/table.json", this::publicTable);
        member("/appointment/public/amount.json", this::publicAmount);
        member("/appointment/public/homecard.json", call -> ok(new JSONArray(invitations(call, false))));
        member("/appointment/public/pause.json", call -> setPublished(call, "PAUSE"));
        member("/appointment/public/republish.json", call -> setPublished(call, "PUBLISH"));
        member("/appointment/public/checkExistPublicInvitation.json", this::myPublished);
        member("/appointment/public/proposal/create.json", this::propose);
        member("/appointment/public/proposal/detail.json", this::proposal);
        // languages learnt and taught
        member("/lang/learn/reset.json", this::learn);
        member("/lang/teach/list.json", call -> ok(teaches(call, call.param("mid").isEmpty() ? me(call) : call.param("mid"), null)));
        member("/lang/teach/create.json", this::teach);
        member("/lang/teach/del.json", call -> {
            teaching.remove(taught(call));
            return ok("");
        });
        member("/lang/teach/price/update.json", call -> setTaught(call, "price", String.valueOf(number(call.param("price")))));
        member("/lang/teach/work.json", call -> setTaught(call, "status", call.param("status")));
        // calls
        member("/lang/mmt/create.json", call -> call(call, call.param("oppId"), call.param("langId"), false));
        member("/lang/mmt/createFree.json", call -> call(call, call.param("rid"), "-1", true));
        member("/lang/mmt/updateFree.json", call -> endCall(call, false));
        member("/lang/mmt/end.json", call -> endCall(call, true));
        member("/lang/mmc/time/udate.json", call -> endCall(call, false));
        member("/lang/mmt/info.json", this::callInfo);
        member("/lang/mmt/detail.json", call -> {
            JSONObject record = find(calls, "id", call.param("id"));
            return record == null ? fail("0006011", "No such call") : ok(callView(call, record));
        });
        member("/lang/mmt/comment/create.json", this::rateCall);
        member("/lang/mmt/learn/list.json", call -> callList(call, "sid"));
        member("/lang/mmt/teach/list.json", call -> callList(call, "rid"));
        // tutor application
        // the operator's reason for the tutor's last suspension: this replacement suspends no tutor, so there is none
        member("/member/teacher/last_teaching_suspended_reason.json", call -> ok(new JSONObject()));
        member("/teaching_qualification/alreadySendApply.json", call -> ok(application(me(call)) == null ? "0" : "1"));
        member("/teaching_qualification/signApply.json", this::apply);
        member("/teaching_qualification/applyLastFailRecord.json", call -> {
            JSONObject last = null;
            for (JSONObject application : where(applications, "memberId", me(call))) {
                last = application.getString("status").equals("3") ? application : last;
            }
            return last == null ? fail("0007001", "No refused application") : ok(new JSONObject().put("val", last));
        });
        member("/teaching_qualification/goTeacherQualificationInfoApply.json", this::changeApplication);
        member("/teaching_qualification/removeCertificate.json", this::removeCertificate);
        member("/teaching_qualification/getTeachersCfgLimit.json", this::limits);
        member("/teaching_qualification/getTeachersSwitchBtnStatus.json", call ->
                ok(switchedOff.contains(me(call)) || application(me(call)) != null ? "0" : "1"));
        member("/teaching_qualification/getTeachersSwitchOff.json", call -> ok(String.valueOf(switchedOff.add(me(call)))));
        member("/teaching_qualification/insertTeacherSpeakLang.json", call -> {
            speaking.add(new JSONObject().put("id", nextId()).put("memberId", me(call)).put("langId", call.param("langId"))
                    .put("level", call.param("level")));
            return ok("");
        });
        member("/teaching_qualification/queryTeacherSpeakLang.json", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject language : where(speaking, "memberId", me(call))) {
                list.put(new JSONObject(language.toString()).put("langName", server.languageName(language.getString("langId"), call.chinese())));
            }
            return ok(list);
        });
        member("/teaching_qualification/removeTeacherSpeakLang.json", call -> {
            speaking.remove(find(where(speaking, "memberId", me(call)), "id", call.param("speakLangRecordId")));
            return ok("");
        });
        member("/teaching_qualification/adviseLearnLang.json", call -> advise(call, "learn"));
        member("/teaching_qualification/adviseTeachLang.json", call -> advise(call, "teach"));
        member("/teaching_qualification/beforeRequestCheck.json", this::beforeRequest);
        member("/teaching_qualification/getTeachersLanguageInfoByLangId.json", call ->
                reviews(call, call.param("memberId").isEmpty() ? me(call) : call.param("memberId"), call.param("langId")));
        // an applicant's intro video gets its address when the video service publishes what was signed for it
        BackendServer.Endpoint publish = server.endpoints.get("/vod/publish.json");
        if (publish != null) {
            server.on("/vod/publish.json", call -> {
                JSONObject answer = publish.answer(call);
                JSONObject application = find(applications, "sign", call.param("sign"));
                if (application != null && answer.optBoolean("success")) {
                    application.put("video", answer.getJSONObject("msg").optString("videoUrl")).put("videoCreateTime", String.valueOf(now()));
                }
                return answer;
            });
        }
    }

    // ---- timetables ----

    public static long dayStart(int plusDays) {
        return LocalDate.now().plusDays(plusDays).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public Set<Long> openOf(String memberId) {
        return open.computeIfAbsent(memberId, id -> ConcurrentHashMap.newKeySet());
    }

    /** Every half-hour unit of the shown days: begin, end, status (0 open, 1 closed), the member's lessons in it. */
    public JSONObject timetable(Call call) throws Exception {
        String memberId = call.param("mid").isEmpty() ? me(call) : call.param("mid");
        List<JSONObject> lessons = new ArrayList<>();
        for (JSONObject lesson : server.appointments) {
            if ((lesson.getString("sid").equals(memberId) || lesson.getString("rid").equals(memberId))
                    && (lesson.getString("status").equals("0") || lesson.getString("status").equals("4"))) {
                lessons.add(lesson);
            }
        }
        JSONArray units = new JSONArray();
        for (long begin = dayStart(0); begin < dayStart(days); begin += UNIT) {
            JSONArray inUnit = new JSONArray();
            for (JSONObject lesson : lessons) {
                if (lesson.getLong("begin") < begin + UNIT && lesson.getLong("end") > begin) {
                    inUnit.put(view(call, lesson));
                }
            }
            units.put(new JSONObject().put("begin", begin).put("end", begin + UNIT)
                    .put("status", openOf(memberId).contains(begin) ? 0 : 1).put("appointments", inUnit));
        }
        return ok(new JSONObject().put("serCurTime", now()).put("timetableAppointments", units));
    }

    /**
     * Opens or closes the units from each begin up to end (one unit when end is 0). Closing units
     * that the member's public invitations are listed for needs confirming, which pauses them.
     */
    public JSONObject setUnits(Call call, List<String> begins, long end, boolean opened, boolean confirmed) throws Exception {
        for (String text : begins) {
            long begin = number(text);
            if (begin == 0) {
                continue;
            }
            if (begin < now()) {
                return fail("0006010", "This time unit already expired");
            }
            JSONArray listed = new JSONArray();
            for (JSONObject invitation : where(where(server.publicAppointments, "memberId", me(call)), "status", "PUBLISH")) {
                if (!opened && invitation.getLong("begin") < Math.max(end, begin + UNIT) && invitation.getLong("end") > begin) {
                    listed.put(invitation(call, invitation));
                    if (confirmed) {
                        invitation.put("status", "PAUSE");
                    }
                }
            }
            if (listed.length() > 0 && !confirmed) {
                return fail("0006018", "Public invitations are listed for this time unit").put("data", listed);
            }
            for (long unit = begin; unit < Math.max(end, begin + UNIT); unit += UNIT) {
                if (opened) {
                    openOf(me(call)).add(unit);
                } else {
                    openOf(me(call)).remove(unit);
                }
            }
        }
        return ok("");
    }

    public JSONObject updateBatch(Call call) throws Exception {
        JSONObject closed = setUnits(call, List.of(call.param("closeTimeString").split(",")), 0, false, true);
        return closed.getBoolean("success") ? setUnits(call, List.of(call.param("openTimeString").split(",")), 0, true, false) : closed;
    }

    /** The 48 units of a day from a template's flags: begin (from base), enabled ("1" open). */
    public static JSONArray units(String timeBlock, long base) throws Exception {
        String[] flags = timeBlock.split(",");
        JSONArray list = new JSONArray();
        for (int i = 0; i < 48; i++) {
            list.put(new JSONObject().put("begin", base + i * UNIT).put("end", base + (i + 1) * UNIT)
                    .put("enabled", i < flags.length && flags[i].equals("1") ? "1" : "0"));
        }
        return list;
    }

    public JSONObject mode(Call call, String recordId) throws Exception {
        return find(where(modes, "memberId", me(call)), "recordId", recordId);
    }

    public JSONObject createMode(Call call) throws Exception {
        if (call.param("timeModeName").isEmpty() || find(where(modes, "memberId", me(call)), "timeModeName", call.param("timeModeName")) != null) {
            return fail("0006017", "-3");
        }
        String id = nextId();
        modes.add(new JSONObject().put("recordId", id).put("memberId", me(call)).put("timeModeName", call.param("timeModeName"))
                .put("timeBlock", call.param("timeBlock")));
        return ok(id);
    }

    public JSONObject updateMode(Call call) throws Exception {
        JSONObject mode = mode(call, call.param("timeModeId"));
        if (mode == null) {
            return fail("0006016", "No such time template");
        }
        mode.put("timeModeName", call.param("timeModeName").isEmpty() ? mode.getString("timeModeName") : call.param("timeModeName"))
                .put("timeBlock", call.param("timeBlock"));
        return ok("");
    }

    /** Opens and closes the units of each day that starts at a time of timeBase as the template says. */
    public JSONObject useMode(Call call) throws Exception {
        JSONObject mode = mode(call, call.param("modeId"));
        if (mode == null) {
            return fail("0006016", "No such time template");
        }
        for (String base : call.param("timeBase").split(",")) {
            if (number(base) > 0) {
                apply(call, mode.getString("timeBlock"), number(base));
            }
        }
        return ok("");
    }

    /** Opens and closes the coming units of the day from base as the flags say (weekdays: "1" Monday). */
    public void apply(Call call, String timeBlock, long base) throws Exception {
        JSONArray units = units(timeBlock, base);
        for (int i = 0; i < units.length(); i++) {
            long begin = units.getJSONObject(i).getLong("begin");
            if (begin >= now() && units.getJSONObject(i).getString("enabled").equals("1")) {
                openOf(me(call)).add(begin);
            } else if (begin >= now()) {
                openOf(me(call)).remove(begin);
            }
        }
    }

    // ---- lessons ----

    public JSONObject lesson(Call call, String id) throws Exception {
        JSONObject lesson = find(server.appointments, "id", id);
        return lesson != null && (lesson.getString("sid").equals(me(call)) || lesson.getString("rid").equals(me(call))) ? lesson : null;
    }

    /** The member's lessons with one of the statuses, soonest first; ended ones move on first. */
    public List<JSONObject> lessons(Call call, String... statuses) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject lesson : server.mine(server.appointments, call.member)) {
            settle(lesson);
            for (String status : statuses) {
                if (lesson.getString("status").equals(status)) {
                    list.add(lesson);
                }
            }
        }
        list.sort((a, b) -> Long.compare(a.optLong("begin"), b.optLong("begin")));
        return list;
    }

    /** An invitation nobody answered expires at its begin; an accepted paid lesson waits for confirmation at its end. */
    public void settle(JSONObject lesson) throws Exception {
        String status = lesson.getString("status");
        if (status.equals("0") && lesson.getLong("begin") < now()) {
            refund(lesson, "3");
        } else if (status.equals("4") && lesson.getLong("end") < now()) {
            lesson.put("status", lesson.getString("studyType").equals("COOPERATIVE_TEACHING") ? "16" : "7");
        }
    }

    public List<JSONObject> overlapping(Call call, List<JSONObject> lessons) throws Exception {
        long begin = number(call.param("begin")), end = number(call.param("end"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject lesson : lessons) {
            if (begin == 0 || lesson.getLong("begin") < end && lesson.getLong("end") > begin) {
                list.add(lesson);
            }
        }
        return list;
    }

    /** Lessons the member has not opened since they changed. */
    public List<JSONObject> unseen(Call call, List<JSONObject> lessons) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject lesson : lessons) {
            if (!lesson.optString(lesson.getString("sid").equals(me(call)) ? "isSenderChecked" : "isReceiverChecked").equals("1")) {
                list.add(lesson);
            }
        }
        return list;
    }

    /** The lesson with every name the screens read it by, in the reader's language. */
    public JSONObject view(Call call, JSONObject lesson) throws Exception {
        settle(lesson);
        JSONObject view = new JSONObject(lesson.toString());
        String sid = lesson.getString("sid"), rid = lesson.getString("rid");
        String language = server.languageName(lesson.getString("languageId"), call.chinese());
        view.put("sNickname", nickname(sid)).put("sidName", nickname(sid)).put("sAvatar", avatar(sid)).put("sidAvatar", avatar(sid))
                .put("rNickname", nickname(rid)).put("ridName", nickname(rid)).put("rAvatar", avatar(rid)).put("ridAvatar", avatar(rid))
                .put("sLinkid", sid).put("rLinkid", rid)
                .put("language", language).put("languageName", language).put("langName", language).put("language_name", language)
                .put("commissionRate", String.valueOf(commission / 100.0)).put("commentPeriodTime", "24").put("responsePeriodTime", "24")
                .put("statusText", lesson.getString("status")).put("desc", lesson.optString("reason"));
        for (String[] text : STATUS_TEXTS) {
            if (text[0].equals(lesson.getString("status"))) {
                view.put("statusText", text[1]);
            }
        }
        // the lesson centre lists a lesson under the kind the reader has in it
        view.put("type", lesson.getString("studyType").equals("COOPERATIVE_TEACHING") ? "TOGETHER"
                : lesson.getString("payer").equals(me(call)) ? "LEARN" : "TEACH");
        if (lesson.getString("studyType").equals("COOPERATIVE_TEACHING")) {
            JSONObject info = new JSONObject().put("statusInfo", lesson.getString("status").equals("16") ? "Finished" : "")
                    .put("showToolbar", !lesson.has(lesson.getString("sid").equals(me(call)) ? "sidEvaluate" : "ridEvaluate"));
            for (String side : new String[]{"sidEvaluate", "ridEvaluate"}) {
                if (lesson.has(side)) {
                    info.put(side, lesson.getJSONObject(side));
                }
            }
            view.put("extendCooperationInfo", info).put("statusCooperationSub", lesson.optString("statusCooperationSub", "0"));
        }
        JSONObject course = find(server.courses, "id", lesson.optString("courseId"));
        if (course != null && courses != null) {
            view.put("courseMain", courses.view(call, course, null));
        }
        return view;
    }

    public JSONArray views(Call call, List<JSONObject> lessons) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject lesson : lessons) {
            list.put(view(call, lesson));
        }
        return list;
    }

    /** Whether the member's half-hour units from begin to end are all open. */
    public boolean isOpen(String memberId, long begin, long end) {
        for (long unit = begin; unit < end; unit += UNIT) {
            if (!openOf(memberId).contains(unit)) {
                return false;
            }
        }
        return true;
    }

    public boolean busy(String memberId, long begin, long end) throws Exception {
        for (JSONObject lesson : server.mine(server.appointments, server.members.get(memberId))) {
            if (lesson.getString("status").equals("4") && lesson.getLong("begin") < end && lesson.getLong("end") > begin) {
                return true;
            }
        }
        return false;
    }

    /** Sends a lesson invitation; a paid one freezes its fee in the payer's (the learner's) wallet. */
    public synchronized JSONObject create(Call call) throws Exception {
        long begin = number(call.param("begin")), end = number(call.param("end"));
        String rid = call.param("rid"), sid = me(call);
        String studyType = call.param("studyType").isEmpty() ? "PAYMENT_TEACHING" : call.param("studyType");
        if (server.members.get(rid) == null || rid.equals(sid) || end <= begin) {
            return fail("0006002", "Please choose a partner and a time unit");
        }
        if (begin < now()) {
            return fail("0006010", "This time unit already expired");
        }
        if (busy(sid, begin, end)) {
            return fail("0006006", "For this time unit you will be busy");
        }
        if (!isOpen(rid, begin, end) || busy(rid, begin, end)) {
            return fail("0006009", "For this time unit the partner will be busy");
        }
        for (JSONObject lesson : where(where(server.appointments, "sid", sid), "rid", rid)) {
            if (lesson.getString("status").equals("0") && lesson.getLong("begin") == begin) {
                return fail("0006001", "You already sent a lesson invitation for this time unit")
                        .put("data", new JSONArray().put(new JSONObject().put("id", lesson.getString("id"))));
            }
        }
        JSONObject invitation = find(server.publicAppointments, "id", call.param("publicInvitationId"));
        String payer = studyType.startsWith("PAYMENT") ? invitation != null && invitation.getString("type").equals("SEEK_A_TUTOR") ? rid : sid : "";
        long fee = studyType.startsWith("PAYMENT") ? Math.max(0, MoneyEndpoints.fen(call.param("fee"))) : 0;
        if (payer.equals(sid) && !has(call.member.opt("learnLangsId"), call.param("language"))) {
            return fail("0006019", "This language is not one you learn yet");
        }
        if (!payer.isEmpty() && fee > server.money.walletOf(payer)[0]) {
            return fail("0009001", "The free amount of the wallet is not enough");
        }
        JSONObject lesson = new JSONObject().put("id", nextId()).put("sid", sid).put("rid", rid).put("begin", begin).put("end", end)
                .put("status", "0").put("studyType", studyType).put("languageId", call.param("language"))
                .put("fee", String.valueOf(fee)).put("payer", payer).put("remark", call.param("remark").isEmpty() ? call.param("content") : call.param("remark"))
                .put("courseId", call.param("courseId")).put("publicInvitationId", call.param("publicInvitationId"))
                .put("invitationProposalId", call.param("invitationProposalId")).put("createTime", String.valueOf(now()))
                .put("isSenderChecked", "1").put("isReceiverChecked", "0").put("reasonType", new JSONArray()).put("simgs", new JSONArray())
                .put("reasonContent", "").put("willingPay", "0").put("responseContent", "").put("needPay", "").put("arbitrationPay", "0")
                .put("stars", "").put("comment", "").put("senderScore", "").put("senderComment", "").put("receiverScore", "").put("receiverComment", "");
        if (!payer.isEmpty() && fee > 0) {
            server.money.book(payer, "appointment_freeze", -fee, fee, "Lesson " + lesson.getString("id"));
        }
        server.appointments.add(lesson);
        JSONObject proposal = find(proposals, "id", call.param("invitationProposalId"));
        if (proposal != null) {
            proposal.put("status", "ALREADY_INVITED").put("appointmentId", lesson.getString("id"));
        }
        return ok(lesson.getString("id"));
    }

    public void changed(JSONObject lesson, String byMember) throws Exception {
        lesson.put("isSenderChecked", lesson.getString("sid").equals(byMember) ? "1" : "0")
                .put("isReceiverChecked", lesson.getString("rid").equals(byMember) ? "1" : "0");
    }

    /** Gives a frozen fee back to the payer and ends the lesson with the status. */
    public void refund(JSONObject lesson, String status) throws Exception {
        long fee = number(lesson.getString("fee"));
        if (!lesson.getString("payer").isEmpty() && fee > 0) {
            server.money.book(lesson.getString("payer"), "appointment_unfreeze", fee, -fee, "Lesson " + lesson.getString("id"));
        }
        lesson.put("status", status);
    }

    /** Pays part of the frozen fee to the tutor (less the commission) and the rest back to the payer. */
    public void pay(JSONObject lesson, long toTutor, String status) throws Exception {
        long fee = number(lesson.getString("fee"));
        String payer = lesson.getString("payer"), tutor = payer.equals(lesson.getString("sid")) ? lesson.getString("rid") : lesson.getString("sid");
        if (!payer.isEmpty() && fee > 0) {
            toTutor = Math.min(fee, Math.max(0, toTutor));
            server.money.book(payer, "appointment_pay", fee - toTutor, -fee, "Lesson " + lesson.getString("id"));
            server.money.book(tutor, "appointment_income", toTutor * (100 - commission) / 100, 0, "Lesson " + lesson.getString("id"));
        }
        lesson.put("status", status);
    }

    public synchronized JSONObject accept(Call call) throws Exception {
        JSONObject lesson = lesson(call, call.param("id"));
        if (lesson == null || !lesson.getString("rid").equals(me(call))) {
            return fail("0006011", "No such invitation");
        }
        settle(lesson);
        if (!lesson.getString("status").equals("0")) {
            return fail("0006010", "This time unit already expired");
        }
        if (busy(me(call), lesson.getLong("begin"), lesson.getLong("end"))) {
            return fail("0006006", "For this time unit you will be busy");
        }
        lesson.put("status", "4");
        changed(lesson, me(call));
        return ok("");
    }

    /** Withdrawing (sender) or declining (receiver) an invitation, or cancelling an accepted lesson. */
    public synchronized JSONObject cancel(Call call) throws Exception {
        JSONObject lesson = lesson(call, call.param("id"));
        if (lesson == null) {
            return fail("0006011", "No such lesson");
        }
        settle(lesson);
        boolean sender = lesson.getString("sid").equals(me(call));
        String status = lesson.getString("status");
        if (!status.equals("0") && !status.equals("4")) {
            return fail("0006010", "This lesson can no longer be cancelled");
        }
        refund(lesson, status.equals("0") ? sender ? "1" : "2" : sender ? "5" : "6");
        lesson.put("reason", call.param("reason"));
        changed(lesson, me(call));
        return ok("");
    }

    /** The learner confirms a finished lesson: the tutor is paid. */
    public synchronized JSONObject confirm(Call call, String status) throws Exception {
        JSONObject lesson = lesson(call, call.param("id"));
        if (lesson == null || !lesson.getString("payer").equals(me(call))) {
            return fail("0006011", "No such lesson");
        }
        settle(lesson);
        if (!lesson.getString("status").equals("7")) {
            return fail("0006022", "The lesson is not waiting for confirmation");
        }
        pay(lesson, number(lesson.getString("fee")), status);
        lesson.put("stars", call.param("stars")).put("comment", call.param("comment")).put("commentTime", String.valueOf(now()));
        changed(lesson, me(call));
        return ok("");
    }

    public synchronized JSONObject complain(Call call) throws Exception {
        JSONObject lesson = lesson(call, call.param("id"));
        if (lesson == null || !lesson.getString("payer").equals(me(call))) {
            return fail("0006011", "No such lesson");
        }
        settle(lesson);
        if (!lesson.getString("status").equals("7")) {
            return fail("0006022", "The lesson is not waiting for confirmation");
        }
        lesson.put("reasonType", new JSONArray(call.params.getOrDefault("reasonType", new ArrayList<>())))
                .put("reasonContent", call.param("reasonContent")).put("simgs", new JSONArray(call.params.getOrDefault("simgs", new ArrayList<>())))
                .put("willingPay", String.valueOf(Math.max(0, MoneyEndpoints.fen(call.param("willingPay")))))
                .put("complaintTime", String.valueOf(now())).put("status", "10");
        changed(lesson, me(call));
        return ok("");
    }

    /** The tutor takes the learner's proposal: paid what the learner is willing to pay. */
    public synchronized JSONObject acceptComplaint(Call call) throws Exception {
        JSONObject lesson = lesson(call, call.param("id"));
        if (lesson == null || lesson.getString("payer").equals(me(call)) || !lesson.getString("status").equals("10")) {
            return fail("0006011", "No such complaint");
        }
        pay(lesson, number(lesson.getString("willingPay")), "12");
        changed(lesson, me(call));
        return ok("");
    }

    /** The tutor refuses the proposal; the lesson waits for arbitration. */
    public JSONObject respond(Call call, String status) throws Exception {
        JSONObject lesson = lesson(call, call.param("id"));
        if (lesson == null || lesson.getString("payer").equals(me(call)) || !lesson.getString("status").equals("10")) {
            return fail("0006011", "No such complaint");
        }
        lesson.put("status", status).put("responseContent", call.param("responseContent"))
                .put("rimgs", new JSONArray(call.params.getOrDefault("rimgs", new ArrayList<>()))).put("needPay", call.param("needPay"));
        changed(lesson, me(call));
        return ok("");
    }

    /** Feedback on a practice-together lesson, as a rating or a complaint, from either side. */
    public JSONObject evaluate(Call call, boolean complaint) throws Exception {
        JSONObject lesson = lesson(call, call.param("id"));
        if (lesson == null) {
            return fail("0006011", "No such lesson");
        }
        settle(lesson);
        String other = lesson.getString("sid").equals(me(call)) ? lesson.getString("rid") : lesson.getString("sid");
        lesson.put(lesson.getString("sid").equals(me(call)) ? "sidEvaluate" : "ridEvaluate", new JSONObject()
                .put("isComplaints", complaint).put("nickname", call.member.optString("nickname")).put("avatar", call.member.optString("avatar"))
                .put("_oppo_nickname", nickname(other)).put("stars", call.param("stars")).put("comment", call.param("comment"))
                .put("reasonType", new JSONArray(call.params.getOrDefault("reasonType", new ArrayList<>())))
                .put("reasonContent", call.param("reasonContent")).put("imgs", new JSONArray(call.params.getOrDefault("imgs", new ArrayList<>())))
                .put("createTime", String.valueOf(now())));
        lesson.put("statusCooperationSub", lesson.has("sidEvaluate") && lesson.has("ridEvaluate") ? "3" : "1");
        changed(lesson, me(call));
        return ok("");
    }

    /** The member's lessons in the time range with the partner rid (everyone when empty). */
    public JSONObject weAccept(Call call) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject lesson : overlapping(call, lessons(call, "0", "4"))) {
            if (call.param("rid").isEmpty() || lesson.getString("sid").equals(call.param("rid")) || lesson.getString("rid").equals(call.param("rid"))) {
                list.add(lesson);
            }
        }
        return ok(new JSONObject().put("sList", views(call, list)));
    }

    /** The fees frozen for the member's paid lessons in the time range. */
    public JSONObject frozen(Call call) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject lesson : overlapping(call, lessons(call, "0", "4"))) {
            if (lesson.getString("payer").equals(me(call))) {
                list.add(lesson);
            }
        }
        JSONArray views = views(call, list);
        for (int i = 0; i < views.length(); i++) {
            JSONObject tutor = person(views.getJSONObject(i).getString("rid"));
            views.getJSONObject(i).put("memberId", tutor.optString("id")).put("nickname", tutor.optString("nickname"))
                    .put("teachLangs", teaches(call, tutor.optString("id"), null));
        }
        return ok(views);
    }

    /** Per day of the range: the count of the member's open invitations (and whether one is new), or the invitations themselves. */
    public JSONObject perDay(Call call, boolean counts) throws Exception {
        long begin = number(call.param("begin")), end = number(call.param("end"));
        if (begin == 0) {
            begin = dayStart(0);
        }
        if (end <= begin) {
            end = dayStart(days);
        }
        List<JSONObject> pending = lessons(call, "0");
        JSONArray list = new JSONArray();
        for (long day = begin; day < end; day += DAY) {
            JSONArray datas = new JSONArray();
            boolean unseen = false;
            for (JSONObject lesson : pending) {
                if (lesson.getLong("begin") >= day && lesson.getLong("begin") < day + DAY) {
                    boolean sent = lesson.getString("sid").equals(me(call));
                    unseen |= !lesson.optString(sent ? "isSenderChecked" : "isReceiverChecked").equals("1");
                    String other = sent ? lesson.getString("rid") : lesson.getString("sid");
                    datas.put(view(call, lesson).put("_id", lesson.getString("id")).put("dataType", "appointment")
                            .put("teachMemberId", lesson.getString("payer").equals(lesson.getString("sid")) ? lesson.getString("rid") : lesson.getString("sid"))
                            .put("member_info", new JSONObject().put("id", other).put("nickname", nickname(other)).put("avatar", avatar(other))));
                }
            }
            list.put(counts ? new JSONObject().put("amount", String.valueOf(datas.length())).put("redpoint", unseen).put("begin", day).put("end", day + DAY)
                    : new JSONObject().put("begin", day).put("datas", datas));
        }
        return ok(list);
    }

    public List<JSONObject> part(Call call, String part) throws Exception {
        if (part.equals("upcoming")) {
            return lessons(call, "4");
        }
        List<JSONObject> list = part.equals("proccessing") ? lessons(call, "7", "10", "13", "TEMPORARY_INIT")
                : lessons(call, "5", "6", "8", "9", "11", "12", "14", "16", "TEMPORARY_END");
        java.util.Collections.reverse(list);
        return list;
    }

    /** A lesson centre list; listing marks the lessons seen. */
    public JSONObject centre(Call call, String part) throws Exception {
        List<JSONObject> list = part(call, part);
        JSONArray page = page(call, list).getJSONArray("datas");
        for (JSONObject lesson : list) {
            lesson.put(lesson.getString("sid").equals(me(call)) ? "isSenderChecked" : "isReceiverChecked", "1");
        }
        return ok(views(call, jsonList(page)));
    }

    public static List<JSONObject> jsonList(JSONArray array) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** Other tutors of the language who are free in the time range. */
    public JSONObject suggestTeachers(Call call) throws Exception {
        long begin = number(call.param("begin")), end = number(call.param("end"));
        JSONArray list = new JSONArray();
        for (JSONObject taught : teaching) {
            String tutor = taught.getString("memberId");
            if (taught.getString("langId").equals(call.param("teachLangId")) && taught.getString("status").equals("1")
                    && !tutor.equals(me(call)) && isOpen(tutor, begin, end) && !busy(tutor, begin, end)) {
                list.put(new JSONObject().put("memberId", tutor).put("nickname", nickname(tutor)).put("avatar", avatar(tutor))
                        .put("teachLangs", teaches(call, tutor, taught.getString("langId"))));
            }
        }
        JSONObject course = find(server.courses, "id", call.param("courseId"));
        return ok(new JSONObject().put("ct", list.length()).put("list", list).put("teachLangId", call.param("teachLangId"))
                .put("teachLangName", server.languageName(call.param("teachLangId"), call.chinese()))
                .put("courseDetail", course == null || courses == null ? "" : courses.view(call, course, null)));
    }

    /** Ratings and complaints from the member's learners (of one language when langId is given). */
    public JSONObject reviews(Call call, String memberId, String langId) throws Exception {
        JSONArray comments = new JSONArray(), complaints = new JSONArray();
        double stars = 0;
        int lessons = 0;
        for (JSONObject lesson : server.appointments) {
            if (!lesson.getString("rid").equals(memberId) || langId != null && !lesson.getString("languageId").equals(langId)) {
                continue;
            }
            String sid = lesson.getString("sid");
            JSONObject row = new JSONObject().put("avatar", avatar(sid)).put("nickname", nickname(sid)).put("memberId", sid)
                    .put("appointment_begin", String.valueOf(lesson.getLong("begin"))).put("time", String.valueOf(lesson.getLong("begin")))
                    .put("stars", lesson.optString("stars", "0").isEmpty() ? "0" : lesson.optString("stars", "0"))
                    .put("comment", lesson.optString("comment")).put("content", lesson.optString("comment"))
                    .put("reasonContent", lesson.optString("reasonContent"))
                    .put("createTime", number(lesson.optString("commentTime", lesson.optString("complaintTime", "0"))));
            if (lesson.getString("status").equals("9") && !lesson.optString("stars").isEmpty()) {
                comments.put(row);
                stars += Double.parseDouble(lesson.getString("stars"));
            } else if (lesson.optString("complaintTime").length() > 0) {
                complaints.put(row.put("content", lesson.optString("reasonContent")));
            }
            if (lesson.getString("status").matches("8|9|11|12|14|16")) {
                lessons++;
            }
        }
        String average = comments.length() == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", stars / comments.length());
        return ok(new JSONObject().put("avgStar", average).put("avgScore", average).put("totalCount", String.valueOf(lessons))
                .put("totalSize", String.valueOf(lessons)).put("commentList", comments).put("complaintList", complaints)
                .put("commentCount", String.valueOf(comments.length())).put("complaintCount", String.valueOf(complaints.length())));
    }

    /** A paid call started from a chat: a lesson that runs until either side ends it. */
    public JSONObject createTemporary(Call call) throws Exception {
        if (server.members.get(call.param("rid")) == null) {
            return fail("0006002", "Please choose a partner");
        }
        JSONObject lesson = new JSONObject().put("id", nextId()).put("sid", me(call)).put("rid", call.param("rid"))
                .put("begin", now()).put("end", now()).put("status", "TEMPORARY_INIT")
                .put("studyType", call.param("studyType").isEmpty() ? "PAYMENT_TEACHING_TEMP" : call.param("studyType"))
                .put("languageId", call.param("language")).put("fee", "0").put("payer", "").put("remark", "")
                .put("createTime", String.valueOf(now())).put("isSenderChecked", "1").put("isReceiverChecked", "0")
                .put("senderScore", "").put("senderComment", "").put("receiverScore", "").put("receiverComment", "");
        server.appointments.add(lesson);
        return ok(lesson.getString("id"));
    }

    public JSONObject score(Call call, String side, String who) throws Exception {
        JSONObject lesson = lesson(call, call.param("appointmentId"));
        if (lesson == null || !lesson.getString(side).equals(me(call))) {
            return fail("0006011", "No such lesson");
        }
        lesson.put(who + "Score", call.param(who + "Score").isEmpty() ? call.param("score") : call.param(who + "Score"))
                .put(who + "Comment", call.param(who + "Comment"));
        if (who.equals("sender")) {
            lesson.put("reasonType", new JSONArray(call.params.getOrDefault("reasonType", new ArrayList<>())))
                    .put("simgs", new JSONArray(call.params.getOrDefault("simgs", new ArrayList<>())));
            // a paid call's session: its call record (the tutor's evaluations) takes the rating too
            JSONObject record = null;
            for (JSONObject paid : where(where(calls, "sid", me(call)), "rid", lesson.getString("rid"))) {
                record = !paid.getBoolean("free") && number(paid.getString("createTime")) >= lesson.getLong("begin") ? paid : record;
            }
            if (lesson.getString("status").startsWith("TEMPORARY_") && record != null) {
                record.put("stars", lesson.getString("senderScore")).put("scomment", lesson.getString("senderComment"));
            }
        }
        changed(lesson, me(call));
        return ok("");
    }

    // ---- public invitations ----

    public JSONObject invitation(Call call, JSONObject invitation) throws Exception {
        String memberId = invitation.getString("memberId");
        if (invitation.getString("status").equals("PUBLISH") && invitation.getLong("begin") < now()) {
            invitation.put("status", "EXPIRED");
        }
        return new JSONObject(invitation.toString()).put("nickname", nickname(memberId)).put("avatar", avatar(memberId))
                .put("nativeLang", person(memberId).optString("nativeLang"))
                .put("language", server.languageName(invitation.getString("languageId"), call.chinese()))
                .put("commissionRate", String.valueOf(commission / 100.0));
    }

    /** Published invitations (by others, or the member's own of any state) matching the call's type, language and range. */
    public List<JSONObject> invitations(Call call, boolean own) throws Exception {
        long begin = number(call.param("begin")), end = number(call.param("end"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : server.publicAppointments) {
            JSONObject invitation = invitation(call, row);
            boolean mine = row.getString("memberId").equals(me(call));
            if ((own ? mine : !mine && invitation.getString("status").equals("PUBLISH"))
                    && (!List.of(PUBLIC_TYPES).contains(call.param("type")) || call.param("type").equals(row.getString("type")))
                    && (server.languageName(call.param("language"), false).isEmpty() || call.param("language").equals(row.getString("languageId")))
                    && (begin == 0 || row.getLong("begin") >= begin) && (end == 0 || row.getLong("begin") < end)) {
                list.add(invitation);
            }
        }
        list.sort((a, b) -> Long.compare(a.optLong("begin"), b.optLong("begin")));
        return list;
    }

    public synchronized JSONObject publish(Call call, String beginText, String endText, String feeText) throws Exception {
        long begin = number(beginText), end = number(endText);
        String type = call.param("type");
        if (!List.of(PUBLIC_TYPES).contains(type) || end <= begin || server.languageName(call.param("language"), false).isEmpty()) {
            return fail("0006002", "Please choose the kind, the language and a time unit");
        }
        if (begin < now()) {
            return fail("0006010", "This time unit already expired");
        }
        if (begin < now() + 10 * 60 * 1000L) {
            return fail("0006014", "The starting time must be later");
        }
        for (JSONObject row : where(server.publicAppointments, "memberId", me(call))) {
            if (row.getLong("begin") == begin && row.getString("type").equals(type) && row.getString("languageId").equals(call.param("language"))) {
                boolean listed = row.getString("status").equals("PUBLISH");
                return fail(listed ? "0006012" : "0006013", "You already published an identical public invitation")
                        .put("data", new JSONArray().put(new JSONObject().put("id", row.getString("id"))));
            }
        }
        JSONObject invitation = new JSONObject().put("id", nextId()).put("memberId", me(call)).put("sid", me(call)).put("type", type)
                .put("languageId", call.param("language")).put("begin", begin).put("end", end)
                .put("fee", type.equals("PRACTICE_TOGETHER") ? "0" : String.valueOf(Math.max(0, MoneyEndpoints.fen(feeText))))
                .put("remark", call.param("remark")).put("status", "PUBLISH").put("createTime", String.valueOf(now()));
        server.publicAppointments.add(invitation);
        return ok(invitation.getString("id"));
    }

    /** dates: a JSON array of {begin, end}. */
    public JSONObject publishMany(Call call) throws Exception {
        JSONArray units = new JSONArray(call.param("dates").isEmpty() ? "[]" : call.param("dates"));
        JSONArray ids = new JSONArray();
        for (int i = 0; i < units.length(); i++) {
            JSONObject published = publish(call, units.getJSONObject(i).optString("begin"), units.getJSONObject(i).optString("end"), call.param("fee"));
            if (!published.getBoolean("success")) {
                return published;
            }
            ids.put(published.get("msg"));
        }
        return ok(ids);
    }

    /** Invitations grouped by time unit: begin, end, invitations. */
    public JSONObject publicTable(Call call) throws Exception {
        boolean own = call.param("memberId").equals(me(call));
        Map<Long, JSONObject> cards = new TreeMap<>();
        for (JSONObject invitation : invitations(call, own)) {
            cards.computeIfAbsent(invitation.getLong("begin"), begin -> new JSONObject(Map.of("begin", begin,
                    "end", invitation.optLong("end"), "invitations", new JSONArray()))).getJSONArray("invitations").put(invitation);
        }
        return ok(new JSONObject().put("listCards", new JSONArray(cards.values())));
    }

    /** How many invitations fall on each day from begin to end. */
    public JSONObject publicAmount(Call call) throws Exception {
        long begin = number(call.param("begin")) == 0 ? dayStart(0) : number(call.param("begin"));
        long end = number(call.param("end")) <= begin ? dayStart(days) : number(call.param("end"));
        List<JSONObject> all = invitations(new Filtered(call), call.param("memberId").equals(me(call)));
        JSONArray list = new JSONArray();
        for (long day = begin; day < end; day += DAY) {
            int amount = 0;
            for (JSONObject invitation : all) {
                amount += invitation.getLong("begin") >= day && invitation.getLong("begin") < day + DAY ? 1 : 0;
            }
            list.put(new JSONObject().put("begin", day).put("amount", String.valueOf(amount)));
        }
        return ok(list);
    }

    /** The call without its time range, for counting a range day by day. */
    public static class Filtered extends Call {
        public Filtered(Call call) {
            super(call.exchange);
            params.putAll(call.params);
            params.remove("begin");
            params.remove("end");
            member = call.member;
        }
    }

    public JSONObject setPublished(Call call, String status) throws Exception {
        JSONObject invitation = find(where(server.publicAppointments, "memberId", me(call)), "id", call.param("id"));
        if (invitation == null) {
            return fail("0006011", "No such invitation");
        }
        if (status.equals("PUBLISH") && invitation.getLong("begin") < now()) {
            return fail("0006010", "This time unit already expired");
        }
        invitation.put("status", status);
        return ok("");
    }

    /** The member's own published invitations in the range. */
    public JSONObject myPublished(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : where(server.publicAppointments, "memberId", me(call))) {
            if (row.getString("status").equals("PUBLISH") && row.getLong("begin") >= number(call.param("startDateLong"))
                    && row.getLong("begin") < number(call.param("endDateLong"))
                    && (call.param("type").isEmpty() || call.param("type").equals(row.getString("type")))) {
                list.put(invitation(call, row));
            }
        }
        return ok(list);
    }

    /** Offers to take a published invitation (the publisher then books it with the proposal's id). */
    public synchronized JSONObject propose(Call call) throws Exception {
        JSONObject invitation = find(server.publicAppointments, "id", call.param("id"));
        if (invitation == null || invitation.getString("memberId").equals(me(call))) {
            return fail("0006011", "No such invitation");
        }
        long begin = invitation.getLong("begin"), end = invitation.getLong("end");
        if (begin < now()) {
            return fail("0006010", "This time unit already expired");
        }
        if (invitation.getString("type").equals("I_TUTOR") && !has(call.member.opt("learnLangsId"), invitation.getString("languageId"))) {
            return fail("0006015", "This language is not one you learn yet");
        }
        if (busy(me(call), begin, end)) {
            return fail("0006006", "For this time unit you will be busy");
        }
        if (busy(invitation.getString("memberId"), begin, end)) {
            return fail("0006009", "For this time unit the partner will be busy");
        }
        for (JSONObject proposal : where(proposals, "invitationId", invitation.getString("id"))) {
            if (proposal.getString("memberId").equals(me(call))) {
                return fail("0006021", "You already sent the same proposal");
            }
        }
        JSONObject proposal = new JSONObject().put("id", nextId()).put("invitationId", invitation.getString("id")).put("memberId", me(call))
                .put("status", "PENDING_RESPONSE").put("appointmentId", "").put("createTime", String.valueOf(now()));
        proposals.add(proposal);
        return ok(proposal.getString("id"));
    }

    public JSONObject proposal(Call call) throws Exception {
        JSONObject proposal = find(proposals, "id", call.param("id"));
        JSONObject invitation = proposal == null ? null : find(server.publicAppointments, "id", proposal.getString("invitationId"));
        if (invitation == null) {
            return fail("0006011", "No such proposal");
        }
        if (proposal.getString("status").equals("PENDING_RESPONSE") && invitation.getLong("begin") < now()) {
            proposal.put("status", "EXPIRE");
        }
        String by = proposal.getString("memberId");
        String tutor = invitation.getString("type").equals("I_TUTOR") ? invitation.getString("memberId") : by;
        return ok(invitation(call, invitation).put("id", proposal.getString("id")).put("memberId", by)
                .put("nickname", nickname(by)).put("avatar", avatar(by)).put("teachNickname", nickname(tutor)).put("teachAvatar", avatar(tutor))
                .put("status", proposal.getString("status")).put("appointmentId", proposal.getString("appointmentId")));
    }

    // ---- languages ----

    /** Sets the languages the member learns (langIds, repeated or comma-separated). */
    public JSONObject learn(Call call) throws Exception {
        JSONArray ids = new JSONArray(), names = new JSONArray();
        for (String value : call.params.getOrDefault("langIds", new ArrayList<>())) {
            for (String id : value.split(",")) {
                if (!server.languageName(id, false).isEmpty() && !has(ids, id)) {
                    ids.put(id);
                    names.put(server.languageName(id, call.chinese()));
                }
            }
        }
        call.member.put("learnLangsId", ids).put("learnLangs", names);
        return ok("");
    }

    /** The member's taught languages (one language when langId is given). */
    public JSONArray teaches(Call call, String memberId, String langId) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject taught : where(teaching, "memberId", memberId)) {
            if (langId == null || taught.getString("langId").equals(langId)) {
                list.put(new JSONObject(taught.toString()).put("langName", server.languageName(taught.getString("langId"), call.chinese())));
            }
        }
        return list;
    }

    public JSONObject teach(Call call) throws Exception {
        if (server.languageName(call.param("langId"), false).isEmpty()) {
            return fail("0006002", "Please choose a language");
        }
        if (find(where(teaching, "memberId", me(call)), "langId", call.param("langId")) != null) {
            return fail("0001013", "You already teach this language");
        }
        JSONObject taught = new JSONObject().put("id", nextId()).put("memberId", me(call)).put("langId", call.param("langId"))
                .put("price", String.valueOf(number(call.param("price")))).put("status", "1").put("createTime", String.valueOf(now()));
        teaching.add(taught);
        return ok(taught.getString("id"));
    }

    public JSONObject taught(Call call) throws Exception {
        return find(where(teaching, "memberId", me(call)), "id", call.param("id"));
    }

    public JSONObject setTaught(Call call, String key, String value) throws Exception {
        JSONObject taught = taught(call);
        if (taught == null) {
            return fail("0006011", "No such language");
        }
        taught.put(key, value);
        return ok("");
    }

    // ---- calls ----

    public JSONObject call(Call call, String partner, String langId, boolean free) throws Exception {
        if (server.members.get(partner) == null) {
            return fail("0006002", "Please choose a partner");
        }
        JSONObject record = new JSONObject().put("id", nextId()).put("sid", me(call)).put("rid", partner).put("langId", langId)
                .put("free", free).put("videoMode", call.param("videoMode")).put("createTime", String.valueOf(now()))
                .put("endTime", "").put("second", "0").put("stars", "").put("scomment", "").put("rcomment", "");
        calls.add(record);
        return ok(record.getString("id"));
    }

    /** Keeps how long the call has run; end closes it. */
    public JSONObject endCall(Call call, boolean end) throws Exception {
        JSONObject record = find(calls, "id", call.param("id"));
        if (record == null || !record.getString("sid").equals(me(call)) && !record.getString("rid").equals(me(call))) {
            return fail("0006011", "No such call");
        }
        if (record.getString("endTime").isEmpty()) {
            record.put("second", String.valueOf((now() - number(record.getString("createTime"))) / 1000));
            if (end) {
                record.put("endTime", String.valueOf(now()));
            }
        }
        return ok("");
    }

    /** The paid call the partner last started with the member: id, langId (-1 for none), langName, price. */
    public JSONObject callInfo(Call call) throws Exception {
        JSONObject last = null;
        for (JSONObject record : calls) {
            if (record.getString("sid").equals(call.param("oppId")) && record.getString("rid").equals(me(call)) && !record.getBoolean("free")) {
                last = record;
            }
        }
        if (last == null) {
            return ok(new JSONObject().put("id", "").put("langId", "-1").put("langName", "").put("price", "0"));
        }
        JSONArray taught = teaches(call, me(call), last.getString("langId"));
        return ok(new JSONObject().put("id", last.getString("id")).put("langId", last.getString("langId"))
                .put("langName", server.languageName(last.getString("langId"), call.chinese()))
                .put("price", taught.length() == 0 ? "0" : taught.getJSONObject(0).getString("price")));
    }

    public JSONObject callView(Call call, JSONObject record) throws Exception {
        String sid = record.getString("sid"), rid = record.getString("rid");
        return new JSONObject(record.toString()).put("sNickname", nickname(sid)).put("sAvatar", avatar(sid))
                .put("rNickname", nickname(rid)).put("rAvatar", avatar(rid)).put("langName", server.languageName(record.getString("langId"), call.chinese()));
    }

    /** The caller rates the call (stars, comment); the partner may answer with a comment. */
    public JSONObject rateCall(Call call) throws Exception {
        JSONObject record = find(calls, "id", call.param("id"));
        if (record == null) {
            return fail("0006011", "No such call");
        }
        if (record.getString("sid").equals(me(call))) {
            record.put("stars", call.param("stars")).put("scomment", call.param("comment"));
        } else if (record.getString("rid").equals(me(call))) {
            record.put("rcomment", call.param("comment"));
        } else {
            return fail("0006011", "No such call");
        }
        return ok("");
    }

    /** The calls of mid (the member when empty) on the side given, of one language when langId is given. */
    public JSONObject callList(Call call, String side) throws Exception {
        String memberId = call.param("mid").isEmpty() ? me(call) : call.param("mid");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : newestFirst(where(calls, side, memberId))) {
            if (call.param("langId").isEmpty() || record.getString("langId").equals(call.param("langId"))) {
                list.add(callView(call, record));
            }
        }
        return ok(slice(call, list));
    }

    // ---- tutor application ----

    public JSONObject application(String memberId) throws Exception {
        JSONObject last = null;
        for (JSONObject application : where(applications, "memberId", memberId)) {
            last = application.getString("status").equals("3") ? null : application;
        }
        return last;
    }

    public static String decoded(String text) throws Exception {
        return URLDecoder.decode(URLDecoder.decode(text, "UTF-8"), "UTF-8");
    }

    /** Keeps the application for review; answers the signature of the intro video upload. */
    public JSONObject apply(Call call) throws Exception {
        if (application(me(call)) != null) {
            return fail("0007002", "You already submitted an application");
        }
        JSONArray languages = new JSONArray(call.param("teachLangs").isEmpty() ? "[]" : decoded(call.param("teachLangs")));
        if (languages.length() == 0) {
            return fail("0006002", "Please choose the languages you will teach");
        }
        JSONObject application = new JSONObject().put("id", nextId()).put("memberId", me(call)).put("status", "1")
                .put("profile", call.param("profile")).put("avatar", call.param("avatar")).put("teachLangs", languages)
                .put("certificates", new JSONArray(call.param("certificates").isEmpty() ? "[]" : decoded(call.param("certificates"))))
                .put("natlanId", call.param("natlanId")).put("fromAreaId", call.param("fromAreaId")).put("video", "")
                .put("createTime", String.valueOf(now()));
        application.put("sign", "sign-" + application.getString("id"));
        for (int i = 0; i < application.getJSONArray("certificates").length(); i++) {
            application.getJSONArray("certificates").getJSONObject(i).put("id", nextId());
        }
        applications.add(application);
        call.member.put("teachingState", "1");
        return ok(new JSONObject().put("sign", application.getString("sign")));
    }

    /** The review the stand-in does not do by itself: the applicant becomes a tutor of the applied languages. */
    public void approve(String memberId) throws Exception {
        JSONObject application = application(memberId);
        if (application == null) {
            return;
        }
        application.put("status", "2");
        JSONObject member = server.members.get(memberId);
        member.put("teachingState", "2");
        for (int i = 0; i < application.getJSONArray("teachLangs").length(); i++) {
            JSONObject language = application.getJSONArray("teachLangs").getJSONObject(i);
            if (find(where(teaching, "memberId", memberId), "langId", language.optString("langId")) == null) {
                teaching.add(new JSONObject().put("id", nextId()).put("memberId", memberId).put("langId", language.optString("langId"))
                        .put("price", language.optString("price", "0")).put("status", "1").put("createTime", String.valueOf(now())));
            }
        }
    }

    /** A tutor changes part of the application (type: avatar, video, certificate, teachLang...). */
    public JSONObject changeApplication(Call call) throws Exception {
        JSONObject application = application(me(call));
        if (application == null) {
            return fail("0007001", "No application");
        }
        for (Map.Entry<String, List<String>> param : call.params.entrySet()) {
            if (!param.getKey().equals("type")) {
                String value = param.getValue().get(0);
                if (value.startsWith("%")) {
                    value = decoded(value);
                }
                if (value.startsWith("[") || value.startsWith("{")) {
                    JSONArray more = value.startsWith("[") ? new JSONArray(value) : new JSONArray().put(new JSONObject(value));
                    JSONArray into = application.optJSONArray(param.getKey()) == null ? new JSONArray() : application.getJSONArray(param.getKey());
                    for (int i = 0; i < more.length(); i++) {
                        into.put(more.get(i) instanceof JSONObject ? more.getJSONObject(i).put("id", nextId()) : more.get(i));
                    }
                    application.put(param.getKey(), into);
                } else {
                    application.put(param.getKey(), value).put(param.getKey() + "CreateTime", String.valueOf(now()));
                }
            }
        }
        return ok(new JSONObject().put("sign", application.getString("sign")));
    }

    public JSONObject removeCertificate(Call call) throws Exception {
        JSONObject application = application(me(call));
        JSONArray certificates = application == null ? new JSONArray() : application.getJSONArray("certificates"), kept = new JSONArray();
        for (int i = 0; i < certificates.length(); i++) {
            if (!certificates.getJSONObject(i).optString("id").equals(call.param("certificateId"))) {
                kept.put(certificates.get(i));
            }
        }
        if (application != null) {
            application.put("certificates", kept);
        }
        return ok("");
    }

    /** The tutor rules and the member's taught and applied-for languages and certificates. */
    public JSONObject limits(Call call) throws Exception {
        JSONObject application = application(me(call));
        boolean passed = application != null && application.getString("status").equals("2");
        JSONArray applying = new JSONArray();
        if (application != null && !passed) {
            for (int i = 0; i < application.getJSONArray("teachLangs").length(); i++) {
                JSONObject language = application.getJSONArray("teachLangs").getJSONObject(i);
                applying.put(new JSONObject(language.toString()).put("langName", server.languageName(language.optString("langId"), call.chinese()))
                        .put("price", language.optString("price", "0")));
            }
        }
        long avatarTime = application == null ? 0 : number(application.optString("avatarCreateTime", application.getString("createTime")));
        long videoTime = application == null ? 0 : number(application.optString("videoCreateTime", application.getString("createTime")));
        long limit = 30 * DAY;
        return ok(new JSONObject().put("lowest_cost_per_lesson_price", "10").put("limit_lesson_cannot_becancelled", String.valueOf(DAY))
                .put("current_teach_lang", teaches(call, me(call), null)).put("current_applying_teach_lang", applying)
                .put("current_certificate", passed ? application.getJSONArray("certificates") : new JSONArray())
                .put("current_applying_certificate", application != null && !passed ? application.getJSONArray("certificates") : new JSONArray())
                .put("limit_days_of_modify_avatar", String.valueOf(limit)).put("limit_days_of_modify_introvideo", String.valueOf(limit))
                .put("can_modify_avatar", avatarTime + limit < now() ? "1" : "-1").put("current_avatar_create_time", String.valueOf(avatarTime))
                .put("limit_avatar_update_time", String.valueOf(avatarTime + limit))
                .put("can_modify_video", videoTime + limit < now() ? "1" : "-1").put("current_video_create_time", String.valueOf(videoTime))
                .put("limit_video_update_time", String.valueOf(videoTime + limit)));
    }

    public JSONObject advise(Call call, String kind) throws Exception {
        advice.add(new JSONObject().put("memberId", me(call)).put("partnerMemberId", call.param("partnerMemberId")).put("kind", kind)
                .put("createTime", String.valueOf(now())));
        return ok("");
    }

    /** Before asking a partner for a call: the partner and the languages both learn. */
    public JSONObject beforeRequest(Call call) throws Exception {
        String partnerId = call.param("partnerMemberId").isEmpty() ? call.param("memberId") : call.param("partnerMemberId");
        JSONObject partner = person(partnerId);
        JSONArray common = new JSONArray();
        JSONArray mine = call.member.optJSONArray("learnLangsId");
        for (int i = 0; mine != null && i < mine.length(); i++) {
            if (has(partner.opt("learnLangsId"), mine.getString(i))) {
                common.put(new JSONObject().put("langId", mine.getString(i)).put("langName", server.languageName(mine.getString(i), call.chinese())));
            }
        }
        JSONObject menu = new JSONObject().put("haveCommonLearnLang", common.length() > 0 ? "1" : "0").put("commonLearnLangList", common);
        // the choices offered (a lesson from a tutor first, then practising together), naming the partner
        String name = partner.optString("nickname");
        boolean tutor = "2".equals(partner.optString("teachingState"));
        JSONArray menuList = new JSONArray();
        if (tutor) {
            menuList.put(call.chinese() ? "预约 " + name + " 的课" : "Book a lesson with " + name);
        }
        menuList.put(call.chinese() ? "和 " + name + " 一起练习" : "Practise together with " + name);
        return ok(new JSONObject().put("menu1Data", menu).put("commonLearnLangList", common).put("menuList", menuList)
                .put("menu0Data", new JSONObject().put("teacherState", tutor ? "2" : "1").put("tips", ""))
                .put("parenterMap", new JSONObject().put("nickname", partner.optString("nickname"))
                        .put("nativeLang", partner.optString("nativeLangId")).put("nativeLangName", partner.optString("nativeLang")))
                .put("DISABLE_RECEIVE_OTHER_SEND_LEARN_LANG_ADVISE", "0"));
    }
}
