/*
 * Opens the language list by showing lange_views and hiding commen_frame_bott, the reverse of what
 * LanguageItemClickListener does after a language is picked.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

public class LanguageToggleClickListener implements View.OnClickListener {
    public final LanguageSDialogCommndActivity activity;

    public LanguageToggleClickListener(LanguageSDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.lange_views).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.commen_frame_bott).setVisibility(View.GONE);
    }
}
