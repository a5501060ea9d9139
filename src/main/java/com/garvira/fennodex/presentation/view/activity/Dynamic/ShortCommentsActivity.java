/*
 * Shows the replies under one comment together with a reply box. onCreate reads the "id" extra,
 * plus the optional "cid" and "mainid" extras, and gives the list adapter the shared comments list
 * and this activity's handler. It then shows a progress dialog and starts EssayContextHolder and
 * ShortCommentsLoadTask. The handler inserts an @-mention at the cursor on 989777, scrolls to the
 * item at position on 5, and runs DeleteCommentTask on 99999.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.ShortCommentsLoadTask;
import app.dynamic.action.EssayContextHolder;
import app.dynamic.action.SendSecondCommentTask;
import app.dynamic.action.DeleteCommentTask;
import app.feed.ui.EssayMarkingCommentListAdapter;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AppLog;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShortCommentsActivity extends BaseActivity {
    public EssayMarkingCommentListAdapter adapter;
    public MyListView dynamic_mylist_view;
    public EditText dynamic_edit_text;
    /**
     * Backing list shared with the adapter; rows are HashMaps keyed by field name.
     */
    public List<HashMap<String, Object>> comments = new ArrayList<HashMap<String, Object>>();

    public String lastId = "";
    public boolean isLoading;
    public boolean liked;

    /**
     * Profile id used by both the name and the icon click handlers to open IntroductionActivity.
     */
    public String userId = "";
    public ImageView activity_detailed_icon;
    /**
     * Static, so another instance can overwrite it; onResume reads it again from this activity's
     * intent so replies go to the right thread.
     */
    public static String id = "";
    public String cid = "";
    public String mainid = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_comments);

        setTitle(R.string.shortcomments);

        id = getIntent().getStringExtra("id");

        // cid and mainid are optional extras. When mainid is non-empty, a link appears that closes
        // this screen and opens EssayContextActivity for that essay.
        try {
            cid = getIntent().getStringExtra("cid");
            mainid = getIntent().getStringExtra("mainid");
        } catch (NullPointerException e) {

        }
        if (StringUtils.isNotEmpty(mainid)) {
            findViewById(R.id.text_start_home).setVisibility(View.VISIBLE);
            findViewById(R.id.text_start_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    startActivity(new Intent(ShortCommentsActivity.this, EssayContextActivity.class).putExtra("id", mainid));
                }
            });
        }
        dynamic_edit_text = (EditText) findViewById(R.id.dynamic_edit_text);
        dynamic_mylist_view = (MyListView) findViewById(R.id.dynamic_mylist_view);
        adapter = new EssayMarkingCommentListAdapter(ShortCommentsActivity.this, comments);
        dynamic_mylist_view.setAdapter(adapter);
        // The adapter gets this handler, so the message cases below can come from list rows;
        // visible is switched off for this screen.
        adapter.handler = handler;
        adapter.visible = false;

        activity_detailed_icon = (ImageView) findViewById(R.id.activity_detailed_icon);
        findViewById(R.id.dynamic_sends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button is disabled before the check. Non-empty text clears the box and
                // posts the reply under id through SendSecondCommentTask, while empty text enables
                // the button again.
                findViewById(R.id.dynamic_sends).setEnabled(false);
                String content=dynamic_edit_text.getText().toString();
                if(StringUtils.isNotEmpty(content)){
                    dynamic_edit_text.setText("");
                    new SendSecondCommentTask(ShortCommentsActivity.this, id, content).execute();
                }else {

                    findViewById(R.id.dynamic_sends).setEnabled(true);
                }

            }
        });
        // The name and the icon both open the same profile, passing empty nickname and avatar.
        findViewById(R.id.fends_item_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShortCommentsActivity.this, IntroductionActivity.class).putExtra("id",userId).putExtra("nickname","").putExtra("avatar",""));
            }
        });
        findViewById(R.id.activity_detailed_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(ShortCommentsActivity.this, IntroductionActivity.class).putExtra("id",userId).putExtra("nickname","").putExtra("avatar",""));


            }
        });
        // The progress dialog is shown before both loading tasks start.
        showProgressDialog(getString(R.string.load_more_text));

        new EssayContextHolder(ShortCommentsActivity.this).execute();

        new ShortCommentsLoadTask(ShortCommentsActivity.this).execute();

    }
    /**
     * List index kept as a string; case 5 parses it, so it must hold a valid integer by then.
     */
    public String position = "";

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Inserts " @name " at the cursor and moves the cursor past it. For "Ann" at
                // cursor 4 the six-character insert leaves the cursor at 10.
                case 989777:

                    AppUtils2.showSoftKeyboard(dynamic_edit_text);
                    Editable editable = dynamic_edit_text.getText();
                    final String str = AppHelper.newBuilderFrom(" @").append(msg.obj.toString()).append(" ").toString();
                    int i = dynamic_edit_text.getSelectionStart();
                    editable.insert(i, str);
                    //焦点
                    Selection.setSelection(editable, i + str.length());
                    dynamic_edit_text.setFocusable(true);
                    dynamic_edit_text.setFocusableInTouchMode(true);
                    dynamic_edit_text.requestFocus();
                    break;
                // Scrolls to the item at position by adding the heights of items 0 through
                // position, then the header layout's height. With position 1 and heights 120 and
                // 80, that gives 200 plus the header. itemHeights must hold at least position+1
                // entries.
                case 5:

                    List<Integer> itemHeights=adapter.itemHeights;
                    int position=Integer.parseInt(ShortCommentsActivity.this.position);

                    int sum=0;

                    int j=position+1;
                    AppLog.logError("_________1______fs____", itemHeights.size()+"");
                    for (int index=0;index<j;index++)
                    {
                        sum+=itemHeights.get(index);
                    }
                    StringUtils.scrollViewTo(0,sum+((LinearLayout)findViewById(R.id.activity_question_lilayout)).getHeight(),(ScrollView)findViewById(R.id.dynamin_scrollview));
                    dynamic_mylist_view.setSelection(position+1);
                    break;
                // 99999 starts DeleteCommentTask; which comment is deleted is left to the task.
                case 99999:

                    new DeleteCommentTask(ShortCommentsActivity.this).execute();
                    break;


            }
        }
    };




    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard on pause so it doesn't stay open over the next screen.
        AppUtils2.hideKeyboardFromView(dynamic_edit_text);
        MobclickAgent.onPageEnd("ShortCommentsActivity");
        MobclickAgent.onPause(ShortCommentsActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        id = getIntent().getStringExtra("id");
        MobclickAgent.onPageStart("ShortCommentsActivity");
        MobclickAgent.onResume(ShortCommentsActivity.this);
    }
}
