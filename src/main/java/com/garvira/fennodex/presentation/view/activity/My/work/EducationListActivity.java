/*
 * Lists the user's education entries and lets each one be opened for editing or deleted. onResume
 * starts EducationLoadTask, and loadEducationList fills two parallel lists from the reply: row
 * maps for the adapter and the raw JSON objects. The adapter reports taps and delete requests to
 * handler by message code. A delete request goes through showConfirmDialog and then
 * EducationDeleteTask with the stored id. The title button and the add row get their own click
 * listeners, and the title text depends on the "tag" extra.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.my.work.listeners.EducationAddClickListener;
import app.my.work.listeners.EducationDeleteTask;
import app.my.work.listeners.EducationListClickListener;
import app.my.work.listeners.EducationLoadTask;
import app.feed.ui.EducationListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EducationListActivity extends BaseActivity {
    /**
     * Id of the entry the last adapter message referred to. The delete confirmation reads it
     * later.
     */
    public String selectedId = "";
    public EducationListAdapter adapter;
    public List<HashMap<String, Object>> items = new ArrayList<>();
    public MyListView listView;
    /**
     * Name of the calling screen, taken from the intent. It may be null when the extra is absent,
     * which is why it is checked with StringUtils before equals.
     */
    public String tag = "";
    /**
     * Raw JSON entries, one for each row in items and in the same order.
     */
    public List<JSONObject> jsonItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        setTitle(R.string.Educationexperience);
        tag = getIntent().getStringExtra("tag");
        adapter = new EducationListAdapter(this, items);
        adapter.handler = handler;
        listView = findViewById(R.id.work_list);
        listView.setAdapter(adapter);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.add);
        if (StringUtils.isNotEmpty(tag)) {
            // When the screen is opened from AuditTeacherActivity, the title button reads "save"
            // instead of "add". The listener stays the same.
            if (tag.equals("AuditTeacherActivity")) {
                ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.save);
            }
        }
        ((TextView) findViewById(R.id.Addoneeducationexperience)).setText(R.string.Addoneeducationexperience);
        findViewById(R.id.title_layout_save).setOnClickListener(new EducationListClickListener(this));
        findViewById(R.id.activty_work_add).setOnClickListener(new EducationAddClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EducationListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("EducationListActivity");
        MobclickAgent.onResume(this);
        // get educations
        new EducationLoadTask(EducationListActivity.this).execute();
        // The load task is started before super.onResume().
        super.onResume();
    }

    public static void loadEducationList(EducationListActivity activity, JSONObject obj) {
        try {
            JSONArray workGxperiences = obj.getJSONArray("educationExperiences");
            // Caches the raw array string in the "user_info" preferences under
            // "educationExperiences" before parsing, so the cache is written even if a later entry
            // fails to parse.
            new PrefsStore("user_info").put("educationExperiences", workGxperiences.toString());
            activity.items.clear();
            activity.jsonItems.clear();
            for (int i = 0; i < workGxperiences.length(); i++) {
                JSONObject jsonObject = workGxperiences.getJSONObject(i);
                activity.jsonItems.add(jsonObject);
                Log.e("______PubSub_______", jsonObject.toString());
                HashMap<String, Object> m = new HashMap<>();
                m.put("id", jsonObject.getString("id"));
                // School fields are stored under the same key names the adapter and
                // EditeEducationActivity read: schoolName as companyName, isFinish as isLeave and
                // briefInfo as mainResp.
                m.put("companyName", jsonObject.getString("schoolName"));
                m.put("isLeave", jsonObject.getString("isFinish"));
                m.put("mainResp", jsonObject.getString("briefInfo"));
                activity.items.add(m);
            }
            activity.listView.setAdapter(activity.adapter);
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One-button notice dialog: the cancel button is hidden, and the confirm button only
     * dismisses. Tapping outside does not close it.
     */
    public void showAlert(String message) {
        AlertDialog aDialog = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        aDialog.setCanceledOnTouchOutside(false);
        aDialog.show();
        Window window = aDialog.getWindow();
        // The content view is set after show(), because the window's decor has to exist before it
        // can be replaced with the custom layout.
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
        final AlertDialog finalADialog = aDialog;
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalADialog.dismiss();
            }
        });
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // Education adapter
                case 2345333:
                    // msg.obj carries the tapped entry's id as a string.
                    String id = msg.obj.toString();
                    selectedId = id;
                    for (int i = 0; i < items.size(); i++) {
                        HashMap<String, Object> map = items.get(i);
                        // The loop has no break, so if two rows share an id, an edit screen opens
                        // for each match.
                        if (map.get("id").equals(selectedId)) {
                            Intent itent = new Intent(EducationListActivity.this, EditeEducationActivity.class);
                            itent.putExtra("id", map.get("id").toString());
                            itent.putExtra("companyName", map.get("companyName").toString());
                            itent.putExtra("isLeave", map.get("isLeave").toString());
                            itent.putExtra("mainResp", map.get("mainResp").toString());
                            startActivity(itent);
                        }
                    }
                    break;
                // A delete request only records the id and asks for confirmation. Nothing is
                // removed yet.
                case 234523:
                    selectedId = msg.obj.toString();
                    showConfirmDialog(getString(R.string.Suretodelete), handler);
                    break;
                case 99999:
                    // Deletes using the id from the last 234523 message. The list changes only
                    // through whatever reload follows.
                    new EducationDeleteTask(EducationListActivity.this, selectedId).execute();
                    break;
            }
        }
    };
}
