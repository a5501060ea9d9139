/*
 * Player callbacks for one feed row's video. Only the start of playback is handled; the other
 * callbacks do nothing.
 */
package app.feed.ui;

import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerListener;

public class TeachingVideoStartListener implements PlayerListener {
    public final TeachingVideoFeedAdapter owner;
    public final TeachingVideoFeedAdapter.FeedViewHolder source;

    public TeachingVideoStartListener(TeachingVideoFeedAdapter teacherFeedAdapter, TeachingVideoFeedAdapter.FeedViewHolder viewHolder) {
        this.owner = teacherFeedAdapter;
        this.source = viewHolder;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onProgress(int i, int i1) {
    }

    @Override
    public void onStartPlaying() {
        // Records this row's player as the adapter's videoView, so the adapter holds the player
        // that started most recently.
        owner.videoView = source.videoPlayer;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onError() {
    }

}
