package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.NewCallKeChengActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.CompleteOrderActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewbookingActivity;
import com.garvira.fennodex.util.mqtt.MQTTService;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.util.Properties;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * J40: the lesson centre lists the learner's running course lesson, which she attends through the
 * lesson call (the tutor's phone gets the call), and she confirms a finished lesson: the tutor is paid.
 */
public class J40LessonCentreTest extends AppTest {

    static Server broker;

    @Test
    public void attendRunningLessonAndConfirmFinishedOne() throws Exception {
        if (broker == null) {
            Properties config = new Properties();
            config.setProperty("host", "127.0.0.1");
            config.setProperty("port", "10686");
            config.setProperty("websocket_port", "disabled");
            config.setProperty("allow_anonymous", "true");
            config.setProperty("persistence_enabled", "false");
            config.setProperty("telemetry_enabled", "false");
            broker = new Server();
            broker.startServer(new MemoryConfig(config));
        }
        String[] ada = newAccount("Ada");
        String[] ben = newAccount("Ben");
        String courseId = String.valueOf(server.ids.incrementAndGet());
        server.courses.add(new JSONObject().put("id", courseId).put("memberId", ben[2]).put("languageId", "2")
                .put("courseName", "Small talk").put("courseCover", "").put("courseSlides", "s1,s2").put("status", "PUBLISH")
                .put("teachers", new JSONArray().put(ben[2])).put("notInterested", new JSONArray()).put("createTime", "1"));
        server.courseEndpoints.images.put("s1", "http://www.media-app.example/static/images/001.png");
        server.courseEndpoints.images.put("s2", "http://www.media-app.example/static/images/002.png");
        long now = System.currentTimeMillis(), hour = 60 * 60 * 1000L;
        JSONObject running = keptLesson(ada[2], ben[2], now - 5 * 60 * 1000L, now + hour, 2000).put("courseId", courseId);
        JSONObject finished = keptLesson(ada[2], ben[2], now - 3 * hour, now - 2 * hour, 3000);
        PeerPhone benPhone = new PeerPhone(ben[2]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        MainActivity main = logIn(ada[0], ada[1]);
        waitFor("Ada's app on the call service", () -> benPhone.sees(ada[2]));

        // The running lesson opens its start screen; the voice call opens the lesson call and rings the tutor.
        MyilessonsActivity upcoming = lessonCentre(main, 0);
        waitFor("the running lesson", () -> upcoming.recyclerView.getChildCount() == 1);
        upcoming.recyclerView.getChildAt(0).findViewById(R.id.mylisson_view).performClick();
        NewbookingActivity booking = next(NewbookingActivity.class);
        waitFor("the call buttons", () -> booking.findViewById(R.id.newbooking_view).isShown());
        assertEquals(courseId, booking.courseId);
        booking.findViewById(R.id.newbook_yy_call).performClick();
        // Binding creates the slide service only now, once the call screen named the lesson's topic.
        bindsLikeDevice(MqttService.class);
        Intent slides = new Intent(RuntimeEnvironment.getApplication(), MQTTService.class);
        ServiceController<MQTTService> slideService = Robolectric.buildService(MQTTService.class, slides);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(slides,
                slides.getComponent(), slideService.get().onBind(slides));
        NewCallKeChengActivity call = next(NewCallKeChengActivity.class);
        slideService.create();
        waitFor("the tutor's phone to ring", () -> benPhone.received.size() == 1);
        assertReachable(call);
        assertTrue(benPhone.received.get(0).getContent(), benPhone.received.get(0).getContent().startsWith(ada[2] + "-" + ben[2] + "-0-"));
        waitFor("the lesson's start on the server", () -> server.courseEndpoints.starts.stream()
                .anyMatch(start -> start.optString("appointmentId").equals(running.optString("id"))));
        // The tutor turns to the second slide; the page turn reaches the learner's screen over MQTT.
        waitFor("the slides", () -> "1/2".equals(call.getBinding().timeText.getText().toString()));
        waitFor("the slide channel", () -> MQTTService.mqttClient.isConnected());
        MqttClient tutorSlides = new MqttClient("tcp://broker.example:10686", "tutor-" + ben[2], new MemoryPersistence());
        tutorSlides.connect();
        tutorSlides.publish(NewCallKeChengActivity.content, "{\"type\":\"teacher_control_slides\",\"value\":\"1\"}".getBytes(), 1, true);
        tutorSlides.disconnect();
        waitFor("the second slide", () -> "2/2".equals(call.getBinding().timeText.getText().toString()));
        call.finish();
        benPhone.hangUp();

        // The finished lesson waits for her confirmation, with stars and a comment; the tutor is paid.
        MyilessonsActivity processing = lessonCentre(main, 1);
        waitFor("the finished lesson", () -> processing.recyclerView.getChildCount() == 1);
        processing.recyclerView.getChildAt(0).findViewById(R.id.mylisson_view).performClick();
        ContractdetailsActivity details = next(ContractdetailsActivity.class);
        waitFor("the confirm button", () -> details.contract != null && details.getBinding().complete.isShown());
        details.getBinding().complete.performClick();
        CompleteOrderActivity complete = next(CompleteOrderActivity.class);
        ((RatingBar) complete.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) complete.findViewById(R.id.chat_ends)).setText("Clear and patient");
        complete.findViewById(R.id.ay_buttonsubmit).performClick();
        waitFor("the confirmed lesson", () -> finished.optString("status").equals("9"));
        assertEquals("Clear and patient", finished.getString("comment"));
        assertEquals(3000 * 80 / 100, server.money.walletOf(ben[2])[0]);
    }
}
