/*
 * Part of the stand-in for the app's backend (see BackendServer): the wallet (balance, frozen
 * funds, entries, withdrawals), top-up orders, payment methods, the USD rate and the referral
 * (recruit) pages. Money is kept in fen (1/100 CNY) as the app reads it; amounts the app sends are
 * yuan. There is no payment provider behind the top-up orders, so every order stays unpaid and a
 * top-up never changes the balance.
 */
package backend.server;

import backend.server.BackendServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.server.BackendServer.fail;
import static backend.server.BackendServer.notLoggedIn;
import static backend.server.BackendServer.ok;

public class MoneyEndpoints {

    /** withdrawal type the app sends -> type of the wallet entry that freezes the amount */
    public static final String[][] WITHDRAW_TYPES = {{"1", "wx_withdraw_cach_freeze"}, {"2", "ali_withdraw_cach_freeze"}, {"3", "pp_withdraw_cach_freeze"}};

    public final BackendServer server;
    /** member id -> {available, frozen} in fen */
    public final Map<String, long[]> wallets = new ConcurrentHashMap<>();
    /** wallet entries: id, memberId, type, amount, freeze, afterAmount, afterFreeze, createTime, description */
    public final List<JSONObject> entries = new CopyOnWriteArrayList<>();
    /** withdrawals: id, memberId, amount, type, tag, status (0 in review, 1 done, 2 refused), createTime, description */
    public final List<JSONObject> withdrawals = new CopyOnWriteArrayList<>();
    /** top-up orders: id, memberId, channel, amount (fen); none is ever paid */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    /** payment methods members added: memberId, type, payMethod, payMemo */
    public final List<JSONObject> paymentMethods = new CopyOnWriteArrayList<>();
    /** recruited member id -> recruiter id and how the recruit registered (fromType) */
    public final Map<String, JSONObject> recruits = new ConcurrentHashMap<>();
    /** yuan to the US dollar: the app divides amounts in yuan by it */
    public String usdRate = "7.14";
    /** share of a recruit's spending and earning that the recruiter is rewarded */
    public String recruitBonus = "0.05";

    public MoneyEndpoints(BackendServer server) {
        this.server = server;
        server.on("/wallet/info.json", this::walletInfo);
        server.on("/wallet/detail/list.json", call -> page(call, entries));
        server.on("/wallet/withdraw/create.json", this::withdraw);
        server.on("/wallet/withdraw/my/list.json", call -> page(call, withdrawals));
        server.on("/pay/alipay/recharge.json", call -> recharge(call, "alipay"));
        server.on("/pay/wx/recharge.json", call -> recharge(call, "wx"));
        server.on("/pay/paypal/recharge.json", call -> recharge(call, "paypal"));
        server.on("/pay/alipay/order/query.json", this::queryOrder);
        server.on("/pay/wx/order/query.json", this::queryOrder);
        server.on("/pay/paypal/order/query.json", this::queryOrder);
        server.on("/currency/rate/usd.json", call -> ok(new JSONObject().put("USDRate", usdRate)));
        server.on("/common/paymentMethod/add.json", this::addPaymentMethod);
        server.on("/member/recruit/status.json", call -> call.member == null ? notLoggedIn() : ok(new JSONObject().put("recruitStatus", "on")));
        server.on("/member/recruit/count.json", call -> call.member == null ? notLoggedIn() : ok(new JSONObject().put("count", recruitsOf(call.member).size())));
        server.on("/member/recruit/info.json", call -> ok(recruitBonus));
        server.on("/member/recruit/list.json", this::recruitList);
        server.on("/member/recruit/detail.json", this::recruitDetail);
        server.on("/common/invite_friends_noti_check.json", call -> call.member == null ? notLoggedIn() : ok(""));
    }

    public long[] walletOf(String memberId) {
        return wallets.computeIfAbsent(memberId, id -> new long[2]);
    }

    /** "12.5" yuan -> 1250 fen; -1 for text that is not an amount */
    public static long fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Books a change of the member's available and frozen funds and records it as an entry. */
    public synchronized JSONObject book(String memberId, String type, long amount, long freeze, String description) throws Exception {
        long[] wallet = walletOf(memberId);
        wallet[0] += amount;
        wallet[1] += freeze;
        JSONObject entry = new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet())).put("memberId", memberId)
                .put("type", type).put("amount", String.valueOf(Math.abs(amount))).put("freeze", String.valueOf(Math.abs(freeze)))
                .put("afterAmount", String.valueOf(wallet[0])).put("afterFreeze", String.valueOf(wallet[1]))
                .put("createTime", String.valueOf(System.currentTimeMillis())).put("description", description);
        entries.add(entry);
        return entry;
    }

    public JSONObject walletInfo(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        long[] wallet = walletOf(call.member.getString("id"));
        return ok(new JSONObject().put("amount", String.valueOf(wallet[0])).put("freeze", String.valueOf(wallet[1])));
    }

    /** The member's rows of a list, newest first, from start for at most limit rows. */
    public JSONObject page(Call call, List<JSONObject> rows) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.getString("memberId").equals(call.member.getString("id"))) {
                mine.add(0, row);
            }
        }
        int start = call.param("start").isEmpty() ? 0 : Integer.parseInt(call.param("start"));
        int limit = call.param("limit").isEmpty() ? mine.size() : Integer.parseInt(call.param("limit"));
        return ok(new JSONArray(mine.subList(Math.min(start, mine.size()), Math.min(start + limit, mine.size()))));
    }

    /** Freezes the amount until the withdrawal is reviewed. */
    public synchronized JSONObject withdraw(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        String entryType = null;
        for (String[] type : WITHDRAW_TYPES) {
            if (type[0].equals(call.param("type"))) {
                entryType = type[1];
            }
        }
        long amount = fen(call.param("amount"));
        if (entryType == null || amount <= 0) {
            return fail("0010001", "Please enter the amount and the account to withdraw to");
        }
        String memberId = call.member.getString("id");
        if (amount > walletOf(memberId)[0]) {
            return fail("0010002", "The amount is more than your available balance");
        }
        JSONObject entry = book(memberId, entryType, -amount, amount,
                new JSONObject().put("type", call.param("type")).put("tag", call.param("tag")).toString());
        withdrawals.add(new JSONObject().put("id", entry.getString("id")).put("memberId", memberId)
                .put("amount", String.valueOf(amount)).put("type", call.param("type")).put("tag", call.param("tag"))
                .put("status", "0").put("createTime", entry.getString("createTime")).put("description", ""));
        return ok("");
    }

    /** Opens an unpaid order for the amount and answers what the channel's client needs to pay it. */
    public JSONObject recharge(Call call, String channel) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        long amount = fen(call.param("amount"));
        if (amount <= 0) {
            return fail("0010003", "Please choose an amount to top up");
        }
        String id = String.valueOf(server.ids.incrementAndGet());
        orders.put(id, new JSONObject().put("id", id).put("memberId", call.member.getString("id"))
                .put("channel", channel).put("amount", String.valueOf(amount)));
        JSONObject answer = new JSONObject().put("id", id);
        String yuan = BigDecimal.valueOf(amount, 2).toPlainString();
        if (channel.equals("alipay")) {
            answer.put("ali", "out_trade_no=" + id + "&total_amount=" + yuan + "&subject=top-up");
        } else if (channel.equals("wx")) {
            answer.put("appId", "").put("partnerId", "").put("prepayId", id)
                    .put("nonceStr", UUID.randomUUID().toString().replace("-", ""))
                    .put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("packageValue", "Sign=WXPay").put("sign", "");
        } else {
            answer.put("redirectUrl", "http://www.service.example/pay/paypal/checkout?id=" + id + "&amount=" + yuan);
        }
        return ok(answer);
    }

    /** Answers the order only once it is paid, which never happens here. */
    public JSONObject queryOrder(Call call) throws Exception {
        JSONObject order = orders.get(call.param("id"));
        if (call.member == null) {
            return notLoggedIn();
        }
        if (order == null || !order.getString("memberId").equals(call.member.getString("id"))) {
            return fail("0010004", "No such order");
        }
        return fail("0010005", "The order has not been paid");
    }

    public JSONObject addPaymentMethod(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        if (call.param("payMethod").isEmpty()) {
            return fail("0010006", "Please enter the payment account");
        }
        paymentMethods.add(new JSONObject().put("memberId", call.member.getString("id")).put("type", call.param("type"))
                .put("payMethod", call.param("payMethod")).put("payMemo", call.param("payMemo")));
        return ok("");
    }

    /** Records that memberId registered through recruiterId's shared page (fromType "invitation" or "share"). */
    public void recruit(String recruiterId, String memberId, String fromType) throws Exception {
        recruits.put(memberId, new JSONObject().put("recruiterId", recruiterId).put("fromType", fromType));
    }

    public List<JSONObject> recruitsOf(JSONObject member) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, JSONObject> recruit : recruits.entrySet()) {
            JSONObject recruited = server.members.get(recruit.getKey());
            if (recruited != null && recruit.getValue().getString("recruiterId").equals(member.getString("id"))) {
                list.add(new JSONObject().put("memberId", recruited.getString("id")).put("nickname", recruited.getString("nickname"))
                        .put("avatar", recruited.getString("avatar")).put("createTime", recruited.getString("createTime"))
                        .put("fromType", recruit.getValue().getString("fromType")));
            }
        }
        return list;
    }

    public JSONObject recruitList(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        return ok(new JSONObject().put("pageNo", 1).put("datas", new JSONArray(recruitsOf(call.member))));
    }

    /** A recruit with what they spent and earned in lessons and what the recruiter was rewarded for them, in yuan. */
    public JSONObject recruitDetail(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        for (JSONObject recruit : recruitsOf(call.member)) {
            if (recruit.getString("memberId").equals(call.param("memberId"))) {
                long spent = 0, earned = 0, award = 0;
                for (JSONObject entry : entries) {
                    String type = entry.getString("type");
                    if (entry.getString("memberId").equals(call.param("memberId"))) {
                        spent += type.equals("mmt_out") ? entry.getLong("amount") : 0;
                        earned += type.equals("mmt_in") ? entry.getLong("amount") : 0;
                    } else if (entry.getString("memberId").equals(call.member.getString("id")) && type.startsWith("recruit_")
                            && entry.getString("description").contains(call.param("memberId"))) {
                        award += entry.getLong("amount");
                    }
                }
                return ok(recruit.put("recruitBonus", recruitBonus).put("awardCount", BigDecimal.valueOf(award, 2).toPlainString())
                        .put("alreadyPurchased", BigDecimal.valueOf(spent, 2).toPlainString())
                        .put("alreadyEarned", BigDecimal.valueOf(earned, 2).toPlainString()));
            }
        }
        return fail("0010007", "No such referred member");
    }
}
