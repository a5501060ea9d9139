/*
 * Lists internet radio stations in a data-bound RecyclerView loaded by RadioListPresenter, plays a
 * chosen station through PlayService, and shows the playing station's name, area, language and
 * collection flag in header and footer views. The adapter is given the handler, whose two message
 * codes play a row or toggle a row's collection flag. A receiver for PLAY and STOP broadcasts
 * re-highlights the row, and each refresh reattaches the adapter and restores the spot kept by
 * saveScrollPosition. The static currentItem and currentPosition outlive this activity, so a new
 * instance can show a station still playing.
 */
package com.garvira.fennodex.presentation.view.activity.radio;

import android.databinding.DataBindingUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.util.play.CollectServer;
import com.garvira.fennodex.util.play.PlayService;
import com.umeng.analytics.MobclickAgent;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.databinding.RecyclerBaseBinding;
import app.radio.presenter.RadioListPresenter;
import app.radio.presenter.RadioListAddRecentTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.radio.listeners.RadioListLoadMoreListener;
import app.radio.listeners.RadioListRefreshListener;
import app.radio.listeners.RadioListScrollListener;
import app.feed.ui.BrowseRadioListAdapter;
import app.fennodex.core.AppUtils2;
import app.service.holder.PlayServiceHolder;
import app.service.holder.PlaybackListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioListActivity extends BaseActivity<RadioListPresenter, RecyclerBaseBinding> {

	/**
	 * These are static, so the chosen station survives this activity, and onResume uses it to
	 * rebuild the footer while the service still plays. A currentPosition of -1 means no row has
	 * been chosen.
	 */
	public static JSONObject currentItem;
	public static int currentPosition = -1;
	/**
	 * Rows for the adapter. The handler reads and rewrites entries here by position.
	 */
	public List<JSONObject> items = new ArrayList<>();
	/**
	 * page goes back to 1 in onResume when new filters are submitted, before the list is reloaded.
	 */
	public int page = 1;
	public int pageSize = 10;

	/**
	 * An empty value means no filter. onResume copies each one from SelectRadioActivity after a
	 * submit.
	 */
	public String filterTopic = "";
	public String filterArea = "";
	public String filterLanguage = "";

	public BrowseRadioListAdapter adapter;
	/**
	 * Set by saveScrollPosition and used after each adapter reattach to return to the same row and
	 * pixel offset.
	 */
	public int scrollOffset = 0;
	public int scrollPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The presenter is created before the binding, so setViewModel below binds a non-null
		// object.
		viewModel = new RadioListPresenter(this);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_radio_list);
		getBinding().setViewModel(getViewModel());
		setTitle(R.string.Internetradio);

		// Registered here for the PLAY and STOP actions and unregistered in onDestroy.
		stateReceiver = new RadioListActivity.StateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("PLAY");
		filter.addAction("STOP");
		registerReceiver(stateReceiver, filter);

		adapter = new BrowseRadioListAdapter(this, items);
		getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
		getBinding().recyclerView.setAdapter(adapter);
		// The adapter gets the handler defined below, and messages sent to it are handled there.
		adapter.handler = handler;

		getBinding().recyclerView.notifyMoreFinish(true);
		getBinding().recyclerView.setLoadMoreListener(new RadioListLoadMoreListener(this));
		getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off,
				R.color.yellow_on);
		getBinding().refreshLayout.setOnRefreshListener(new RadioListRefreshListener(this));

		getBinding().recyclerView.addOnScrollListener(new RadioListScrollListener(this));
		// The first load runs only after all listeners are attached.
		getViewModel().loadRadioList();
	}

	/**
	 * Records the first attached child's adapter position and its top edge. Example: row 5
	 * scrolled 30 pixels above the list top stores position 5 and offset -30, which
	 * scrollToPositionWithOffset later restores. With no child attached, the old values stay.
	 */
	public static void saveScrollPosition(RadioListActivity activity) {
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) activity.getBinding().recyclerView.getLayoutManager();

		View v = linearLayoutManager.getChildAt(0);
		if (v != null) {
			activity.scrollOffset = v.getTop();
			activity.scrollPosition = linearLayoutManager.getPosition(v);
		}

	}

	/**
	 * Created during construction on the main thread, so messages are handled there and may touch
	 * views.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Code 3443 plays the row at arg1. updatePlayback(-1) runs first to clear the
				// highlight and stop CollectServer before the new station is set up.
				case 3443: {
					currentPosition = msg.arg1;
					updatePlayback(-1);
					currentItem = items.get(currentPosition);
					try {
						// Reports the station to RadioListAddRecentTask, then fills the footer
						// from the item's avatar, name, areaName and languageName.
						new RadioListAddRecentTask(getViewModel(), currentItem.getString("id")).start();

						// 头像
						String avatar = MediaFiles.toImageUrl(currentItem.getString("avatar"));
						Glide.with(RadioListActivity.this)
								.load(avatar)
								.into(getBinding().searchIcon);
						// Example: name A and areaName B set the static artist to "A (B)".
						CollectServer.artist = currentItem.getString("name") + " ("
								+ currentItem.getString("areaName") + ")";
						getBinding().hintText.setText(currentItem.getString("name"));
						getBinding().emptyText.setText(currentItem.getString("areaName"));
						getBinding().countText.setText(currentItem.getString("languageName"));

						//收藏状态
						boolean isCollect = currentItem.getBoolean("isCollection");
						// A true flag shows collect_icon_off and false shows collect_icon_on, the
						// same mapping onCollect and onResume use.
						if (isCollect) {
							//取消
							getBinding().collectImage.setImageResource(R.drawable.collect_icon_off);

						} else {
							//收藏
							getBinding().collectImage.setImageResource(R.drawable.collect_icon_on);

						}


						// Playback goes through getPlayService(), while the listener goes on the
						// PlayServiceHolder instance and is only attached when that instance
						// exists.
						getPlayService().play(currentItem.getString("mediaSource"));
						getBinding().headerLayout.setVisibility(View.VISIBLE);

						//播放状态
						getBinding().playImage.setImageResource(R.drawable.audio_play_icons);

						PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
						if (playService != null)
							playService.listener = new PlaybackListener() {

								@Override
								public void start() {
									getBinding().playImage.setImageResource(R.drawable.audio_play_icons);
									// On start, the row at the static currentPosition is
									// highlighted.
									setPlayingPosition(currentPosition);
								}

								@Override
								public void stop() {
									getBinding().headerLayout.setVisibility(View.GONE);

									//播放状态
									getBinding().playImage.setImageResource(R.drawable.stop_icons);
									// On stop, the header hides and updatePlayback gets a
									// non-negative position. This keeps the row highlighted and
									// starts CollectServer.
									updatePlayback(currentPosition);
								}

							};

						getBinding().listFooterLayout.setVisibility(View.VISIBLE);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
				// Code 332443 flips the collection flag of the row at arg1, tells the presenter
				// the new value, and stores it back in that JSONObject. Removing and re-adding at
				// the same index keeps list order and size.
				case 332443: {
					int position = msg.arg1;
					JSONObject jsonObject = items.get(position);
					try {
						if (jsonObject.getBoolean("isCollection")) {
							getViewModel().setRadioCollected(false, jsonObject.getString("id"));
							jsonObject.put("isCollection", false);
						} else {
							getViewModel().setRadioCollected(true, jsonObject.getString("id"));
							jsonObject.put("isCollection", true);
						}
						items.remove(position);
						items.add(position, jsonObject);

						// Reattach, notify, then restore the saved scroll spot: the same refresh
						// used by setPlayingPosition, onCollect and StateReceiver.
						getBinding().recyclerView.setAdapter(adapter);
						adapter.notifyDataSetChanged();

						LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getBinding().recyclerView
								.getLayoutManager();
						linearLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
	};


	/**
	 * On any PLAY or STOP broadcast, highlights the row at the static currentPosition and redraws
	 * the list at the saved scroll spot.
	 */
	public class StateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.playingPosition = currentPosition;
			getBinding().recyclerView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getBinding().recyclerView
					.getLayoutManager();
			linearLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
		}
	}

	public RadioListActivity.StateReceiver stateReceiver;

	/**
	 * Highlights position and starts CollectServer for 0 or more. Any negative value, such as -1,
	 * clears the highlight and stops CollectServer.
	 */
	public final void updatePlayback(int position) {
		setPlayingPosition(position);
		if (position >= 0) {
			Intent service = new Intent(this, CollectServer.class);
			startService(service);
		} else {
			Intent service = new Intent(this, CollectServer.class);
			stopService(service);
		}
	}

	/**
	 * Only changes the adapter's highlighted row and redraws. It does not start or stop any
	 * service.
	 */
	public final void setPlayingPosition(int position) {
		adapter.playingPosition = position;
		getBinding().recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getBinding().recyclerView
				.getLayoutManager();
		linearLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
	}

	/**
	 * Needs currentItem set. Only currentItem itself is written, not the entry at the static
	 * currentPosition: while it is still in items it is that list entry, so the list shows the new
	 * flag. The toast reports the new state, not the old one.
	 */
	public void onCollect(View v) {
		try {
			boolean isCollect = currentItem.getBoolean("isCollection");
			if (isCollect) {
				getViewModel().setRadioCollected(false, currentItem.getString("id"));
				getBinding().collectImage.setImageResource(R.drawable.collect_icon_on);
				currentItem.put("isCollection", false);
			} else {
				getBinding().collectImage.setImageResource(R.drawable.collect_icon_off);
				getViewModel().setRadioCollected(true, currentItem.getString("id"));
				currentItem.put("isCollection", true);
			}

			if (!isCollect) {
				AppUtils2.showLongToast(R.string.Collectionofsuccess);
			} else {
				AppUtils2.showLongToast(R.string.uncollectible);
			}

			// The list is redrawn so a row showing currentItem reflects the new flag, then scroll
			// is restored.
			getBinding().recyclerView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getBinding().recyclerView
					.getLayoutManager();
			linearLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Toggles playback of currentItem. Nothing happens while PlayServiceHolder has no service.
	 * Otherwise updatePlayback(-1) runs first in both branches, clearing the highlight and
	 * stopping CollectServer.
	 */
	public void onPlay(View v) {
		PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
		if (playService != null) {
			updatePlayback(-1);
			// When playing, the service is stopped and asked to stop itself. Otherwise currentItem
			// must be set, since its mediaSource is played.
			if (playService.isPlaying()) {
				playService.stop();
				playService.stopSelf();

				//播放状态
				getBinding().playImage.setImageResource(R.drawable.audio_play_icons);
			} else
				try {
					getBinding().headerLayout.setVisibility(View.VISIBLE);
					getPlayService().play(currentItem.getString("mediaSource"));

					// This listener replaces any earlier one. start highlights currentPosition,
					// and stop hides the header and starts CollectServer through updatePlayback.
					playService.listener = new PlaybackListener() {
						@Override
						public void start() {
							setPlayingPosition(currentPosition);

							//播放状态
							getBinding().playImage.setImageResource(R.drawable.audio_play_icons);
						}

						@Override
						public void stop() {
							updatePlayback(currentPosition);
							getBinding().headerLayout.setVisibility(View.GONE);

							//播放状态
							getBinding().playImage.setImageResource(R.drawable.stop_icons);
						}
					};
				} catch (JSONException e) {
					e.printStackTrace();
				}


		}
	}

	/**
	 * Scrolls so the row at the static currentPosition comes into view.
	 */
	public void onTop(View v) {
		getBinding().recyclerView.scrollToPosition(currentPosition);
	}

	/**
	 * Filters picked there come back through SelectRadioActivity's static fields in onResume.
	 */
	public void onMore(View v) {
		startActivity(new Intent(this, SelectRadioActivity.class));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate.
		unregisterReceiver(stateReceiver);
		PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
		// The holder's service can outlive this activity. Clearing the listener stops callbacks
		// into this activity's views.
		if (playService != null)
			playService.listener = null;
		// Filter state is reset so the next instance starts unfiltered and does not reload on its
		// first resume.
		SelectRadioActivity.submitted = false;
		SelectRadioActivity.languageId = "";
		SelectRadioActivity.areaId = "";
		SelectRadioActivity.keyword = "";

	}

	@Override
	public void onPause() {
		super.onPause();

		//umeng
		MobclickAgent.onPageEnd("RadioListActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		//umeng
		MobclickAgent.onPageStart("RadioListActivity");
		MobclickAgent.onResume(this);

		// submitted is cleared before use, so one submit triggers one reload with page 1 and the
		// three filters copied. An empty id or keyword clears that filter and hides its label.
		if (SelectRadioActivity.submitted) {
			SelectRadioActivity.submitted = false;

			//地区
			if (StringUtils.isNotEmpty(SelectRadioActivity.areaId)) {
				filterArea = SelectRadioActivity.areaId;
				getBinding().timeText.setVisibility(View.VISIBLE);
				getBinding().timeText.setText(SelectRadioActivity.areaName);
			} else {
				filterArea = "";
				getBinding().timeText.setVisibility(View.GONE);
			}

			//语言
			if (StringUtils.isNotEmpty(SelectRadioActivity.languageId)) {
				filterLanguage = SelectRadioActivity.languageId;
				getBinding().nameText.setVisibility(View.VISIBLE);
				getBinding().nameText.setText(SelectRadioActivity.languageName);
			} else {
				filterLanguage = "";
				getBinding().nameText.setVisibility(View.GONE);
			}

			//主题
			if (StringUtils.isNotEmpty(SelectRadioActivity.keyword)) {
				filterTopic = SelectRadioActivity.keyword;
				getBinding().detailText.setVisibility(View.VISIBLE);
				getBinding().detailText.setText(SelectRadioActivity.keyword);
			} else {
				filterTopic = "";
				getBinding().detailText.setVisibility(View.GONE);
			}

			page = 1;
			getViewModel().loadRadioList();
		}

		// The three values are joined, so the status line hides when any one of them is non-empty.
		if (StringUtils.isNotEmpty(SelectRadioActivity.areaId + SelectRadioActivity.languageId + SelectRadioActivity.keyword))
			getBinding().statusText.setVisibility(View.GONE);
		else {
			getBinding().statusText.setVisibility(View.VISIBLE);
			getBinding().statusText.setText(R.string.notfiltered);
		}


		// Rebuilds the footer for a station that is still playing, for example when a new instance
		// resumes. When it is not playing, the highlight is cleared and CollectServer is stopped.
		if (currentItem != null) {
			PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
			if (playService != null) {
				if (playService.isPlaying()) {
					try {
						//头像
						String avatar = MediaFiles.toImageUrl(currentItem.getString("avatar"));
						Glide.with(RadioListActivity.this)
								.load(avatar)
								.into(getBinding().searchIcon);
						CollectServer.artist = currentItem.getString("name") + " ("
								+ currentItem.getString("areaName") + ")";
						getBinding().hintText.setText(currentItem.getString("name"));
						getBinding().emptyText.setText(currentItem.getString("areaName"));
						getBinding().countText.setText(currentItem.getString("languageName"));
						// 收藏
						boolean isCollect = currentItem.getBoolean("isCollection");
						if (isCollect) {
							getBinding().collectImage.setImageResource(R.drawable.collect_icon_off);
						} else {
							getBinding().collectImage.setImageResource(R.drawable.collect_icon_on);
						}

						getBinding().listFooterLayout.setVisibility(View.VISIBLE);
						// Here the header is hidden and the footer shown, with stop_icons on the
						// play button and the row highlighted again.
						getBinding().headerLayout.setVisibility(View.GONE);

						adapter.playingPosition = currentPosition;
						getBinding().playImage.setImageResource(R.drawable.stop_icons);
						updatePlayback(currentPosition);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					updatePlayback(-1);
					getBinding().playImage.setImageResource(R.drawable.audio_play_icons);
				}
			}
		}
	}

}
