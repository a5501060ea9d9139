/*
 * Screen for choosing hobby topics and submitting the selection. onCreate starts
 * FetchSelectTopTask and LoadTopListTask together, and loadSelectedTopics records how many topics
 * the user already has. The add button opens AddLableActivity with that count. Submit sends
 * selectedTopics as a comma-joined string when selectedCount is above zero, and shows a notice
 * otherwise. showNoticeDialog can reload the screen by restarting the activity.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.media.files.PrefsStore;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.my.work.listeners.FetchSelectTopTask;
import app.my.work.listeners.LoadTopListTask;
import app.my.work.listeners.SubmitTopTask;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectTopActivity extends BaseActivity {
    public FlowLayout flowLayout;
    /**
     * Number of chosen topics. Submit is allowed only when it is above zero, and nothing in this
     * class changes it.
     */
    public int selectedCount = 0;
    public int topicCount = 0;
    /**
     * Comma-separated topic list that may end with a trailing comma, which is trimmed before
     * submitting.
     */
    public String selectedTopics = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_top);
        flowLayout = findViewById(R.id.flows_Profession);
        // Clears any chips declared in the layout so that only the loaded topics appear.
        flowLayout.removeAllViews();
        // set on click listener
        findViewById(R.id.fasefdfsfds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectTopActivity.this, AddLableActivity.class);
                intent.putExtra("type", "HobbyActivity");
                // Passes the count of existing topics from the last loadSelectedTopics call. It is
                // 0 if that call has not happened yet.
                intent.putExtra("lab_count", topicCount);
                startActivityForResult(intent, 9);
            }
        });
        // set on click listener
        findViewById(R.id.submdsdsdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCount > 0) {
                    // Removes one trailing comma, for example "a,b," becomes "a,b". A string
                    // without one is sent unchanged.
                    if (selectedTopics.endsWith(",")) {
                        selectedTopics = selectedTopics.substring(0, selectedTopics.length() - 1);
                    }
                    // submit
                    new SubmitTopTask(SelectTopActivity.this, selectedTopics).execute();
                } else {
                    showNoticeDialog(getString(R.string.abotopicsalreadyut), false);
                }
            }
        });
        new FetchSelectTopTask(this).execute();
        new LoadTopListTask(this).execute();
    }

    /**
     * Caches the "hobbyTopics" array in the "user_info" preferences and keeps only its length as
     * topicCount, which the add button passes on.
     */
    public static void loadSelectedTopics(SelectTopActivity activity, JSONObject responses) {
        try {
            JSONArray array = responses.getJSONArray("hobbyTopics");
            new PrefsStore("user_info").put("hobbyTopics", array.toString());
            activity.topicCount = array.length();
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With flag true, confirming finishes this activity and starts a fresh copy with no transition
     * animation, which reloads the screen. With flag false, confirming only dismisses the dialog.
     */
    public void showNoticeDialog(String message, boolean flag) {
        AlertDialog aDialog = new AlertDialog.Builder(this).create();
        aDialog.setCanceledOnTouchOutside(false);
        aDialog.show();
        Window window = aDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
        window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        final AlertDialog finalADialog = aDialog;
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    SelectTopActivity.this.finish();
                    Intent intent2 = new Intent(SelectTopActivity.this, SelectTopActivity.class);
                    startActivity(intent2);
                    overridePendingTransition(0, 0);
                }
                finalADialog.dismiss();
            }
        });
    }
}
