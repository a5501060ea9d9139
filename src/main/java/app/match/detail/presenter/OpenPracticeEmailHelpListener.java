/*
 * Help link in a SendMatchPresenter dialog: it finishes the presenter's activity, opens
 * WebViewActivity with the same fixed help page in the url extra, and then dismisses the dialog.
 */
package app.match.detail.presenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

public class OpenPracticeEmailHelpListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final SendMatchPresenter host;

    public OpenPracticeEmailHelpListener(SendMatchPresenter host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        host.activity.finish();
        Intent intent = new Intent(host.activity, WebViewActivity.class);
        intent.putExtra("url", "http://www.app-host.example/static/help/idx_not_recieve_email_from_app.en.html");
        host.activity.startActivity(intent);
        dialog.dismiss();
    }
}
