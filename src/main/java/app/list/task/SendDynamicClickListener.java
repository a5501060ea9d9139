/*
 * Opens SendDynamicActivity on click, using the host loader's activity both to start it and as the
 * Intent's context.
 */
package app.list.task;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

public class SendDynamicClickListener implements View.OnClickListener {

    public final DynamicListLoader host;

    public SendDynamicClickListener(DynamicListLoader host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.startActivity(new Intent(host.activity, SendDynamicActivity.class));
    }
}
