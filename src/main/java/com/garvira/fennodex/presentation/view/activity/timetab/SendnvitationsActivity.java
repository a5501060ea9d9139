/*
 * Shows one appointment invitation built entirely from the launching intent's extras: the other
 * user's nickname, the begin and end times passed through StringUtils.formatDateTime, and an
 * avatar loaded with Glide. Three views start other screens. The check-code button opens
 * CancellationActivity, the nickname opens ImageActivity with the raw avatar URL, and the avatar
 * opens IntroductionActivity for the "sid" user. On every resume,
 * CancellationActivity.refreshNeeded is read as a one-shot signal: if it is false, it is set back
 * to true and this screen finishes.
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

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

public class SendnvitationsActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendnvitations);

        // The following lines call toString() on the rNickname, begin, end and rAvatar extras, so
        // each must be present or onCreate throws a NullPointerException.
        setTitle(R.string.Chatappointment);
        ((TextView)findViewById(R.id.received_nickname)).setText(getIntent().getStringExtra("rNickname").toString());
        ((TextView)findViewById(R.id.begins)).setText(StringUtils.formatDateTime(getIntent().getStringExtra("begin").toString()));
        ((TextView)findViewById(R.id.end)).setText(StringUtils.formatDateTime(getIntent().getStringExtra("end").toString()));
        final String avatarUrl = getIntent().getStringExtra("rAvatar").toString();
        // The raw avatarUrl is kept for ImageActivity, while the converted form is only used for
        // Glide. An empty converted URL falls back to the chan_icons drawable.
        String _avatarUrl = MediaFiles.toImageUrlSafe(avatarUrl);
        if(StringUtils.isNotEmpty(_avatarUrl)){
            Glide.with(this).load(_avatarUrl).into(((ImageView)findViewById(R.id.received_iconss)));
        }else{
            Glide.with(this).load(R.drawable.chan_icons).into(((ImageView)findViewById(R.id.received_iconss)));
        }

        findViewById(R.id.set_check_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(SendnvitationsActivity.this, CancellationActivity.class);
                // The extras are read from this activity's intent when the click happens. "id" and
                // "sid" must be present or the click throws.
                intent.putExtra("id",getIntent().getStringExtra("id").toString());
                intent.putExtra("user_id",getIntent().getStringExtra("sid").toString());
                intent.putExtra("user_name",getIntent().getStringExtra("rNickname").toString());
                startActivity(intent);
                // The flag is cleared right after the cancellation screen is launched, whatever
                // happens there.
                ReceivedInvitationActivity.isPending = false;
            }
        });
        findViewById(R.id.received_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent( SendnvitationsActivity.this,ImageActivity.class);
                intent.putExtra("key","2");
                intent.putExtra("url",avatarUrl);
                startActivity(intent);
            }
        });
        findViewById(R.id.received_iconss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SendnvitationsActivity.this,IntroductionActivity.class);
                intent.putExtra("id",getIntent().getStringExtra("sid").toString());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("SendnvitationsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("SendnvitationsActivity");
        MobclickAgent.onResume(this);
        // A false flag on return means this screen closes and the flag is re-armed to true.
        // Without the reset, every later resume of any screen checking it would also finish.
        if(!CancellationActivity.refreshNeeded) {
            CancellationActivity.refreshNeeded = true;
            this.finish();
        }
    }
}
