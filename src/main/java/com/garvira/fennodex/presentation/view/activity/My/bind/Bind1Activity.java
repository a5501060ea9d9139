/*
 * Runs the first step of binding. The user picks phone or email, which opens Bind2Activity with a
 * "type" extra of "phone" or "email". The screen can also be dismissed, or a logout can be started
 * through LogoutSubscriber. Back presses and touches outside do not close it. The static
 * finishOnResume flag lets the bind screens close themselves when they return to the front.
 */
package com.garvira.fennodex.presentation.view.activity.My.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;

import app.account.bind.LogoutSubscriber;
import app.main.ui.TranslateActivity;

public class Bind1Activity extends TranslateActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind1);
        setFinishOnTouchOutside(false);
        findViewById(R.id.nexttime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.phont_bule_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Bind1Activity.this, Bind2Activity.class).putExtra("type","phone"));

            }
        });
        findViewById(R.id.email_bule_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Bind1Activity.this, Bind2Activity.class).putExtra("type","email"));

            }
        });

        findViewById(R.id.nexttdddime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LogoutSubscriber(Bind1Activity.this).start2();

            }
        });
    }

    /**
     * The empty override swallows the back key, so the user can leave only through one of the
     * buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Static, so it is shared across instances. Bind2Activity clears it in onCreate, and Bind1,
     * Bind2 and Bind3 finish themselves in onResume while it is true.
     */
    public static boolean finishOnResume;

    @Override
    public void onResume() {
        super.onResume();
        if (finishOnResume) {
            finish();
        }
    }
}
