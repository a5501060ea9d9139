/*
 * Opens SendQuestionActivity from HotFrmActivity, passing langName as "lan_name" and langId as
 * "lan_id", both read when the click happens.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotFrmActivity;

public class FrmPostWithLangListener implements View.OnClickListener {
    public final HotFrmActivity item;

    public FrmPostWithLangListener(HotFrmActivity item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.startActivity(new Intent(item, SendQuestionActivity.class).putExtra("lan_name",item.langName).putExtra("lan_id",item.langId));
    }
}
