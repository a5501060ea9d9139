/*
 * Plays one video full screen from the URI, title and tag passed in the launching intent. onCreate
 * builds a PlayerConfig and hands it with the URL to the FullScreenIjkVideoView. It then attaches
 * a StandardVideoController and ends with one togglePlay. Mute lives in the shared MuteState.muted
 * flag and is mirrored by the controller's play-button selection: the button's click listener
 * flips both, and toggleMute reads the selection back into the view. The lifecycle callbacks
 * pause, resume and release the view, so they rely on onCreate having already assigned videoView.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.view.FullScreenIjkVideoView;

import app.dramevia.listeners.media.MuteState;
import app.dramevia.ui.StandardVideoController;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;
import app.fennodex.core.AppLog;

public class FullScreenActivity extends AppCompatActivity {

    /**
     * Assigned from the layout in onCreate and null before then; every other method here
     * dereferences it.
     */
    public FullScreenIjkVideoView videoView;
    public StandardVideoController videoController;
    public String videoUri = "";
    public String videoTitle = "";
    public String sourceTag = "";

    /** Registered with the controller, which calls toggleMute when the screen mode changes. */
    public class ControllerCallback implements StandardVideoController.ControllerListener {
        public final FullScreenActivity activity = FullScreenActivity.this;
    }

    /**
     * Mutes the view when the controller's play icon is not selected and unmutes it when it is,
     * then toggles playback. For example, with MuteState.muted true, onCreate leaves the icon
     * unselected, so a call right after that sets mute to true.
     */
    public void toggleMute(){
        AppLog.logError("_____________setIjkViewViewMute_______",!videoController.isPlayIconSelected()+"_______________");
        videoView.setMute(!videoController.isPlayIconSelected());
        videoView.togglePlay();
    }

    @Override
    public void onBackPressed() {
        // handleBackPress returns false when the view was not in full-screen mode. Only then does
        // back close the activity.
        if (!videoView.handleBackPress()) {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null){
            supportActionBar.setTitle(R.string.app_name);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A missing extra yields null here and replaces the empty-string default of the field.
        videoUri = getIntent().getStringExtra("videoUri");
        AppLog.logError("________________",videoUri+"_________________vvvv___");
        videoTitle = getIntent().getStringExtra("videotitle");
        sourceTag = getIntent().getStringExtra("tag");
        setContentView(R.layout.full_screen_layout);
        PlayerConfig playerConfig = new PlayerConfig.PlayerConfigBuilder()
                .enableCache()
                .enableMediaCodec()
                .usingSurfaceView()
                .addToPlayerManager()
                .savingProgress()
                .build();
        if(sourceTag.equals("DynamicDetailedActivity")){
            findViewById(R.id.my_more).setVisibility(View.GONE);
        }else {
            findViewById(R.id.my_more).setVisibility(View.GONE);
        }
        // Config, title and URL are set on the view before the controller is attached and before
        // the single togglePlay at the end of onCreate.
        videoView = (FullScreenIjkVideoView) findViewById(R.id.fullscrennd);
        videoView.setPlayerConfig(playerConfig);
        videoView.setTitle(videoTitle);
        videoView.setUrl(videoUri);
        videoController = new StandardVideoController(this);
        videoView.setVideoController(videoController);
        videoView.setScreenScale(0);
        // The icon is selected exactly when audio is on, so it starts as the inverse of the shared
        // muted flag.
        videoController.setOnplayButtonSelect(!MuteState.muted);

        // ControllerCallback is an inner class, so the controller reaches this activity's
        // toggleMute through it.
        videoController.setControllerListener(new ControllerCallback());
        videoController.setFullsetOncLiner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("___________11111__________","____________________"+videoController.isPlayIconSelected());
                // Flips the shared MuteState flag and the icon. The player is
                // paused or resumed and re-muted only while it is playing.
                if(!MuteState.muted){

                    videoController.setOnplayButtonSelect(false);
                    MuteState.muted = true;
                    if(videoView != null && videoView.isPlaying()){
                        videoView.togglePlay();
                        videoView.setMute(true);
                    }
                }else {
                    videoController.setOnplayButtonSelect(true);
                    if(videoView != null && videoView.isPlaying()){
                        videoView.togglePlay();
                        MuteState.muted = false;
                        videoView.setMute(false);
                    }
                }
            }
        });
        // Runs after every setter above, so the view already has its config, URL and controller
        // when it is first toggled.
        videoView.togglePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.logError("_________________","______________onDestroyonDestroy_____________");
        // Android calls onPause before onDestroy, so pause has already run on the view by the time
        // it is released here.
        videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause and resume follow the activity's own pause and resume, so playback stops while
        // another screen covers this one.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }
}
