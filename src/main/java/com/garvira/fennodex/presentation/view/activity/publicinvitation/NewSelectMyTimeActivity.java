/*
 * Shows the time-model table layout and starts a TimeTableLoadTask on every resume, so the content
 * reloads each time the screen returns.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;

import app.invitation.task.TimeTableLoadTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppLog;

public class NewSelectMyTimeActivity  extends BaseActivity {
    public LinearLayout mytimetable;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_time_model_table);
        // Container from the layout, kept in a public field where the load task can reach it
        // through the activity.
        mytimetable = (LinearLayout)findViewById(R.id.mytimegggefefe);




    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logError("_____onResumeonResumeonResume________","___________onResume_______");
          new TimeTableLoadTask(this).start2();
    }


}
