/*
 * Opens SendReadActivity from a ReadMeFragment header, passing the fragment's static filterNames
 * and filterIds as the extras lan_name and lan_id.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class ReadMeSendExtrasClickListener implements View.OnClickListener {
    public final ReadMeFragment.Header holder;

    public ReadMeSendExtrasClickListener(ReadMeFragment.Header holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ReadMeFragment fg = this.holder.fragment;
        // Both values are static on ReadMeFragment, so they hold whatever was last set there,
        // shared by every header.
        fg.startActivity(new Intent(fg.getActivity(), SendReadActivity.class)
                .putExtra("lan_name", ReadMeFragment.filterNames)
                .putExtra("lan_id", ReadMeFragment.filterIds));
    }
}
