/*
 * Shows recent conversation categories in a swipe-menu list whose adapter and data belong to
 * MsgCategoryPresenter. Each onResume refreshes the conversations, cancels notification 1,
 * registers the presenter with MessageNotifier and launches ContactSummaryTask. onPause removes
 * the observer and ends the analytics page. A presenter result named "updateMessage" triggers a
 * second refresh about half a second later: a background thread sleeps 500 ms, then posts message
 * 343 to a handler that calls refreshConversations.
 */
package com.garvira.fennodex.presentation.view.activity.Contact;

import android.app.NotificationManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import chat.message.MessageNotifier;
import app.databinding.SwipeMenuLayoutBinding;
import app.contact.presenters.ContactSummaryTask;
import app.contact.presenters.MsgCategoryPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.MsgCategoryAdapter;
import app.fennodex.core.AppUtils2;

import java.io.Serializable;
import java.util.Map;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public class MsgCategoryActivity extends BaseActivity<MsgCategoryPresenter, SwipeMenuLayoutBinding>{

    @Override
    public void onResult(String name, Map params) {
        if ("showConversations".equals(name)) {


        } else if ("updateMessage".equals(name)) {
            // The wait runs off the main thread so the UI is not blocked, and the refresh goes
            // through the handler, which belongs to the thread that built the activity.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(500);
                        handler.sendEmptyMessage(343);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel and binding must be assigned before getViewModel() and getBinding() are used
        // below.
        viewModel = new MsgCategoryPresenter(this, new MsgCategoryAdapter(this));
        binding = android.databinding.DataBindingUtil.setContentView(
                this, R.layout.activity_msg_category);
        getBinding().swipeMenuRecycleViews.setLayoutManager(new LinearLayoutManager(this));
        getBinding().swipeMenuRecycleViews.setAdapter(getViewModel().adapter);
        getBinding().swipeMenuRecycleViews.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives every row a 2dp bottom gap, matching the history list.
                outRect.bottom = CommonUtils.dpToPx(2.0F);
            }
        });
        new VerticalOverScrollBounceEffectDecorator(
                new RecyclerViewOverScrollDecorAdapter(getBinding().swipeMenuRecycleViews)
                , 1.f, 1.f, -2.f);


    }



    public static long lastRefreshTime;
    @Override
    public void onPause(){
        super.onPause();
        //友盟埋点
        MobclickAgent.onPageEnd("MsgCategoryActivity");
        MobclickAgent.onPause(this);
        // Pairs with addObserver in onResume, so the presenter is not notified while the screen is
        // paused.
        MessageNotifier.getInstance().deleteObserver(getViewModel());
    }

    @Override
    public void onResume(){
        super.onResume();
        //友盟埋点
        MobclickAgent.onPageStart("MsgCategoryActivity");
        MobclickAgent.onResume(this);

        AppUtils2.startHelper();

        getViewModel().refreshConversations();


        ((NotificationManager) Application.context.getSystemService("notification")).cancel(1);

        // Registered after the refresh above, so notifications arriving from now on reach the
        // presenter.
        MessageNotifier.getInstance().addObserver(getViewModel());
        ContactSummaryTask contactSummaryTask = new ContactSummaryTask(getViewModel());
        contactSummaryTask.launch();


    }

    /**
     * These four names are consumed here with no action, which keeps the base class from handling
     * them. Every other name goes to super.
     */
    @Override
    public void onBroadcastReceived(String name, Serializable data) {
        boolean handled = false;
        if ("receiveMsg".equals(name)) {
            handled = true;
        } else if ("topMsgCategory".equals(name)) {
            handled = true;
        } else if ("readMsgCategory".equals(name)) {
            handled = true;
        } else if ("deleteMsgCategory".equals(name)) {
            handled = true;
        }
        if (!handled) {
            super.onBroadcastReceived(name, data);
        }
    }


    /**
     * Created when the activity is constructed, so it posts to that thread's looper. Only what 343
     * triggers a refresh.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==343){
                    getViewModel().refreshConversations();
            }

        }
    };
}
