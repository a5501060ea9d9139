/*
 * Lets UpdeteCertificatesActivity register an AdapterView.OnItemClickListener; onItemClick takes
 * parent, view, position and id but reads none of them, so any row-tap behaviour belongs in that
 * body.
 */
package app.teacher.profile;

import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.teacher.UpdeteCertificatesActivity;

/**
 * Item click listener for the certificate list; clicks have no effect.
 */
public class CertificateItemClickListener implements AdapterView.OnItemClickListener {

    private final UpdeteCertificatesActivity activity;

    public CertificateItemClickListener(UpdeteCertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
