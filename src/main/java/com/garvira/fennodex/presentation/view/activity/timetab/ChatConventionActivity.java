/*
 * Shows the agreed appointment from a chat: the other party's name and avatar, the start and end
 * times, and a countdown to the start. The "appointments" JSON array in the launching intent is
 * scanned for entries with status "3", and the fields below are filled from them. The three click
 * handlers read those fields later, to open the other party's profile, the full-size avatar or the
 * cancellation screen. Each resume checks a static flag on CancellationActivity and may replace
 * this screen with ExpiredagreementActivity.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

/*此界面显示聊天界面接受预约的约定信息
        */
public class ChatConventionActivity extends BaseActivity {
    /**
     * appointmentId and userId start as empty strings, so the click handlers send "" if no status
     * "3" entry is found or parsing fails early; avatarUrl then stays null.
     */
    public String appointmentId = "", avatarUrl, appointmentsJson, userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_convention);
        setTitle(R.string.Chatappointment);
        appointmentsJson = getIntent().getStringExtra("appointments");
        try {
            // A JSONException stops the scan at the failing entry, but values already taken from
            // earlier entries are kept.
            JSONArray jsonArray = new JSONArray(appointmentsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // When several entries have status "3", each one overwrites the name, avatar, user
                // id and appointment id, so the last matching entry wins.
                if (jsonObject.getString("status").equals("3")) {
                    // If the current member is the receiver ("rid"), the other party is the
                    // sender, so the "s" fields are shown; otherwise the "r" fields are used.
                    if (jsonObject.getString("rid").toString().equals(Application.instance2.getMemberId())) {
                        ((TextView) findViewById(R.id.chat_vonvern_name)).setText(jsonObject.getString("sNickname").toString());
                        avatarUrl = jsonObject.getString("sAvatar").toString();
                        userId = jsonObject.getString("sid").toString();
                    } else {
                        ((TextView) findViewById(R.id.chat_vonvern_name)).setText(jsonObject.getString("rNickname").toString());
                        avatarUrl = jsonObject.getString("rAvatar").toString();
                        userId = jsonObject.getString("rid").toString();
                    }
                    // An empty converted URL falls back to the bundled chan_icons drawable instead
                    // of loading nothing.
                    String s1 = MediaFiles.toImageUrl(avatarUrl);
                    if (StringUtils.isNotEmpty(s1)) {
                        Glide.with(this).load(s1).into((ImageView) findViewById(R.id.chat_vonvern_icons));
                    } else {
                        Glide.with(this).load(R.drawable.chan_icons).into((ImageView) findViewById(R.id.chat_vonvern_icons));
                    }
                    appointmentId = jsonObject.getString("id").toString();

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        findViewById(R.id.chat_vonvern_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatConventionActivity.this, IntroductionActivity.class);

                intent.putExtra("id", userId);
                startActivity(intent);
            }
        });
        findViewById(R.id.chat_vonvern_icons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatConventionActivity.this, ImageActivity.class);
                intent.putExtra("key", "2");
                intent.putExtra("url", avatarUrl);
                startActivity(intent);
            }
        });

        // begin and end are taken as time strings; toTimestamp turns begin into the value that
        // formatCountdown uses for the "from the start" text.
        String begin = getIntent().getStringExtra("begin");
        String end = getIntent().getStringExtra("end");
        ((TextView) findViewById(R.id.begin)).setText(StringUtils.formatTime(begin));
        ((TextView) findViewById(R.id.end)).setText(StringUtils.formatTime(end));
        ((TextView) findViewById(R.id.Fromthestartand)).setText(getString(R.string.Fromthestartand) + " " + DateUtils.formatCountdown(StringUtils.toTimestamp(begin)));

        findViewById(R.id.set_check_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display name is read back from the TextView, so it matches whichever
                // nickname the scan set last.
                Intent intent = new Intent(ChatConventionActivity.this, CancellationActivity.class);
                intent.putExtra("id", appointmentId);
                intent.putExtra("user_id", userId);
                intent.putExtra("user_name", ((TextView) findViewById(R.id.chat_vonvern_name)).getText().toString());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one passed to onPageStart in onResume, so each visit is
        // counted as a single page.
        MobclickAgent.onPageEnd("ChatConventionActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChatConventionActivity");
        MobclickAgent.onResume(this);
        // The flag is set back to true before finishing, so the expired-agreement screen opens
        // only once each time the flag has been cleared.
        if (!CancellationActivity.refreshNeeded) {
            CancellationActivity.refreshNeeded = true;
            finish();
            Intent intent = new Intent(this, ExpiredagreementActivity.class);
            startActivity(intent);
        }
    }
}
