/*
 * Handles a tap on the date grid built by DailyAmountTask. It finds the date tab whose text equals
 * the tapped label, loads that day's invitations through the presenter, highlights the tab and
 * scrolls the tag strip to it.
 */
package app.invitation.presenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;

import app.media.files.StringUtils;

public class DateClickListener implements AdapterView.OnItemClickListener  {
    public final DailyAmountTask task;

    public DateClickListener(DailyAmountTask dailyAmountTask) {
        this.task = dailyAmountTask;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //遍历Tag
        String tag = this.task.presenter.activity.tabLabels.get(position);
        int val = 0;
        // val sums the tab widths up to and including the match. With widths 100, 120 and 90 and a
        // match at index 1, the scroll goes to 100, the left edge of the match.
        if (StringUtils.isNotEmpty(tag)) {
            //计算文字的滚动
            for (int i = 0; i < this.task.presenter.activity.dateTabs.length; i++) {
                TextView itText = this.task.presenter.activity.dateTabs[i];
                val += itText.getWidth();
                String itTag = itText.getText().toString();
                // Matching by text works because DailyAmountTask built both the tab text and the
                // grid label from the same string.
                if (tag.equals(itTag)) {
                    PublicinvitationTabActivity activity = this.task.presenter.activity;
                    
                    // Clearing reloadOnSelect first makes the following load show the header on an
                    // empty result, and lets the later DailyAmountTask show the list instead of
                    // the grid.
                    activity.reloadOnSelect = false;
                    String time = activity.dateList.get(i);
                    activity.startDate = time;
                    // The day's range runs from dateList[i] to dateList[i+1], so dateList needs at
                    // least one entry past the matched tab index.
                    activity.endDate = activity.dateList.get(i+1);

                    this.task.presenter.loadPublicInvitations(task.language, PublicinvitationTabActivity.languageId, activity.startDate, activity.endDate);
                    this.task.presenter.selectTabs(this.task.presenter.activity.dateTabs, itText);
                    this.task.presenter.activity.getBinding().tagScroll.scrollTo(val - itText.getWidth(), 0);
                }
            }
        }
    }
}
