/*
 * When run, sets RESULT_OK with an Intent whose "result" extra is "finish", then finishes the
 * activity. The result is set before finish() so that the caller receives it.
 */
package app.main.ui;

import app.fennodex.main.ui.view.activity.BaseActivity;

import android.app.Activity;
import android.content.Intent;

public class FinishRunnable implements Runnable {
    public final BaseActivity activity;

    public FinishRunnable(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("result", "finish");
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
