package app.user.bindphone;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhoneActivity;
import com.garvira.fennodex.presentation.view.activity.misc.AreacodeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import rx.Subscriber;

/**
 * Loads the country code list for the bind screen and preselects its first entry.
 */
public class CountryCodeLoader extends BackgroundTask {

    public final BindPhoneActivity activity;

    public CountryCodeLoader(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getCountryCodes();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        try {
            JSONArray ja = new JSONArray((String) data);
            // The list is shared with the area code picker, so it is replaced, not appended to.
            AreacodeActivity.countryJsons.clear();
            for (int i = 0; i < ja.length(); i++) {
                AreacodeActivity.countryJsons.add(ja.getJSONObject(i));
            }
            JSONObject first = AreacodeActivity.countryJsons.get(0);
            String language = new PrefsStore(null).get2("language", "").toString();
            boolean isCn = !StringUtils.isNotEmpty(language) || language.equals("zh");
            activity.countryName = first.getString(isCn ? "COUNTRY_CN" : "COUNTRY");
            activity.countryCode = first.getString("COUNTRY_CODE");
            ((TextView) activity.findViewById(R.id.city_code)).setText(activity.countryName + "( " + activity.countryCode + " )");
        } catch (JSONException e) {
        }
    }
}
