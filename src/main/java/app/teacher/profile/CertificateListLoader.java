/*
 * Fetches the teacher configuration from RemoteApi and fills the two certificate lists of an
 * UpdeteCertificatesActivity. runInBackground emits the raw HttpResult, and onResult casts it back
 * and reads the "current_certificate" and "current_applying_certificate" arrays. Each entry is
 * tagged with a "types" value and stored in the activity's certificateData or certificateDataTwo
 * list. Each list view and its header view are shown with the adapter attached when the list has
 * entries, and hidden when it is empty. CertificateRemover starts this loader again after a
 * successful removal.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.UpdeteCertificatesActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CertificateListLoader extends BackgroundTask {
    public final UpdeteCertificatesActivity activity;
    public CertificateListLoader(UpdeteCertificatesActivity activity) {super(); this.activity= activity; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object item) {
        HttpResult result = (HttpResult) item;
        if (result.success) {
            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());
                JSONArray certificates = jsonObject.getJSONArray("current_certificate");
                // Clearing first makes a reload replace the entries rather than append to them, so
                // starting the loader again gives a fresh list.
                activity.certificateData.clear();
                for (int i = 0; i < certificates.length(); i++) {
                    JSONObject jsonObject1 = certificates.getJSONObject(i);
                    // JSONObject.put returns the same object, so the stored entry is the server
                    // object itself with "types" set to "1"; the second array uses "2", which
                    // marks the group each entry came from.
                    activity.certificateData.add(jsonObject1.put("types", "1"));
                }
                if (activity.certificateData.size() > 0){
                    activity.certificateList.setVisibility(View.VISIBLE);
                    // The adapter is attached only when there is data, after the loop above has
                    // filled the list it reads.
                    activity.certificateList.setAdapter(activity.certificateAdapter);
                    activity.findViewById(R.id.tieltse_view).setVisibility(View.VISIBLE);
                } else {
                    activity.certificateList.setVisibility(View.GONE);
                    activity.findViewById(R.id.tieltse_view).setVisibility(View.GONE);
                }

                // If either key is missing, getJSONArray throws JSONException and the rest of the
                // block is skipped; a missing second key leaves the first list already updated.
                JSONArray certificates1 = jsonObject.getJSONArray("current_applying_certificate");
                activity.certificateDataTwo.clear();
                for (int i = 0; i < certificates1.length(); i++) {
                    JSONObject jsonObject1 = certificates1.getJSONObject(i);
                    activity.certificateDataTwo.add(jsonObject1.put("types", "2"));
                    // This is set inside the loop, so the view appears only for a non-empty array
                    // and is hidden below when the array is empty.
                    activity.findViewById(R.id.catuvuer_item_view).setVisibility(View.VISIBLE);
                }
                if (activity.certificateDataTwo.size() > 0) {
                    activity.certificateListTwo.setVisibility(View.VISIBLE);
                    activity.certificateListTwo.setAdapter(activity.certificateAdapterTwo);
                } else {
                    activity.certificateListTwo.setVisibility(View.GONE);
                    activity.findViewById(R.id.catuvuer_item_view).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // On a parse failure the views keep their previous state; when result.success is
                // false nothing on screen changes at all.
                e.printStackTrace();
            }
        }
    }
}
