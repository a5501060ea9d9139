/*
 * Shows the activity_secondary layout and finishes itself whenever it is paused, so leaving it for
 * another screen ends it instead of keeping it on the back stack.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.app.Activity;
import android.os.Bundle;

import com.garvira.fennodex.R;

public class SecondaryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary);

    }

    @Override
    public void onPause(){
        this.finish();
        super.onPause();
    }

}
