package app.fennodex.main.ui.view.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system network settings from the no-network prompt.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public SettingsClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
