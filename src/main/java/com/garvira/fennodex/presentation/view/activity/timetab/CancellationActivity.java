package com.garvira.fennodex.presentation.view.activity.timetab;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garvira.fennodex.R;

import app.main.ui.TranslateActivity;
import app.timetab.tasks.CancelAppointmentTask;

/**
 * Cancels an appointment (extra "id") with a reason; the other party (extra "user_id") gets the
 * updated appointment and the reason as chat messages.
 */
public class CancellationActivity extends TranslateActivity {
    /**
     * Cleared once an appointment has been cancelled (or a complaint answered); the screen that
     * opened this one then closes or reloads and sets it back.
     */
    public static boolean refreshNeeded = true;
    public String appointmentId;
    public String userId;
    public String reason = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation);
        appointmentId = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("user_id");
        findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason = ((EditText) findViewById(R.id.cancel_reason)).getText().toString().trim();
                new CancelAppointmentTask(CancellationActivity.this, appointmentId, reason).start2();
            }
        });
    }
}
