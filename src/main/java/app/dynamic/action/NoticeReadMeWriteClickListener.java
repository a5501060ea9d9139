/*
 * Opens SendReadActivity from a ReadMeFragment header with no extras;
 * ReadMeSendExtrasClickListener opens the same screen with the fragment's filter names and ids.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class NoticeReadMeWriteClickListener implements View.OnClickListener {
    public final ReadMeFragment.Header holder;

    public NoticeReadMeWriteClickListener(ReadMeFragment.Header holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ReadMeFragment fg = this.holder.fragment;
        fg.startActivity(new Intent(fg.getActivity(), SendReadActivity.class));
    }
}
