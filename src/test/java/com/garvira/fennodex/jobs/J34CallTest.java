package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.MotionEvent;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.CallAcceptActivity;
import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.im.activity.NewCallActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import app.databinding.ActivityTeacherHomeBinding;
import app.databinding.NewCallBinding2;
import app.util.CommonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * J34, free call: a partner calls; the call screen rings, the member answers, minimises the call to the
 * floating window (first refused for want of the overlay permission), taps it back and hangs up.
 * Paid call: from a tutor's chat the member picks his price and calls; the server keeps the paid
 * call and its session.
 */
public class J34CallTest extends AppTest {

    @Test
    public void answerMinimiseAndHangUpIncomingCall() throws Exception {
        String[] ada = newAccount("Ada");
        String[] ben = newAccount("Ben");
        logIn(ada[0], ada[1]);
        PeerPhone benPhone = new PeerPhone(ben[2]);
        waitFor("Ada's app on the call service", () -> benPhone.sees(ada[2]));

        long seconds = System.currentTimeMillis() / 1000;
        benPhone.call(ada[2], ben[2] + "-" + ada[2], ben[2] + "-" + ada[2] + "-0-" + seconds);
        NewCallActivity call = next(NewCallActivity.class);
        waitFor("the caller's name", () -> texts(call.getWindow().getDecorView()).contains("Ben"));
        assertReachable(call);
        waitFor("the ring", () -> call.getViewModel().ringPlayer.isPlaying());
        ((NewCallBinding2) call.getBinding()).jieshouButton.performClick();
        waitFor("the caller to hear the answer", () -> benPhone.answers.size() == 1);
        assertTrue(benPhone.answers.get(0), benPhone.answers.get(0).startsWith("accepted"));

        // Without the overlay permission the call stays full screen and says why.
        ShadowSettings.setCanDrawOverlays(false);
        call.getBinding().titleText.performClick();
        waitFor("the refusal", () -> dialogTexts().contains(call.getString(R.string.Floatingwindowdsdsdnotenabled)));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowSettings.setCanDrawOverlays(true);
        call.getBinding().titleText.performClick();
        Intent window = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), window.getComponent().getClassName());
        Robolectric.buildService(FloatWindowService.class, window).create().startCommand(0, 1);
        waitFor("the floating call window", () -> CommonUtils.previewOverlay != null);
        // A tap on the floating window brings the call back.
        CommonUtils.previewOverlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        CommonUtils.previewOverlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(NewCallActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertNull(CommonUtils.previewOverlay);

        call.getBinding().confirmButton.performClick();
        waitFor("the call to end", call::isFinishing);
    }

    @Test
    public void paidCallToTutorFromChat() throws Exception {
        String[] ada = newAccount("Ada");
        String[] ben = newAccount("Ben");
        tutor(ben[2], "2", "3000");
        server.money.book(ada[2], "recharge", 10000, 0, "");
        PeerPhone benPhone = new PeerPhone(ben[2]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        MainActivity main = logIn(ada[0], ada[1]);
        waitFor("Ada's app on the call service", () -> benPhone.sees(ada[2]));

        // From the tutor's profile to the chat, whose voice call button leads to his prices.
        openMember(main, ben);
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
        ((ActivityTeacherHomeBinding) profile.getBinding()).sendMessageText.performClick();
        next(M2mMsgActivity.class);
        ChatActivity chat = next(ChatActivity.class);
        // The call button goes by the peer's profile, which the chat loads once open (no language
        // both learn here, so only the tutor state is still to come).
        waitFor("the chat to know Ben tutors", () -> "2".equals(chat.getViewModel().teachingState));
        chat.audioButton.performClick();
        UserPriceListActivity prices = next(UserPriceListActivity.class);
        waitFor("the tutor's price", () -> prices.priceListView.getChildCount() == 1);
        assertReachable(prices);
        assertTrue(texts(prices.priceListView).toString(), texts(prices.priceListView).contains("English"));
        prices.priceListView.getChildAt(0).findViewById(R.id.drawable_video).performClick();

        NewCallActivity call = next(NewCallActivity.class);
        waitFor("the tutor's phone to ring", () -> benPhone.received.size() == 1);
        assertReachable(call);
        assertTrue(benPhone.received.get(0).getContent(), benPhone.received.get(0).getContent().startsWith(ada[2] + "-" + ben[2] + "-0-"));
        benPhone.client.getRtmCallManager().acceptRemoteInvitation(benPhone.received.get(0), null);
        waitFor("the paid session", () -> server.appointments.stream().anyMatch(lesson -> lesson.optString("sid").equals(ada[2])));
        JSONObject session = server.appointments.stream().filter(lesson -> lesson.optString("sid").equals(ada[2])).findFirst().get();
        assertEquals(ben[2], session.getString("rid"));
        // The call record comes by its own request, which may land after the session's.
        waitFor("the call record", () -> server.lessons.calls.stream().anyMatch(made -> made.optString("sid").equals(ada[2])));
        JSONObject record = server.lessons.calls.stream().filter(made -> made.optString("sid").equals(ada[2])).findFirst().get();
        assertEquals(ben[2] + " 2 false", record.getString("rid") + " " + record.getString("langId") + " " + record.getBoolean("free"));
        // The app keeps the record's id (it arrives after the record is made) to close it when the call ends.
        waitFor("the call record's id in the app", () -> record.optString("id").equals(CallAcceptActivity.callerAvatar));

        // The session is checked every 8 s while the call lasts; each check moves its end on.
        waitFor("the first check", () -> session.optString("status").equals("TEMPORARY_END"));
        long firstEnd = session.getLong("end");
        waitFor("a later moment", () -> System.currentTimeMillis() > firstEnd);
        call.getViewModel().hangupTask.run();
        waitFor("the later end", () -> session.optLong("end") > firstEnd);

        call.getBinding().confirmButton.performClick();
        waitFor("the call to end", call::isFinishing);
        // As the system does with a finished screen: later calls ring again, and the call record is closed.
        new Instrumentation().callActivityOnDestroy(call);
        assertFalse(NewCallActivity.isAlive);
        waitFor("the closed call record", () -> !record.optString("endTime").isEmpty());
    }
}
