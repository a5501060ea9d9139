/*
 * Opens AddCertificatesActivity to edit the tapped certificate. It copies the entry's fields into
 * intent extras and records the tapped index on the activity.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.CertificatesActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateEditItemClickListener implements AdapterView.OnItemClickListener {
    public final CertificatesActivity activity;

    public CertificateEditItemClickListener(CertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is recorded on the activity before launch. Editing uses request code 233,
        // while adding a certificate uses 23.
        activity.editPosition = position;
        JSONObject itemData = activity.certificates.get(position);
        Intent intent = new Intent(activity, AddCertificatesActivity.class);

        // Two entry shapes map onto the same three extras: "title"/"conet"/"img_url" or
        // "cerName"/"cerIssuer"/"url". If a key is missing, getString throws; the extras already
        // put stay, and the editor still opens. An entry with neither "title" nor "cerName" opens
        // the editor with no extras.
        if (itemData.has("title")) {
            try {
                intent.putExtra("title", itemData.getString("title"));
                intent.putExtra("conet", itemData.getString("conet"));
                intent.putExtra("img_url", itemData.getString("img_url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (itemData.has("cerName")) {
            try {
                intent.putExtra("title", itemData.getString("cerName"));
                intent.putExtra("conet", itemData.getString("cerIssuer"));
                intent.putExtra("img_url", itemData.getString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        activity.startActivityForResult(intent, 233);
    }
}
