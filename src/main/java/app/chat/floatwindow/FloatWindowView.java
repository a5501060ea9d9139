/*
 * Renders a small draggable overlay for an ongoing call, shown through a WindowManager whose
 * LayoutParams are handed in by setParams. For a call of type 1 it hosts the remote user's video
 * surface and blinks a zoom icon for a few seconds. For any other type it hides the video and
 * shows a timer that prints the call's elapsed seconds. Touches move the window under the finger.
 * A touch that ends within 2 px of where it began removes the overlay, reopens NewCallActivity and
 * stops FloatWindowService.
 */
package app.chat.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.NewCallActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;

import app.util.CommonUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.lang.reflect.Field;

public class FloatWindowView extends LinearLayout {

    /**
     * Shared by all instances and overwritten by each construction with the width and height
     * declared on the inflated root layout; onTouchEvent applies them only when not dragging.
     */
    public static int smallWidth;
    public static int smallHeight;

    /**
     * Read from the same root layout params as smallWidth and smallHeight, so both sizes start
     * equal; these are applied during a drag.
     */
    public int bigWidth;
    public int bigHeight;

    /**
     * Must be set through setParams before the first move event, because onTouchEvent writes to it
     * directly.
     */
    public WindowManager.LayoutParams layoutParams;//窗口小控件布局

    public ImageView zoomIcon;
    public RelativeLayout layoutRoot;
    public FrameLayout videoContainer;

    /**
     * Position of the finger inside this view at ACTION_DOWN; subtracting it from the raw finger
     * position keeps the touched point under the finger while moving.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Cached across instances; zero means it has not been read yet, so getStatusBarHeight repeats
     * the lookup on each call until one succeeds.
     */
    public static int statusBarHeight;
    public WindowManager windowManager;

    /**
     * x1 and y1 hold the screen position at ACTION_DOWN, and rawX and rawY hold the latest
     * position, both with the status bar height removed from y; ACTION_UP compares them to tell a
     * tap from a drag.
     */
    public float x1, rawX, rawY;
    float y1;
    public boolean dragging;

    public Context context;

    public Chronometer timer;

    public FloatWindowView(final Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
        layoutRoot = (RelativeLayout) findViewById(R.id.small_window_layout);
        videoContainer = (FrameLayout) findViewById(R.id.remote_video_view_container);
        zoomIcon = (ImageView) findViewById(R.id.fangdaicon);
        timer = (Chronometer) findViewById(R.id.chronometerdsdsds);
        // Call type 1 shows the remote video; every other type shows the audio timer.
        if (NewCallActivity.callType==1){
            videoContainer.setVisibility(View.VISIBLE);
            zoomIcon.setVisibility(View.VISIBLE);
            // Clearing first makes the new renderer surface the container's only child.
            videoContainer.removeAllViews();
            SurfaceView surface2 = RtcEngine.CreateRendererView(Application.instance);
            videoContainer.addView(surface2);
            // Binds the remote user's stream, chosen by NewCallActivity.remoteUid, to the new
            // surface; hidden render mode fills the surface and crops the video to fit.
            Application.instance.getState().rtcEngine.setupRemoteVideo(new VideoCanvas(surface2, VideoCanvas.RENDER_MODE_HIDDEN, NewCallActivity.remoteUid));
            // Ticks about every 800 ms for 8 seconds, and each tick flips the zoom icon between
            // shown and hidden with the matching pop animation, so the icon blinks.
            CountDownTimer c=new CountDownTimer(8000,800) {

                @Override
                public void onTick(long l) {
                    if (zoomIcon.getVisibility()==View.VISIBLE){
                        Animation animation = AnimationUtils.loadAnimation(Application.instance, R.anim.pop_hide_anim);
                        zoomIcon.startAnimation(animation);
                        zoomIcon.setVisibility(View.GONE);
                    }else{
                        Animation animation = AnimationUtils.loadAnimation(Application.instance, R.anim.popw_show_anim);
                        zoomIcon.startAnimation(animation);
                        zoomIcon.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFinish() {
                    Animation animation = AnimationUtils.loadAnimation(Application.instance, R.anim.pop_hide_anim);
                    zoomIcon.startAnimation(animation);
                    zoomIcon.setVisibility(View.GONE);
                }
            };
            c.start();
        }else{
            videoContainer.setVisibility(View.GONE);
            zoomIcon.setVisibility(View.GONE);
            findViewById(R.id.finwefafdsvoew).setVisibility(View.VISIBLE);
            // Started only so that tick callbacks fire; the listener overwrites the chronometer's
            // own count, so the text shows NewCallActivity.elapsedSeconds rather than time since
            // this view started.
            timer.start();
            timer.setOnChronometerTickListener(
                    new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            chronometer.setText(formatTime(NewCallActivity.elapsedSeconds));
                            timer.setText(formatTime(NewCallActivity.elapsedSeconds));
                            Log.e("_______missmiss_____",NewCallActivity.elapsedSeconds+"_____");
                        }
                    });
        }

        // These are the layout's declared dimensions, not measured sizes, so they can be the
        // negative match_parent or wrap_content constants if the layout uses those.
        smallWidth = layoutRoot.getLayoutParams().width;
        smallHeight = layoutRoot.getLayoutParams().height;

        bigWidth = layoutRoot.getLayoutParams().width;
        bigHeight = layoutRoot.getLayoutParams().height;

    }

    /**
     * Reads the platform's internal status_bar_height dimension by reflection. If any step throws,
     * the trace is printed and 0 is returned, which leaves y coordinates uncorrected.
     */
    private int getStatusBarHeight(){
        if (statusBarHeight == 0){
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * Formats a count of seconds as mm:ss, and adds hh: only when there is at least one hour, with
     * each part zero-padded to two digits. For example, 65 gives 01:05, while 3725 gives hh=1,
     * remainder 125, mm=2, ss=5, so 01:02:05. Hours above 99 print in full.
     */
    public String formatTime(int seconds) {
        int hh = seconds / 3600;
        String hour = (hh > 9) ? (hh + "") : "0" + hh;
        int res2 = seconds % 3600;
        int mm = res2 / 60;
        String minute = (mm > 9) ? (mm + "" ): "0" + mm;
        int res3 = res2 % 60;
        String second = (res3 > 9) ? (res3 + "") : "0" + res3;

        return  hh > 0 ? hour + ":" + minute + ":" + second :
                minute + ":" + second;
    }

    /**
     * Removes the overlay before bringing back the full call screen. FLAG_ACTIVITY_NEW_TASK is
     * required when starting an Activity from a non-Activity context such as a service. Stopping
     * FloatWindowService comes last.
     */
    public final void openCallActivity() {
        CommonUtils.removePreviewOverlay(getContext());
        Intent intent = new Intent(context, NewCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Intent i = new Intent(getContext(), FloatWindowService.class);
        context.stopService(i);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Records where in the view and where on screen the finger landed; the raw y has the
            // status bar height removed so that it is measured from below the status bar.
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                x1=event.getRawX();
                y1=event.getRawY() - getStatusBarHeight();
                rawX=event.getRawX();
                rawY=event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX=event.getRawX();
                rawY=event.getRawY() - getStatusBarHeight();
                // Each move resizes the window to the drag size before repositioning it.
                if (dragging){
                    layoutParams.width = bigWidth;
                    layoutParams.height = bigHeight;
                    windowManager.updateViewLayout(this, layoutParams);
                }else if (!dragging){
                    layoutParams.width = smallWidth;
                    layoutParams.height = smallHeight;
                    windowManager.updateViewLayout(this, layoutParams);
                }
                // Example: touched at (30, 20) inside the view, with the finger now at (300, 520)
                // on screen and a 40 px status bar, rawY is 480 and the window moves to (270,
                // 460).
                layoutParams.x = (int) (rawX - touchOffsetX);
                layoutParams.y =(int) (rawY - touchOffsetY);
                windowManager.updateViewLayout(this, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // If no move event arrived, rawX and rawY still equal the down position, which
                // gives distances of 0 and counts as a tap.
                float distance=Math.abs(x1-rawX);
                float dis=Math.abs(y1-rawY);
                // Movement under 2 px on both axes opens the call screen; larger movements only
                // leave the window where it was dragged.
                if (distance == 0 && dis == 0){
                    //touch
                    openCallActivity();
                } else if (distance < 2 && dis < 2){
                    // a slight movement still counts as a tap
                    openCallActivity();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }
}
