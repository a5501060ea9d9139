/*
 * Connects to an MQTT broker, subscribes to a topic taken from the call activity, and applies
 * incoming slide-control messages to that activity. onCreate builds the client and options, sets a
 * last will that carries a new time-based client id, and connects only when a network is active.
 * connectListener subscribes after each successful connect. messageCallback parses every payload,
 * moves the activity to the requested slide and posts a notification. The activity binds through
 * LocalBinder and must set activityRef before messages can reach it. mqttClient and topic are
 * static, so they are shared across instances.
 */
package com.garvira.fennodex.util.mqtt;

import android.support.v4.app.NotificationCompat;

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

import com.bumptech.glide.Glide;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MQTTService extends Service {

    public static final String TAG = MQTTService.class.getSimpleName();
    /**
     * Overwritten in onCreate from the activity's static content, and then read again by
     * connectListener when it subscribes.
     */
    public static String topic = "23";
    public String serverUri = "tcp://broker.example:10686";
    public String userName = "mqtt_center";
    public String password = "YOUR_MQTT_PASSWORD";
    public String clientId = "YOUR_CLIENT_ID";
    public static MqttAndroidClient mqttClient;
    public MqttConnectOptions connectOptions;
    /**
     * Message handling casts this to NewCallKeChengActivity, so whoever sets it must be that
     * activity.
     */
    public ConnectionCallback activityRef;

    @Override
    public IBinder onBind(Intent arg0) {
        Log.e(MQTTService.class.getName(), "onBind");
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // The current time in milliseconds, as a decimal string, gives each service creation a new
        // client id.
        clientId = new Date().getTime()+"";

        //订阅频道
        topic = NewCallKeChengActivity.content;

        //初始化客户端,绑定消息响应
        mqttClient = new MqttAndroidClient(MQTTService.this, serverUri, clientId);
        mqttClient.setCallback(messageCallback);
        //初始化服务链接参数,配置用户名、密码
        connectOptions = new MqttConnectOptions();
        // With a clean session the broker forgets subscriptions when the client disconnects, which
        // is why connectListener subscribes again after every connect.
        connectOptions.setCleanSession(true);
        // Paho reads both values as seconds: 10 s to connect and a 20 s keep-alive.
        connectOptions.setConnectionTimeout(10);
        connectOptions.setKeepAliveInterval(20);

        connectOptions.setUserName(userName);

        connectOptions.setPassword(password.toCharArray());

        //Set Last Will and Testament (LWT) for this client
        String head = "{\"terminal_uid\":\"";
        // The will payload is a JSON object whose terminal_uid is this client id.
        head = head + clientId + "\"}";

        Log.e(MQTTService.class.getName(), "message是:" + head);
        boolean doConnect = true;
        // head always contains the JSON prefix, so this condition holds and the will is always
        // attempted.
        if ((!head.equals("")) || (!topic.equals(""))) {
            try {
                connectOptions.setWill(topic, head.getBytes(), 0, false);
            } catch (Exception e) {
                Log.e(TAG, "Exception Occured", e);

                // If setWill rejects the topic, the failure goes through the normal failure
                // listener and no connection is attempted.
                connectListener.onFailure(null, e);
                doConnect = false;
            }
        }

        if (doConnect) {
            boolean connEx = true;//网络状态是否可用

            boolean conn = false;

            if (mqttClient.isConnected()) {
                conn = true;
            }

            //未连接前连接
            if (!conn) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                // This returns null when the device has no active network, which the next check
                // treats as no connection.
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
                        // The connect call is asynchronous, and its result arrives at
                        // connectListener; the null is the unused user context.
                        mqttClient.connect(connectOptions, null, connectListener);
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 连接服务器监听
     */
    public IMqttActionListener connectListener = new IMqttActionListener() {
        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            exception.printStackTrace();
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Log.e(TAG, "连接成功 ");

            try {
                // QoS 1 can deliver a message more than once, but slide messages set an absolute
                // index, so a repeat does no harm.
                mqttClient.subscribe(topic, 1);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    };

    public MqttCallback messageCallback = new MqttCallback() {

        @Override
        public void deliveryComplete(IMqttDeliveryToken arg0) {


        }

        @Override
        public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
            // Used only for the log line at the end of the method.
            String qos = s + ";qos:" + mqttMessage.getQos() +
                    ";retained:" + mqttMessage.isRetained();
            String content = new String(mqttMessage.getPayload());

            if (activityRef != null) {
                NewCallKeChengActivity ac = (NewCallKeChengActivity) activityRef;
                if (StringUtils.isNotEmpty(content)) {
                    Log.e("_________setMessage________", content);
                    try {
                        JSONObject object = new JSONObject(content);
                        // Only this message type changes the slide. A payload without a type field
                        // throws JSONException, which is caught below, so it skips the slide
                        // update but still produces a notification.
                        if (object.getString("type").equals("teacher_control_slides")) {
                            int slide = Integer.parseInt(object.getString("value"));
                            // With 5 slides, a value of "4" shows the last slide with "5/5", while
                            // "5" or "-1" is ignored.
                            if (slide >= 0 && slide < ac.getViewModel().messageArray.length()) {
                                // Stores the current slide index in the activity's view model.
                                ac.getViewModel().timeoutCounter = slide;
                                String imageUrl = MediaFiles.toDownloadUrl(ac.getViewModel().messageArray.getJSONObject(slide)
                                        .getString("courseImg"));
                                Glide.with(ac).load(imageUrl).into(ac.getBinding().cameraIcon);
                                ac.getBinding().timeText
                                        .setText(slide + 1 + "/" + ac.getViewModel().messageArray.length());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The notification is built on the bound service instance, which is obtained
                // through the activity's connection.
                MQTTService service = ac.mqttConnection.service;
                ac.mqttService = service;
                // The launch intent brings the running task, with this call screen, to the front; a
                // new NewCallKeChengActivity without the call's extras would start a second call.
                PendingIntent pendingIntent = PendingIntent.getActivity(service, 1,
                        service.getPackageManager().getLaunchIntentForPackage(service.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(service);
                builder.setTicker("测试标题");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle("");
                builder.setContentText(content);
                builder.setContentInfo("");
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);
                Notification notification = builder.build();
                NotificationManager notificationManager =
                        (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                service.startForeground(0, notification);
                // Reusing id 0 replaces the previous message's notification instead of stacking a
                // new one.
                notificationManager.notify(0, notification);
            }

            Log.e(TAG, "messageArrived:" + content);
            Log.e(TAG, qos);

        }

        @Override
        public void connectionLost(Throwable arg0) {
        }
    };

    /**
     * Returns this same object, so the binder only works for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }

    @Override
    public void onDestroy() {
        stopSelf();
        //断开链接
        try {
            // A normal disconnect means the broker does not publish the last-will message set in
            // onCreate.
            mqttClient.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
