/*
 * Shown after a chat room is created. It offers two buttons, invite friends (InvitationActivity)
 * or enter the room (GrpMsgActivity), and each passes the room's "id" extra on and closes this
 * screen.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;

public class CreateEndActivity extends BaseActivity {
    public String groupId = "";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_end);
        setTitle(R.string.createchats);

        // The room id from the creating screen is used by both buttons.
        groupId = getIntent().getStringExtra("id");
        findViewById(R.id.modify_reset_invitefriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // finish() only marks this activity for closing, so the next screen still starts,
                // and Back from it skips this one.
                finish();
                startActivity(new Intent(CreateEndActivity.this, InvitationActivity.class).putExtra("id", groupId));
            }

        });

        findViewById(R.id.enterthechatroom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                finish();
                startActivity(new Intent(CreateEndActivity.this, GrpMsgActivity.class).putExtra("id", groupId));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("CreateEndActivity");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CreateEndActivity");
        MobclickAgent.onResume(this);
    }
}
