/*
 * Click handler that opens the send-translation screen from a HotTransActivity; it passes no
 * extras and starts with startActivity, so no result comes back to the host.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.hot.HotTransActivity;

public class OpenSendTranslationListener implements View.OnClickListener{

    public final HotTransActivity hostActivity;

    public OpenSendTranslationListener(final HotTransActivity activity){
        hostActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent(this.hostActivity, SendTandlation_Activity.class);
        this.hostActivity.startActivity(sendIntent);
    }
}
