/*
 * Fetches the country-code list for the login screen, refills the static
 * AreacodeActivity.countryJsons list with every entry, and preselects the first entry as the area
 * code. It works like AreaCodeLoader but writes areaName and areaCode on the LoginPresenter's
 * activity. It leaves the code and its label alone when the activity already has a country set.
 * Both loaders share the static list, so the last one to finish decides its contents.
 */
package account.login;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.AreacodeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

public class LoginAreaCodeLoader extends BackgroundTask {

    public final LoginPresenter presenter;

    public LoginAreaCodeLoader(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getCountryCodes();
        // Null on a failed request; onResult then has no array to parse, and the JSONException
        // path skips every update.
        String resultText = null;
        if (result.success) {
            resultText = result.data.toString();
        }
        subscriber.onNext(resultText);
    }

    @Override
    public void onResult(Object textObj) {
        String text = (String) textObj;
        JSONArray countrys;
        try {
            countrys = new JSONArray(text);
            // Cleared before refilling so a reload replaces entries instead of duplicating them.
            AreacodeActivity.countryJsons.clear();
            for (int i = 0; i < countrys.length(); i++) {
                JSONObject contryJson = countrys.getJSONObject(i);
                AreacodeActivity.countryJsons.add(contryJson);
            }
            JSONObject changeJson = AreacodeActivity.countryJsons.get(0);
            // The empty default stands for no stored language, which, like zh, selects COUNTRY_CN;
            // any other language selects COUNTRY.
            String X = new PrefsStore(null).get2("language", "").toString();
            if (StringUtils.isNotEmpty(X)) {
                if (X.equals("zh")) {
                    presenter.activity.areaName = changeJson.getString("COUNTRY_CN");
                } else {

                    presenter.activity.areaName = changeJson.getString("COUNTRY");
                }
            } else {
                presenter.activity.areaName = changeJson.getString("COUNTRY_CN");

            }
            // areaName is set above even in this case, but the code and label change only when
            // country is empty, so an existing choice is kept. Example: a COUNTRY_CODE of 44 with
            // the name Name shows Name( 0044 ).
            if (!StringUtils.isNotEmpty(presenter.activity.country)) {
                presenter.activity.areaCode = changeJson.getString("COUNTRY_CODE");
                if (StringUtils.isNotEmpty(presenter.activity.areaCode)) {
                    TextView textview = presenter.activity.findViewById(R.id.city_code);
                    textview.setText(presenter.activity.areaName + "( 00" + presenter.activity.areaCode + " )");
                }
            }
        } catch (JSONException e) {

        }
    }
}
