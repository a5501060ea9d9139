/*
 * Click handler whose only action is calling shareTranslation on the given
 * TranslationContextActivity.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

public class RefreshClickListener implements View.OnClickListener {

    private final TranslationContextActivity activity;

    public RefreshClickListener(TranslationContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTranslation();
    }
}
