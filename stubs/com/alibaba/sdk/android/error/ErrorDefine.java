// Stands in for the Alibaba cloud SDK: defines SDK error codes.
package com.alibaba.sdk.android.error;

public class ErrorDefine {
    public ErrorCode.Builder defineSdkError(String code) {
        return new ErrorCode.Builder(code);
    }
}
