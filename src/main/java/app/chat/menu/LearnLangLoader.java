/*
 * Copies the peer's "haveCommonLearnLang" value into presenter.commonLearnLang as an int.
 * runInBackground emits the whole HttpResult from checkPartnerRequest(peerId), and onResult reads
 * it only when success is true.
 */
package app.chat.menu;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class LearnLangLoader   extends BackgroundTask {
    public final ChatPresenter presenter;
    public final String peerId;

    public LearnLangLoader(ChatPresenter presenter, String peerId) {
        this.presenter = presenter;
        this.peerId = peerId;
    }

    @Override
    public  void runInBackground(Subscriber sub) throws Throwable {
        HttpResult<JSONObject> obj = InstanceRegistry.getInstance(RemoteApi.class).checkPartnerRequest(peerId);
        sub.onNext(obj);
    }

    @Override
    public void onResult(Object result) {
        HttpResult<JSONObject> obj=(HttpResult<JSONObject>)result;
        try {
            if (obj.success){
                JSONObject menu1Data = new JSONObject( obj.data.toString());
                try {
                    // The value may sit under "menu1Data" or at the top level: both
                    // {"menu1Data":{"haveCommonLearnLang":"1"}} and {"haveCommonLearnLang":"1"}
                    // set commonLearnLang to 1.
                    if (menu1Data.has("menu1Data"))
                        menu1Data = menu1Data.getJSONObject("menu1Data");
                    // A missing key makes getString throw JSONException, which is caught, so
                    // commonLearnLang keeps its earlier value, 0 by default.
                    if (menu1Data != null&&StringUtils.isNotEmpty(menu1Data.getString("haveCommonLearnLang")))
                        presenter.commonLearnLang = Integer.parseInt(menu1Data.getString("haveCommonLearnLang"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
