/*
 * Click handler that starts CreateTimeActivity from the activity reached through the
 * MoreMenuHandler it was built with. It keeps no state beyond that reference.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.CreateTimeActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.WhatMorenActivity;

public class CreateTimeMenuClickListener implements View.OnClickListener {
    public final WhatMorenActivity.MoreMenuHandler parentItem;

    public CreateTimeMenuClickListener(WhatMorenActivity.MoreMenuHandler parentItem) {
        this.parentItem = parentItem;
    }

    @Override
    public void onClick(View v) {
        parentItem.activity.startActivity(new Intent(parentItem.activity, CreateTimeActivity.class));
    }
}
