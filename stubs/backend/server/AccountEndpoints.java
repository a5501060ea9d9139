/*
 * Part of the stand-in for the app's backend (see BackendServer): third-party sign-in, registration
 * and password-reset codes, picture codes before an SMS, binding phone, mail and third-party
 * accounts, settings and switches, logout and account deletion, the guest (tourist) views, and QQ's
 * graph.qq.com/oauth2.0/me (reached through the server's HTTPS tunnel). Works on the server's
 * members, sessions, devices, codes and outbox; what only this area keeps (third-party links,
 * picture codes, switches, feedback, visits) is kept here.
 */
package backend.server;

import backend.server.BackendServer.Call;
import backend.server.BackendServer.Endpoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import static backend.server.BackendServer.fail;
import static backend.server.BackendServer.notLoggedIn;
import static backend.server.BackendServer.ok;

public class AccountEndpoints {

    /** Guest path -> the member path whose answer a visitor (no session member) gets. */
    public static final String[][] GUEST_VIEWS = {
            {"/guest/dynamic2/page.json", "/dynamic2/v1/page_merge.json"},
            {"/guest/dynamic/detail.json", "/dynamic/detail.json"},
            {"/guest/dynamic/comments.json", "/dynamic/comment/page.json"},
            {"/guest/article/detail.json", "/article/detail.json"},
            {"/guest/article/revise/card.json", "/article/revise/card.json"},
            {"/guest/article/revise/detail.json", "/article/revise/detail.json"},
            {"/guest/article/revise/comment/card.json", "/article/revise/comment/card.json"},
            {"/guest/qa/detail.json", "/qa/detail.json"},
            {"/guest/qa/answer/card.json", "/qa/answer/card.json"},
            {"/guest/qa/answer/detail.json", "/qa/answer/detail.json"},
            {"/guest/qa/answer/comment/card.json", "/qa/answer/comment/card.json"},
            {"/guest/trans/detail.json", "/trans/detail.json"},
            {"/guest/trans/translated/card.json", "/trans/translated/card.json"},
            {"/guest/trans/translated/detail.json", "/trans/translated/detail.json"},
            {"/guest/trans/translated/comment/card.json", "/trans/translated/comment/card.json"},
            {"/guest/fmr/detail.json", "/fmread/detail.json"},
            {"/guest/fmr/follow/card.json", "/fmread/follow/page.json"},
            {"/guest/fmr/follow/detail.json", "/fmread/follow/record.json"},
            {"/guest/fmr/follow/comment/card.json", "/fmread/follow/comment/page.json"},
            {"/guest/readAloud/practice/detail.json", "/readAloud/practice/detail.json"},
            {"/guest/readAloud/practice/comments/card.json", "/readAloud/practice/comments/card.json"},
            {"/guest/readAloud/contest/card/closed.json", "/readAloud/contest/card/closed.json"},
            {"/guest/readAloud/contest/card/unclosed.json", "/readAloud/contest/card/unclosed.json"},
            {"/guest/share/create.json", "/wapp/share/create.json"}};

    public final BackendServer server;
    /** third-party links: memberId, type (QQ, WECHAT, WEIBO, FACEBOOK...), openId, nickname */
    public final List<JSONObject> links = new CopyOnWriteArrayList<>();
    /** phone number -> the picture code last drawn for it */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** phone number -> the calling code a verification code was sent with */
    public final Map<String, String> countryCodes = new ConcurrentHashMap<>();
    /** member id ("" for a guest) -> the tip switches turned on */
    public final Map<String, Set<String>> switches = new ConcurrentHashMap<>();
    /** members who finished the first language setting */
    public final Set<String> initialized = ConcurrentHashMap.newKeySet();
    public final List<JSONObject> suggestions = new CopyOnWriteArrayList<>();
    public final List<JSONObject> visits = new CopyOnWriteArrayList<>();

    public AccountEndpoints(BackendServer server) {
        this.server = server;
        Endpoint sendValidCode = server.endpoints.get("/auth/rvc/add.json");
        server.on("/auth/rvc/add.json", call -> {
            if (!call.param("phone").isEmpty()) {
                countryCodes.put(call.param("phone"), call.param("countryCode"));
            }
            return sendValidCode.answer(call);
        });
        server.on("/oauth2.0/me", this::qqAccount);
        server.on("/auth/third/openid.json", this::thirdLogin);
        server.on("/auth/reg/add/third.json", this::thirdRegister);
        server.on("/auth/getPicBeforeSendMessage", this::drawCaptcha);
        server.on("/auth/checkBeforeSendMessage.json", this::checkCaptcha);
        server.on("/auth/crvc.json", this::checkCode);
        server.on("/auth/pvc/add.json", this::sendResetCode);
        server.on("/auth/cresetv.json", this::checkCode);
        server.on("/auth/resetpwd.json", this::resetPassword);
        server.on("/common/check_nickname.json", this::checkNickname);
        server.on("/common/lang.json", server::languageList);
        server.on("/common/switch_on.json", call -> turnSwitch(call, true));
        server.on("/common/switch_off.json", call -> turnSwitch(call, false));
        server.on("/common/switch_state.json", call -> ok(switchesOf(call).contains(call.param("type")) ? 1 : 0));
        server.on("/common/req_switch.json", call -> ok(!switchesOf(call).contains(call.param("type"))));
        server.on("/guest/suggestion/create.json", call -> keep(call, suggestions));
        server.on("/guest/visit/add.json", call -> keep(call, visits));
        for (String[] view : GUEST_VIEWS) {
            server.on(view[0], call -> asGuest(call, view[1]));
        }
        server.on("/member/binded.json", this::bindState);
        server.on("/member/binded_status.json", this::bindState);
        server.on("/member/bindedMobileInfo.json", this::bindState);
        server.on("/member/binded_email.json", this::bindState);
        server.on("/member/binded_phone.json", this::bindState);
        server.on("/member/setting.json", this::bindState);
        server.on("/member/third/infos.json", this::thirdInfos);
        server.on("/member/third/deviceinfo.json", this::deviceThirdInfos);
        server.on("/member/third/bind.json", this::thirdBind);
        server.on("/member/third/unbind.json", this::thirdUnbind);
        server.on("/member/third/phone/validation.json", call -> sendBindCode(call, call.param("phone"), false));
        server.on("/member/third/email/validation.json", call -> sendBindCode(call, call.param("email").toLowerCase(), false));
        server.on("/member/third/phone/match.json", this::matchCode);
        server.on("/member/third/email/match.json", this::matchCode);
        server.on("/member/third/phone/update.json", call -> updateAccount(call, false, true));
        server.on("/member/third/email/update.json", call -> updateAccount(call, true, true));
        server.on("/member/phone/validation.json", call -> sendBindCode(call, call.param("phone"), true));
        server.on("/member/email/validation.json", call -> sendBindCode(call, call.param("email").toLowerCase(), true));
        server.on("/member/phone/update.json", call -> updateAccount(call, false, false));
        server.on("/member/email/update.json", call -> updateAccount(call, true, false));
        server.on("/member/pwd/update.json", this::changePassword);
        server.on("/member/init/get.json", call -> call.member == null ? notLoggedIn()
                : ok(new JSONObject().put("isInitSetting", initialized.contains(call.member.getString("id")))));
        server.on("/member/init/set.json", this::finishInitSetting);
        server.on("/member/account/remove.json", this::removeImAccount);
        server.on("/member/loginout.json", this::logout);
        server.on("/member/deleteAccountStep1.json", this::deleteStep1);
        server.on("/member/deleteAccountStep2.json", this::deleteStep2);
        server.on("/member/deleteAccountSendVerifyCode.json", this::sendDeleteCode);
        server.on("/member/deleteAccount.json", this::deleteAccount);
    }

    public static boolean bound(JSONObject member) throws Exception {
        return !member.getString("phone").isEmpty() || !member.getString("email").isEmpty();
    }

    /** A four-digit code (the app accepts no other) to a phone or mail address, kept in the outbox. */
    public void sendCode(String account) {
        String code = String.format("%04d", server.random.nextInt(10000));
        server.codes.put(account, code);
        server.outbox.add(account + ": " + code);
    }

    /** The phone or mail address the code was sent to, or null. */
    public String accountOf(String code) {
        for (Map.Entry<String, String> sent : server.codes.entrySet()) {
            if (!code.isEmpty() && sent.getValue().equals(code)) {
                return sent.getKey();
            }
        }
        return null;
    }

    public JSONObject link(String type, String openId) throws Exception {
        for (JSONObject link : links) {
            if (link.getString("type").equals(type) && link.getString("openId").equals(openId)) {
                return link;
            }
        }
        return null;
    }

    public JSONArray linksOf(String memberId) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject link : links) {
            if (link.getString("memberId").equals(memberId)) {
                list.put(new JSONObject().put("type", link.getString("type")).put("nickname", link.getString("nickname")));
            }
        }
        return list;
    }

    // ---- third-party sign-in ----

    /**
     * QQ's answer to which account an access token belongs to, in QQ's callback( {...} ); form. The
     * sign-in stand-in (cn.sharesdk) hands out "<user id>-token"; the user id is the unionid that
     * third-party links keep, and the openid is this app's own id for the user.
     */
    public JSONObject qqAccount(Call call) throws Exception {
        String token = call.param("access_token");
        JSONObject answer = new JSONObject();
        if (!token.endsWith("-token")) {
            answer.put("error", 100016).put("error_description", "access token check failed");
        } else {
            String user = token.substring(0, token.length() - "-token".length());
            answer.put("client_id", "fennodex").put("openid", String.format("%032X", user.hashCode()));
            if (call.param("unionid").equals("1")) {
                answer.put("unionid", user);
            }
        }
        call.raw = ("callback( " + answer + " );\n").getBytes(StandardCharsets.UTF_8);
        return answer;
    }

    public JSONObject thirdLogin(Call call) throws Exception {
        JSONObject link = link(call.param("type"), call.param("openId"));
        JSONObject member = link == null ? null : server.members.get(link.getString("memberId"));
        if (member == null) {
            return ok(new JSONObject().put("isExist", false));
        }
        member.put("token", UUID.randomUUID().toString());
        server.startSession(call, member);
        return ok(new JSONObject().put("isExist", true)
                .put("vLoginRes", new JSONObject().put("id", member.getString("id")).put("token", member.getString("token"))));
    }

    /** A new member from the platform's profile; the unnamed parameter is the chosen native language. */
    public synchronized JSONObject thirdRegister(Call call) throws Exception {
        if (call.param("openId").isEmpty() || call.param("type").isEmpty()) {
            return fail("0001003", "No third-party account given");
        }
        if (link(call.param("type"), call.param("openId")) != null) {
            return fail("0001021", "This account is already used");
        }
        String id = server.imId();
        String language = call.param("");
        JSONObject member = new JSONObject().put("id", id).put("email", "").put("phone", "").put("countryCode", "")
                .put("pwd", "").put("nickname", call.param("nickname")).put("avatar", call.param("avatar")).put("cover", "")
                .put("nativeLangId", language).put("nativeLang", server.languageName(language, call.chinese()))
                .put("learnLangsId", new JSONArray()).put("learnLangs", new JSONArray())
                .put("teachingState", "1").put("sex", "").put("age", "").put("birthday", "").put("desc", "")
                .put("atArea", "").put("fromArea", "").put("video", "").put("second", "").put("audio", "")
                .put("createTime", String.valueOf(System.currentTimeMillis())).put("lastEvaluationTime", "")
                .put("token", UUID.randomUUID().toString()).put("groupMsgTips", new JSONObject())
                .put("recruitRedPoint", false);
        server.members.put(id, member);
        links.add(new JSONObject().put("memberId", id).put("type", call.param("type"))
                .put("openId", call.param("openId")).put("nickname", call.param("nickname")));
        server.startSession(call, member);
        if (!call.param("deviceId").isEmpty()) {
            server.bind(call.param("deviceId"), member);
        }
        return ok(new JSONObject().put("id", id).put("token", member.getString("token")));
    }

    // ---- codes and password reset ----

    /** A new five-digit picture code for the phone number, kept, and answered as a PNG picture. */
    public JSONObject drawCaptcha(Call call) throws Exception {
        String captcha = String.format("%05d", server.random.nextInt(100000));
        captchas.put(call.param("account"), captcha);
        BufferedImage picture = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 120, 40);
        graphics.setColor(Color.DARK_GRAY);
        graphics.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        graphics.drawString(captcha, 12, 30);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        call.raw = png.toByteArray();
        return ok("");
    }

    public JSONObject checkCaptcha(Call call) throws Exception {
        String captcha = captchas.get(call.param("account"));
        if (captcha == null || !captcha.equals(call.param("validCode"))) {
            return fail("0001005", "The picture code is wrong");
        }
        captchas.remove(call.param("account"));
        return ok("");
    }

    /** The code is right only for the account it was asked for in this session. */
    public JSONObject checkCode(Call call) throws Exception {
        String account = server.codeAccounts.get(BackendServer.cookie(call.header("Cookie"), "SESSION"));
        return account == null || !call.param("validCode").equals(server.codes.get(account))
                ? fail("0001005", "The verification code is wrong") : ok("");
    }

    public JSONObject sendResetCode(Call call) throws Exception {
        String account = call.param("account").trim().toLowerCase();
        if (server.findMember(account, call.param("countryCode")) == null) {
            return fail("0001004", "This account is not registered");
        }
        sendCode(account);
        server.codeAskedFor(call, account);
        return ok("");
    }

    public JSONObject resetPassword(Call call) throws Exception {
        String account = call.param("account").trim().toLowerCase();
        JSONObject member = server.findMember(account, call.param("countryCode"));
        if (member == null) {
            return fail("0001004", "This account is not registered");
        }
        if (!call.param("validCode").equals(server.codes.get(account))) {
            return fail("0001005", "The verification code is wrong");
        }
        if (call.param("pwd").isEmpty()) {
            return fail("0001003", "Please enter a new password");
        }
        server.codes.remove(account);
        member.put("pwd", call.param("pwd"));
        return ok("");
    }

    public JSONObject checkNickname(Call call) throws Exception {
        String nickname = call.param("nickname").trim();
        boolean taken = false;
        for (JSONObject member : server.members.values()) {
            taken |= member != call.member && member.getString("nickname").equalsIgnoreCase(nickname);
        }
        JSONObject answer = new JSONObject().put("valid", !nickname.isEmpty() && !taken);
        if (nickname.isEmpty()) {
            answer.put("reasonCn", "请输入昵称").put("reasonEn", "Please enter a nickname");
        } else if (taken) {
            answer.put("reasonCn", "该昵称已被使用").put("reasonEn", "This nickname is already used");
        }
        return ok(answer);
    }

    // ---- switches, feedback, guests ----

    public Set<String> switchesOf(Call call) throws Exception {
        return switches.computeIfAbsent(call.member == null ? "" : call.member.getString("id"), id -> ConcurrentHashMap.newKeySet());
    }

    public JSONObject turnSwitch(Call call, boolean on) throws Exception {
        if (on) {
            switchesOf(call).add(call.param("type"));
        } else {
            switchesOf(call).remove(call.param("type"));
        }
        return ok("");
    }

    /** Keeps what was sent (feedback, a guest visit) with the time it arrived. */
    public JSONObject keep(Call call, List<JSONObject> into) throws Exception {
        JSONObject sent = new JSONObject().put("time", System.currentTimeMillis());
        for (String key : call.params.keySet()) {
            sent.put(key, call.param(key));
        }
        into.add(sent);
        return ok("");
    }

    public JSONObject asGuest(Call call, String path) throws Exception {
        Endpoint endpoint = server.endpoints.get(path);
        if (endpoint == null) {
            return fail("404", "no endpoint " + path);
        }
        call.member = null;
        return endpoint.answer(call);
    }

    // ---- binding phone, mail and third-party accounts ----

    /** What is bound to the member, in the shape each of these paths is read in. */
    public JSONObject bindState(Call call) throws Exception {
        JSONObject member = call.member;
        if (member == null) {
            return notLoggedIn();
        }
        boolean phone = !member.getString("phone").isEmpty(), email = !member.getString("email").isEmpty();
        switch (call.exchange.getRequestURI().getPath()) {
            case "/member/binded.json":
                return ok(new JSONObject().put("isBinded", phone || email));
            case "/member/binded_email.json":
                return ok(new JSONObject().put("isBinded_Email", email));
            case "/member/binded_phone.json":
                return ok(new JSONObject().put("isBinded_Phone", phone));
            case "/member/setting.json":
                return ok(new JSONObject().put("email", member.getString("email")).put("phone", member.getString("phone"))
                        .put("countryCode", member.getString("countryCode")));
            default:
                return ok(new JSONObject().put("binded_phone", phone).put("binded_email", email)
                        .put("phone", member.getString("phone")).put("email", member.getString("email"))
                        .put("countryCode", member.getString("countryCode")).put("is_binded", phone)
                        .put("forceBind", server.settings.optString("forceBind", "0"))
                        .put("uiMsg", new JSONObject().put("tips1", "Bind your phone number").put("tips2", "to keep your account safe")
                                .put("tips3", "and to be reached about your lessons.").put("tips4", "Bind now")));
        }
    }

    public JSONObject thirdInfos(Call call) throws Exception {
        return call.member == null ? notLoggedIn() : ok(linksOf(call.member.getString("id")));
    }

    /** The third-party accounts of the members who used this device. */
    public JSONObject deviceThirdInfos(Call call) throws Exception {
        JSONArray list = new JSONArray();
        JSONObject device = server.devices.get(call.param("deviceId"));
        JSONArray bound = device == null ? null : device.optJSONArray("members");
        for (int i = 0; bound != null && i < bound.length(); i++) {
            JSONArray mine = linksOf(bound.getString(i));
            for (int j = 0; j < mine.length(); j++) {
                list.put(mine.get(j));
            }
        }
        return ok(list);
    }

    public JSONObject thirdBind(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        String id = call.member.getString("id");
        JSONObject link = link(call.param("type"), call.param("openId"));
        if (link != null && !link.getString("memberId").equals(id)) {
            return fail("0001021", "This account is already used");
        }
        for (JSONObject old : links) {
            if (old.getString("memberId").equals(id) && old.getString("type").equals(call.param("type"))) {
                links.remove(old);
            }
        }
        links.add(new JSONObject().put("memberId", id).put("type", call.param("type"))
                .put("openId", call.param("openId")).put("nickname", call.param("nickname")));
        return ok("");
    }

    /** The last way to sign in (no phone, no mail, one third-party account) is not unbound. */
    public JSONObject thirdUnbind(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        String id = call.member.getString("id");
        if (!bound(call.member) && linksOf(id).length() < 2) {
            return fail("0001022", "This account cannot be unbound");
        }
        for (JSONObject link : links) {
            if (link.getString("memberId").equals(id) && link.getString("type").equals(call.param("type"))) {
                links.remove(link);
            }
        }
        return ok("");
    }

    /** Sends a code to a phone or mail address no other member uses; changing one asks the password. */
    public JSONObject sendBindCode(Call call, String account, boolean withPassword) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        if (account.isEmpty()) {
            return fail("0001003", "Please enter a phone number or email address");
        }
        if (withPassword && !call.member.getString("pwd").equals(call.param("pwd"))) {
            return fail("0001002", "The password is wrong");
        }
        JSONObject owner = server.findMember(account, "");
        if (owner != null && owner != call.member) {
            return fail("0001001", "This account is already registered");
        }
        if (!account.contains("@")) {
            countryCodes.put(account, call.param("countryCode").isEmpty() ? call.member.getString("countryCode") : call.param("countryCode"));
        }
        sendCode(account);
        return ok("");
    }

    public JSONObject matchCode(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        return accountOf(call.param("code")) == null ? fail("0001005", "The verification code is wrong") : ok("");
    }

    /**
     * Puts the phone or mail address the code was sent to on the member. Binding it to a third-party
     * account also sets the login password, or, when the account already has one, asks it.
     */
    public synchronized JSONObject updateAccount(Call call, boolean email, boolean withPassword) throws Exception {
        JSONObject member = call.member;
        if (member == null) {
            return notLoggedIn();
        }
        String account = accountOf(call.param("code"));
        if (account == null || account.contains("@") != email) {
            return fail("0001005", "The verification code is wrong");
        }
        if (withPassword) {
            if (call.param("pwd").isEmpty() || bound(member) && !member.getString("pwd").equals(call.param("pwd"))) {
                return fail("0001002", "The password is wrong");
            }
            member.put("pwd", call.param("pwd"));
        }
        server.codes.remove(account);
        if (email) {
            member.put("email", account);
        } else {
            member.put("phone", account).put("countryCode", countryCodes.getOrDefault(account, member.getString("countryCode")));
        }
        return ok("");
    }

    public JSONObject changePassword(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        if (!call.member.getString("pwd").equals(call.param("oPwd"))) {
            return fail("0001002", "The original password is wrong");
        }
        if (call.param("nPwd").isEmpty()) {
            return fail("0001003", "Please enter a new password");
        }
        call.member.put("pwd", call.param("nPwd"));
        return ok("");
    }

    public JSONObject finishInitSetting(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        initialized.add(call.member.getString("id"));
        return ok("");
    }

    // ---- logging out, deleting the account ----

    /** Drops the member's chat-server tokens and IM signature; the next login makes new ones. */
    public JSONObject removeImAccount(Call call) throws Exception {
        if (call.member != null) {
            call.member.remove("userSig");
            server.chatTokens.values().removeIf(call.member.getString("id")::equals);
        }
        return ok("");
    }

    public JSONObject logout(Call call) throws Exception {
        server.sessions.remove(BackendServer.cookie(call.header("Cookie"), "SESSION"));
        return ok("");
    }

    /** Friends and likers who would lose the member; the server keeps no relations yet. */
    public JSONObject deleteStep1(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        return ok(new JSONObject().put("friendsList", new JSONArray()).put("likersList", new JSONArray()));
    }

    /** Open lesson invitations and lessons not yet ended hold the deletion back. */
    public JSONObject deleteStep2(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        boolean lessons = false;
        for (JSONObject lesson : server.mine(server.appointments, call.member)) {
            lessons |= lesson.optLong("end") > System.currentTimeMillis();
        }
        return ok(new JSONObject().put("haveAppointmentRequest", !server.mine(server.publicAppointments, call.member).isEmpty())
                .put("haveAppointmentTips1", "You have open lesson invitations. Cancel them first.")
                .put("haveLessonProccess", lessons)
                .put("haveLessonTips1", "You have lessons that have not ended yet.")
                .put("haveWithdrawCashRequest", false)
                .put("haveWithdrawCashRequestTips1", "Your withdrawal is still being processed."));
    }

    public JSONObject sendDeleteCode(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        String account = call.member.getString("phone".equals(call.param("accountType")) ? "phone" : "email");
        if (account.isEmpty()) {
            return fail("0001003", "No such account is bound");
        }
        sendCode(account);
        return ok("");
    }

    /** With the code sent to the member's phone or mail, the member is gone and can no longer log in. */
    public synchronized JSONObject deleteAccount(Call call) throws Exception {
        JSONObject member = call.member;
        if (member == null) {
            return notLoggedIn();
        }
        String account = accountOf(call.param("verifyCode"));
        if (account == null || !account.equals(member.getString("phone")) && !account.equals(member.getString("email"))) {
            return fail("0001005", "The verification code is wrong");
        }
        String id = member.getString("id");
        server.codes.remove(account);
        server.members.remove(id);
        server.sessions.values().removeIf(id::equals);
        server.chatTokens.values().removeIf(id::equals);
        links.removeIf(link -> id.equals(link.optString("memberId")));
        for (JSONObject device : server.devices.values()) {
            JSONArray bound = device.optJSONArray("members");
            for (int i = bound == null ? -1 : bound.length() - 1; i >= 0; i--) {
                if (bound.getString(i).equals(id)) {
                    bound.remove(i);
                }
            }
        }
        return ok("");
    }
}
