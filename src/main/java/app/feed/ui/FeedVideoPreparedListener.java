/*
 * Player listener that reacts only to preparation: once the player is ready, it stores the
 * holder's ijkVideoView as the adapter's videoView. Its other callbacks have empty bodies, so
 * start, progress, pause, error and completion leave everything unchanged.
 */
package app.feed.ui;

import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerListener;

public class FeedVideoPreparedListener implements PlayerListener {
    public final FeedAdapter owner;
    public final FeedAdapter.FeedViewHolder data;

    public FeedVideoPreparedListener(FeedAdapter adapter, FeedAdapter.FeedViewHolder viewHolder) {
        owner = adapter;
        data = viewHolder;
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onProgress(int progress, int duration) {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPrepared() {
        owner.videoView = data.ijkVideoView;
    }
}
