/*
 * Downloads country codes and stores each entry in AreacodeActivity's shared countryJsons list.
 * The first entry becomes the default country on the presenter's activity and is shown in the
 * city_code view.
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

public class ThirdPartyLoginAreaCodeLoader extends BackgroundTask {

    public final ThirdPartyLoginPresenter presenter;

    public ThirdPartyLoginAreaCodeLoader(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi _api = InstanceRegistry.getInstance(RemoteApi.class);

        HttpResult rs = _api.getCountryCodes();
        // A failure emits null in place of the data text.
        if (rs.success)
            subscriber.onNext(rs.data.toString());
        else
            subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result0) {
        String result = (String) result0;

        JSONArray jsonArray = null;
        // Any JSONException below is swallowed, so fields already set before it keep their new
        // values.
        try {
            jsonArray = new JSONArray(result);
            // countryJsons is static, so this replaces the list for every reader. It is cleared
            // only after the text parses.
            AreacodeActivity.countryJsons.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsó = jsonArray.getJSONObject(i);
                AreacodeActivity.countryJsons.add(jsó);
            }
            JSONObject jsonObject= AreacodeActivity.countryJsons.get(0);
            String lang = new PrefsStore(null).get2("language", "").toString();
            // The Chinese country name is used when the language is empty or zh. Any other value
            // picks COUNTRY.
            boolean isCn =true;
            if (StringUtils.isNotEmpty(lang)) {
                if (!lang.equals("zh")) {
                    isCn=false;
                }
            }
            if (isCn) {
                presenter.activity.cityName = jsonObject.getString("COUNTRY_CN");
            }else{
                presenter.activity.cityName = jsonObject.getString("COUNTRY");
            }
            presenter.activity.cityCode=jsonObject.getString("COUNTRY_CODE");
            // The label appears only for a non-empty code. For example, name France with code 33
            // shows France( 33 ).
            if(StringUtils.isNotEmpty(presenter.activity.cityCode)){
                TextView area_code = (TextView)presenter.activity.findViewById(R.id.city_code);
                area_code.setText(presenter.activity.cityName+"( "+presenter.activity.cityCode+" )");
            }
        } catch (JSONException e) {
        }
    }
}
