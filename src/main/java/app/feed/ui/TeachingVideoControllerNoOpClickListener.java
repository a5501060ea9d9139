package app.feed.ui;

import android.view.View;

public class TeachingVideoControllerNoOpClickListener implements View.OnClickListener {
    public TeachingVideoControllerNoOpClickListener(FollowActions host){
    }

    @Override
    public void onClick(View view) {

    }
}
