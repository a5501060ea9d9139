/*
 * Click listener that only sends message code 78032 to the owning teacher list adapter's
 * callbackHandler. The response is left to whatever handles that code.
 */
package app.feed.ui;

import android.view.View;

    public class SendHandlerClickListener implements View.OnClickListener {
        public final TeacherListAdapter host;

        public SendHandlerClickListener(TeacherListAdapter host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            host.callbackHandler.sendEmptyMessage(78032);
        }
    }
