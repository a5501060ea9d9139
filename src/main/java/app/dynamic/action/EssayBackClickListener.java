/*
 * Back handler that finishes the holder's activity and starts EssayContextActivity, passing that
 * activity's mainid as the "id" extra.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

public class EssayBackClickListener implements View.OnClickListener {
    private final EssayContextHolder handler;

    public EssayBackClickListener(EssayContextHolder handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.finish();
        handler.activity.startActivity(new Intent(handler.activity, EssayContextActivity.class).putExtra("id", handler.activity.mainid));
    }
}
