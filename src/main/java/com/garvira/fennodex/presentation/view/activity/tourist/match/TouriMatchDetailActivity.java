/*
 * Shows a read-aloud contest and a paged list of its entries to a visitor, with loading left to
 * MatchDetailPresenter through loadDetail and loadList. The page and sortType fields are set here
 * before each loadList call. Scrolling to the bottom raises page by one, while the sort toggle and
 * every resume reset it to 1. Share and invite build a ShareActivity intent from the presenter's
 * matchData, and most other actions only open LoginActivity. Entry rows ask for playback by
 * posting to the handler, which the adapter receives in onCreate.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.match;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvira.fennodex.R;
import com.garvira.fennodex.databinding.TouriMatchDetailBinding;
import com.garvira.fennodex.presentation.presenter.activity.tourist.match.MatchDetailPresenter;
import app.feed.ui.MatchEntryListAdapter;
import app.fennodex.core.AppLog;
import app.media.files.MediaFiles;
import app.fennodex.main.ui.view.activity.BaseActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TouriMatchDetailActivity extends BaseActivity<MatchDetailPresenter,TouriMatchDetailBinding> {

	MyListView listView;
	/**
	 * Static and set from the "id" extra in onCreate; used for the detail load and as the shared
	 * item id.
	 */
	public static String matchId="";
	public List<JSONObject> items=new ArrayList<>();
	public MatchEntryListAdapter adapter;
	/**
	 * One-based page of the entry list; raised on reaching the bottom and reset to 1 before
	 * reloading.
	 */
	public int page=1;
	public int pageSize=10;
	/**
	 * Switches between "updateFirst" and "voteFirst"; the sortText label is kept in step.
	 */
	public String sortType="updateFirst";

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		viewModel=new MatchDetailPresenter(this);
		binding= DataBindingUtil.setContentView(this, R.layout.activity_touri_match_detail);
		getBinding().setPresenter(getViewModel());

		setTitle(R.string.ReadAloudContest);

		matchId=getIntent().getStringExtra("id");

		adapter = new MatchEntryListAdapter(this,items);
		listView = (MyListView)findViewById(R.id.match_listview);
		listView.setAdapter(adapter);
		// Lets entry rows send play requests back to this activity's handler.
		adapter.handler=handler;

		getBinding().scrollView.setOnTouchListener(new View.OnTouchListener() {
			// Allows one page request per gesture: cleared on ACTION_DOWN and set once the bottom
			// is hit, so repeated MOVE events at the bottom don't skip pages.
			private boolean pageRequested;
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						pageRequested = false;
						break;
					case MotionEvent.ACTION_MOVE:
						// 滑动的距离
						int scrollY = view.getScrollY();
						// 控件的高度
						int height = view.getHeight();
						// Fully scrolled when scroll offset plus visible height equals the content
						// height, e.g. 1200 + 800 = 2000.
						int scrollViewMeasuredHeight = getBinding().scrollView.getChildAt(0)
								.getMeasuredHeight();
						if (scrollY == 0) {
							System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
						}
						// reached the bottom: load the next page
						if ((scrollY + height) == scrollViewMeasuredHeight && !pageRequested) {
							pageRequested = true;
							page++;
							getViewModel().loadList(sortType);

						}
						break;
				}

				// Returning false leaves the event unconsumed, so the scroll view still scrolls.
				return false;
			}
		});

	}

	/**
	 * Reveals the full content and swaps the expand control for the collapse control.
	 */
	public void OnShow(View v){
		getBinding().fullContent.setVisibility(View.VISIBLE);
		getBinding().collapseView.setVisibility(View.VISIBLE);
		getBinding().expandView.setVisibility(View.GONE);
	}

	public void OnWinners(View v){
		Intent intent = new Intent(TouriMatchDetailActivity.this, LoginActivity.class);
		startActivity(intent);
	}

	public void OnStartUserHome(View v){
		Intent intent = new Intent(TouriMatchDetailActivity.this, LoginActivity.class);
		startActivity(intent);
	}

	public void OnShare(View v){
		// matchData is null until the detail load completes, so an early tap does nothing.
		if (getViewModel().matchData == null) {
			return;
		}
		try {
			// The title is the contest string followed by the language name in parentheses, and
			// the image is the avatar resolved through MediaFiles.toImageUrl.
			shareContentWithImage(matchId,getString(R.string.AReadAloudContest)+"("+getViewModel().matchData.getString("langName")+")",getViewModel().matchData.getString("content").toString(), "readAloud",MediaFiles.toImageUrl(getViewModel().matchData.getString("avatar")));
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	public void OnUserHome(View v){
		Intent intent = new Intent(TouriMatchDetailActivity.this, LoginActivity.class);
		startActivity(intent);
	}

	public void OnInvite(View v){
		if (getViewModel().matchData == null) {
			return;
		}
		try {
			// The invite title is taken from whatever text the fends_item_namess view currently
			// shows.
			shareContentWithImage(matchId,((TextView) findViewById(R.id.fends_item_namess)).getText().toString(),getViewModel().matchData.getString("content").toString(),"matchinvite",MediaFiles.toImageUrl(getViewModel().matchData.getString("avatar")));
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	@Override
	public void shareContentWithImage(String id, String username, String content,String shareType, String imgUrl) {
		Intent intent = new Intent(TouriMatchDetailActivity.this,ShareActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", username);
		intent.putExtra("context", content);
		intent.putExtra("type", shareType);
		intent.putExtra("img_url", imgUrl);
		startActivity(intent);
	}

	public Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch (msg.what) {
				case 98989899:
					// The message object is turned into a string and played in the floating audio
					// window.
					playAudioWithFloatWindow(msg.obj.toString());
					break;
			}
		}

	};

	public void OnPraise(View v){
		Intent intent = new Intent(TouriMatchDetailActivity.this, LoginActivity.class);
		startActivity(intent);
	}

	public void OnTotop(View v){
		// Flipping the order sends the list back to page 1, so it reloads from the start.
		if (sortType.equals("updateFirst")) {
			sortType="voteFirst";
			getBinding().sortText.setText(R.string.Mostvotedfirst);
		}else {
			sortType="updateFirst";
			getBinding().sortText.setText(R.string.Updatedfirst);
		}

		page=1;
		getViewModel().loadList(sortType);
	}

	public void OnTake(View v){
		Intent intent = new Intent(TouriMatchDetailActivity.this, LoginActivity.class);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode,resultCode,data);

		// Only resultCode 9 is handled, and it just logs the returned record line and path.
		if (resultCode == 9) {
			String record_path = data.getStringExtra("record_path");
			String compter_line = data.getStringExtra("record_line");
			AppLog.log("TouriMatchDetailActivity", compter_line + "____________" + record_path);
		}

	}

	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("MatchDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onPageStart("MatchDetailActivity");
		MobclickAgent.onResume(this);
		// Every resume refetches the match and reloads the list from the first page with the
		// default "updateFirst" order, which the label then shows.
		getViewModel().loadDetail(matchId);
		sortType="updateFirst";
		getBinding().sortText.setText(R.string.Updatedfirst);
		page=1;
		getViewModel().loadList(sortType);

		// When ChatHomeActivity.needsRefresh is set, the screen closes right after starting its
		// loads.
		if (ChatHomeActivity.needsRefresh) {
			this.finish();
		}

	}

}
