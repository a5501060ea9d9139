/*
 * Click handler tied to a ReadMeContextActivity.ContextHolder. It opens
 * ReadmeContextDialogCommmdActivity from the holder's activity and passes an id in the "id" extra.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadmeContextDialogCommmdActivity;

public class ReadMeCommandsClickListener implements View.OnClickListener {
    public final ReadMeContextActivity.ContextHolder holder;

    public ReadMeCommandsClickListener(ReadMeContextActivity.ContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, ReadmeContextDialogCommmdActivity.class);
        // targetId is static, so this passes whichever id was last set on ReadMeContextActivity,
        // not a value kept by this holder.
        intent.putExtra("id", ReadMeContextActivity.targetId);
        holder.activity.startActivity(intent);
    }
}
