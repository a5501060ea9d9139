/*
 * Lets the user pick topics and submit them. onCreate starts TopicListTask and wires three
 * buttons, all of which read the shared selectedCount and selectedIds. When topics are chosen,
 * both leave buttons show a reminder dialog instead of leaving, while submit strips the trailing
 * comma from the ID list and calls uploadRecommend. uploadRecommend sends the list through
 * RemoteApi.insertTopics in the background. On success it shows a confirmation dialog, and any
 * dismissal of that dialog finishes the activity.
 */
package com.garvira.fennodex.presentation.view.activity.My;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;

import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.profile.language.TopicListTask;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AppLog;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class EditMyTopActivity extends BaseActivity{

    public FlowLayout flowProfession;
    /**
     * Count of selected topics; each button checks it before acting, and the label set in onCreate
     * shows its value at that time.
     */
    public int selectedCount=0;
    /**
     * Comma-separated topic IDs that may end with a comma; for example, "3,7," is cut to "3,7"
     * before upload.
     */
    public String selectedIds="";

    /**
     * insertTopics runs inside runInBackground and its result is passed on through onNext;
     * onResult then handles it as an HttpResult. A failed result shows nothing, and data without a
     * "size" field only prints the JSONException.
     */
    public void uploadRecommend(final String ids) {
        AppLog.logError("_________UpdateRecommend_______", "_______________"+ids);
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscribe) throws Throwable {
                subscribe.onNext(InstanceRegistry.getInstance(RemoteApi.class).insertTopics(ids));
            }
            @Override
            public void onResult(Object resultObj) {
                HttpResult result = (HttpResult)resultObj;
                if (result.success) {
                    try {
                        JSONObject js=new JSONObject(result.data.toString());
                        // The "size" value from the response is formatted into the dialog title,
                        // and a fixed string becomes the body text.
                        String datanew=String.format(getString(R.string.dsdffdfsfsfdsdsotdatddsutordyet),js.getString("size")+"");
                        String data=getString(R.string.addsdbout);
                        showKnowDialog(data,datanew);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }


    public void showReminderDialog(String message, String title) {
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        // Touches outside do not close the dialog, so the user has to pick one of its three
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The content is set on the window after show(), so it replaces the dialog's default
        // layout; the views below are then looked up in that window.
        window.setContentView(R.layout.top_know_select_activity);
        ((TextView) window.findViewById(R.id.dialogknow_context)).setText(message);
        // An empty title is hidden with INVISIBLE rather than GONE, so it still takes up its space
        // in the layout.
        if (StringUtils.isNotEmpty(title)) {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(title);
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.INVISIBLE);
        }
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button uploads the current selection; the next one opens HobbyActivity
                // without uploading, and the third only closes the dialog.
                dialog.dismiss();
                // drop the trailing separator before uploading
                if(selectedIds.endsWith(","))
                    selectedIds=selectedIds.substring(0,selectedIds.length()-1);
                uploadRecommend(selectedIds);
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(EditMyTopActivity.this,HobbyActivity.class));
            }
        });
        window.findViewById(R.id.quereddsdn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showKnowDialog(String message, String title) {
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_know_select_activity);
        ((TextView) window.findViewById(R.id.dialogknow_context)).setText(message);
        if (StringUtils.isNotEmpty(title)) {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(title);
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.INVISIBLE);
        }
        ((TextView) window.findViewById(R.id.cancel)).setText(R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.casdfdfncel);
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                startActivity(new Intent(EditMyTopActivity.this,HobbyActivity.class));
            }
        });

        // Any dismissal, including the dialog.dismiss() calls in both buttons, also triggers
        // finish(), so closing this dialog in any way ends the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_top);
        flowProfession=findViewById(R.id.flows_Profession);
        // With selections, the reminder shows the count; for example, selectedCount 3 formats "3"
        // into the text. With none, HobbyActivity opens and this screen stays.
        findViewById(R.id.casdsdsddfdfncel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedCount>0){
                    String str = getString(R.string.Reminder);
                    String reminderFormat=getString(R.string.dsdffdfsfsfdsdsotdatutordyet);
                    String reminderText= String.format(reminderFormat,selectedCount+"");
                    showReminderDialog(reminderText,str);
                }else{
                    startActivity(new Intent(EditMyTopActivity.this, HobbyActivity.class));
                }
            }
        });
        // Same check as the other leave button, except that with nothing selected the activity
        // just finishes.
        findViewById(R.id.fasdfxdcSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedCount>0){
                    String str = getString(R.string.Reminder);
                    String reminderFormat=getString(R.string.dsdffdfsfsfdsdsotdatutordyet);
                    String reminderText= String.format(reminderFormat,selectedCount+"");
                    showReminderDialog(reminderText,str);
                }else{
                    finish();
                }
            }
        });

        // Submitting with nothing selected shows a toast and sends no request.
        findViewById(R.id.submdsdsdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedCount>0) {
                    if(selectedIds.endsWith(","))
                        selectedIds=selectedIds.substring(0,selectedIds.length()-1);
                    uploadRecommend(selectedIds);
                } else {
                    AppUtils2.showLongToastRes(R.string.Pleasechooseatopic);
                }
            }
        });
        ((TextView) findViewById(R.id.aboalreadyut)).setText(getString(R.string.aboalreadyut)+" "+selectedCount);
        // Started last, after every listener and the label are set up.
        new TopicListTask(this).execute();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
