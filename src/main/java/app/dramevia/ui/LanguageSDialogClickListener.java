/*
 * Handles the like button of the contest dialog. When the contest is closed it shows an info
 * dialog instead; otherwise it likes or unlikes the video held by the holder's activity. The
 * closed check reads the static LSDetailActivity.cachedLabel on every click, so that value must
 * not be null. The like state comes from the activity's video JSON, and DialogLikeVideoTask or
 * DialogUnlikeVideoTask makes the server call; this listener changes no local state itself.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.fennodex.core.AppUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import org.json.JSONException;

public class LanguageSDialogClickListener implements View.OnClickListener
{
    /* ===========================================================================================
     * Instance Field(s)
     * =========================================================================================== */
    public final LanguageSDialogCommndActivity.ContestDialogHolder parent;

    /* ===========================================================================================
     * Constructor(s)
     * =========================================================================================== */
    public LanguageSDialogClickListener(LanguageSDialogCommndActivity.ContestDialogHolder parent)
    {
        this.parent = parent;
    }

    /* ===========================================================================================
     * Override(s)
     * =========================================================================================== */
    @Override
    public void onClick(View v)
    {
        // Only the exact label "end" counts as closed; any other value falls through to the like
        // logic.
        if (LSDetailActivity.cachedLabel.equals("end"))
        {
            // contest is closed: show an info dialog with a single confirm button
            LanguageSDialogCommndActivity activity = parent.activity;
            String message = activity.getString(R.string.Thiscontestalreadyclosed);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            // The custom layout is applied to the window after show, and the findViewById calls
            // below look up views in that layout.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
            // Hiding this view leaves one button. The lines below relabel and recolour it, and its
            // click dismisses the dialog through CommandDialogDismissListener.
            window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            ((TextView) window.findViewById(R.id.queren))
                    .setTextColor(activity.getResources().getColor(R.color.text_color));
            window.findViewById(R.id.queren).setOnClickListener(new CommandDialogDismissListener(activity, dialog));
            // Returning here means a closed contest never sends a like or unlike request.
            return;
        }
        try
        {
            // If the video JSON has no "liked" key, the JSONException is printed and no task
            // starts.
            if (parent.activity.video.getBoolean("liked"))
            {
                new DialogUnlikeVideoTask(parent.activity).execute();
            }
            else
            {
                new DialogLikeVideoTask(parent.activity).execute();
                // The tip popup appears only when liking, and only after the task has been
                // started.
                AppUtils.showTipPopup(v);
            }
        }
        catch (JSONException e){e.printStackTrace();}
    }
}
