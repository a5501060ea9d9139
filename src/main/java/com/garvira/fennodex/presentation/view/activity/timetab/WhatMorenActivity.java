/*
 * Shows the user's own time patterns in a pull-to-refresh list and sends row taps to edit, delete
 * or detail screens. loadModels runs the remote fetch through a MoreMenuHandler, and its onResult
 * rebuilds records, the list adapter and the add and empty-state views together. onResume calls
 * loadModels, so each return to the screen reloads, and it closes the screen when a static flag on
 * EditKechengModelActivity is set. Deleting goes through showDeleteDialog, which posts a message
 * to handler, and handler starts WhatMorenDeleteTask with the chosen recordId.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.CreateTimeEntryClickListener;
import app.timetab.tasks.CreateTimeMenuClickListener;
import app.timetab.tasks.WhatMorenDeleteTask;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 这个用来显示  用户创建的时间模式
 */

public class WhatMorenActivity extends BaseActivity{


    /**
     * Pulling it calls loadModels, and its spinner is turned off only when a load result arrives.
     */
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    /**
     * Cleared and refilled by each successful load, then read live by ModelAdapter, which keeps no
     * copy of its own.
     */
    public List<JSONObject> records=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_moren);
        setTitle(R.string.Choosedsdsapattern);
        refreshLayout=(SwipeRefreshLayout)findViewById(R.id.asdfagfdgsdgdsf);
        refreshLayout.setColorSchemeResources(R.color.yellow_off,R.color.yellow_on,R.color.yellow_off,R.color.yellow_on);
        // A pull reloads the patterns, and onResult below stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadModels();
            }
        });
        // No adapter is set here, so the list stays empty until the first load, which onResume
        // starts.
        listView=(ListView)findViewById(R.id.listviewsssf);
    }

    /**
     * 加载所有用户创建的  模式
     */
    public void loadModels() {
        // runInBackground makes the API call and emits its result, which onResult casts back to
        // HttpResult before updating the views.
        new MoreMenuHandler() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUserTimeMode());
            }

            @Override
            public void onResult(Object data) {
                HttpResult result= (HttpResult) data;
                if(result.success){
                    records.clear();
                    try {
                        JSONArray array=new JSONArray(result.data.toString());
                        for(int i=0;i<array.length();i++){
                            // Entries whose recordId is "-1" are dropped, so they never reach the
                            // list or the count checks below.
                            if(!array.getJSONObject(i).getString("recordId").equals("-1")){
                                records.add(array.getJSONObject(i));
                            }
                        }
                        // The add button shows only while fewer than seven patterns exist: with 6
                        // it is shown, with 7 it is hidden.
                        if(records.size()<7){
                            findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
                            ((ImageView)findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.adds);
                            // Here this is the MoreMenuHandler, not the activity, so the listener
                            // is handed the handler instance.
                            findViewById(R.id.title_layout_image_view).setOnClickListener(new CreateTimeMenuClickListener(this));
                            // With zero patterns the list is hidden and the empty-state views,
                            // including a tappable add entry, are shown instead.
                            if(records.size()==0){
                                findViewById(R.id.dadfadfdgfdgdfgdi).setVisibility(View.VISIBLE);
                                findViewById(R.id.dadfadfdgfdgdfgdi).setOnClickListener(new CreateTimeEntryClickListener(this));
                                findViewById(R.id.action_sefadfdafadfdttings).setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }else{
                                // Any patterns at all swap the empty-state views back out, since
                                // an earlier load may have shown them.
                                findViewById(R.id.action_sefadfdafadfdttings).setVisibility(View.GONE);
                                findViewById(R.id.dadfadfdgfdgdfgdi).setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // At seven or more patterns only the add button is hidden.
                            findViewById(R.id.title_layout_image_view).setVisibility(View.GONE);
                        }
                        // A fresh adapter is set on each successful load rather than notifying the
                        // old one.
                        listView.setAdapter(new ModelAdapter());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // On failure the server's data is shown as the dialog text, and records keeps
                    // its previous contents because it is cleared only on success.
                    showKnowDialog(result.data.toString());
                }
                // Sits outside both branches so the spinner stops after a success, a caught JSON
                // parse failure or a server error.
                refreshLayout.setRefreshing(false);
            }
        }.start2();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The static flag is reset before finishing so the next instance of this screen does not
        // close itself as well.
        if(EditKechengModelActivity.editMode) {
            EditKechengModelActivity.editMode=false;
            this.finish();
        }
        // Runs even right after finish(), which does not return from this method; on first display
        // this is the initial load, since onResume follows onCreate.
        loadModels();
    }

    /**
     * The pattern load; the menu and add-pattern listeners it sets reach this screen through it.
     */
    public abstract class MoreMenuHandler extends BackgroundTask {
        public final WhatMorenActivity activity = WhatMorenActivity.this;
    }

    /**
     * Reads records directly by position, so its count and rows follow whatever loadModels last
     * put there.
     */
    public class ModelAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are the positions themselves, not recordIds.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows come back with the previous item's icons and listeners, which is why
            // each branch below sets them again.
            if(convertView==null){
                convertView= LayoutInflater.from(WhatMorenActivity.this).inflate(R.layout.model_item_more,null);
            }
            JSONObject item=records.get(position);
            try {
                ((TextView)convertView.findViewById(R.id.DefaultPattern)).setText(item.getString("timeModeName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final ImageView image1=(ImageView)convertView.findViewById(R.id.asdfsafsafsdgdf);
            final ImageView dilite=(ImageView)convertView.findViewById(R.id.fasfsaddsdsfgd);
            final ImageView edite=(ImageView)convertView.findViewById(R.id.fasfsadfsagdsfgd);
            try {
                // A "-1" row gets a grey help icon that opens ShenMeMorshiActivity, and no delete
                // icon.
                if(item.getString("recordId").equals("-1")){

                    edite.setImageResource(R.drawable.wenhao_icon_huise);
                    dilite.setVisibility(View.INVISIBLE);
                    image1.setImageResource(R.drawable.bule_sanjiao);
                    edite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(WhatMorenActivity.this,ShenMeMorshiActivity.class));
                        }
                    });
                }else {
                    dilite.setVisibility(View.VISIBLE);
                    dilite.setImageResource(R.drawable.motedelete);
                    edite.setImageResource(R.drawable.motedeedite);
                    dilite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The recordId travels to the handler through the dialog's confirm
                                // button.
                                showDeleteDialog( getString(R.string.aboudeletet), handler, item.getString("recordId"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    edite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole pattern is passed as its JSON text under the "json" extra.
                            startActivity(new Intent(WhatMorenActivity.this, EditMyModelTimeActivity.class).putExtra("json",item.toString()));
                        }
                    });
                    // Positions 1 to 6 each get their own arrow colour. Other positions show
                    // none, as a newly inflated row does.
                    if(position==1){
                        image1.setImageResource(R.drawable.lanse_sanjiao);
                    }else if(position==2){
                        image1.setImageResource(R.drawable.bule_sanjiao);
                    }else if(position==3){
                        image1.setImageResource(R.drawable.zise_sanjiao);
                    }else if(position==4){
                        image1.setImageResource(R.drawable.luse_sanjiao);
                    }else if(position==5){
                        image1.setImageResource(R.drawable.chengse_sanjiao);
                    }else if(position==6){
                        image1.setImageResource(R.drawable.huise_sanjiao);
                    }else{
                        image1.setImageDrawable(null);
                    }
                }
                // Both icons end up hidden here after either branch, so the action a row offers is
                // the row click set below.
                dilite.setVisibility(View.GONE);
                edite.setVisibility(View.GONE);
                // Tapping the row opens EditKechengModelActivity with the pattern JSON; onResume
                // checks that screen's static editMode flag on return.
                convertView.findViewById(R.id.fasdfasgfdgdsgdfgsdfgds).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(WhatMorenActivity.this,EditKechengModelActivity.class);
                        intent.putExtra("json",item.toString());
                        startActivity(intent);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }
    /**
     * 显示 确认删除的 对话框
     */
    public void showDeleteDialog(String text, final Handler handler, final String recordId) {

        // Outside touches do not close it, and the dialog is shown before its window gets the
        // custom layout.
        final AlertDialog dlg = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();

        Window window = dlg.getWindow();
        // The helper's return value is used as the message TextView.
        TextView textView = (TextView) AppHelper.setContentViewAndVisibility(window, R.layout.alertdialog_del_activity, R.id.adsfgfdsgshghgdfh, View.VISIBLE, R.id.alerdialg_text);
        textView.setText(text);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Cancel posts 99998, which handler ignores since it acts only on 99999.
                handler.sendEmptyMessage(99998);
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Confirm posts 99999 with the recordId as obj; obtainMessage takes a pooled
                // Message already targeted at this handler.
                Message message=handler.obtainMessage();
                message.what=99999;
                message.obj=recordId;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Created with the no-argument constructor while the activity is constructed, so messages are
     * handled on that thread's looper.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==99999){
                // obj is the recordId string put there by showDeleteDialog's confirm button.
                String recordid=msg.obj.toString();
                new WhatMorenDeleteTask(WhatMorenActivity.this,recordid).start2();//确认删除 时间模式
            }
        }
    };
}
