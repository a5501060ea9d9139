package com.garvira.fennodex;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own TabHost, TabSpec and TabActivity shadows only record the tabs and never start
 * their activities; the app's screens are tab hosts. These shadows let the framework's TabHost run
 * as it is, and start each tab's activity as a child of the host the way LocalActivityManager does
 * on a device (the device path needs system services the host lacks).
 */
public class RealTabs {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(LocalActivityManager.class)
    public static class ChildActivities {
        @RealObject
        LocalActivityManager manager;
        final Map<String, Activity> started = new HashMap<>();
        Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws Exception {
            Activity child = started.get(id);
            if (child == null) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                Activity parent = ReflectionHelpers.getField(manager, "mParent");
                ReflectionHelpers.setField(Activity.class, controller.get(), "mParent", parent);
                // ShadowActivity answers getParent() from its own field, not from mParent; set before
                // create, as the child has its parent from the start.
                ((ShadowActivity) Shadow.extract(controller.get())).setParent(parent);
                controller.create().start().postCreate(null).resume();
                child = controller.get();
                started.put(id, child);
            }
            current = child;
            return child.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.get(id);
        }
    }
}
