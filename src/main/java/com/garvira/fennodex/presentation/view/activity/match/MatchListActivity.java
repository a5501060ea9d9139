/*
 * Lists read-aloud contest cards through data binding, with MatchListPresenter as the view model
 * that loadMatchList is called on. Card actions posted by MatchCardAdapter reach the handler,
 * which plays audio, toggles likes through the presenter or opens translation. A filter result,
 * onResume with the static refreshOnResume set, and a Doubleclick broadcast each reset page to 1
 * before calling loadMatchList. Load-more and swipe refresh go to listener objects that receive
 * this activity.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.databinding.DataBindingUtil;

import android.content.Context;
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
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.databinding.MatchListBinding;
import app.match.detail.presenter.ClosePopupListener;
import app.match.detail.presenter.MatchListPresenter;
import app.match.detail.presenter.OpenAloudContestFromListListener;
import app.match.detail.presenter.OpenEndMatchListListener;
import app.match.detail.presenter.OpenSendMatchFromListListener;
import app.match.detail.presenter.ToggleContestLikeTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.feed.MatchListLoadMoreListener;
import app.dynamic.feed.MatchListRefreshListener;
import app.feed.ui.MatchCardAdapter;
import app.helper.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MatchListActivity extends BaseActivity<MatchListPresenter, MatchListBinding>{

    /**
     * Starts QueryConditionsActivity with request code 89 and the current names and ids; the
     * picked filter comes back through onActivityResult.
     */
    public void OnSelect(View view) {
        Intent intent = new Intent(this, QueryConditionsActivity.class);
        intent.putExtra("type", "MatchListActivity");
        intent.putExtra("learning", learningNames);
        intent.putExtra("learning_id", learningIds);
        startActivityForResult(intent,89);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 19 is handled. The new filter is read from the learning and learning_id
        // extras into the static fields, the label follows the ids (no-limit text when they are
        // empty), and the list reloads from page 1.
        if (resultCode == 19) {
            learningNames = data.getStringExtra("learning");
            learningIds = data.getStringExtra("learning_id");
            if (StringUtils.isNotEmpty(learningIds)) {
                AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.practise)).append("："),learningNames,getBinding().teacherTypeView);
            } else {
                getBinding().teacherTypeView.setText(getString(R.string.nolimit));
            }
            page = 1;
            getViewModel().loadMatchList();
        }
    }

    /**
     * items is the list passed to the adapter, and page is set back to 1 before each reload
     * started in this class.
     */
    public MatchCardAdapter adapter;
    public List<JSONObject> items = new ArrayList<>();
    public int page = 1, pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the binding so that setData can bind it to the layout.
        viewModel = new MatchListPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_match_list);
        getBinding().setData(getViewModel());
        setTitle(R.string.ReadAloudContest);
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchListPresenter presenter = getViewModel();
                // The menu is inflated anew on each tap through the presenter's activity. Its
                // entries are wired to the Open listener classes and its root view to
                // ClosePopupListener, each given the presenter and this popup.
                LayoutInflater mLayoutInflater = (LayoutInflater) presenter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = mLayoutInflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
                PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popup, popupView, R.id.mycontext_serr, View.VISIBLE, R.id.ckground_col), View.VISIBLE, popupView, R.id.mycontext_feedback_shacr, View.VISIBLE);
                AppHelper.setTwoChildVisibilities(popupView, R.id.mycontext_feedback, View.VISIBLE, R.id.home_shielding, View.GONE);
                AppHelper.setTextAndChildVisibility((TextView) popupView.findViewById(R.id.mycontext_feedback), R.string.RulesofReadAloudContest, popupView, R.id.home_dynamic_shielding, View.VISIBLE);
                ((TextView) AppHelper.setChildVisibility(popupView, R.id.ckground_col_chatr, View.VISIBLE, R.id.mycontext_feedback_shacr)).setText(R.string.ReadAloudConteststhatareclosed);
                ((TextView) popupView.findViewById(R.id.mycontext_serr)).setText(R.string.WinawardbysubmittingReadAloudtext);
                popupView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new OpenEndMatchListListener(presenter, popup));
                popupView.findViewById(R.id.mycontext_serr).setOnClickListener(new OpenSendMatchFromListListener(presenter, popup));
                popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new OpenAloudContestFromListListener(presenter, popup));
                popupView.setOnClickListener(new ClosePopupListener(presenter, popup));
                popup.setFocusable(true);
                // Shown 26 pixels below the tapped icon.
                popup.showAsDropDown(view, 0, 26);
            }
        });
        getViewModel().loadMatchList();
        adapter = new MatchCardAdapter(this, items);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        getBinding().recyclerView.setAdapter(adapter);
        // Card actions from the adapter arrive at the handler below.
        adapter.handler = handler;
        adapter.notifyDataSetChanged();
        getBinding().recyclerView.setLoadMoreEnabled(true);
        // Load-more and refresh are delegated to listener objects that hold this activity.
        getBinding()
                .recyclerView.setLoadMoreListener(new MatchListLoadMoreListener(this));
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new MatchListRefreshListener(this));
    }

    /**
     * Adapter messages: 98989899 plays audio, 6546 and 65463 start a ToggleContestLikeTask with true
     * or false, and 324324 opens the translate dialog. Each one needs a non-null msg.obj.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 98989899:
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;
                case 6546:
                    new ToggleContestLikeTask(getViewModel(), true, msg.obj.toString()).start2();
                    break;
                case 65463:
                    new ToggleContestLikeTask(getViewModel(), false, msg.obj.toString()).start2();
                    break;

                case 324324:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // Analytics tracking: onPageEnd here pairs with onPageStart in onResume under the same
        // page name.
        MobclickAgent.onPageEnd("MatchListActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Static filter and refresh flag, shared across instances; refreshOnResume is consumed once in
     * onResume.
     */
    public static String learningIds,learningNames;
    public static boolean refreshOnResume;
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MatchListActivity");
        MobclickAgent.onResume(this);
        // Each time this screen resumes, it hides the message tip on tab index 1 of MainActivity's
        // tab host.
        TextView msgTip = (TextView) AppHelper.findTabChildTabView(MainActivity.tabHost, 1, R.id.txtMsgTip);
        msgTip.setVisibility(View.INVISIBLE);

        // Same label and reload steps as onActivityResult, taken once per setting of the flag
        // because it is cleared first.
        if(refreshOnResume){
            refreshOnResume =false;
            if (StringUtils.isNotEmpty(learningIds)) {
                AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.practise)).append("："),learningNames,getBinding().teacherTypeView);
            } else {
                getBinding().teacherTypeView.setText(getString(R.string.nolimit));
            }
            page = 1;
            getViewModel().loadMatchList();
        }
    }


    @Override
    public void onBroadcastReceived(String action, Serializable data) {
        super.onBroadcastReceived(action, data);

        // A Doubleclick broadcast scrolls to the top, reloads from page 1 and hides the refresh
        // spinner; any other action is only passed to the base class.
        if (action.equals("Doubleclick")) {
            getBinding().recyclerView.scrollToPosition(0);
            page = 1;
            getViewModel().loadMatchList();
            getBinding().refreshLayout.setRefreshing(false);
        }
    }

}
