/*
 * Shows the user's recently listened radio stations and lets them play a station, toggle its
 * collected flag, and start or stop playback from a footer bar. The row highlight and the footer
 * follow the static RadioListActivity.currentPosition and currentItem, which other screens share.
 * The adapter posts row events to handler; updatePlayback and refreshSelection redraw the list at
 * its saved scroll and start or stop CollectServer. onResume reloads the list through the
 * presenter and rebuilds the footer when PlayService is playing. The "PLAY"/"STOP" receiver is
 * registered in onCreate and unregistered in onDestroy.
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
import app.databinding.ContactsBinding;
import app.radio.presenter.RecentlyRadioListPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.radio.listeners.RadioListenedLoadMoreListener;
import app.radio.listeners.RadioListenedRefreshListener;
import app.feed.ui.ListenedRadioListAdapter;
import app.fennodex.core.AppUtils2;
import app.service.holder.PlayServiceHolder;
import app.service.holder.PlaybackListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最近收听的电台列表界面
 */
public class RadioListenedListActivity extends BaseActivity<RecentlyRadioListPresenter, ContactsBinding> {
    /**
     * Registered in onCreate and unregistered in onDestroy, so this same instance must be kept for
     * the whole lifetime of the activity.
     */
    public UpdateReceiver receiver;

    /**
     * Receives the "PLAY" and "STOP" broadcasts registered in onCreate, and re-syncs the
     * highlighted row with the shared RadioListActivity.currentPosition so this list follows playback
     * changes made elsewhere.
     */
    public class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Setting the adapter again resets the RecyclerView's scroll, so the saved
            // scrollPosition and scrollOffset are restored afterwards to keep the viewport in
            // place.
            adapter.selectedPosition=RadioListActivity.currentPosition;
            getBinding().contactList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            ((LinearLayoutManager)getBinding().contactList.getLayoutManager()).scrollToPositionWithOffset(scrollPosition,scrollOffset);
        }
    }
    public int page = 1;
    public int pageSize = 10;
    /**
     * The list handed to the adapter in onCreate; the handler indexes it with msg.arg1.
     */
    public List<JSONObject> items = new ArrayList<>();
    public ListenedRadioListAdapter adapter;
    public int scrollOffset=0;
    public int scrollPosition=0;
    /**
     * Gets its messages from the adapter, which is given this handler in onCreate; msg.what picks
     * the action and msg.arg1 is the row index into items.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 点击列表项，播放该电台
                case 3443:
                    // updatePlayback(-1) clears the highlight and stops CollectServer before the
                    // new station starts. An arg1 outside items makes items.get throw
                    // IndexOutOfBoundsException, which the JSONException catch does not handle.
                    RadioListActivity.currentPosition=msg.arg1;
                    updatePlayback(-1);
                    RadioListActivity.currentItem=items.get(RadioListActivity.currentPosition);

                    try {
                        String cticon=RadioListActivity.currentItem.getString("avatar");
                        String ct=MediaFiles.toImageUrl(cticon);
                        Glide.with(RadioListenedListActivity.this)
                                .load(ct)
                                .into(getBinding().moreIcon);
                        // Builds the label as "name (areaName)"; for example, name "Radio A" and
                        // areaName "North" give "Radio A (North)".
                        CollectServer.artist=RadioListActivity.currentItem.getString("name")+" ("+ RadioListActivity.currentItem.getString("areaName")+")";
                        getBinding().countText.setText(RadioListActivity.currentItem.getString("name"));
                        getBinding().nameText.setText(RadioListActivity.currentItem.getString("areaName"));
                        getBinding().statusText.setText(RadioListActivity.currentItem.getString("languageName"));
                        // The icon is chosen from the stored isCollection flag, with the same
                        // mapping as onResume; onCollect flips both the flag and the icon.
                        if (RadioListActivity.currentItem.getBoolean("isCollection")) {
                            getBinding().leftIcon.setImageResource(R.drawable.collect_icon_off);
                        } else {
                            getBinding().leftIcon.setImageResource(R.drawable.collect_icon_on);
                        }
                        // play is called before the listener is attached. If the holder has no
                        // PlayService, no listener is set and the header stays visible.
                        getPlayService().play(RadioListActivity.currentItem.getString("mediaSource"));
                        final PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
                        getBinding().headerLayout.setVisibility(View.VISIBLE);
                        getBinding().rightIcon.setImageResource(R.drawable.audio_play_icons);
                        if (playService!=null)
                            playService.listener=new PlaybackListener() {
                                @Override
                                public void start() {
                                    // On start the row at the shared position is re-highlighted,
                                    // without restarting CollectServer.
                                    RadioListenedListActivity.refreshSelectionFor(RadioListenedListActivity.this,RadioListActivity.currentPosition);
                                    getBinding().rightIcon.setImageResource(R.drawable.audio_play_icons);
                                }

                                @Override
                                public void stop() {
                                    getBinding().headerLayout.setVisibility(View.GONE);
                                    getBinding().rightIcon.setImageResource(R.drawable.stop_icons);
                                    // Passes currentPosition, so when it is 0 or more this highlights
                                    // the row and starts CollectServer again.
                                    updatePlaybackFor(RadioListenedListActivity.this,RadioListActivity.currentPosition);
                                }
                            };
                        getBinding().footerLayout.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // 切换列表项的收藏状态
                case 332443:
                    // The presenter updates the server first, then the local flag is flipped to
                    // match.
                    JSONObject item = items.get(msg.arg1);
                    try {
                        if (item.getBoolean("isCollection")) {
                            getViewModel().setRadioCollected(false, item.getString("id"));
                            item.put("isCollection", false);
                        } else {
                            getViewModel().setRadioCollected(true, item.getString("id"));
                            item.put("isCollection", true);
                        }
                        // Removing and re-inserting at the same index keeps the order; for
                        // example, with arg1=2 the item stays at index 2.
                        items.remove(msg.arg1);
                        items.add(msg.arg1, item);
                        getBinding().contactList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        ((LinearLayoutManager)getBinding().contactList.getLayoutManager()).scrollToPositionWithOffset(scrollPosition,scrollOffset);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };
    /**
     * The position goes straight to refreshSelection, so -1 is stored as the selection. Any value
     * of 0 or more starts CollectServer, and any negative value stops it.
     */
    public final void updatePlayback(int selectedPosition) {
        refreshSelection(selectedPosition);
        if (selectedPosition>=0) {
            startService(new Intent(this,CollectServer.class));
        } else {
            stopService(new Intent(this,CollectServer.class));
        }
    }
    /**
     * The adapter is set again and notified, then the saved scroll is restored, so the list
     * redraws without jumping.
     */
    public final void refreshSelection(int position) {
        adapter.selectedPosition=position;
        getBinding().contactList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ((LinearLayoutManager)getBinding().contactList.getLayoutManager()).scrollToPositionWithOffset(scrollPosition,scrollOffset);
    }
    /**
     * Static wrappers that let the PlaybackListener callbacks reach this activity's instance
     * methods.
     */
    public static void refreshSelectionFor(RadioListenedListActivity radioListenedListActivity, int position) {
        radioListenedListActivity.refreshSelection(position);
    }

    public static void updatePlaybackFor(RadioListenedListActivity radioListenedListActivity, int selectedPosition) {
            radioListenedListActivity.updatePlayback(selectedPosition);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel and binding must be assigned before getViewModel() or getBinding() is used
        // below.
        viewModel=new RecentlyRadioListPresenter(this);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_radio_listened_list);
        getBinding().setViewModel(getViewModel());

        setTitle(R.string.Listenedrecently);
        receiver=new UpdateReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("PLAY");
        filter.addAction("STOP");
        // Must stay balanced with unregisterReceiver in onDestroy; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        registerReceiver(receiver,filter);
        adapter=new ListenedRadioListAdapter(RadioListenedListActivity.this, items);
        getBinding().contactList.setLayoutManager(new LinearLayoutManager(RadioListenedListActivity.this));
        getBinding().contactList.setAdapter(adapter);
        // Without this the adapter's row events cannot reach handler.
        adapter.handler=handler;
        // The first highlight comes from the shared position, so a station picked on another
        // screen is marked here as well.
        adapter.selectedPosition=RadioListActivity.currentPosition;
        getBinding().contactList.notifyMoreFinish(true);
        getBinding().contactList.setLoadMoreListener(new RadioListenedLoadMoreListener(this));
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on
        ,R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new RadioListenedRefreshListener(this));
    }

    public void onTop(View view) {

    }

    /**
     * Needs a non-null currentItem. Only currentItem itself gets the new flag, not the entry at the
     * shared currentPosition: while it is still in items it is that list entry.
     */
    public void onCollect(View view) {
        try {
            // The old value is read before it is changed, and the toast is chosen from it; for
            // example, false becomes true and the success toast is shown.
            boolean isCollection=RadioListActivity.currentItem.getBoolean("isCollection");
            if (isCollection) {
                getViewModel().setRadioCollected(false, RadioListActivity.currentItem.getString("id"));
                getBinding().leftIcon.setImageResource(R.drawable.collect_icon_on);
                RadioListActivity.currentItem.put("isCollection",false);
            } else {
                getBinding().leftIcon.setImageResource(R.drawable.collect_icon_off);
                getViewModel().setRadioCollected(true, RadioListActivity.currentItem.getString("id"));
                RadioListActivity.currentItem.put("isCollection",true);
            }
            if (!isCollection) {
                AppUtils2.showLongToast(R.string.Collectionofsuccess);
            } else {
                AppUtils2.showLongToast(R.string.uncollectible);
            }
            // Redraws the list because currentItem can be the same object as a row in items.
            getBinding().contactList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            ((LinearLayoutManager)getBinding().contactList.getLayoutManager()).scrollToPositionWithOffset(scrollPosition,scrollOffset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, so items may be replaced while the shared
        // currentPosition stays the same.
        page = 1;
        MobclickAgent.onPageStart("RadioListenedListActivity");
        MobclickAgent.onResume(this);
        getViewModel().loadRecentlyRadioList();

        // Without a current station or a PlayService, the footer and highlight are left as they
        // are.
        if (RadioListActivity.currentItem!=null) {
            final PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
            if (playService!=null) {
                if (playService.isPlaying()) {
                    try {
                        String cticon= RadioListActivity.currentItem.getString("avatar");
                        String ct=MediaFiles.toImageUrl(cticon);
                        Glide.with(RadioListenedListActivity.this)
                                .load(ct)
                                .into(getBinding().moreIcon);
                        CollectServer.artist=RadioListActivity.currentItem.getString("name")+" ("+ RadioListActivity.currentItem.getString("areaName")+")";
                        getBinding().countText.setText(RadioListActivity.currentItem.getString("name"));
                        getBinding().nameText.setText(RadioListActivity.currentItem.getString("areaName"));
                        getBinding().statusText.setText(RadioListActivity.currentItem.getString("languageName"));
                        if (RadioListActivity.currentItem.getBoolean("isCollection")) {
                            getBinding().leftIcon.setImageResource(R.drawable.collect_icon_off);
                        } else {
                            getBinding().leftIcon.setImageResource(R.drawable.collect_icon_on);
                        }
                        getBinding().footerLayout.setVisibility(View.VISIBLE);
                        // While playing, the footer is shown and the header hidden; updatePlayback
                        // then highlights the row and starts CollectServer when the position is 0
                        // or more.
                        getBinding().headerLayout.setVisibility(View.GONE);
                        adapter.selectedPosition= RadioListActivity.currentPosition;
                        getBinding().rightIcon.setImageResource(R.drawable.stop_icons);
                        updatePlayback(RadioListActivity.currentPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // When not playing, the highlight is cleared and CollectServer stopped.
                    updatePlayback(-1);
                    getBinding().rightIcon.setImageResource(R.drawable.audio_play_icons);
                }
            }
        }

    }
    /**
     * Toggles playback. Both branches first clear the highlight and stop CollectServer. The play
     * branch needs a non-null currentItem, or getString throws NullPointerException.
     */
    public void onPlay(View view) {
        final PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
        if (playService!=null) {
            updatePlayback(-1);
            if (playService.isPlaying()) {
                // stop() and then stopSelf() end playback and the service itself.
                playService.stop();
                playService.stopSelf();
                getBinding().rightIcon.setImageResource(R.drawable.audio_play_icons);
            } else {
                try {
                    getBinding().headerLayout.setVisibility(View.VISIBLE);
                    getPlayService().play(RadioListActivity.currentItem.getString("mediaSource"));
                    // The listener is replaced on each play, so only the latest callbacks run.
                    playService.listener=new PlaybackListener() {
                        @Override
                        public void start() {
                            RadioListenedListActivity.refreshSelectionFor(RadioListenedListActivity.this,RadioListActivity.currentPosition);
                            getBinding().rightIcon.setImageResource(R.drawable.audio_play_icons);
                        }
                        @Override
                        public void stop() {
                            // On stop the row is re-highlighted and CollectServer started again
                            // when the position is 0 or more, before the header is hidden.
                            RadioListenedListActivity.updatePlaybackFor(RadioListenedListActivity.this,RadioListActivity.currentPosition);
                            getBinding().headerLayout.setVisibility(View.GONE);
                            getBinding().rightIcon.setImageResource(R.drawable.stop_icons);
                        }
                    };
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the onPageStart call in onResume, so the analytics page session
        // is paired.
        MobclickAgent.onPageEnd("RadioListenedListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
    }
}
