/*
 * Keeps the shared static tabHost on the selected tag and recolours the tabs, using the activity
 * held by the CategoryTabsLoadTask that registered this listener.
 */
package app.course;

import android.widget.TabHost;

import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListActivity;

public class CategoryTabChangeListener implements TabHost.OnTabChangeListener {

	public final CategoryTabsLoadTask categoryTask;

	public CategoryTabChangeListener(CategoryTabsLoadTask _categoryTask) {
		categoryTask = _categoryTask;
	}

	@Override
	public void onTabChanged(String tabId) {
		KechengListActivity.tabHost.setCurrentTabByTag(tabId);
		KechengListActivity.updateTabColors(categoryTask.activity);
	}
}
