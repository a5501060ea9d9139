/*
 * Shows the tourist home feed as a paged list of JSON items, with swipe-to-refresh, load-more, two
 * popup menus and a membership-required dialog. TouristHomeListLoader is the view model and
 * fetches pages through loadList. The activity holds the state that paging shares: the items list,
 * which the adapter renders, and pageIndex, which refresh resets to 1 and load-more increments
 * before each loadList call. The adapter sends audio playback requests back through
 * messageHandler, and onPause/onResume report page timing to analytics.
 */
package com.garvira.fennodex.presentation.view.activity.tourist;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.match.TabMatchActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.databinding.RefreshBaseBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.TouristDynamicAdapter;
import app.tourist.dynamic.DialogConfirmClickListener;
import app.tourist.dynamic.DialogDismissClickListener;
import app.tourist.dynamic.HomeTagPopupListener;
import app.tourist.dynamic.HomeRangePopupListener;
import app.tourist.dynamic.HomeSortPopupListener;
import app.tourist.dynamic.FeedBookPopupClickListener;
import app.tourist.dynamic.HomeFilterPopupListener;
import app.tourist.dynamic.InviteFriendsPopupClickListener;
import app.tourist.dynamic.PopupDismissClickListener;
import app.tourist.dynamic.HomeCategoryPopupListener;
import app.tourist.dynamic.TouristHomeListLoader;
import app.tourist.dynamic.VisitRecorder;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The generic arguments tie the base activity to this loader as view model and to
 * RefreshBaseBinding as the binding type that getViewModel and getBinding return.
 */
public class TouristHomeListActivity extends BaseActivity<TouristHomeListLoader, RefreshBaseBinding> {

    /**
     * The adapter receives this list in onCreate, so the adapter and the paging code work on the
     * same items.
     */
    public List<JSONObject> items = new ArrayList<>();
    /**
     * One-based page number: refresh sets it to 1 and load-more raises it before loading, so the
     * first load-more requests page 2.
     */
    public int pageIndex = 1;
    /**
     * Stays 10 in all the shown code.
     */
    public int pageSize = 10;
    public TouristDynamicAdapter adapter;


    /**
     * This Handler has no Looper argument, so it binds to the thread that builds the activity and
     * runs handleMessage on that thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only this what code starts playback, with the message object's text as the argument;
            // any other message is ignored.
            if (msg.what == 98989899) {
                playAudioWithFloatWindow(msg.obj.toString());
            }
        }
    };
    
    public void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

   
    // 显示popwindow框
    public void onMore(View view) {
        TouristHomeListLoader loader = getViewModel();
        // "layout_inflater" is the platform's layout inflater service name, looked up through the
        // loader's activity.
        View popupView = ((LayoutInflater) loader.activity.getSystemService("layout_inflater"))
                .inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        // The popup sizes to its layout.
        PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(window, popupView, R.id.mycontext_serr, View.VISIBLE, R.id.ckground_col), View.VISIBLE,
                popupView, R.id.mycontext_feedback_shacr, View.VISIBLE);
        ((TextView) AppHelper.setChildVisibility(popupView, R.id.ckground_col_chatr, View.VISIBLE, R.id.mycontext_serr))
                .setText(R.string.feedback);
        popupView.findViewById(R.id.mycontext_feedback_shacr)
                .setOnClickListener(new InviteFriendsPopupClickListener(loader, window));
        popupView.findViewById(R.id.mycontext_serr).setOnClickListener(new FeedBookPopupClickListener(loader, window));
        popupView.setOnClickListener(new PopupDismissClickListener(loader, window));
        // A focusable popup takes key input, so the back key reaches it rather than the activity.
        window.setFocusable(true);
        // Drops the popup 26 pixels below the anchor's bottom-left corner.
        window.showAsDropDown(view, 0, 26);
    }
    
    public void onMatch(View view) {
        startActivity(new Intent(this, TabMatchActivity.class));
    }
    
    public void ShowDialog(View view) {
        TouristHomeListLoader loader = getViewModel();
        View popupView = ((LayoutInflater) loader.activity.getSystemService("layout_inflater"))
                .inflate(R.layout.home_new_dynamic_dialog_layout, null);
        PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty drawable gives the popup a background; on older Android versions, a PopupWindow
        // needs a background before outside touches or the back key can dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        popupView.findViewById(R.id.mycontext_set).setOnClickListener(new HomeCategoryPopupListener(loader, window));
        popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new HomeFilterPopupListener(loader, window));
        popupView.findViewById(R.id.more_essay).setOnClickListener(new HomeRangePopupListener(loader, window));
        popupView.findViewById(R.id.more_essay_three).setOnClickListener(new HomeSortPopupListener(loader, window));
        popupView.findViewById(R.id.more_essay_four).setOnClickListener(new HomeTagPopupListener(loader, window));
        window.setFocusable(true);
        // The -500 vertical offset moves the popup up from the anchor's bottom edge, so it opens
        // above or over the tapped view.
        window.showAsDropDown(view, 0, -500);
    }
    
    public void StartLogin(View view) {
        TouristHomeListLoader loader = getViewModel();
        String message = getString(R.string.Mebershipisrequiredforthisfeature);
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(loader.activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        // The custom layout is set on the dialog's window after the helper returns the dialog, and
        // it replaces the builder's default content. The text view and button lookups below depend
        // on this layout being in place.
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
        window.findViewById(R.id.quxiaos).setOnClickListener(new DialogDismissClickListener(loader, dialog));
        window.findViewById(R.id.queren).setOnClickListener(new DialogConfirmClickListener(loader, dialog));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The view model must exist before the binding is built, so that setViewModel below
        // receives a non-null loader.
        viewModel = new TouristHomeListLoader(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tourist_home_list);

        getBinding().setViewModel(getViewModel());

        adapter = new TouristDynamicAdapter(this, items, messageHandler);

        getBinding().listView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().listView.setAdapter(adapter);
        getBinding().listView.setLoadMoreEnabled(true);
       
        getBinding().listView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page number is raised before loadList, so the load uses the next page.
                    pageIndex++;
                    getViewModel().loadList();
                }
            });

        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting to page 1 makes loadList start again from the first page.
                    pageIndex = 1;
                    getViewModel().loadList();
                    // The spinner is cleared as soon as loadList returns, not on a separate
                    // completion callback.
                    getBinding().refreshLayout.setRefreshing(false);
                }
            });

        //马上加载数据
        getViewModel().loadList();
        // Runs after the first page request, once the loader and binding are set up.
        new VisitRecorder(getViewModel()).start2();
    }
    

    // 页面统计时长
    @Override
    public void onPause() {
        super.onPause();
        // The page name must be the same string as in onPageStart, or the two timing events will
        // not pair up.
        MobclickAgent.onPageEnd("TouristHomeListActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start is reported before the session resume, the reverse of the order used in
        // onPause.
        MobclickAgent.onPageStart("TouristHomeListActivity");
        MobclickAgent.onResume(this);
    }
    
}
