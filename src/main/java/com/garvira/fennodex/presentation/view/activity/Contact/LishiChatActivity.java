/*
 * Shows the chat history with one member and lets the user open that member's profile or chat. The
 * member's id, nickname and avatar come from a json extra when present, otherwise from separate
 * extras, and they fill the title bar. onCreate then starts TitleTimeTask and HistoryLoadTask,
 * binds a ChatHistoryAdapter over the messages list and hands this activity to the scroll, back
 * and open-chat listeners. Image previews requested by the adapter arrive through messageHandler.
 */
package com.garvira.fennodex.presentation.view.activity.Contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.chat.history.BackClickListener;
import app.chat.history.ChatHistoryAdapter;
import app.chat.history.HistoryLoadTask;
import app.chat.history.HistoryScrollListener;
import app.chat.history.OpenChatClickListener;
import app.chat.history.TitleTimeTask;
import app.fennodex.core.AppLog;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class LishiChatActivity extends BaseActivity {

    public ChatHistoryAdapter historyAdapter;
    public ListView historyListView;
    public String chatTime = "";
    /**
     * messageHandler passes this list, with a start index, to previewImages.
     */
    public ArrayList<String> messageIds = new ArrayList<String>();
    /**
     * Paging state starts at page 1 with 20 entries per page and hasMoreData true. These fields
     * are public, and the history tasks and listeners are given this activity.
     */
    public boolean hasMoreData = true;
    public int pageNumber = 1;
    public int pageSize = 20;
    /**
     * Shared by reference with ChatHistoryAdapter as its backing list.
     */
    public LinkedList<JSONObject> messages = new LinkedList<JSONObject>();
    public String memberId;
    public String nickname;
    public String avatarUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lishi_chat);
        JSONObject jsonObject = null;
        try {
            String json = getIntent().getStringExtra("json");
            // A json extra takes priority. getString throws if any of the three keys is missing,
            // and the catch then reloads all three fields from the plain extras.
            if (StringUtils.isNotEmpty(json)){
                jsonObject = new JSONObject(json);
                memberId = jsonObject.getString("memberId");
                nickname = jsonObject.getString("nickname");
                avatarUrl = jsonObject.getString("avatar");
                String imageUrl = MediaFiles.toImageUrl(avatarUrl);
                Glide.with(this).load(imageUrl).into((ImageView) findViewById(R.id.user_icons));
                ((TextView) findViewById(R.id.title_text)).setText(nickname);
            }else {
                // Without json, id, nickname and avatar are read from separate extras holding the
                // same values.
                memberId = getIntent().getStringExtra("id");
                nickname = getIntent().getStringExtra("nickname");
                avatarUrl = getIntent().getStringExtra("avatar");
                String imageUrl = MediaFiles.toImageUrl(avatarUrl);
                Glide.with(this).load(imageUrl).into((ImageView) findViewById(R.id.user_icons));
                ((TextView) findViewById(R.id.title_text)).setText(nickname);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            memberId = getIntent().getStringExtra("id");
            nickname = getIntent().getStringExtra("nickname");
            avatarUrl = getIntent().getStringExtra("avatar");
            String imageUrl = MediaFiles.toImageUrl(avatarUrl);
            Glide.with(this).load(imageUrl).into((ImageView) findViewById(R.id.user_icons));
            ((TextView) findViewById(R.id.title_text)).setText(nickname);
        }
        // The avatar and the title both open the profile screen with the same three extras.
        findViewById(R.id.user_icons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LishiChatActivity.this, IntroductionActivity.class)
                        .putExtra("id", memberId).putExtra("nickname",nickname).putExtra("avatar",avatarUrl));
            }
        });
        findViewById(R.id.title_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LishiChatActivity.this, IntroductionActivity.class)
                        .putExtra("id", memberId).putExtra("nickname",nickname).putExtra("avatar",avatarUrl));
            }
        });
        // Stored in the public chatTime field and logged.
        chatTime = getIntent().getStringExtra("time");
        AppLog.logError("__________timetime_______",chatTime+"_______________");
        // Both tasks receive memberId, so they are started only after the extras have been parsed
        // above.
        new TitleTimeTask(this, memberId).execute();

        new HistoryLoadTask(this, memberId).execute();

        historyAdapter = new ChatHistoryAdapter(messages, this);
        historyListView = (ListView) findViewById(R.id.adfesflist);
        historyListView.setAdapter(historyAdapter);
        // messageHandler is a field initialised when the activity is constructed, so it already
        // exists when it is passed to the adapter here.
        historyAdapter.messageHandler = messageHandler;
        historyListView.setOnScrollListener(new HistoryScrollListener(this));
        findViewById(R.id.title_btn_backs).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.fasesfsdfsdfsdf).setOnClickListener(new OpenChatClickListener(this));
    }
    /**
     * Created on the main thread together with the activity, so its messages are handled on the UI
     * thread.
     */
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 33 previews the collected image urls starting at index arg1. Other codes
                // are ignored.
                case 33:
                    int offset = msg.arg1;
                    previewImages(messageIds, offset);
                    break;
            }
        }
    };

}
