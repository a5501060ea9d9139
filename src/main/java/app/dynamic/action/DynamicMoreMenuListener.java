/*
 * Handles a popup menu entry whose action depends on a flag fixed when the menu was built. When
 * the flag is set, it shows a custom confirmation dialog whose cancel and confirm buttons get
 * DismissDynamicDialogListener and DynamicUnsaveConfirmListener. Otherwise it starts a
 * FavoriteDynamicRequest for the static DynamicDetailedActivity.dynamicId with type "dynamic". In
 * both branches the popup is dismissed afterwards.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class DynamicMoreMenuListener implements View.OnClickListener{
    public final DynamicDetailedActivity activity;
    public final boolean flag;
    public final PopupWindow popup;

    public DynamicMoreMenuListener(DynamicDetailedActivity activity, boolean isFavorite, PopupWindow popupWindow) {
        this.activity = activity;
        flag = isFavorite;
        popup = popupWindow;
    }
    @Override
    public void onClick(View v) {
        // flag is the isFavorite value captured at construction, so a state change after the menu
        // opened is not seen here.
        if(flag){
            // Ask for confirmation before removing the post from the saved list
            String message = this.activity.getString(R.string.Suretounsavethispost);
            AlertDialog dialog = new AlertDialog.Builder(this.activity, R.style.newdialgsss).create();
            // Touches outside the dialog do not close it, so only its two buttons end it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The window content is replaced only after show(), because AlertDialog installs its
            // own layout when first shown and would overwrite an earlier setContentView.
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
            window.findViewById(R.id.quxiaos).setOnClickListener(new DismissDynamicDialogListener(this.activity, dialog));
            window.findViewById(R.id.queren).setOnClickListener(new DynamicUnsaveConfirmListener(this.activity, dialog));
        }else{
            new FavoriteDynamicRequest(this.activity,DynamicDetailedActivity.dynamicId,"dynamic").start2();
        }
        popup.dismiss();
    }
}
