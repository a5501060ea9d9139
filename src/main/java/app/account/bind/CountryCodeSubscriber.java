/*
 * Loads the country code list for the bind step and stores it in the static list
 * AreacodeActivity.countryJsons. It then makes the list's first entry the default country on
 * Bind2Activity. The name shown depends on the saved language setting, and the code label is only
 * updated when the entry carries a code.
 */
package app.account.bind;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;
import com.garvira.fennodex.presentation.view.activity.misc.AreacodeActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CountryCodeSubscriber extends BackgroundTask {

    public final Bind2Activity activity;

    public CountryCodeSubscriber(Bind2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getCountryCodes();
        String data = result.success ? result.data.toString() : null;
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object data) {
        String dataStr = (String) data;
        try {
            JSONArray ja = new JSONArray(dataStr);
            // The shared list is cleared only after the array parses, so an unparsable response
            // leaves the old list; a bad entry partway through leaves a partial list.
            AreacodeActivity.countryJsons.clear();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);
                AreacodeActivity.countryJsons.add(jsonObject);
            }
            JSONObject jb = AreacodeActivity.countryJsons.get(0);
            String string = new PrefsStore(null).get2("language", "").toString();

            boolean isCn = false;
            // An empty or "zh" language picks COUNTRY_CN and any other value picks COUNTRY: "" and
            // "zh" give the CN name, "en" gives the plain one.
            if (!StringUtils.isNotEmpty(string) || string.equals("zh"))
                isCn = true;

            if (isCn) {
                activity.cityName = jb.getString("COUNTRY_CN");
            } else {
                activity.cityName = jb.getString("COUNTRY");
            }
            activity.countryCode = jb.getString("COUNTRY_CODE");
            if (StringUtils.isNotEmpty(activity.countryCode))
                ((TextView)activity.findViewById(R.id.city_code)).setText(activity.cityName + "( " + activity.countryCode + " )");

        } catch (JSONException e) {
        }
    }

}
