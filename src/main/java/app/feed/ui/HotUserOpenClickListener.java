/*
 * Opens HotUserActivity from the host adapter's context on click; nothing from the clicked row is
 * passed along, so every row opens the same screen.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.hot.HotUserActivity;

public class HotUserOpenClickListener implements View.OnClickListener {
    public final LikerListAdapter host;

    public HotUserOpenClickListener(LikerListAdapter host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(host.context, HotUserActivity.class);
        host.context.startActivity(intent);
    }
}
