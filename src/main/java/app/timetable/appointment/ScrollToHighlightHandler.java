/*
 * Handler that, on any message, scrolls the timetable's scroll view down to the day cell whose
 * date equals the static selectedTime. It then clears selectedTime, so a second message does not
 * scroll again.
 */
package app.timetable.appointment;

import app.timetable.appointment.TimeTablePresenter.TimeTableHolder;

import android.os.Handler;
import android.os.Message;

import app.databinding.GridRefreshScrollBinding;
import app.media.files.StringUtils;

public class ScrollToHighlightHandler extends Handler {
    public final TimeTableHolder owner;

    public ScrollToHighlightHandler(TimeTableHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (StringUtils.isNotEmpty(TimeTablePresenter.selectedTime)) {
            String indexSelected = "";
            int scrollIndex = 0;
            // Every grid date is scanned; if several match, the last match wins.
            for (int i = 0; i < owner.presenter.gridDates.size(); i++) {
                if (StringUtils.isNotEmpty(owner.presenter.gridDates.get(i)) && owner.presenter.gridDates.get(i)
                        .equals(TimeTablePresenter.selectedTime)) {
                    indexSelected = owner.presenter.gridDates.get(i);
                    scrollIndex = i;
                }
            }
            TimeTablePresenter.selectedTime = "";
            if (StringUtils.isNotEmpty(indexSelected)) {
                int scrollHeight = 0;
                // gridDates begins with leadingBlankCount blank cells that dayViews lacks, so the
                // index is shifted first. For example, a match at grid index 9 with 3 blanks gives
                // 6, and the heights of day views 0 to 5 are summed.
                scrollIndex = scrollIndex - owner.presenter.leadingBlankCount;
                for (int i = 0; i < scrollIndex; i++) {
                    scrollHeight += owner.presenter.dayViews.get(i).getHeight();
                }
                owner.presenter.activity.getBinding().scrollView
                        .scrollTo(0, scrollHeight + 35);
            }
        }
    }
}
