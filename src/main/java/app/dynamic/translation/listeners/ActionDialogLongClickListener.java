/*
 * Long-pressing a view opens a small action dialog over the host loader's
 * TranslationContextActivity. Its translationss button gets a TranslationVisibilityClickListener
 * and its delete_report button a ReportDialogClickListener, and both receive the same dialog so
 * they can close it. The delete entry is hidden through AppHelper.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import app.helper.AppHelper;

public class ActionDialogLongClickListener implements View.OnLongClickListener  {

    public final TranslationDetailLoader host;

    public ActionDialogLongClickListener(
            TranslationDetailLoader host)
    {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View v) {

        final TranslationContextActivity from = this.host.activity;

        AlertDialog.Builder builder = new AlertDialog.Builder(from);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // show() comes before setContentView, so the custom layout replaces the builder's default
        // content and the ids looked up below resolve inside it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);

        window.findViewById(R.id.translationss).setOnClickListener(new TranslationVisibilityClickListener(from,dialog));
        window.findViewById(R.id.delete_report).setOnClickListener(new ReportDialogClickListener(from,dialog));
        AppHelper.setViewAndWindowVisibility(window.findViewById(R.id.delete_view),View.GONE,
                window,R.id.delete,View.GONE);

        // Returning false leaves the long press unconsumed, so other long-press handling on this
        // view may still run.
        return false;
    }



}
