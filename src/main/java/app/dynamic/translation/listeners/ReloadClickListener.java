/*
 * Click handler whose only action is to call shareTranslation on the given
 * TranslationContextActivity, so all its behavior lives in that method.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

public class ReloadClickListener implements View.OnClickListener {

    public final TranslationContextActivity activity;

    public ReloadClickListener(TranslationContextActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.shareTranslation();
    }
}
