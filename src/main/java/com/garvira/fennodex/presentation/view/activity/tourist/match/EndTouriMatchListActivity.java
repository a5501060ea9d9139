/*
 * Shows the list of closed read-aloud contests. onCreate builds the presenter and binding, asks
 * the presenter to load closed contests, and attaches a RecyclerView over the shared items list
 * through MatchListAdapter. It also sets load-more and pull-to-refresh listeners that receive this
 * activity. Because the presenter and both listeners are given this activity, they can reach the
 * public fields items, page, pageSize and the learning filter. OnSelect opens
 * QueryConditionsActivity with the current filter; when that screen returns result code 19, the
 * filter label is updated, page goes back to 1 and closed contests are reloaded.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.match;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.databinding.TouristMatchListBinding;
import app.feed.ui.MatchListAdapter;
import app.match.popup.EndContestListPresenter;
import app.media.files.StringUtils;
import app.tourist.match.ui.EndMatchLoadMoreListener;
import app.tourist.match.ui.EndMatchRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EndTouriMatchListActivity extends BaseActivity<EndContestListPresenter, TouristMatchListBinding> {
    public String learning,learningId;
    /**
     * The same list object is handed to MatchListAdapter in onCreate.
     */
    public List<JSONObject> items = new ArrayList<JSONObject>();
    public MatchListAdapter adapter;
    /**
     * Page counter for paging with pageSize rows per page; onActivityResult sets it back to 1 so a
     * new filter starts from the first page.
     */
    public int page = 1;
    public int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new EndContestListPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_end_touri_match_list);
        getBinding().setData(getViewModel());
        setTitle(R.string.ReadAloudConteststhatareclosed);
        getViewModel().loadClosedContests();
        adapter = new MatchListAdapter(this, items);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);
        // Field initializers run when the activity is constructed, so handler is already non-null
        // when onCreate gives it to the adapter.
        adapter.handler = handler;
        adapter.notifyDataSetChanged();
        getBinding().recyclerView.notifyMoreFinish(true);
        getBinding().recyclerView.setLoadMoreListener(new EndMatchLoadMoreListener(this));
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new EndMatchRefreshListener(this));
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
        // list as they were.
        if(resultCode == 19) {
            learning = data.getStringExtra("learning");
            learningId = data.getStringExtra("learning_id");
            // With a non-empty learning id the label reads the practise string, a full-width colon
            // and the learning name, for example "Practise：X"; otherwise it shows the no-limit
            // text.
            if (StringUtils.isNotEmpty(learningId)){
                AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.practise)).append("："), learning, getBinding().teacherTypeView);
            } else {
                getBinding().teacherTypeView.setText(getString(R.string.nolimit));
            }
            page = 1;
            getViewModel().loadClosedContests();
        }
    }
}
