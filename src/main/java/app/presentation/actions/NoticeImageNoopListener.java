/*
 * Click handler that does nothing; its constructor takes a NoticeLoader and ignores it.
 */
package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.NoticeLoader;

public class NoticeImageNoopListener implements View.OnClickListener {

    public NoticeImageNoopListener(NoticeLoader owner) {}

    @Override
    public void onClick(View v) {}
}
