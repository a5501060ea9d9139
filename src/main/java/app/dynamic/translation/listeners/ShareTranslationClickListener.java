package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;

/**
 * {@link android.view.View.OnClickListener} used by {@link SendTandlation_Activity}. Finishes
 * the activity, launches {@link ShareActivity} with the publication's ID, title, content and type,
 * and dismisses the dialog.
 */
public class ShareTranslationClickListener implements View.OnClickListener {

    private final SendTandlation_Activity activity;
    private final String shareId;
    private final String shareTitle;
    private final String shareContext;
    private final AlertDialog dialog;

    /**
     * @param shareId        the ID of the publication to share
     * @param shareTitle     the title of the publication to share
     * @param shareContext   the content of the publication to share
     * @param dialog         the dialog to dismiss after the click
     */
    public ShareTranslationClickListener(SendTandlation_Activity activity, String shareId, String shareTitle, String shareContext, AlertDialog dialog) {
        this.activity = activity;
        this.shareId = shareId;
        this.shareTitle = shareTitle;
        this.shareContext = shareContext;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        // finish() only schedules the close, so the activity is still usable below as the Context
        // for starting ShareActivity.
        activity.finish();
        Intent intent = new Intent(activity, ShareActivity.class);
        // Extra keys are spelled exactly as they stand. A receiver that looks up a differently
        // spelled key gets nothing back.
        intent.putExtra("id", shareId);
        intent.putExtra("type", "traslation");
        intent.putExtra("titile", shareTitle);
        intent.putExtra("contexts", shareContext);
        // img_url is always sent, as an empty string, and is never left out.
        intent.putExtra("img_url", "");
        intent.putExtra("inputtype", "SendQuestionActivity");
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
