/*
 * Confirms a reservation, showing the other user's nickname, avatar and the begin and end times
 * from intent extras. Tapping the avatar opens it in ImageActivity, and tapping the nickname opens
 * IntroductionActivity for that user. One button only closes the screen, and another opens
 * MyTimeTableActivity on top of it. Two help buttons each open a page in WebViewActivity, choosing
 * the page from the stored "language" preference at click time. onResume and onPause report the
 * page to the analytics agent.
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
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.PrefsStore;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import com.bumptech.glide.Glide;

public class ReserveSuccessActivit extends BaseActivity {
    public String nickname;
    public String avatarUrl;
    public String userId;
    public String endTime;
    public String beginTime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_success);

        // The extras are read once here; nickname, avatarUrl and userId are kept in fields because
        // the click handlers below reuse them.
        nickname = getIntent().getStringExtra("nickname");
        avatarUrl = getIntent().getStringExtra("avatar");
        String timeId = getIntent().getStringExtra("id");
        beginTime = getIntent().getStringExtra("begin");
        endTime = getIntent().getStringExtra("end");
        userId = getIntent().getStringExtra("user_id");
        ((TextView)findViewById(R.id.text_nicknames)).setText(nickname);
        ((TextView)findViewById(R.id.begin)).setText(StringUtils.formatDateTime(beginTime));
        ((TextView)findViewById(R.id.end)).setText(StringUtils.formatDateTime(endTime));

        // As on the invitation screen, an empty converted URL falls back to the bundled chan_icons
        // drawable.
        String url = MediaFiles.toImageUrlSafe(avatarUrl);
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(this).load(url).into((ImageView) findViewById(R.id.reserve_icon));
        } else {
            Glide.with(this)
                    .load(R.drawable.chan_icons)
                    .into((ImageView) findViewById(R.id.reserve_icon));
        }

        findViewById(R.id.reserve_icon).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ReserveSuccessActivit.this,ImageActivity.class);
                        intent.putExtra("key","2");
                        // Passes the raw avatarUrl extra, not the converted url, so ImageActivity
                        // gets the value as it arrived.
                        intent.putExtra("url",avatarUrl);
                        startActivity(intent);
                    }
                });

        findViewById(R.id.text_nicknames).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ReserveSuccessActivit.this,IntroductionActivity.class);
                        // The user_id extra of the launching intent becomes the "id" extra that
                        // IntroductionActivity reads.
                        intent.putExtra("id",userId);
                        startActivity(intent);
                    }
                });

        findViewById(R.id.set_check_code).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        findViewById(R.id.set_check_codes).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This screen is not finished here, so pressing back from the timetable
                        // returns to it.
                        Intent intent = new Intent(ReserveSuccessActivit.this,MyTimeTableActivity.class);
                        startActivity(intent);
                    }
                });

        findViewById(R.id.Informtheversion).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The language preference is read on each click, so a change takes effect
                        // without reopening this screen.
                        String language = new PrefsStore(null).get2("language","").toString();
                        // Three cases lead to two pages. An empty value and "zh" both open the
                        // page without a suffix, and any other value opens the page whose name
                        // ends in .en. For example, "fr" gives the .en page.
                        if(!StringUtils.isNotEmpty(language)){
                            startActivity(new Intent(ReserveSuccessActivit.this, WebViewActivity.class)
                                .putExtra("url", "http://www.chatapp.example/static/help/idx_not_recieve_email_from_chatapp.html"));

                        }else if(language.equals("zh")){
                            startActivity(new Intent(ReserveSuccessActivit.this, WebViewActivity.class)
                                    .putExtra("url", "http://www.chatapp.example/static/help/idx_not_recieve_email_from_chatapp.html"));

                        }else {
                            startActivity(new Intent(ReserveSuccessActivit.this, WebViewActivity.class)
                                    .putExtra("url", "http://www.chatapp.example/static/help/idx_not_recieve_email_from_chatapp.en.html"));
                        }
                    }
                });

        findViewById(R.id.Informtheversionsms).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same choice as the email help button above, for the page about messages:
                        // empty or "zh" gives the base page, and anything else gives the .en page.
                        String language = new PrefsStore(null).get2("language","").toString();
                        if(!StringUtils.isNotEmpty(language)){
                            startActivity(new Intent(ReserveSuccessActivit.this, WebViewActivity.class)
                                    .putExtra("url", "http://www.chatapp.example/static/help/idx_not_recieve_msg_from_chatapp.html"));

                        }else if(language.equals("zh")){
                            startActivity(new Intent(ReserveSuccessActivit.this, WebViewActivity.class)
                                    .putExtra("url", "http://www.chatapp.example/static/help/idx_not_recieve_msg_from_chatapp.html"));

                        }else {
                            startActivity(new Intent(ReserveSuccessActivit.this, WebViewActivity.class)
                                    .putExtra("url", "http://www.chatapp.example/static/help/idx_not_recieve_msg_from_chatapp.en.html"));
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReserveSuccessActivit");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the class name as spelled and matches the onPageEnd call in onPause.
        MobclickAgent.onPageStart("ReserveSuccessActivit");
        MobclickAgent.onResume(this);

    }
}
