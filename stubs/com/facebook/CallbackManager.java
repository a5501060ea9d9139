// Stands in for the Facebook SDK: routes activity results back to the login flow.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
