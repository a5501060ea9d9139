package app.home.dynamic;

import android.view.View;

/**
 * Click listener that does nothing. The DetailCallback argument is ignored.
 */
public class EmptyClickListener2 implements View.OnClickListener {

    public  EmptyClickListener2(TeacherVideoPresenter.DetailCallback detailCallback ){

    }
    @Override
    public void onClick(View view) {
    }
}
