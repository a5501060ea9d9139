// Stands in for MobTech's MobSDK: the privacy-policy grant is accepted locally and reported as done.
package com.mob;

public class MobSDK {
    public static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
