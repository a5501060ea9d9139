/*
 * Asks the server, in the background, about a partner request with the given user. The returned
 * haveCommonLearnLang number is stored in the helper's commonLearnLang field. A failed request
 * leaves the field as it was and shows no message.
 */
package app.timetable.appointment;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class LearnLangSubscriber extends BackgroundTask {
    public final NewUserTimeTableHelper helper;
    public final String userId;

    public LearnLangSubscriber(NewUserTimeTableHelper helper, String userId) {
        this.helper = helper;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        s.onNext(InstanceRegistry.getInstance(RemoteApi.class).checkPartnerRequest(userId));
    }

    @Override
    public void onResult(Object r) {
        HttpResult result = (HttpResult) r;
        if (!result.success) {
            return;
        }
        String resultValue = result.data.toString();
        try {
            JSONObject json = new JSONObject(resultValue);
            try {
                // The value is read from a nested "menu1Data" object when one is present,
                // otherwise from the top-level object, so both response shapes work.
                JSONObject menu1Data = json;
                if (json.has("menu1Data")) {
                    menu1Data = json.getJSONObject("menu1Data");
                }
                // getString throws when the key is missing, and the inner catch only logs it; an
                // empty value is skipped. The text is parsed as a decimal integer, e.g. "1" stores
                // 1.
                if (menu1Data != null && StringUtils.isNotEmpty(menu1Data.getString("haveCommonLearnLang"))) {
                    helper.commonLearnLang = Integer.parseInt(menu1Data.getString("haveCommonLearnLang"));

                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
