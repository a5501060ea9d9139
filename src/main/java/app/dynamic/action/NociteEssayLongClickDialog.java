/*
 * Long-press handler that shows an action dialog over the essay screen. It wires the translate and
 * report buttons to their listeners and hides the delete option.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import app.helper.AppHelper;

public class NociteEssayLongClickDialog implements View.OnLongClickListener{
  public final NociteEssayContextActivity holder;
  public NociteEssayLongClickDialog(NociteEssayContextActivity holder) {
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View v) {
    NociteEssayContextActivity localNociteEssayContextActivity = holder;
    AlertDialog dialog = new AlertDialog.Builder(localNociteEssayContextActivity, R.style.newdialgsss).create();
    dialog.setCanceledOnTouchOutside(true);
    // The dialog is shown first, and its window content is then replaced with
    // dynamic_dialog_activity. The buttons are looked up in that layout afterwards.
    dialog.show();
    Window window = dialog.getWindow();
    window.setContentView(R.layout.dynamic_dialog_activity);
    window.findViewById(R.id.translationss).setOnClickListener(new NociteEssayTranslateClickListener(localNociteEssayContextActivity, dialog));
    window.findViewById(R.id.delete_report).setOnClickListener(new ReportNociteEssayClickListener(localNociteEssayContextActivity, dialog));
    // delete_view and delete are both hidden.
    AppHelper.setViewAndWindowVisibility(window.findViewById(R.id.delete_view), View.GONE, window, R.id.delete, View.GONE);
    // Returning false does not mark the long click as consumed.
    return false;
  }
}
