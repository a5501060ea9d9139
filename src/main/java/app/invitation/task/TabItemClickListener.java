/*
 * Maps a click on a date list item to the matching day tab of the host activity. It reads the
 * clicked string from items and finds the tab in views whose text equals it. It then highlights
 * that tab, sets beginT and endT from days, reloads invitations for that span and scrolls the tab
 * strip.
 */
package app.invitation.task;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.MyAllInvitaionActivity;

import app.media.files.StringUtils;

import java.util.List;

public class TabItemClickListener implements AdapterView.OnItemClickListener {
    public final InvitationAmountTask host;
    public final List items;

    public TabItemClickListener(InvitationAmountTask host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // items must hold a String at the clicked position; any other type fails the cast.
        String dateStr = (String)items.get(i);
        if (StringUtils.isNotEmpty(dateStr)) {
            int startPosition = 0;
            for (int j = 0; j < host.activity.views.length; j++) {
                TextView btn = host.activity.views[j];
                // The width is added before the text check, so the scroll offset includes the
                // matched tab itself. For example, with widths 100, 120 and 90, a match on the
                // second tab scrolls to 220.
                startPosition += btn.getWidth();
                if (dateStr.equals(btn.getText().toString())) {
                    host.activity.isAll = false;
                    host.activity.highlightTab(host.activity.views, btn);
                    host.activity.beginT = host.activity.days.get(j);
                    // days needs one entry more than views. Day j spans bounds j to j+1.
                    host.activity.endT = host.activity.days.get(j + 1);
                    host.activity.loadInvitations(host.activity.beginT, host.activity.endT);
                    host.activity.highlightTab(host.activity.views, btn);
                    host.activity.horizontalScrollView.scrollTo(startPosition, 0);
                }
            }
        }
    }
}
