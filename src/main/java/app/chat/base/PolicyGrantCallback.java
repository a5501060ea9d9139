/*
 * Reports the outcome of MobSDK's policy grant submission to the Android log: success through
 * logGrantSuccess, failure with the throwable's message appended.
 */
package app.chat.base;

import android.util.Log;

import com.mob.OperationCallback;

public class PolicyGrantCallback extends OperationCallback {

    public PolicyGrantCallback(MainStartupHelper mainStartupHelper) {

    }


    @Override
    public void onComplete(Object o) {

        logGrantSuccess();
    }

    public void logGrantSuccess() {
        Log.e("_______submitPolicyGrantResult______", "隐私协议授权结果提交：成功");

    }

    @Override
    public void onFailure(Throwable throwable) {

        Log.e("_______submitPolicyGrantResult______", "隐私协议授权结果提交：失败" + throwable.getMessage());
    }
}
