/*
 * Click handler that opens MylearningLanActivity; it uses only the activity field of the
 * LearningLanguageLoader it was given.
 */
package app.pay.flow;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.mylearning.MylearningLanActivity;

public class LearningLanguageClickListener implements View.OnClickListener {
    public final LearningLanguageLoader parent;

    public LearningLanguageClickListener(LearningLanguageLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.activity, MylearningLanActivity.class);
        parent.activity.startActivity(intent);
    }
}
