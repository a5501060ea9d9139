/*
 * Shows an invitation from another user, filled from intent extras: nickname, begin and end times,
 * and an avatar that falls back to a default icon. Cancel passes the invitation id and the
 * sender's id and nickname to CancellationActivity. Accept hands the id to
 * ReceivedInvitationLoader. Tapping the nickname opens the avatar in ImageActivity, and tapping
 * the avatar opens the sender's IntroductionActivity. Cancellation is coordinated through the
 * static CancellationActivity.refreshNeeded flag: if this screen resumes and finds it false, it
 * sets it back to true and closes itself.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.ReceivedInvitationLoader;
import com.bumptech.glide.Glide;

public class ReceivedInvitationActivity extends BaseActivity {

    /**
     * Static, so the value is shared by every instance and outlives this screen; the cancel
     * handler sets it to false after starting CancellationActivity.
     */
    public static boolean isPending = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_invitation);
        setTitle(R.string.Chatappointment);
        ((TextView)findViewById(R.id.received_nickname)).setText(getIntent().getStringExtra("rNickname").toString());
        ((TextView)findViewById(R.id.begins)).setText(StringUtils.formatTimestamp(getIntent().getStringExtra("begin").toString()));
        ((TextView)findViewById(R.id.end)).setText(StringUtils.formatTimestamp(getIntent().getStringExtra("end").toString()));

        // The extras rNickname, begin, end and rAvatar must all be present, because toString() is
        // called on each. avatar is final so the nickname click handler can pass it on.
        final String avatar = getIntent().getStringExtra("rAvatar").toString();

        // If the converted URL is empty, Glide loads the bundled chan_icons drawable instead, so
        // the image view always gets a load request.
        String url = MediaFiles.toImageUrlSafe(avatar);
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(this).load(url).into((ImageView) findViewById(R.id.received_iconss));
        } else {
            Glide.with(this)
                    .load(R.drawable.chan_icons)
                    .into((ImageView) findViewById(R.id.received_iconss));
        }

        /**
         * 取消
         */
        findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReceivedInvitationActivity.this,CancellationActivity.class);
                // The sender id arrives as "sid" and the nickname as "rNickname", but they are
                // forwarded to CancellationActivity under "user_id" and "user_name".
                intent.putExtra("id",getIntent().getStringExtra("id").toString());
                intent.putExtra("user_id",getIntent().getStringExtra("sid").toString());
                intent.putExtra("user_name",getIntent().getStringExtra("rNickname").toString());
                startActivity(intent);
                isPending = false;
            }
        });
        /**
         * 接受
         */
        findViewById(R.id.accept).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id = getIntent().getStringExtra("id").toString();
                        String user_id = getIntent().getStringExtra("sid").toString();
                        acceptInvitation(id);
                    }
                });

        findViewById(R.id.received_nickname).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReceivedInvitationActivity.this,ImageActivity.class);
                // ImageActivity receives the raw avatar value, not the URL converted above.
                intent.putExtra("key","2");
                intent.putExtra("url",avatar);
                startActivity(intent);
            }
        });
        findViewById(R.id.received_iconss).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ReceivedInvitationActivity.this,IntroductionActivity.class);
                        intent.putExtra("id",getIntent().getStringExtra("sid").toString());
                        startActivity(intent);
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReceivedInvitationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ReceivedInvitationActivity");
        MobclickAgent.onResume(this);

        // A false flag means a cancellation finished while this screen was hidden. Resetting it to
        // true before finishing lets the next screen that checks it resume normally.
        if(!CancellationActivity.refreshNeeded){
            CancellationActivity.refreshNeeded = true;
            finish();
        }
    }

    /**
     * 接收
     */
    public void acceptInvitation(String id){
        // Starts the loader with the invitation id only; nothing else on this screen changes after
        // the call.
        new ReceivedInvitationLoader(this,id).execute();
    }
}
