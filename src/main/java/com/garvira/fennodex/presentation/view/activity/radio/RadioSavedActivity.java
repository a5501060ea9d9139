/*
 * Shows the saved-station list, plays a station when a row is tapped and toggles whether the
 * current station is saved. Row taps reach messageHandler from RadioListAdapter as messages. The
 * handler fills the footer, asks the play service to play, and installs a PlaybackListener. That
 * listener's start and stop callbacks re-highlight the row through refreshList and start
 * CollectServer through updateServiceState. onResume rebuilds the footer from the shared current
 * item when the service is playing and reloads page 1 of the list. A receiver for PLAY and STOP
 * broadcasts repaints the highlight; it is registered in onCreate and unregistered in onDestroy.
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
import android.widget.ImageView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.util.play.CollectServer;
import com.garvira.fennodex.util.play.PlayService;
import com.umeng.analytics.MobclickAgent;

import app.media.files.MediaFiles;
import app.databinding.TitledRecyclerBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.radio.listeners.RadioSavedLoadMoreListener;
import app.radio.listeners.RadioSavedRefreshListener;
import app.feed.ui.RadioListAdapter;
import app.radio.presenter.SavedRadioAddRecentTask;
import app.radio.presenter.SavedRadioPresenter;
import app.fennodex.core.AppUtils2;
import app.service.holder.PlayServiceHolder;
import app.service.holder.PlaybackListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing the user's saved radio stations. The playing station and its row index live in
 * static fields on RadioListActivity (currentItem, currentPosition), so every radio screen reads
 * and writes the same playback state.
 */
public class RadioSavedActivity extends BaseActivity<SavedRadioPresenter, TitledRecyclerBinding> {

    /**
     * Adapter over savedList. Its playPosition decides which row is drawn as playing, and its
     * handler field is pointed at messageHandler in onCreate.
     */
    public RadioListAdapter savedAdapter;
    public ListRefreshReceiver changeReceiver;
    /**
     * Rows tapped in the adapter are looked up here by index inside messageHandler, so indexes in
     * messages refer to this list.
     */
    public List<JSONObject> savedList = new ArrayList<JSONObject>();

    /**
     * Page counter for list loading; it is reset to 1 before each full reload in onCollect and
     * onResume.
     */
    public int pageNumber = 1;
    public int pageSize = 10;

    /**
     * Both start at 0. refreshList and the receiver scroll back to this row and pixel offset after
     * they re-set the adapter.
     */
    public int scrollOffset = 0;
    public int scrollPosition = 0;

    /**
     * Static forwarders let the anonymous listener and handler call the outer instance's methods
     * through an explicit activity reference.
     */
    public static void applyServiceState(RadioSavedActivity activity, int playPosition) {
        activity.updateServiceState(playPosition);
    }

    public static void refreshListAt(RadioSavedActivity activity, int position) {
        activity.refreshList(position);
    }

    /**
     * A position of 0 or more highlights that row and starts CollectServer. Callers pass -1 to
     * mean no row, which also stops CollectServer. For example, 2 marks the third row and keeps
     * the service running.
     */
    public final void updateServiceState(int playPosition) {
        refreshList(playPosition);
        if (playPosition >= 0) {
            startService(new Intent(RadioSavedActivity.this, CollectServer.class));
        } else {
            stopService(new Intent(RadioSavedActivity.this, CollectServer.class));
        }
    }

    public final void refreshList(int position) {
        savedAdapter.playPosition = position;
        // Setting the adapter again and then calling notifyDataSetChanged rebinds every row
        // against the new playPosition. The scroll call that follows puts the list back at
        // scrollPosition and scrollOffset.
        getBinding().recyclerView.setAdapter(savedAdapter);
        savedAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) getBinding().recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, scrollOffset);
    }

    // EVENT: onTop
    public void onTop(View view) {

    }

    // EVENT: onPlay
    public void onPlay(View view) {
        // Returns without doing anything while no play service is held, so the play button has no
        // effect until one exists.
        PlayService service = PlayServiceHolder.SingletonHolder.instance.playService;
        if (service == null) {
            return;
        }
        // The highlight is cleared and CollectServer stopped before either branch. When playback
        // starts, the listener callbacks restore them from currentPosition.
        updateServiceState(-1);
        if (service.isPlaying()) {
            service.stop();
            service.stopSelf();
            getBinding().searchIcon.setImageResource(R.drawable.audio_play_icons);
        } else {
            try {
                getBinding().emptyLayout.setVisibility(View.VISIBLE);
                // The stream URL comes from the mediaSource key of the shared currentItem, which a
                // row tap in messageHandler sets.
                getPlayService().play(RadioListActivity.currentItem.getString("mediaSource"));
                // The listener field is overwritten on each play, so only the most recently
                // assigned listener receives start and stop callbacks.
                service.listener = new PlaybackListener() {
                    @Override
                    public void start() {
                        refreshListAt(RadioSavedActivity.this, RadioListActivity.currentPosition);
                        getBinding().searchIcon.setImageResource(R.drawable.audio_play_icons);
                    }

                    @Override
                    public void stop() {
                        // The stop callback goes through applyServiceState, so besides re-marking
                        // currentPosition it also starts CollectServer when that index is 0 or
                        // more.
                        applyServiceState(RadioSavedActivity.this, RadioListActivity.currentPosition);
                        getBinding().emptyLayout.setVisibility(View.GONE);
                        getBinding().searchIcon.setImageResource(R.drawable.stop_icons);
                    }
                };
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    // EVENT: onCollect
    public void onCollect(View view) {
        try {
            // Flips the station's saved state. The presenter is told the new state, the JSON flag
            // on currentItem is updated in place so every screen reading currentItem sees it, and
            // the toast names the new state: saved when the flag was false before.
            boolean isCollection = RadioListActivity.currentItem.getBoolean("isCollection");
            if (isCollection) {
                getViewModel().setRadioCollected(false, RadioListActivity.currentItem.getString("id"));
                getBinding().backIcon.setImageResource(R.drawable.collect_icon_on);
                RadioListActivity.currentItem.put("isCollection", false);
            } else {
                getBinding().backIcon.setImageResource(R.drawable.collect_icon_off);
                getViewModel().setRadioCollected(true, RadioListActivity.currentItem.getString("id"));
                RadioListActivity.currentItem.put("isCollection", true);
            }
            if (!isCollection) {
                AppUtils2.showLongToastRes(R.string.Collectionofsuccess);
            } else {
                AppUtils2.showLongToastRes(R.string.uncollectible);
            }
            // Reloads from page 1 so the list reflects the change just made.
            pageNumber = 1;
            getViewModel().loadSavedRadioList();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // HANDLER: messageHandler
    public Handler messageHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // A row was tapped and arg1 is its index in savedList. That row becomes the shared
                // currentPosition and currentItem.
                case 3443:
                    RadioListActivity.currentPosition = message.arg1;
                    // Clears the highlight first; the start callback re-marks currentPosition once
                    // playback begins.
                    applyServiceState(RadioSavedActivity.this, -1);
                    // currentItem is taken from savedList at the tapped index, so onPlay and the
                    // other radio screens act on this station afterwards.
                    RadioListActivity.currentItem = savedList.get(RadioListActivity.currentPosition);
                    try {
                        String logoUrl = MediaFiles.toImageUrl(RadioListActivity.currentItem.getString("avatar"));
                        new SavedRadioAddRecentTask(getViewModel(), RadioListActivity.currentItem.getString("id")).execute();
                        Glide.with(RadioSavedActivity.this).load(logoUrl).into(getBinding().addIcon);
                        // The label has the form "name (areaName)"; for example, a station "Radio
                        // One" in area "North" gives "Radio One (North)".
                        CollectServer.artist = RadioListActivity.currentItem.getString("name") + " (" + RadioListActivity.currentItem.getString("areaName") + ")";
                        getBinding().thirdText.setText(RadioListActivity.currentItem.getString("name"));
                        getBinding().firstText.setText(RadioListActivity.currentItem.getString("areaName"));
                        getBinding().secondText.setText(RadioListActivity.currentItem.getString("languageName"));
                        if (RadioListActivity.currentItem.getBoolean("isCollection")) {
                            getBinding().backIcon.setImageResource(R.drawable.collect_icon_off);
                        } else {
                            getBinding().backIcon.setImageResource(R.drawable.collect_icon_on);
                        }
                        getPlayService().play(RadioListActivity.currentItem.getString("mediaSource"));
                        PlayService service = PlayServiceHolder.SingletonHolder.instance.playService;
                        getBinding().emptyLayout.setVisibility(View.VISIBLE);
                        getBinding().searchIcon.setImageResource(R.drawable.audio_play_icons);
                        // Play was already requested through getPlayService() above. If the holder
                        // has no service here, no listener is attached and the screen gets no
                        // start or stop updates.
                        if (service != null) {
                            service.listener = new PlaybackListener() {
                                @Override
                                public void start() {
                                    refreshListAt(RadioSavedActivity.this, RadioListActivity.currentPosition);
                                    getBinding().searchIcon.setImageResource(R.drawable.audio_play_icons);
                                }

                                @Override
                                public void stop() {
                                    getBinding().emptyLayout.setVisibility(View.GONE);
                                    getBinding().searchIcon.setImageResource(R.drawable.stop_icons);
                                    applyServiceState(RadioSavedActivity.this, RadioListActivity.currentPosition);
                                }
                            };
                        }
                        // footerLayout is made visible only after the station's details and icons
                        // are filled in.
                        getBinding().footerLayout.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The second message kind unsaves the station at index arg1 by its id. The list is
                // not reloaded here.
                case 332443:
                    int index = message.arg1;
                    JSONObject item = savedList.get(index);
                    try {
                        getViewModel().setRadioCollected(false, item.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and binding are assigned first, because every getViewModel and getBinding
        // call below depends on them.
        viewModel = new SavedRadioPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_radio_saved);
        getBinding().setViewModel(getViewModel());

        setTitle(R.string.favorites);

        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.upanddown_whit);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RadioSavedActivity.this, RadioSavePXActivity.class));
            }
        });

        // Listens for the PLAY and STOP actions; onDestroy unregisters this receiver.
        changeReceiver = new ListRefreshReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("PLAY");
        filter.addAction("STOP");
        registerReceiver(changeReceiver, filter);

        savedAdapter = new RadioListAdapter(this, savedList);
        // Starts from the shared currentPosition, so a station already playing from another radio
        // screen is highlighted as soon as the list is drawn.
        savedAdapter.playPosition = RadioListActivity.currentPosition;
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        savedAdapter.handler = messageHandler;
        getBinding().recyclerView.setAdapter(savedAdapter);
        getBinding().recyclerView.setLoadMoreEnabled(true);
        // Load-more and pull-to-refresh are handed to listener classes that receive this activity.
        getBinding().recyclerView.setLoadMoreListener(new RadioSavedLoadMoreListener(this));
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new RadioSavedRefreshListener(this));
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RadioSavedActivity");
        MobclickAgent.onPause(this);
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(changeReceiver);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RadioSavedActivity");
        MobclickAgent.onResume(this);
        // Acts only when a station has been chosen and the service is held. A playing service
        // restores the footer, stop icon and highlight from the shared state. A stopped service
        // clears the highlight and stops CollectServer.
        if (RadioListActivity.currentItem != null) {
            PlayService service = PlayServiceHolder.SingletonHolder.instance.playService;
            if (service != null) {
                if (service.isPlaying()) {
                    try {
                        String logoUrl = MediaFiles.toImageUrl(RadioListActivity.currentItem.getString("avatar"));
                        Glide.with(this).load(logoUrl).into(getBinding().addIcon);
                        CollectServer.artist = RadioListActivity.currentItem.getString("name") + " (" + RadioListActivity.currentItem.getString("areaName") + ")";
                        getBinding().thirdText.setText(RadioListActivity.currentItem.getString("name"));
                        getBinding().firstText.setText(RadioListActivity.currentItem.getString("areaName"));
                        getBinding().secondText.setText(RadioListActivity.currentItem.getString("languageName"));
                        if (RadioListActivity.currentItem.getBoolean("isCollection")) {
                            getBinding().backIcon.setImageResource(R.drawable.collect_icon_off);
                        } else {
                            getBinding().backIcon.setImageResource(R.drawable.collect_icon_on);
                        }
                        getBinding().footerLayout.setVisibility(View.VISIBLE);
                        getBinding().emptyLayout.setVisibility(View.GONE);

                        savedAdapter.playPosition = RadioListActivity.currentPosition;
                        getBinding().searchIcon.setImageResource(R.drawable.stop_icons);

                        updateServiceState(RadioListActivity.currentPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    updateServiceState(-1);
                    getBinding().searchIcon.setImageResource(R.drawable.audio_play_icons);
                }
            }

        }

        // The list reloads from page 1 on every resume, so changes made on other screens show up
        // here.
        pageNumber = 1;
        getViewModel().loadSavedRadioList();

    }

    /**
     * Does the same work as refreshList but reads the position from the shared currentPosition,
     * not from the broadcast.
     */
    public class ListRefreshReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            savedAdapter.playPosition = RadioListActivity.currentPosition;
            getBinding().recyclerView.setAdapter(savedAdapter);
            savedAdapter.notifyDataSetChanged();
            ((LinearLayoutManager) getBinding().recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, scrollOffset);
        }
    }
}
