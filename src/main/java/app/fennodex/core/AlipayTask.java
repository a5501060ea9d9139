/*
 * Runs an Alipay payment for orderInfo through PayTask.payV2 on whatever thread calls run(), and
 * stores the returned result map under "result" in callback.params. It then posts a ResetTask to
 * the activity's UI thread, which calls reset() on that same callback.
 */
package app.fennodex.core;

import android.app.Activity;

import app.media.files.RequestParams;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayTask implements Runnable {

    public String orderInfo;

    public Activity activity;

    public RequestParams callback;

    @Override
    public void run() {
        PayTask task = new PayTask(activity);
        Map<String, String> map = task.payV2(orderInfo, true);
        callback.params.put("result", map);
        ResetTask resetParamsTask = new ResetTask();
        resetParamsTask.params = callback;
        activity.runOnUiThread(resetParamsTask);
    }

    public class ResetTask implements Runnable {
        public RequestParams params;

        @Override
        public void run() {
            params.reset();
        }
    }


}
