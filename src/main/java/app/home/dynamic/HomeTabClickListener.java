/*
 * Click handler that switches MainActivity's static tabHost to the tab at index 1. The presenter
 * passed in is not kept.
 */
package app.home.dynamic;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class HomeTabClickListener implements View.OnClickListener{

    public HomeTabClickListener(NewHomePresenter parent) {

    }

    @Override
    public void onClick(View v) {
        MainActivity.tabHost.setCurrentTab(1);
    }

}
