/*
 * Opens SendQuestionActivity from the HotFrmActivity screen with no extras, so no language is
 * preset.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotFrmActivity;

public class FrmPostClickListener implements View.OnClickListener {
    public final HotFrmActivity item;

    public FrmPostClickListener(HotFrmActivity item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.startActivity(new Intent(item,SendQuestionActivity.class));
    }
}
