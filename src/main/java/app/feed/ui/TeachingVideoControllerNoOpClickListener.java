package app.feed.ui;

import android.view.View;

public class TeachingVideoControllerNoOpClickListener implements View.OnClickListener {
    public TeachingVideoControllerNoOpClickListener(TeachingVideoFeedAdapter host){
    }

    @Override
    public void onClick(View view) {

    }
}
