/*
 * Scroll listener for the tab screen's video feed. onScrolled shows the add button with a scale-in
 * when scrolling up and hides it with a scale-out when scrolling down. It also records the first
 * and last visible positions. When scrolling stops, autoPlayVideo uses the count derived from
 * those positions to start or pause players in the visible rows and updates activity.videoView.
 */
package app.dramevia.ui;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.media.files.PrefsStore;
import app.dramevia.listeners.media.MuteState;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public class VideoAutoPlayScrollListener extends RecyclerView.OnScrollListener {

    public final DrameViaTabActivity activity;

    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * last minus first: rows 3 to 5 give 2, so the autoplay loop checks children 0 and 1.
     */
    public int visibleItemCount;

    public VideoAutoPlayScrollListener(DrameViaTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Autoplay runs only after the list comes to rest, not on every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            autoPlayVideo(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The button logic runs only when the first visible row's top is not 0. At an exact row
        // boundary, or with no view, the button stays as it is.
        LinearLayoutManager llm = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        View firstView = llm.findViewByPosition(llm.findFirstVisibleItemPosition());
        int firstToppoint = firstView == null ? 0 : firstView.getTop();
        if (firstToppoint != 0) {
            new PrefsStore("user_info").get2("appointmentReadyStartNotification", "").toString();
            // A negative dy means the list is scrolling toward the top.
            if (dy < 0) {
                if (activity.addButton.getVisibility() == View.GONE) {
                    // The button scales from 0 to 1 about its centre over 100 ms. The visibility
                    // checks stop the animation restarting on every scroll frame.
                    final ScaleAnimation scaleShowButton1 = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleShowButton1.setDuration(100);
                    activity.addButton.startAnimation(scaleShowButton1);
                    activity.addButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity.addButton.getVisibility() == View.VISIBLE) {
                    final ScaleAnimation scaleShowButton1 = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleShowButton1.setDuration(100);
                    activity.addButton.startAnimation(scaleShowButton1);
                    activity.addButton.setVisibility(View.GONE);
                }
            }
        }
        // These positions are refreshed on every scroll frame, so autoPlayVideo sees the values
        // from the last frame before idle.
        firstVisiblePosition = activity.layoutManager.findFirstVisibleItemPosition();
        lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();
        visibleItemCount = lastVisiblePosition - firstVisiblePosition;
    }

    // Starts the video whose top is in view and pauses the one next to it.
    private void autoPlayVideo(RecyclerView view) {
        // i indexes the RecyclerView's attached children, not adapter positions.
        for (int i = 0; i < visibleItemCount; i++) {
            if (view.getChildAt(i) == null) {
            } else {
                IjkVideoView holder = (IjkVideoView) view.getChildAt(i).findViewById(R.id.ijkview);

                if (holder != null) {
                    Rect rect = new Rect();
                    // rect is the visible part of the player in its own coordinates, so a top of 0
                    // means its top edge is not clipped.
                    holder.getLocalVisibleRect(rect);

                    int videoHeight = holder.getHeight();

                    AppLog.logError("_______autoPlayVideo______", rect.top + "_________" + lastVisiblePosition + "_______________" + rect.bottom + "_____________" + videoHeight + "_______");
                    IjkVideoView holder1 = (IjkVideoView) view.getChildAt(i + 1).findViewById(R.id.ijkview);
                    // A player with an unclipped top wins. It starts, becomes activity.videoView,
                    // gets the shared mute state, and the loop ends.
                    if (rect.top == 0) {
                        holder.start();
                        activity.videoView = holder;
                        holder.setMute(MuteState.muted);
                        return;
                    } else if ((rect.top) == (rect.bottom - videoHeight)) {
                        holder.pause();
                        activity.videoView = holder1;
                        if (holder1 != null) {
                            holder1.start();
                            holder1.setMute(MuteState.muted);
                        }
                    } else if (rect.top <= (rect.bottom - videoHeight + 150)) {
                        if (holder1 != null) {
                            holder1.pause();
                        }
                        holder.pause();
                    } else if (rect.top > 150) {
                        holder.pause();
                        activity.videoView = holder1;
                        if (holder1 != null) {
                            holder1.start();
                            holder1.setMute(MuteState.muted);
                        }
                    }
                }
            }
        }
    }
}
