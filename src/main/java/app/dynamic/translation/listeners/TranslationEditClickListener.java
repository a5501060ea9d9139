/*
 * Opens UpdateTanslationActivity for the current translation. If the activity was started with the
 * "types" extra "HiddenbyyouActivity", it instead shows a long toast saying the translation is
 * hidden and cannot be added to.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class TranslationEditClickListener implements View.OnClickListener {
    public final TranslationContextActivity activity;

    public TranslationEditClickListener(TranslationContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String typess = "";
        // A NullPointerException here is swallowed, and typess keeps its empty default, which
        // leads to the editor.
        try {
            typess = activity.getIntent().getStringExtra("types");
        } catch (NullPointerException e) {
        }
        // Only the exact value "HiddenbyyouActivity" blocks editing. Both other branches start the
        // editor the same way, with the static translationId as "id".
        if (StringUtils.isNotEmpty(typess)) {
            if (typess.equals("HiddenbyyouActivity")) {
                AppUtils2.showLongToastText(activity.getString(R.string.Cannotaddtranslationbecauseithasbeenhidden));
            } else {
                activity.startActivity(new Intent(activity, UpdateTanslationActivity.class)
                        .putExtra("id", TranslationContextActivity.translationId));
            }

        } else {
            activity.startActivity(new Intent(activity, UpdateTanslationActivity.class)
                    .putExtra("id", TranslationContextActivity.translationId));
        }
    }
}
