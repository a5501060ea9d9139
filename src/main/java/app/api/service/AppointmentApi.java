/*
 * Maps request arguments to the server's field names and posts them through the inherited
 * postResult to fixed appointment endpoints. Each method builds a fresh map, returns the server's
 * HttpResult and declares Exception for any failure.
 */
package app.api.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.net.http.HttpApi;

import okhttp3.OkHttpClient;

public class AppointmentApi extends HttpApi {

    public AppointmentApi(final OkHttpClient client) {
        super(client);
    }

    /**
     * Files a complaint on an appointment; the reason codes go under "reasonType" and the image
     * list under "simgs", both as list values rather than joined strings.
     */
    public HttpResult complain(
            final String appointmentId,
            final List<Integer> reasonCodes,
            final String reasonContent,
            final List<String> simgs,
            final String willingPay) throws Exception {
        final Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("id", appointmentId);
        parameterMap.put("reasonType", reasonCodes);
        parameterMap.put("reasonContent", reasonContent);
        parameterMap.put("simgs", simgs);
        parameterMap.put("willingPay", willingPay);
        return postResult("/appointment/complain.json", parameterMap);
    }

    /**
     * Starts from a two-entry map of appointment id and sender score, then adds comment, reason
     * types and images before posting to the temporary sender-score endpoint.
     */
    public HttpResult rateSender(final String appointmentId, final List<String> simgs, final List<String> reasonType, final String senderScore, final String senderComment) throws Exception {
        final Map<String, Object> parameterMap = AppHelper.createTwoEntryMap("appointmentId", appointmentId, "senderScore", senderScore);
        parameterMap.put("senderComment", senderComment);
        parameterMap.put("reasonType", reasonType);
        parameterMap.put("simgs", simgs);
        return postResult("/appointment/sender_score_temporary.json", parameterMap);
    }

    /**
     * Dates arrive as one string, so how several dates are joined is left to the caller.
     */
    public HttpResult createMultiAppointment(final String dates, final String type, final String language, final String remark, final String title) throws Exception {
        final Map<String, Object> parameterMap = AppHelper.createTwoEntryMap("dates", dates, "type", type);
        parameterMap.put("language", language);
        parameterMap.put("remark", remark);
        parameterMap.put("fee", title);
        return postResult("/appointment/public/createMulti.json", parameterMap);
    }
}
