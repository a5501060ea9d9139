/*
 * Click handler for the email button in CreateMaterialTask's success dialog. It finishes the
 * SendMatchActivity, dismisses the dialog, and then starts ModifyEmailActivity using that
 * finishing activity as the context.
 */
package app.match.detail.presenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ModifyEmailActivity;

public class OpenModifyEmailListener implements View.OnClickListener {

    public final SendMatchPresenter presenter;
    public final AlertDialog dialog;

    public OpenModifyEmailListener(SendMatchPresenter presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        presenter.activity.finish();
        dialog.dismiss();
        final Intent intent = new Intent(presenter.activity, ModifyEmailActivity.class);
        presenter.activity.startActivity(intent);
    }
}
