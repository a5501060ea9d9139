/*
 * Compares the server's language-table version with the version cached on the device and decides
 * between downloading the table and reusing the cached copy. A successful version reply with a
 * cached version equal to it loads the cached JSON into NewdynamicPresenter.languageConfig without
 * a network call. Every other successful reply, whether the cached version is missing, older or
 * newer, calls presenter.loadLanVersion, which downloads the table and records the new version. A
 * failed version request does nothing.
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
                // Reads the locally recorded version with an empty default, so a first run takes
                // the download branch.
                String localVersionStr = AppHelper.buildSdkString("lan_version", "version", "");
                if (StringUtils.isNotEmpty(localVersionStr)) {
                    // Versions compare segment by segment as integers, so "1.10" is higher than "1.2".
                    // A non-numeric value throws NumberFormatException.
                    int cmp = compareVersions(localVersionStr, result.data.toString());
                    if (cmp < 0) {
                        presenter.loadLanVersion(result.data.toString());
                    } else if (cmp == 0) {
                        // Equal versions reuse the cached raw table; an empty cache leaves
                        // languageConfig as it was.
                        String value = AppHelper.buildSdkString("lan_version", "value", "");
                        if (StringUtils.isNotEmpty(value)) {
                            try {
                                NewdynamicPresenter.languageConfig = new JSONObject(value);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        presenter.loadLanVersion(result.data.toString());
                    }
                }else{
                    presenter.loadLanVersion(result.data.toString());
                }
            }else {
                // An empty version reply still downloads the table and records the empty string as
                // the version.
                presenter.loadLanVersion(result.data.toString());
            }
        }
    }

    /**
     * Missing segments count as 0, so "1.2" equals "1.2.0"; "1.10" against "1.2" compares 1 with
     * 1, then 10 with 2, and returns 1.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
