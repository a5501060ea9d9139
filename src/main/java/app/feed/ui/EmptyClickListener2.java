package app.feed.ui;

import android.view.View;

public class EmptyClickListener2 implements View.OnClickListener {
    public EmptyClickListener2(FollowActions host){
    }

    @Override
    public void onClick(View view) {

    }
}
