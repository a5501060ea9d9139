/*
 * Runs a started service that keeps an ongoing notification with a play/pause button and turns
 * that button's "PLAY" and "STOP" broadcasts into start or pause calls on the PlayService kept in
 * PlayServiceHolder. onCreate registers the receiver and gets the NotificationManager, and
 * onStartCommand first draws the notification. Each broadcast stores its action in playState,
 * redraws the notification, and then drives playback. playState is shared by the receiver and
 * showNotification and decides which icon and broadcast the button carries. onDestroy unregisters
 * the receiver and removes the notification posted under id 100.
 */
package com.garvira.fennodex.util.play;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RemoteViews;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.radio.RadioTabActivity;

import app.service.holder.PlayServiceHolder;

public class CollectServer extends Service {
    public CollectReceiver receiver;
    public NotificationManager notificationManager;
    public Notification notification;
    /**
     * Holds "PLAY", "STOP" or the initial empty string; showNotification treats anything other
     * than "PLAY" as paused.
     */
    public String playState = "";
    /**
     * Static, so it can be set without a reference to the service; it is read on every redraw and
     * may still be null on the first one.
     */
    public static String artist;
    public final IBinder binder = new CollectBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }


    @Override
    public void onCreate() {
        //registerReceiver广播接收器
        receiver = new CollectReceiver();
        IntentFilter filter = new IntentFilter();
        // Only these two actions reach CollectReceiver, so its two branches cover every broadcast
        // it is given.
        filter.addAction("PLAY");//这里可以添加多个action
        filter.addAction("STOP");
        registerReceiver(receiver, filter);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command redraws the notification and then marks the state as playing.
        showNotification();
        playState = "PLAY";
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the receiver must not outlive the service.
        unregisterReceiver(receiver);
        if (notificationManager != null) {
            Log.e("________onDestroy____", "_____onDestroy__");
            // 如果销毁了，通知也需要取消
            notificationManager.cancel(100);
        }

    }

    /**
     * 创建一个广播接收者，去监听所发的action
     */
    public class CollectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The action is stored before the redraw so the new notification shows the button for
            // the opposite action.
            playState = action;
            showNotification();
            if (playState.equals("PLAY")) {
                // 播放
                PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
                // The playback service can be absent, so a tap with nothing loaded only updates
                // the notification.
                if (playService != null)
                    playService.start();

            } else if (playState.equals("STOP")) {
                // 暂停
                PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
                if (playService != null)
                    playService.pause();
            }

        }

    }

    @SuppressLint("NewApi")
    public void showNotification() {

        // Builds a new notification on every call; notify with the same id replaces the one
        // already shown.
        notification = new Notification();
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.customnoticess);
        notification.contentView = contentView;
        // The same RemoteViews serves both the normal and expanded layouts, so they always show
        // the same content.
        notification.bigContentView = contentView;

        Intent intent = new Intent(this, RadioTabActivity.class);


        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code comes from uptime cast to int, so each redraw gets its own request code
        // for the tap intent that opens RadioTabActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                (int) SystemClock.uptimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.notice, contentIntent);

        // When playing, the button shows lpd and sends "STOP"; in any other state it shows lpg and
        // sends "PLAY", which CollectReceiver receives.
        if (playState.equals("PLAY")) {
            contentView.setImageViewResource(R.id.widget_prev, R.drawable.lpd);
            Intent stoppingintent = new Intent("STOP");
            // Request code 0 with FLAG_UPDATE_CURRENT lets each redraw reuse the single
            // PendingIntent for this action.
            PendingIntent stoppingpending = PendingIntent.getBroadcast(this, 0, stoppingintent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(R.id.widget_prev, stoppingpending);
        } else {    // 如果当前不是正在播放
            contentView.setImageViewResource(R.id.widget_prev, R.drawable.lpg);
            Intent playerintent = new Intent("PLAY");
            PendingIntent playerpending = PendingIntent.getBroadcast(this, 0, playerintent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(R.id.widget_prev, playerpending);
        }

        // Calls the title view's setText(int) with the string resource id.
        contentView.setInt(R.id.widget_titile, "setText", R.string.FennodexRadio);
        contentView.setTextViewText(R.id.widget_artist, artist);
        contentView.setImageViewResource(R.id.widget_album, R.drawable.logo);


        // show the notification
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 设置通知标志
        notification.icon = R.drawable.logo_min;
        notificationManager.notify(100, notification);

    }


    public class CollectBinder extends Binder {
    }

}
