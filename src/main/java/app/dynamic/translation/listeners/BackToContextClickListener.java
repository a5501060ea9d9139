/*
 * Returns from a criticism screen to its translation context screen. On click it finishes the
 * activity held by the DetailCallback, then starts TranslationContextActivity with that activity's
 * translationId as the "id" extra.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity.DetailCallback;

public class BackToContextClickListener implements View.OnClickListener {
    /**
     * Supplies both the activity that is finished and the translationId that is forwarded.
     */
    public final DetailCallback criticismEntry;

    public BackToContextClickListener(DetailCallback criticismEntry) {
        this.criticismEntry = criticismEntry;
    }


    @Override
    public void onClick(View v) {
        criticismEntry.activity.finish();
        criticismEntry.activity.startActivity(new Intent(criticismEntry.activity, TranslationContextActivity.class)
                .putExtra("id", criticismEntry.activity.translationId));
    }
}
