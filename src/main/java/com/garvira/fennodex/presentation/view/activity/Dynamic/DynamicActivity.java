/*
 * Shows a paged, pull-to-refresh list of dynamics in a recycler view and routes the adapter's row
 * actions through a Handler. onCreate creates the view holder, binds the layout, starts a page
 * load task and a user-info load task, and wires load-more and refresh listeners that are each
 * given this activity. The adapter is built on the same dynamics list that the handler indexes by
 * position. Deleting takes two messages: message 4 stores the position and opens a confirm dialog,
 * and message 99999 deletes the stored position.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.umeng.analytics.MobclickAgent;

import app.dynamic.action.DynamicLoadMoreListener;
import app.dynamic.action.DynamicPageLoadTask;
import app.dynamic.action.DynamicRefreshListener;
import app.dynamic.action.DynamicUserInfoLoadTask;
import app.databinding.RefreshRecyclerBinding;
import app.feed.ui.UserDynamicAdapter;
import app.helper.AppHelper;
import app.home.dynamic.DynamicActivityHolder;
import app.home.dynamic.LikeTask;
import app.home.dynamic.RemoveDynamicTask;
import app.home.dynamic.UnlikeTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicActivity extends BaseActivity<DynamicActivityHolder, RefreshRecyclerBinding> {


    /**
     * Rows shared with the adapter; the handler looks entries up by the position carried in
     * msg.obj, so that position must still be in range when the message arrives.
     */
    public List<HashMap<String, Object>>dynamics=new ArrayList<>();
    public int page=1;
    public int pageSize=10;
    public UserDynamicAdapter adapter;
    /**
     * Holds the row chosen by message 4 until the confirmation message 99999 arrives.
     */
    public int selectedPosition=0;

    /**
     * Opens the compose screen without extras and without waiting for a result, unlike message 9,
     * which uses request code 1.
     */
    public void OnSends(View view) {
        CommonUtils.startActivityWithExtras(this, SendDynamicActivity.class,null,false);
    }

    public static boolean initialLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view holder is created before the layout is bound.
        viewModel = new DynamicActivityHolder(this);

        // inflate the layout and attach its data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic);

        new DynamicPageLoadTask(this).execute();
        // Passing the handler lets the adapter report row actions as the messages handled below.
        adapter = new UserDynamicAdapter(DynamicActivity.this, dynamics,handler);
        new DynamicUserInfoLoadTask(this).execute();
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLoadMoreEnabled(true);
        getBinding().recyclerView.setLoadMoreListener( new DynamicLoadMoreListener(this));
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new DynamicRefreshListener(this));

    }



    /**
     * msg.what selects the action; for codes 1 to 4, msg.obj is the Integer row position.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Opens the detail screen with the row's "id" copied to the "id" extra, under
                    // request code 1.
                    int position1 = ((Integer) msg.obj).intValue();
                    HashMap<String , Object> dy1 = dynamics.get(position1);
                    Intent intent = new Intent(DynamicActivity.this,DynamicDetailedActivity.class);
                    AppHelper.putMapValueInIntent(dy1,"id",intent,"id");
                    startActivityForResult(intent,1);
                    break;
                case 2:
                    int position2=(int)msg.obj;
                    HashMap<String,Object> dy=dynamics.get(position2);
                    Intent intent2=new Intent(DynamicActivity.this,PraiseCountActivity.class);
                    AppHelper.putMapValueInIntent(dy,"id",intent2,"id");
                    // The "key" extra names this screen as the caller of the praise list.
                    intent2.putExtra("key","DynamicActivity");
                    startActivity(intent2);
                    break;
                case 3:
                    int position3=(int)msg.obj;
                    HashMap<String,Object> dy2=dynamics.get(position3);
                    // The row map must hold a Boolean under "liked"; either task receives the
                    // row's id, map and position.
                    if((Boolean)dy2.get("liked")){
                        new UnlikeTask(getViewModel(),dy2.get("id").toString(),dy2,position3).execute();
                    }else{
                        new LikeTask(getViewModel(),dy2.get("id").toString(),dy2,position3).execute();
                    }
                    break;
                case 4:
                    // selectedPosition is set right after the dialog is shown, but the
                    // confirmation only arrives later as a separate message on this same handler,
                    // so it reads the updated value.
                    showConfirmDialog(getString(R.string.suretodeletethisdnamic),handler);
                    selectedPosition=(int)msg.obj;
                    break;
                case 99999:
                    // deletion confirmed in the dialog
                    HashMap<String,Object> dya=dynamics.get(selectedPosition);
                    // Removes the row at the stored position, passing its id and index to the
                    // task.
                    new RemoveDynamicTask(getViewModel(),dya.get("id").toString(),selectedPosition).execute();
                    break;
                case 9:
                    // Opens the compose screen under request code 1.
                    startActivityForResult(new Intent(DynamicActivity.this, SendDynamicActivity.class), 1);
                    break;

            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page and session tracking; each call here is paired with the matching call in
        // onPause.
        MobclickAgent.onPageStart("DynamicActivity");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DynamicActivity");
        MobclickAgent.onPause(this);
    }


}
