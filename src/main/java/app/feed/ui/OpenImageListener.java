/*
 * Click handler that opens ImageActivity from the list adapter's activity, passing the stored
 * picture URL under "url" and the fixed value "2" under "key".
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

public class OpenImageListener implements View.OnClickListener {
    public final DynamicListAdapter host;
    public final String url;

    public OpenImageListener(DynamicListAdapter DynamicListAdapter, String pics) {
        this.host = DynamicListAdapter;
        this.url = pics;
    }
   
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, ImageActivity.class);
        intent.putExtra("key", "2");
        intent.putExtra("url",url);
        host.activity.startActivity(intent);
    }
}
