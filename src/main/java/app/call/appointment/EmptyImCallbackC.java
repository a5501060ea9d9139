package app.call.appointment;

import com.tencent.imsdk.TIMCallBack;

/**
 * Both outcomes of the IM call are ignored here.
 */
public class EmptyImCallbackC implements TIMCallBack {

    public EmptyImCallbackC(LessonCallController viewModel) {
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onSuccess() {
    }
}
