package com.garvira.fennodex.util.mqtt;

import a.c.g.a.i0;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.NewCallKeChengActivity;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.service.binding.ConnectionCallback;

import e.e.a.c_2;

import g.b.a.a.a.k;
import g.b.a.b.a.a_2;
import g.b.a.b.a.e_2;
import g.b.a.b.a.i;
import g.b.a.b.a.l;
import g.b.a.b.a.n;
import g.b.a.b.a.o;

import java.util.Date;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONException;
import org.json.JSONObject;

public class MQTTService extends Service {

    public static final String TAG = MQTTService.class.getSimpleName();
    public static String topic = "23";
    public String serverUri = "tcp://broker.example:10686";
    public String userName = "mqtt_center";
    public String password = "YOUR_MQTT_PASSWORD";
    public String clientId = "YOUR_CLIENT_ID";
    public static g.b.a.a.a.e_2 mqttClient;
    public l connectOptions;
    public ConnectionCallback activityRef;

    @Override
    public IBinder onBind(Intent arg0) {
        Log.e(MQTTService.class.getName(), "onBind");
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();


        clientId = new Date().getTime()+"";

        //订阅频道
        topic = NewCallKeChengActivity.content;

        //初始化客户端,绑定消息响应
        mqttClient = new g.b.a.a.a.e_2(MQTTService.this, serverUri, clientId);
        mqttClient.l = messageCallback;
        //初始化服务链接参数,配置用户名、密码
        connectOptions = new l();
        connectOptions.h = true;
        connectOptions.i = 10;
        connectOptions.a = 20;

        if (userName != null && userName.trim().equals("")) {
            throw new IllegalArgumentException();
        }
        connectOptions.e_4 = userName;

        connectOptions.f = password.toCharArray();

        //Set Last Will and Testament (LWT) for this client
        String head = "{\"terminal_uid\":\"";
        head = head + clientId + "\"}";

        Log.e(MQTTService.class.getName(), "message是:" + head);
        boolean doConnect = true;
        if ((!head.equals("")) || (!topic.equals(""))) {
            try {
                connectOptions.b(topic, head.getBytes(), 0, false);
            } catch (Exception e) {
                Log.e(TAG, "Exception Occured", e);

                connectListener.a(null, e);
                doConnect = false;
            }
        }

        if (doConnect) {
            boolean connEx = true;//网络状态是否可用

            boolean conn = false;

            String clientHandle = mqttClient.c;
            if (clientHandle != null) {
                MqttService service = mqttClient.b;
                if (service != null) {
                    g.b.a.b.a.h_2 client = service.e(clientHandle).g_5;
                    if (client != null && client.g()) {
                        conn = true;
                    }
                }
            }

            //未连接前连接
            if (!conn) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo info = connectivityManager.getActiveNetworkInfo();

                if (info != null && info.isAvailable()) {//网络状态正常

                    String name = info.getTypeName();
                    Log.e(TAG, "MQTT当前网络名称：" + name);
                } else {

                    Log.e(TAG, "MQTT 没有可用网络");
                    connEx = false;
                }

                try {
                    if (connEx) {
                        mqttClient.c(connectOptions, null, connectListener);
                    }
                } catch (n e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 连接服务器监听
     */
    public a_2 connectListener = new a_2() {
        @Override
        public void a(e_2 asyncActionToken, Throwable exception) {
            exception.printStackTrace();
        }

        @Override
        public void b(e_2 asyncActionToken) {
            Log.e(TAG, "连接成功 ");

            try {
                mqttClient.i(topic, 1);
            } catch (n e) {
                e.printStackTrace();
            }
        }
    };

    public i messageCallback = new i() {

        @Override
        public void c(g.b.a.b.a.c_2 arg0) {


        }

        @Override
        public void a(String s, o mqttMessage) throws Exception {
            String qos = s + ";qos:" + mqttMessage.c +
                    ";retained:" + mqttMessage.d;
            String content = new String(mqttMessage.b);

            if (activityRef != null) {
                NewCallKeChengActivity ac = (NewCallKeChengActivity) activityRef;
                if (StringUtils.isNotEmpty(content)) {
                    Log.e("_________setMessage________", content);
                    try {
                        JSONObject object = new JSONObject(content);
                        if (object.getString("type").equals("teacher_control_slides")) {
                            int slide = Integer.parseInt(object.getString("value"));
                            if (slide >= 0 && slide < ac.getViewModel().slides.length()) {
                                ac.getViewModel().currentSlide = slide;
                                String imageUrl = MediaFiles.getFileUrl(ac.getViewModel().slides.getJSONObject(slide)
                                        .getString("courseImg"));
                                c_2.g(ac).m(imageUrl).e(ac.getBinding().slideImage);
                                ac.getBinding().slideIndex
                                        .setText(slide + 1 + "/" + ac.getViewModel().slides.length());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                MQTTService service = ac.serviceConnection.service;
                ac.mqttService = service;
                PendingIntent pendingIntent = PendingIntent.getActivity(service, 1,
                        new Intent(service, MQTTService.class), 134217728);
                i0 builder = new i0(service);
                builder.N.tickerText = i0.b("测试标题");
                builder.N.icon = R.mipmap.ic_launcher;
                builder.e("");
                builder.d(content);
                builder.j = i0.b("");
                builder.f = pendingIntent;
                builder.c(true);
                Notification notification = builder.a();
                NotificationManager notificationManager =
                        (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                service.startForeground(0, notification);
                notificationManager.notify(0, notification);
            }

            Log.e(TAG, "messageArrived:" + content);
            Log.e(TAG, qos);

        }

        @Override
        public void b(Throwable arg0) {
        }
    };

    public class LocalBinder extends Binder {
    }

    @Override
    public void onDestroy() {
        stopSelf();
        //断开链接
        String tokenId = mqttClient.h(new k(mqttClient, null, null));
        MqttService service = mqttClient.b;
        String clientHandle = mqttClient.c;
        service.e(clientHandle).g(null, tokenId);
        service.g_5.remove(clientHandle);
        service.stopSelf();
        super.onDestroy();
    }

}
