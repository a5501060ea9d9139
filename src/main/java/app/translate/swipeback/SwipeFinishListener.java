/*
 * Finishes an activity when a swipe-back gesture completes, and tries to make the window
 * translucent whenever the swipe state changes. It keeps only a weak reference, so it never keeps
 * the activity alive, and each callback does nothing once that activity has been collected. The
 * translucent step calls hidden Activity methods through reflection. Any failure there is caught
 * and ignored, so the swipe still works without it.
 */
package app.translate.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Swipe listener that finishes the activity when the swipe completes.
 */
public class SwipeFinishListener implements SwipeBackLayout.SwipeListener {
    public final WeakReference<Activity> activityRef;

    public SwipeFinishListener(final Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onSwipeStateChanged(int state) {
        // This runs on every state change whatever the state value is, so the conversion is
        // attempted on each call.
        final Activity activity = activityRef.get();
        if (activity == null) return;

        // Convert the activity to translucent through reflection
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
                getActivityOptions.setAccessible(true);
                final Object options = getActivityOptions.invoke(activity);
                Class<?> cl = null;
                // The loop keeps the last nested class whose simple name matches; if none matches,
                // cl stays null, the lookup below fails and the catch block swallows the error.
                for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                    if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                        cl = clazz;
                    }
                }
                Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", cl, ActivityOptions.class);
                convertToTranslucent.setAccessible(true);
                // Passing null as the listener means no callback is received when the conversion
                // ends.
                convertToTranslucent.invoke(activity, null, options);
            } catch (Throwable t) {
            }
        } else {
            try {
                Class<?> cl = null;
                for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                    if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                        cl = clazz;
                    }
                }

                // Below Lollipop the method is looked up with only the listener parameter, with no
                // ActivityOptions.
                Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", cl);
                convertToTranslucent.setAccessible(true);
                convertToTranslucent.invoke(activity, new Object[] {
                        null
                });
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void onSwipeEdgeReleased() {

    }

    @Override
    public void onSwipeProgress(int edgeFlag, float percentage) {

    }

    @Override
    public void onSwipeFinish() {
        final Activity activity = activityRef.get();
        // The isFinishing check stops a second finish() if the swipe completes again while the
        // activity is already closing.
        if (activity == null || activity.isFinishing()) return;

        activity.finish();
        // Passing zero for both animations means no window transition plays after finish().
        activity.overridePendingTransition(0, 0);
    }
}
