/*
 * Starts SendDynamicActivity from the adapter's activity when tapped, with no extras taken from
 * the list or the row.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

public class OpenSendDynamicClick implements View.OnClickListener {
    public final HotDynamicAdapter adapter;

    public OpenSendDynamicClick(HotDynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.startActivity(new Intent(adapter.activity, SendDynamicActivity.class));
    }
}
