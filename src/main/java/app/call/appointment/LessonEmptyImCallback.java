/*
 * IM SDK callback for lesson calls that does nothing on error or success, so no outcome is
 * reported to the caller.
 */
package app.call.appointment;

import com.tencent.imsdk.TIMCallBack;

public class LessonEmptyImCallback implements TIMCallBack {

    public LessonEmptyImCallback(LessonCallController viewModel) {
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onSuccess() {
    }
}
