/*
 * Hosts a voice call screen that keeps the display awake while it is visible. onCreate closes at
 * once when the intent has no extras; otherwise it stops the shared playback service and builds a
 * dim-screen wake lock that also turns the screen on. onResume acquires the lock and onPause
 * releases it, so it is held only between those two calls. Key presses are consumed, and Back
 * sends the whole task to the background instead of closing the call.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;

import app.main.client.keys.IntentKeys;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppLog;
import app.service.holder.PlayServiceHolder;

import com.garvira.fennodex.util.play.PlayService;
import com.umeng.analytics.MobclickAgent;

public class VoIPCallActivity extends BaseActivity {
    public PowerManager.WakeLock callWakeLock;
    /**
     * Shared across instances; onPause sets it back to -1.
     */
    public static int lastCallState = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        // Any audio still playing in the shared play service is stopped and the service ended
        // before the call screen is set up.
        PlayService sUtils = PlayServiceHolder.SingletonHolder.instance.playService;
        if (sUtils != null) {
            sUtils.stop();
            sUtils.stopSelf();
        }
        getIntent().getBooleanExtra(IntentKeys.i_intent_voice_uid, false);
        getIntent();
        getIntent();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        callWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "CALL_ACTIVITY#" + getClass().getName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so no key reaches the default handling; only a first Back
        // press (repeat count 0) acts, moving the task behind others rather than finishing it.
        AppLog.logInfo("VoIPCallActivity", "Key_Stuta = " + event.getAction());
        //BACK键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            moveTaskToBack(true);
        }
        return true;

    }

    @Override
    public void onPause() {
        lastCallState = -1;
        // Any failure while releasing is swallowed so the analytics calls and super.onPause still
        // run.
        try {
            if (callWakeLock.isHeld()) {
                callWakeLock.release();
            }
        } catch (Exception e) {
        }
        MobclickAgent.onPageEnd("VoIPCallActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!callWakeLock.isHeld()) {
            // Non-reference-counted, so a single release in onPause frees it however many times it
            // was acquired.
            callWakeLock.setReferenceCounted(false);
            callWakeLock.acquire();
        }
        MobclickAgent.onPageStart("VoIPCallActivity");
        MobclickAgent.onResume(this);
    }
}
