package app.call.appointment;

import android.support.v4.view.ViewPager;

import app.fennodex.core.AppLog;

/**
 * Only c acts: it copies the given index into timeoutCounter and refreshes the speaker buttons. a
 * and b are empty.
 */
public class SlidePageListener implements ViewPager.j {

    public final SidCheckTask owner;

    public SlidePageListener(SidCheckTask sidCheckTask) {
        owner = sidCheckTask;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {

    }

    @Override
    public void b(int index) {

    }

    @Override
    public void c(int index) {
        AppLog.logError("_____sentKechengIndexsentKechengIndex_____________", index + "_______");

        owner.activity.timeoutCounter = index;
        owner.activity.activity.updateSpeakerButtons();
    }

}
