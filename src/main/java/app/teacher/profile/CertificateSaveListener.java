/*
 * Validates the title, issuer and image of the AddCertificatesActivity form, then either sends the
 * certificate to the server or hands it back to the calling screen. The save button is switched
 * off at once, and every rejecting branch switches it back on before showing a message dialog. On
 * the server path, an image path that already contains the common/download marker is sent as is,
 * while any other path is uploaded first and completed by CertificateUploadCallback.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;

public class CertificateSaveListener implements View.OnClickListener {
    private final AddCertificatesActivity activity;

    public CertificateSaveListener(AddCertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Disabling first stops repeat taps from starting a second save while this one is still
        // running.
        this.activity.findViewById(R.id.title_layout_save).setEnabled(false);

        String titeString = this.activity.titleEdit.getText().toString();
        if (StringUtils.isNotEmpty(titeString)) {
            // Title length must be 5 to 99: "Math" (4 characters) or a 100-character title is
            // rejected with the same scertificatetate message as an empty one.
            if (titeString.length() >=5 && titeString.length() < 100) {
                String contentSting = this.activity.contentEdit.getText().toString();
                if (StringUtils.isNotEmpty(contentSting)) {
                    // The issuer follows the same 5-to-99 rule, and empty or out-of-range text
                    // both show submicertificatet.
                    if (contentSting.length() >= 5 && contentSting.length() < 100) {
                        // Without an image path the form is refused with the certificatesubmit
                        // message.
                        if (StringUtils.isNotEmpty(this.activity.imagePath) ) {

                            // A non-empty tag leads to the server path; an empty tag leads to
                            // returning the data to the caller.
                            if (StringUtils.isNotEmpty(this.activity.tag)) {

                                if (this.activity.tag.equals("UpdeteCertificatesActivity") ) {

                                    // Only an empty certificateId continues to the send logic
                                    // below.
                                    if (!StringUtils.isNotEmpty(this.activity.certificateId)) {

                                        //如果图片没有被修改那么不需要重新上传
                                        if (this.activity.imagePath.indexOf("common/download?file=")!=-1) {
                                            // The payload is a one-element array;
                                            // ArrayList.toString wraps the JSONObject's text in
                                            // brackets, giving
                                            // [{"cerName":...,"cerIssuer":...,"url":...}].
                                            JSONObject dataJSONObject =new JSONObject();
                                            try {
                                                dataJSONObject.put("cerName", titeString);
                                                dataJSONObject.put("cerIssuer", contentSting);
                                                dataJSONObject.put("url", this.activity.imagePath);
                                                ArrayList arrayList = new ArrayList();
                                                arrayList.add(dataJSONObject);

                                                // The text is URL-encoded twice with the platform
                                                // default charset, so a "[" becomes %5B and then
                                                // %255B.
                                                String temp = URLEncoder.encode(URLEncoder.encode(arrayList.toString()));
                                                this.activity.uploadCertificate(temp);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                this.activity.findViewById(R.id.title_layout_save).setEnabled(true);
                                            }

                                        } else {

                                            if (this.activity.imagePath.indexOf("common/download?file=")!=-1) {
                                                JSONObject dataJSONObject =new JSONObject();
                                                try {
                                                    dataJSONObject.put("cerName", titeString);
                                                    dataJSONObject.put("cerIssuer", contentSting);
                                                    dataJSONObject.put("url", this.activity.imagePath);
                                                    ArrayList arrayList = new ArrayList();
                                                    arrayList.add(dataJSONObject);
                                                    String temp = URLEncoder.encode(URLEncoder.encode(arrayList.toString()));
                                                    this.activity.uploadCertificate(temp);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    this.activity.findViewById(R.id.title_layout_save).setEnabled(true);
                                                }
                                            } else {

                                                // The image is uploaded first;
                                                // CertificateUploadCallback builds the same payload
                                                // from the returned uri once the upload reports
                                                // complete, and index is sent empty.
                                                RequestParams params = new CertificateUploadCallback(activity, titeString, contentSting);
                                                params.params.put("index", "");
                                                MediaFiles.uploadDynamic(this.activity.imagePath, params);

                                            }

                                        }

                                    }

                                }

                            } else {
                                // Title, issuer and image path go into the json extra under the
                                // keys title, conet and img_url, returned with result code 5 just
                                // before the activity finishes.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("title", titeString);
                                    jsonObject.put("conet", contentSting);
                                    jsonObject.put("img_url", this.activity.imagePath);
                                    Intent intent = new Intent();
                                    intent.putExtra("json", jsonObject.toString());
                                    this.activity.setResult(5, intent);
                                    this.activity.finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    this.activity.findViewById(R.id.title_layout_save).setEnabled(true);
                                }

                            }

                        } else {
                            this.activity.findViewById(R.id.title_layout_save).setEnabled(true);
                            this.activity.showMessageDialog(this.activity.getString(R.string.certificatesubmit));
                        }

                    } else {
                        this.activity.findViewById(R.id.title_layout_save).setEnabled(true);
                        this.activity.showMessageDialog(this.activity.getString(R.string.submicertificatet) );
                    }
                } else {
                    this.activity.findViewById(R.id.title_layout_save).setEnabled(true);
                    this.activity.showMessageDialog(this.activity.getString(R.string.submicertificatet) );
                }
            } else {
                this.activity.findViewById(R.id.title_layout_save).setEnabled(true);
                this.activity.showMessageDialog(this.activity.getString(R.string.scertificatetate) );
            }
        } else {
            this.activity.findViewById(R.id.title_layout_save).setEnabled(true);
            this.activity.showMessageDialog(this.activity.getString(R.string.scertificatetate) );
        }

    }
}
