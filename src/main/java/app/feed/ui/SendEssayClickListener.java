/*
 * Opens Send_Essay_Activity, with no extras, from the HotEssayAdapter's activity, which must be
 * set before the click.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;

public class SendEssayClickListener implements View.OnClickListener {
   public final HotEssayAdapter adapter;

    public SendEssayClickListener(HotEssayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(new Intent(adapter.activity, Send_Essay_Activity.class));
    }
}
