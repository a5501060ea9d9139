/*
 * Keeps one of two floating windows on screen above other apps, chosen by the type extra of the
 * start intent: type 0 selects FloatWindowView, any other value VoiceFloatWindow. A one-second
 * Timer runs FloatWindowTask on a background thread; each tick either posts window creation to the
 * main-thread Handler or removes the window and stops the service. The window views and their
 * layout params are static fields of CommonUtils, so a window is built only while its field is
 * null. Starting again with type 1 loads a new audio url into the voice window already shown, and
 * onDestroy removes the popup and cancels the timer.
 */
package com.garvira.fennodex.presentation.view.activity.Chat.server;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import com.garvira.fennodex.Application;

import app.chat.floatwindow.FloatWindowView;
import app.chat.floatwindow.VoiceFloatWindow;
import app.util.CommonUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowService extends Service {
    /**
     * Keeps its previous value when onStartCommand gets a null intent, because the exception is
     * thrown before the assignment.
     */
    public String windowType = "0";
    public String audioUrl = "";
    public Timer timer;
    /**
     * Created with the service on the main thread, so runnables posted from the timer thread run
     * where views can be added.
     */
    public Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound: no binder is returned.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the preview popup both before and after sendPopupMessage, then stops the ticks.
        CommonUtils.removePreviewPopup(getApplicationContext());
        CommonUtils.sendPopupMessage();
        CommonUtils.removePreviewPopup(getApplicationContext());
        timer.cancel();
        timer = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent throws before windowType is assigned and the empty catch keeps the old
        // type; audioUrl is read only for type 1.
        try {
            windowType = intent.getStringExtra("type");
            if (windowType.equals("1")) {
                audioUrl = intent.getStringExtra("audiourl");
            }
        } catch (NullPointerException e) {
        }


        // Only the first start creates the timer, and later starts reuse it, so ticks never
        // multiply. It fires at once, then every 1000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new FloatWindowTask(), 0, 1000);
        }

        switch (windowType) {
            case "1":
                // For type 1, a voice window that already exists is pointed at the new audio url;
                // when none exists yet, a later tick builds one with audioUrl instead.
                if (CommonUtils.previewPopup != null) {
                    getApplicationContext();
                    String url = audioUrl;
                    VoiceFloatWindow popup = CommonUtils.previewPopup;
                    if (popup != null) {
                        popup.loadUrl(url);
                    }
                }
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public class FloatWindowTask extends TimerTask {
        @Override
        public void run() {

            // Runs on the timer thread, so it only reads the static window fields and hands any
            // view work to the handler.
            switch (windowType) {
                case "0":
                    if (CommonUtils.previewOverlay == null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Application instance = Application.instance2;
                                WindowManager windowManager = CommonUtils.getWindowManager(instance);
                                int screenWidth = windowManager.getDefaultDisplay().getWidth();
                                windowManager.getDefaultDisplay().getHeight();
                                // Checked again on the main thread because several ticks can post
                                // before the first runnable runs; without it the overlay would be
                                // added twice.
                                if (CommonUtils.previewOverlay == null) {
                                    CommonUtils.previewOverlay = new FloatWindowView(instance);
                                    if (CommonUtils.popupLayoutParams == null) {
                                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                        // Above N_MR1 (API 25), overlay windows use
                                        // TYPE_APPLICATION_OVERLAY; older releases get TYPE_TOAST.
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                                            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                                        } else {
                                            params.type = WindowManager.LayoutParams.TYPE_TOAST;
                                        }

                                        params.format = PixelFormat.RGBA_8888;

                                        // 不可聚焦及不可使用按钮对悬浮窗进行操控
                                        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

                                        // 调整悬浮窗口至左上角
                                        params.gravity = Gravity.LEFT | Gravity.TOP;

                                        // 设置悬浮窗口长宽数据
                                        params.width = FloatWindowView.smallWidth;
                                        params.height = FloatWindowView.smallHeight;

                                        CommonUtils.popupLayoutParams = params;
                                    }
                                    // Set on every creation: with LEFT|TOP gravity on a
                                    // 1080-pixel-wide screen, the overlay is placed at x 1070, y
                                    // 10.
                                    CommonUtils.popupLayoutParams.x = screenWidth - 10;
                                    CommonUtils.popupLayoutParams.y = 10;
                                    CommonUtils.previewOverlay.setParams(CommonUtils.popupLayoutParams);
                                    windowManager.addView(CommonUtils.previewOverlay, CommonUtils.popupLayoutParams);
                                }
                            }
                        });
                    } else {
                        // Reached on any tick where the overlay already exists, including the
                        // first tick after it was added: the popup is removed and the service
                        // stops itself.
                        CommonUtils.removePreviewPopup(getApplicationContext());
                        Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
                        getApplicationContext().stopService(intent);
                    }
                    break;

                default:
                    Context context = getApplicationContext();

                    // true when another app's activity is on top of the task stack
                    boolean background = false;
                    // Compares the package of the top activity in the most recent task with this
                    // app's; an empty task list leaves background false.
                    ActivityManager am = (ActivityManager) context
                            .getSystemService(ACTIVITY_SERVICE);

                    List<ActivityManager.RunningTaskInfo> taskList = am
                            .getRunningTasks(1);

                    if (!taskList.isEmpty()) {

                        ComponentName cn_top = taskList.get(0).topActivity;

                        if (!cn_top.getPackageName().equals(
                                context.getPackageName())) {
                            background = true;
                        } else
                            background = false;
                    }

                    if (!background) {
                        if (CommonUtils.previewPopup == null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Context context = getApplicationContext();


                                    String audioUrl = FloatWindowService.this.audioUrl;
                                    WindowManager windowManager = CommonUtils.getWindowManager(context);
                                    int screenWidth = windowManager.getDefaultDisplay().getWidth();
                                    int screenHeight = windowManager.getDefaultDisplay().getHeight();
                                    // Same re-check as for the overlay: pending runnables from
                                    // earlier ticks must not add a second voice window.
                                    if (CommonUtils.previewPopup == null) {
                                        CommonUtils.previewPopup = new VoiceFloatWindow(context, audioUrl);
                                        if (CommonUtils.overlayLayoutParams == null) {
                                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                                                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                                            } else {
                                                params.type = WindowManager.LayoutParams.TYPE_TOAST;
                                            }

                                            params.format = PixelFormat.RGBA_8888;
                                            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                                            params.gravity = Gravity.LEFT | Gravity.TOP;
                                            params.width = VoiceFloatWindow.windowWidth;
                                            params.height = VoiceFloatWindow.windowHeight;
                                            CommonUtils.overlayLayoutParams = params;
                                            // Position is set only when the params are first
                                            // built, e.g. (1080, 960) on a 1080 by 1920 screen;
                                            // later windows reuse whatever values the shared
                                            // object then holds.
                                            CommonUtils.overlayLayoutParams.x = screenWidth;
                                            CommonUtils.overlayLayoutParams.y = screenHeight / 2;
                                        }
                                        CommonUtils.previewPopup.setParams(CommonUtils.overlayLayoutParams);
                                        windowManager.addView(CommonUtils.previewPopup, CommonUtils.overlayLayoutParams);
                                    }
                                }
                            });

                        }
                    } else {
                        // When another app's activity is in front, the voice window is removed and
                        // the service stops, so the window shows only while this app is on top.
                        CommonUtils.sendPopupMessage();

                        CommonUtils.removePreviewPopup(getApplicationContext());
                        Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
                        getApplicationContext().stopService(intent);
                    }
                    break;
            }
        }
    }
}
