/*
 * Plays one video from the "uri" extra in a VideoView with standard media controls, starting at
 * once; a missing or empty extra leaves the view idle.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;

public class PayVideoActivity extends BaseActivity {
    public String videoUri = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_video);
        setTitle(R.string.Videoplayback);

        VideoView videoView = (VideoView) findViewById(R.id.pay_video_view);
        MediaController controller = new MediaController(this);
        videoUri = getIntent().getStringExtra("uri");
        if (StringUtils.isNotEmpty(videoUri)) {
            // Any value starting with "http", including "https", is parsed as a URI, and anything
            // else is used as a file path.
            if (videoUri.startsWith("http")) {
                videoView.setVideoURI(Uri.parse(videoUri));
            } else {
                videoView.setVideoPath(videoUri);
            }
            // The controller and the view are linked both ways, so the controls drive this player.
            videoView.setMediaController(controller);
            controller.setMediaPlayer(videoView);
            videoView.requestFocus();
            videoView.start();
        }
    }

}
