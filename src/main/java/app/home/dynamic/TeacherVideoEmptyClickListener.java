/*
 * Click listener that ignores its DetailCallback argument and does nothing when clicked.
 */
package app.home.dynamic;

import android.view.View;

public class TeacherVideoEmptyClickListener implements View.OnClickListener {

    public  TeacherVideoEmptyClickListener(TeacherVideoPresenter.DetailCallback detailCallback ){

    }
    @Override
    public void onClick(View view) {
    }
}
