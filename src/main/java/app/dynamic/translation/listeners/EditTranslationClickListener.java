/*
 * Opens UpdateTanslationActivity to edit the translation, passing the dialog activity's dynamicId
 * as the "id" extra.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslatiDialogCommndActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;

public class EditTranslationClickListener implements View.OnClickListener {
    public final TranslatiDialogCommndActivity activity;

    public EditTranslationClickListener(TranslatiDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike BackToContextClickListener, the current activity is not finished, so leaving the
        // editor returns here.
        activity.startActivity(new Intent(activity, UpdateTanslationActivity.class)
                .putExtra("id", activity.dynamicId));
    }
}
