/*
 * Keeps the static TeachKechengActivity.tabHost on the chosen tab and reapplies the tab styles on
 * each change, using the activity held by the TeachTabsLoader that installed this listener.
 */
package app.course;

import android.widget.TabHost;

import com.garvira.fennodex.presentation.view.activity.kecheng.TeachKechengActivity;

public class TeachTabChangeListener implements TabHost.OnTabChangeListener {
    public final TeachTabsLoader parent;

    public TeachTabChangeListener(TeachTabsLoader parent) {
        this.parent = parent;
    }
    @Override
    public void onTabChanged(String tabId) {
        TeachKechengActivity.tabHost.setCurrentTabByTag(tabId);
        TeachKechengActivity.updateTabStyles(parent.activity);
    }
}
