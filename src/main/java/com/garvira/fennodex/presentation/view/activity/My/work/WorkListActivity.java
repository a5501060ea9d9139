/*
 * Shows the user's work experiences in a list and routes row actions to edit or delete. Each
 * onResume starts WorkListLoadTask, and loadWorkExperiences turns the response into two parallel
 * lists, stores the raw array under the user_info prefs, and binds the adapter. The adapter is
 * given messageHandler, which acts on msg.what: 234555 opens EditeWorkActivity for the matching
 * row, 234523 stores the id and asks for confirmation, and 99999 starts WorkDeleteTask with
 * whatever id is stored in selectedId.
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
import app.my.work.listeners.AddWorkClickListener;
import app.my.work.listeners.AddWorkLimitListener;
import app.my.work.listeners.WorkDeleteTask;
import app.my.work.listeners.WorkListLoadTask;
import app.feed.ui.FlowWorkAdapter;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkListActivity extends BaseActivity {

    public MyListView listView;
    public FlowWorkAdapter adapter;
    /**
     * Id from the latest 234555 or 234523 message; the 99999 case deletes whatever this holds, and
     * it starts empty.
     */
    public String selectedId = "";
    /**
     * One map per work experience holding only id, companyName, isLeave and mainResp as strings;
     * this list object is given to the adapter in onCreate and is cleared and refilled in place,
     * never replaced.
     */
    public List<HashMap<String, Object>> workItems = new ArrayList<>();
    /**
     * Raw JSON for each experience, kept in the same order as workItems so index i refers to the
     * same entry in both.
     */
    public List<JSONObject> workJsonItems = new ArrayList<>();
    /**
     * Value of the launching intent's tag extra; the value AuditTeacherActivity switches the title
     * button text from add to save.
     */
    public String sourceTag = "";


    /**
     * Both lists are cleared before refilling, so a repeated load replaces the rows rather than
     * appending to them.
     */
    public static void loadWorkExperiences(WorkListActivity activity, JSONObject message) {
        // Parse the "workExperiences" array from the response
        try {
            JSONArray workExperiences = message.getJSONArray("workExperiences");
            // The full array string is stored before any entry is parsed, so it is saved even if a
            // later entry fails.
            new PrefsStore("user_info").put("workExperiences", workExperiences.toString());

            // Clear existing data
            activity.workItems.clear();
            activity.workJsonItems.clear();

            // Iterate through each JSON object in the array
            for (int i = 0; i < workExperiences.length(); i++) {
                JSONObject jsonObject = workExperiences.getJSONObject(i);
                Log.e("______PubSub_______", jsonObject.toString());

                // Map the JSON values to a HashMap for UI binding
                HashMap<String, Object> workMap = new HashMap<>();
                // getString throws if any of these four keys is missing; the catch then leaves the
                // lists holding only the entries before the bad one, and setAdapter is skipped.
                workMap.put("id", jsonObject.getString("id"));
                workMap.put("companyName", jsonObject.getString("companyName"));
                workMap.put("isLeave", jsonObject.getString("isLeave"));
                workMap.put("mainResp", jsonObject.getString("mainResp"));

                // Save processed data
                activity.workItems.add(workMap);
                activity.workJsonItems.add(jsonObject);
            }

            // Apply the adapter to the ListView
            activity.listView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 234555:
                    selectedId = msg.obj.toString();
                    // The loop does not stop at the first match, so each row whose id equals
                    // selectedId opens its own edit screen; no match opens nothing.
                    for (int i = 0; i < workItems.size(); i++) {
                        HashMap<String, Object> item = workItems.get(i);
                        if (item.get("id").equals(selectedId)) {
                            Intent intent = new Intent(
                                    WorkListActivity.this,
                                    EditeWorkActivity.class);
                            // The nested helpers run innermost first, each result becoming an
                            // argument of the next, and the outermost result becomes the mainResp
                            // extra.
                            intent.putExtra(
                                    "mainResp",
                                    AppHelper.putExtraAndGetMapValue(
                                            intent,
                                            "isLeave",
                                            AppHelper
                                                    .putExtraAndGetMapValue(
                                                            intent,
                                                            "companyName",
                                                            AppHelper
                                                                    .putExtraAndGetValue(
                                                                            item,
                                                                            "id",
                                                                            intent,
                                                                            "id",
                                                                            "companyName"),
                                                            item, "isLeave"),
                                            item, "mainResp"));
                            startActivity(intent);
                        }
                    }
                    break;
                case 234523:
                    selectedId = msg.obj.toString();
                    // selectedId is stored before the dialog opens, so a later 99999 message
                    // deletes this row.
                    showConfirmDialog(getString(R.string.Suretodelete),
                            messageHandler);
                    break;
                case 99999:
                    new WorkDeleteTask(WorkListActivity.this, selectedId).start();
                    break;
            }
        }
    };

    public void showInfoDialog(String text) {
        final AlertDialog dialog = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        // Touches outside don't close the dialog; the click listener on the queren view dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set only after show(), because AlertDialog builds its own content
        // when first shown and would replace a layout set earlier.
        window.setContentView(R.layout.alertdialog_activity);
        TextView dialogText = (TextView) window.findViewById(R.id.alerdialg_text);
        dialogText.setText(text);
        TextView confirmButton = (TextView) window.findViewById(R.id.queren);
        AppHelper.setTextAndWindowVisibility(confirmButton, R.string.Knowthe, window, R.id.quxiaos, View.GONE);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_work_list);

        Intent intent = this.getIntent();
        sourceTag = intent.getStringExtra("tag");

        setTitle(R.string.Work);
        adapter = new FlowWorkAdapter(this, workItems);
        listView = (MyListView) findViewById(R.id.work_list);
        // Lets the adapter post the edit and delete codes that messageHandler handles.
        adapter.handler = messageHandler;
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.add);
        if (StringUtils.isNotEmpty(sourceTag) && sourceTag.equals("AuditTeacherActivity")) {
            ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.save);
        }


        findViewById(R.id.title_layout_save).setOnClickListener(new AddWorkClickListener(this));
        findViewById(R.id.activty_work_add).setOnClickListener(new AddWorkLimitListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WorkListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {

        MobclickAgent.onPageStart("WorkListActivity");
        MobclickAgent.onResume(this);

        // Reloading on every resume refreshes the list after returning from the edit screen or
        // after a delete.
        new WorkListLoadTask(this).start();
        super.onResume();
    }


}
