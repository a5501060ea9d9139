package app.home.dynamic;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import rx.Subscriber;

/**
 * Compares the local language-table version with the server's. It then either downloads the table
 * or restores it from the cached value. A failed request changes nothing.
 */
public class LanVersionCheckTask extends BackgroundTask {
    public final HomePresenter presenter;

    public LanVersionCheckTask(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getLangVersion());
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            if (StringUtils.isNotEmpty(result.data.toString())) {
                String localVersionStr = AppHelper.buildSdkString("lan_version", "version", "");
                if (StringUtils.isNotEmpty(localVersionStr)) {
                    // Versions compare as floats, so "1.10" equals "1.1" and is lower than "1.2".
                    // A non-numeric value throws NumberFormatException.
                    float localVersion = Float.parseFloat(localVersionStr);
                    float newVersion = Float.parseFloat(result.data.toString());
                    // Any mismatch, higher or lower, triggers a download. Only equal versions
                    // reuse the cached table.
                    if (localVersion < newVersion) {
                        presenter.loadLanVersion();
                    } else if (localVersion == newVersion) {
                        String value = AppHelper.buildSdkString("lan_version", "value", "");
                        if (StringUtils.isNotEmpty(value)) {
                            try {
                                NewdynamicPresenter.languageConfig = new JSONObject(value);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        presenter.loadLanVersion();
                    }
                }else{
                    presenter.loadLanVersion();
                }
                // The server version is stored before loadLanVersion's download completes, so a
                // failed download still leaves the new version recorded.
                new PrefsStore("lan_version").put("version", result.data.toString());
            }else {
                presenter.loadLanVersion();
            }
        }
    }
}
