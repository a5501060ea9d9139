// Stands in for MobTech's MobSDK: result callback of an SDK operation.
package com.mob;

public abstract class OperationCallback {
    public abstract void onComplete(Object result);

    public abstract void onFailure(Throwable t);
}
