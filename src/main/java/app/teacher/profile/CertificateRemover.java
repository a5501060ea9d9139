/*
 * Sends a removal request for one certificate id to
 * "/teaching_qualification/removeCertificate.json" and, when the server reports success, runs
 * CertificateListLoader so the activity shows the updated lists. The id is fixed at construction,
 * and a failed result leaves the screen unchanged.
 */
package app.teacher.profile;

import com.garvira.fennodex.presentation.view.activity.teacher.UpdeteCertificatesActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.TencentGroupApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import rx.Subscriber;

public class CertificateRemover extends BackgroundTask {
    public final UpdeteCertificatesActivity activity;
    public final String certificateId;
    public CertificateRemover(UpdeteCertificatesActivity activity, String certificateId) {
        super(); this.activity= activity; this.certificateId = certificateId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(TencentGroupApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("certificateId", certificateId);
        // The id goes in the "certificateId" parameter, and the post result is emitted as the item
        // that onResult casts to HttpResult.
        subscriber.onNext(api.post("/teaching_qualification/removeCertificate.json", params));
    }

    @Override
    public void onResult(Object item) {
        HttpResult result = (HttpResult) item;
        if (result.success) {
            // Reload the data
            new CertificateListLoader(activity).start2();
        }
    }
}
