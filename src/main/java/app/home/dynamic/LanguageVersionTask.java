/*
 * Compares the language version stored locally with the server's version. It then either reloads
 * the language config or reuses the stored one. The server value comes back as text; the local
 * values come from AppHelper.buildSdkString under the lan_version key.
 */
package app.home.dynamic;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class LanguageVersionTask extends BackgroundTask {
    public final NewdynamicPresenter owner;
    
    public LanguageVersionTask(NewdynamicPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).getLangVersion();
        s.onNext(r);
    }
    
    @Override
    public void onResult(Object data) {
        HttpResult r = (HttpResult) data;
        // A failed request changes nothing.
        if (r.success) {
            if (StringUtils.hasText(r.data.toString())) {
                String sdkString = AppHelper.buildSdkString("lan_version", "version", "");
                if (StringUtils.hasText(sdkString)) {
                    // Both versions are parsed as floats, so stored 1.2 against server 1.5
                    // reloads. Text that is not a number throws NumberFormatException.
                    float value1 = Float.parseFloat(sdkString);
                    float value2 = Float.parseFloat(r.data.toString());
                    // Only an equal version reuses the stored value. A lower or a higher local
                    // version both call loadLanguageConfig with the server's version.
                    if (value1 < value2) {
                        owner.loadLanguageConfig(r.data.toString());
                    } else if (value1 == value2) {
                        String sdkString1 = AppHelper.buildSdkString("lan_version", "value", "");
                        if (StringUtils.hasText(sdkString1)) {
                            try {
                                // The stored value is parsed into the static languageConfig,
                                // shared across presenters. Bad JSON leaves it as before.
                                NewdynamicPresenter.languageConfig = new JSONObject(sdkString1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        owner.loadLanguageConfig(r.data.toString());
                    }
                } else {
                    owner.loadLanguageConfig(r.data.toString());
                }
            } else {
                // Blank server data still goes to loadLanguageConfig as that blank text.
                owner.loadLanguageConfig(r.data.toString());
            }
        }
    }
}
