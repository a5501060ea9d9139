/*
 * Infers whether the app went to the background by watching activity resume and pause events. A
 * pause schedules a check 500 ms later on the handler, and any resume before then cancels it. So
 * switching between activities never looks like leaving the app.
 */
package app.media.player;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks{
	public static ForegroundMonitor instance = new ForegroundMonitor();

	public boolean resumed = false;
	public boolean paused = true;
	public Handler handler = new Handler();
	/**
	 * Holds only the most recent delayed check, so a new pause or a resume can cancel it.
	 */
	public Runnable pendingCheck;


	@Override
	public void onActivityResumed(Activity activity) {
		paused = false;
		resumed = true;
		if (pendingCheck != null) {
			handler.removeCallbacks(pendingCheck);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		paused = true;
		if (pendingCheck != null) {
			handler.removeCallbacks(pendingCheck);
		}
		// 延迟判断，期间没有Activity恢复则认为到了后台
		handler.postDelayed(pendingCheck = new Runnable() {
			@Override
			public void run() {
				// Passes only after a pause with no resume for 500 ms. It then clears resumed, so
				// a later check with no resume in between takes the else branch.
				if (resumed && paused) {
					resumed = false;
					Log.e("____","____________程序到了后台");
				} else {
					Log.e("____","____________程序到了前台");
				}
			}
		}, 500);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}
}
