/*
 * Compares the language-pack version reported by the server with the locally stored lan_version
 * entry, then either asks the home presenter to load the server's version or reuses the stored
 * pack. onResult does nothing when the request failed. Both versions are parsed as floats, so any
 * difference, higher or lower, calls loadLanguageVersion with the server's version string. Only an
 * exact match loads the stored value into the shared NewdynamicPresenter.languageConfig.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LanguageVersionSubscriber extends BackgroundTask {

    public final NewHomePresenter owner;

    public LanguageVersionSubscriber(NewHomePresenter presenter) {
        owner = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getLangVersion());
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            if (StringUtils.isNotEmpty(httpResult.data.toString())) {
                String change_sdk_language_value = AppHelper.buildSdkString("lan_version", "version", "");
                // An empty local version means nothing is cached yet, so the else branch loads
                // from the server.
                if (StringUtils.isNotEmpty(change_sdk_language_value)) {
                    // Example: local "1.2" and server "1.3" give 1.2 < 1.3, so the pack is loaded.
                    // A non-numeric value on either side raises NumberFormatException out of
                    // onResult.
                    float o = Float.parseFloat(change_sdk_language_value);
                    float o2 = Float.parseFloat(httpResult.data.toString());
                    if (o < o2) {
                        owner.loadLanguageVersion(httpResult.data.toString());
                    } else if (o == o2) {
                        String language_value = AppHelper.buildSdkString("lan_version", "value", "");
                        if (StringUtils.isNotEmpty(language_value)) {
                            try {
                                // Stored JSON that fails to parse leaves the previous
                                // languageConfig in place.
                                NewdynamicPresenter.languageConfig = new JSONObject(language_value);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        owner.loadLanguageVersion(httpResult.data.toString());
                    }
                } else {
                    owner.loadLanguageVersion(httpResult.data.toString());
                }
            } else {
                // When the server's version text is empty, loadLanguageVersion is still called,
                // with that empty string.
                owner.loadLanguageVersion(httpResult.data.toString());
            }
        }
    }

}
