/*
 * Receives the result of a certificate image upload and, once it completes, sends the name, issuer
 * and uploaded image uri through AddCertificatesActivity.uploadCertificate. Title and content are
 * captured at construction because the upload answers later, through reset, with status and uri in
 * params.
 */
package app.teacher.profile;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.RequestParams;

public class CertificateUploadCallback extends RequestParams {
    private final AddCertificatesActivity activity;
    private final String title;
    private final String content;

    public CertificateUploadCallback(AddCertificatesActivity addCertificatesActivity, String title, String content) {
        this.activity = addCertificatesActivity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void reset() {
        String status = (String) params.get("status");

        // Any other status re-enables save through runOnUiThread, since the upload answers on a
        // worker thread and views must be touched on the main one.
        if (status.equals("complete")) {

            String avatarPath = params.get("uri").toString();

            JSONObject dataJSONObject =new JSONObject();
            try {
                dataJSONObject.put("cerName", this.title);
                dataJSONObject.put("cerIssuer", this.content);
                dataJSONObject.put("url", avatarPath);
                ArrayList arrayList = new ArrayList();
                arrayList.add(dataJSONObject);
                // One-element JSON array, URL-encoded twice, the same shape
                // CertificateSaveListener builds for an image that is already on the server.
                String temp = URLEncoder.encode(URLEncoder.encode(arrayList.toString()));
                this.activity.uploadCertificate(temp);
            } catch (JSONException e) {
                e.printStackTrace();
                // Save is turned back on after a JSON error, or when the upload does not
                // complete.
                this.activity.findViewById(R.id.title_layout_save).setEnabled(true);
            }
        } else {
            this.activity.runOnUiThread(() -> this.activity.findViewById(R.id.title_layout_save).setEnabled(true));
        }
    }
}
