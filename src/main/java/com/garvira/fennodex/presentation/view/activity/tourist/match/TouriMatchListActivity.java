/*
 * Shows the list of contests still open, with the same paging, refresh and filter flow as the
 * closed list plus a menu button in the title bar. onCreate creates the presenter, binds the
 * layout and asks the presenter to load unclosed contests. It then attaches a RecyclerView over
 * the shared items list, with load-more and refresh listeners that hold this activity. Tapping the
 * title image builds a popup whose entries pass the presenter and the popup to their click
 * listeners. OnSelect and onActivityResult change the learning filter, reset page to 1 and reload,
 * while onResume and onPause report the page to Umeng.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.match;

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

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.databinding.LoadMoreListBaseBinding;
import app.feed.ui.MatchListAdapter;
import app.match.popup.AloudContestClickListener;
import app.match.popup.DismissPopupClickListener;
import app.match.popup.EndMatchClickListener;
import app.match.popup.LoginClickListener;
import app.match.popup.TouriMatchListPresenter;
import app.media.files.StringUtils;
import app.tourist.match.ui.TouriMatchLoadMoreListener;
import app.tourist.match.ui.TouriMatchRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TouriMatchListActivity extends BaseActivity<TouriMatchListPresenter, LoadMoreListBaseBinding> {
    public String learning,learningId;
    public List<JSONObject> items = new ArrayList<JSONObject>();
    public MatchListAdapter adapter;
    /**
     * Page counter for paging with pageSize rows per page; onActivityResult sets it back to 1
     * before reloading.
     */
    public int page = 1;
    public int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new TouriMatchListPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_touri_match_list);
        getBinding().setViewModel(getViewModel());
        setTitle(R.string.ReadAloudContest);
        // The title image view is made visible and given the more icon so it serves as the menu
        // button.
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TouriMatchListPresenter vm = getViewModel();
                // The inflater comes from the presenter's activity; "layout_inflater" is the value
                // of Context.LAYOUT_INFLATER_SERVICE.
                LayoutInflater factory = (LayoutInflater) vm.activity.getSystemService("layout_inflater");
                final View popupLayout = factory.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
                // WRAP_CONTENT in both directions sizes the popup to its inflated layout, and a
                // new popup is built on every tap.
                final PopupWindow popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The AppHelper calls show mycontext_serr, mycontext_feedback_shacr,
                // mycontext_feedback, home_dynamic_shielding and ckground_col_chatr, and hide
                // home_shielding. They also give mycontext_feedback the contest-rules text, and
                // the next two lines label the closed-contests and submit-to-win entries.
                AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, popupLayout, R.id.mycontext_serr, View.VISIBLE, R.id.ckground_col), View.VISIBLE, popupLayout, R.id.mycontext_feedback_shacr, View.VISIBLE);
                AppHelper.setTwoChildVisibilities(popupLayout, R.id.mycontext_feedback, View.VISIBLE, R.id.home_shielding, View.GONE);
                AppHelper.setTextAndChildVisibility((TextView) popupLayout.findViewById(R.id.mycontext_feedback), R.string.RulesofReadAloudContest, popupLayout, R.id.home_dynamic_shielding, View.VISIBLE);
                ((TextView) AppHelper.setChildVisibility(popupLayout, R.id.ckground_col_chatr, View.VISIBLE, R.id.mycontext_feedback_shacr)).setText(R.string.ReadAloudConteststhatareclosed);
                ((TextView) popupLayout.findViewById(R.id.mycontext_serr)).setText(R.string.WinawardbysubmittingReadAloudtext);
                // Each entry listener receives both the presenter and this popup window, and a tap
                // on the popup's root layout goes to DismissPopupClickListener.
                popupLayout.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new EndMatchClickListener(vm, popupWindow));
                popupLayout.findViewById(R.id.mycontext_serr).setOnClickListener(new LoginClickListener(vm, popupWindow));
                popupLayout.findViewById(R.id.mycontext_feedback).setOnClickListener(new AloudContestClickListener(vm, popupWindow));
                popupLayout.setOnClickListener(new DismissPopupClickListener(vm, popupWindow));
                // A focusable popup receives key events, so the back key closes it.
                popupWindow.setFocusable(true);
                // Anchored below the tapped title image, with no horizontal offset and 26 pixels
                // down.
                popupWindow.showAsDropDown(view, 0, 26);
            }
        });
        getViewModel().loadUnclosedContests();
        adapter = new MatchListAdapter(this, items);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);
        // The handler field is initialized at construction, so it is non-null when it is given to
        // the adapter here.
        adapter.handler = handler;
        adapter.notifyDataSetChanged();
        getBinding().recyclerView.notifyMoreFinish(true);
        getBinding().recyclerView.setLoadMoreListener(new TouriMatchLoadMoreListener(this));
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new TouriMatchRefreshListener(this));
    }

    // Messages sent by the list adapter
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj must be non-null for both handled codes, since toString is called on it;
                // any other code is ignored.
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


    /**
     * Takes a View so it can serve as a click handler; the current learning and learning_id,
     * possibly null before any selection, are sent with request code 89.
     */
    public void OnSelect(View view){
        Intent intent = new Intent(this, QueryConditionsActivity.class);
        intent.putExtra("type","MatchListActivity");
        intent.putExtra("learning",learning);
        intent.putExtra("learning_id",learningId);
        startActivityForResult(intent,89);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 19 applies a new filter; any other result leaves the label, page and
        // list unchanged.
        if(resultCode == 19) {
            learning = data.getStringExtra("learning");
            learningId = data.getStringExtra("learning_id");
            // A non-empty learning id makes the label read the practise string, a full-width colon
            // and the learning name; otherwise it shows the no-limit text.
            if (StringUtils.isNotEmpty(learningId)){
                AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.practise)).append("："), learning, getBinding().loadingText);
            } else {
                getBinding().loadingText.setText(getString(R.string.nolimit));
            }
            // Page goes back to 1 before the reload, so the new filter starts from the first page.
            page = 1;
            getViewModel().loadUnclosedContests();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume, so that Umeng pairs
        // the two calls.
        MobclickAgent.onPageEnd("TouriMatchListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TouriMatchListActivity");
        MobclickAgent.onResume(this);
    }
}
