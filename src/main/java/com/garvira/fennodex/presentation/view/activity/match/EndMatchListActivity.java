/*
 * Lists closed read-aloud contests in a refreshable RecyclerView, with EndMatchListPresenter as
 * the data-bound view model that loads them through loadEndMatchList. A load is requested in
 * onCreate, after a filter result, on resume when needsReload is set, and on a Doubleclick
 * broadcast; every path but onCreate first resets pageIndex to 1. The filter lives in static
 * fields, so it is shared with QueryConditionsActivity through extras and kept across instances.
 * The title-bar image opens a popup menu, and the adapter's messages reach handler to open a
 * translate dialog or play audio.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.databinding.RecyclerRefreshBinding;
import app.match.detail.presenter.ClosePopupAltListener;
import app.match.detail.presenter.EndMatchListPresenter;
import app.match.detail.presenter.OpenAloudContestListener;
import app.match.detail.presenter.OpenSendMatchAltListener;
import app.match.detail.presenter.OpenSendMatchListener;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.feed.EndMatchLoadMoreListener;
import app.dynamic.feed.EndMatchRefreshListener;
import app.feed.ui.MatchCardAdapter;
import app.helper.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EndMatchListActivity extends BaseActivity<EndMatchListPresenter,RecyclerRefreshBinding>{

    /**
     * Static, so a reload can be requested from elsewhere; onResume clears it and reloads from
     * page one.
     */
    public static boolean needsReload;
    /**
     * Static filter state, sent to QueryConditionsActivity and replaced by what it returns.
     */
    public static String learningName;
    public static String learningId;

    /**
     * This same list object is handed to MatchCardAdapter in onCreate.
     */
    public List<JSONObject> items = new ArrayList<JSONObject>();
    public MatchCardAdapter adapter;

    /**
     * Starts at 1; the filter result, needsReload and Doubleclick paths set it back to 1 before
     * loading.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    /**
     * Opens the filter screen with the current filter and request code 89.
     */
    public void OnSelect(View v) {
        Intent intent = new Intent(EndMatchListActivity.this, QueryConditionsActivity.class);
        intent.putExtra("type", "EndMatchListActivity");
        intent.putExtra("learning",learningName);
        intent.putExtra("learning_id", learningId);
        startActivityForResult(intent, 89);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 19 is acted on, whatever the request code, and its extras replace the
        // static filter.
        if (resultCode == 19) {
            learningName = data.getStringExtra("learning");
            learningId = data.getStringExtra("learning_id");
            // With a learning id the empty-state text shows the practise label, a full-width colon
            // and the name; without one it shows the nolimit string.
            if (StringUtils.isNotEmpty(learningId)) {
                AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.practise)).append("："),learningName ,getBinding().emptyText);

            } else {
                (getBinding().emptyText).setText(getString(R.string.nolimit));
            }
            // Back to the first page so the filtered list starts from the top.
            pageIndex = 1;
            getViewModel().loadEndMatchList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and binding are set before any getViewModel or getBinding call, which the
        // rest of onCreate and the listeners rely on.
        viewModel = new EndMatchListPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_match_end_list);
        getBinding().setViewModel(getViewModel());
        setTitle(R.string.ReadAloudConteststhatareclosed);


        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EndMatchListPresenter presenter = getViewModel();
                LayoutInflater minflater = (LayoutInflater) presenter.activity.getSystemService(LAYOUT_INFLATER_SERVICE);
                View vi = minflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
                PopupWindow window = new PopupWindow(vi, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(window, vi, R.id.home_shielding, View.GONE, R.id.mycontext_serr), View.VISIBLE, vi, R.id.home_dynamic_shielding, View.GONE);

                ((TextView) vi.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.RulesofReadAloudContest);
                ((TextView) vi.findViewById(R.id.mycontext_serr)).setText(R.string.WinawardbysubmittingReadAloudtext);

                // Each listener gets the same presenter and window; a tap on the popup's own
                // background goes to ClosePopupAltListener.
                vi.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new OpenAloudContestListener(presenter, window));
                vi.findViewById(R.id.mycontext_serr).setOnClickListener(new OpenSendMatchListener(presenter, window));
                vi.findViewById(R.id.mycontext_feedback).setOnClickListener(new OpenSendMatchAltListener(presenter, window));
                vi.setOnClickListener(new ClosePopupAltListener(presenter, window));
                // Focusable so the popup takes focus while shown; it drops 26 pixels below the
                // title image.
                window.setFocusable(true);
                window.showAsDropDown(v, 0, 26);
            }
        });

        // The first load is requested before the adapter is built, with pageIndex still 1 from its
        // initializer.
        getViewModel().loadEndMatchList();

        adapter = new MatchCardAdapter(this, items);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);
        // The handler is assigned before the list is refreshed so that messages the adapter posts
        // reach this activity.
        adapter.pendingRefresh = true;
        adapter.handler = handler;
        adapter.notifyDataSetChanged();

        getBinding().recyclerView.setLoadMoreEnabled(true);

        // Both the load-more and the refresh listener receive this activity rather than the
        // presenter.
        getBinding().recyclerView.setLoadMoreListener(new EndMatchLoadMoreListener(this));
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new EndMatchRefreshListener(this));

    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. Code 324324 shows the translate dialog and 98989899 plays audio in a float
     * window, each using msg.obj as text, so that object must not be null; other codes are
     * ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 324324:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 98989899:
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EndMatchListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EndMatchListActivity");
        MobclickAgent.onResume(this);

        // Cleared before reloading, so later resumes do not reload again; the empty-state text is
        // rebuilt the same way as after a filter result.
        if (needsReload) {
            needsReload = false;
            if (StringUtils.isNotEmpty(learningId)) {
                AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.practise)).append("："),learningName,getBinding().emptyText);
            } else {
                (getBinding().emptyText).setText(getString(R.string.nolimit));
            }
            pageIndex = 1;
            getViewModel().loadEndMatchList();

        }
    }


    @Override
    public void onBroadcastReceived(String action, Serializable extra) {
        super.onBroadcastReceived(action, extra);
        // Scrolls to the top, reloads page one and sets refreshing to false right after the load
        // call.
        if(action.equals("Doubleclick")){
            getBinding().recyclerView.scrollToPosition(0);
            pageIndex =1;
            getViewModel().loadEndMatchList();
            getBinding().refreshLayout.setRefreshing(false);
        }

    }
}
