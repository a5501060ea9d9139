package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.databinding.MycontextActivityBinding;

import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditNameActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LiveActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MyRecordingActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.DialogSetMotherActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.MotherTongueActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * J52: from the "me" hub, edit the profile: the name (an empty one is refused), sex, birthday, mother
 * tongue, where she lives and voice introduction; once a tutor, the avatar opens the tutor's hub.
 */
public class J52EditProfileTest extends AppTest {

    @Test
    public void editProfile() throws Exception {
        String[] rosa = newAccount("Rosa");
        JSONObject member = server.members.get(rosa[2]);
        MainActivity main = logIn(rosa[0], rosa[1]);

        // The avatar on the square's title bar opens the "me" hub.
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        SocialActivity social = (SocialActivity) main.getLocalActivityManager().getCurrentActivity();
        social.avatarView.performClick();
        MycontextActivity hub = next(MycontextActivity.class);
        ((MycontextActivityBinding) hub.getBinding()).learnButton.performClick();
        EditInformationActivity edit = next(EditInformationActivity.class);

        // The name: an empty one is refused on the spot, then a real one is kept.
        edit.getBinding().panelLayout.performClick();
        EditNameActivity name = next(EditNameActivity.class);
        name.nameInput.setText("");
        name.findViewById(R.id.username_pass_next).performClick();
        waitFor("the refusal", () -> dialogTexts().contains(name.getString(R.string.updafdfcontainfdfte)));
        assertEquals("Rosa", member.getString("nickname"));
        name.nameInput.setText("Rosalind");
        name.findViewById(R.id.username_pass_next).performClick();
        waitFor("the saved name", () -> "Rosalind".equals(member.optString("nickname")));
        waitFor("the name screen to close", name::isFinishing);

        // Sex: woman.
        edit.getBinding().valueText4.performClick();
        waitFor("the saved sex", () -> "1".equals(member.optString("sex")));

        // Birthday: the year wheel dragged five years back from 2000, then confirmed.
        edit.getBinding().footerLayout.performClick();
        WheelDatePicker wheel = edit.ageDialog.findViewById(R.id.user_whereview);
        int itemHeight = ReflectionHelpers.callInstanceMethod(wheel.pickerYear, "itemHeight");
        drag(wheel.pickerYear, 5 * itemHeight);
        edit.ageDialog.findViewById(R.id.wheel_confirm).performClick();
        waitFor("the saved birthday", () -> !member.optString("birthday").isEmpty());
        String birthday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(member.getString("birthday"))));
        assertTrue(birthday, birthday.startsWith("1995-"));

        // Mother tongue: French, while no LangShow video locks it.
        waitFor("the mother tongue open to change", () -> edit.getBinding().iconImage.getVisibility() == View.VISIBLE);
        edit.getBinding().rowLayout1.performClick();
        MotherTongueActivity tongue = next(MotherTongueActivity.class);
        waitFor("the languages", () -> tongue.languageIds.contains("5"));
        int french = tongue.languageIds.indexOf("5");
        ListView list = tongue.listView;
        list.performItemClick(list.getAdapter().getView(french, null, list), french, french);
        tongue.findViewById(R.id.title_layout_save).performClick();
        waitFor("the saved mother tongue", () -> "5".equals(member.optString("nativeLangId")));
        waitFor("the mother tongue screen to close", tongue::isFinishing);

        // Where she lives: one of the areas the picker offers.
        edit.getBinding().optionLayout.performClick();
        LiveActivity live = next(LiveActivity.class);
        waitFor("the areas", () -> live.listView != null);
        int area = live.arrayList.size() - 1;
        live.listView.performItemClick(live.listView.getAdapter().getView(area, null, live.listView), area, area);
        live.findViewById(R.id.title_layout_save).performClick();
        waitFor("the saved area", () -> live.idlist.get(area).equals(member.optString("atArea")));
        assertTrue(member.getString("atArea"), !server.areaName(member.getString("atArea"), false).isEmpty());

        // Voice introduction: 25 seconds recorded, then saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        edit.getBinding().bottomLayout.performClick();
        MyRecordingActivity recording = next(MyRecordingActivity.class);
        recording.getBinding().submitButton.performClick();
        // What the microphone gave (the host's recorder writes no file).
        Files.write(new File(recording.currentFilePath).toPath(), new byte[2048]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        recording.getBinding().submitButton.performClick();
        assertEquals("25", recording.getBinding().totalTimeText.getText().toString());
        recording.findViewById(R.id.title_layout_save).performClick();
        waitFor("the saved voice introduction", () -> "25".equals(member.optString("second")) && !member.optString("audio").isEmpty());
        waitFor("the recording screen to close", recording::isFinishing);

        // Once the operator approves her as a tutor, the same avatar opens the tutor's hub (through the learner's hub).
        tutor(rosa[2], "2", "0");
        social.avatarView.performClick();
        next(MycontextActivity.class);
        MyTeacherContextActivity tutorHub = next(MyTeacherContextActivity.class);
        waitFor("the tutor's hub with her new name", () -> texts(tutorHub.getWindow().getDecorView()).contains("Rosalind"));
    }

    @Test
    public void otherMotherTongueRefused() throws Exception {
        String[] ivo = newAccount("Ivo");
        logIn(ivo[0], ivo[1]);
        MotherTongueActivity tongue = (MotherTongueActivity) start(new Intent(RuntimeEnvironment.getApplication(), MotherTongueActivity.class));
        waitFor("the languages", () -> tongue.listView != null);
        int other = tongue.languageNames.indexOf(tongue.getString(R.string.other));
        tongue.listView.performItemClick(tongue.listView.getAdapter().getView(other, null, tongue.listView), other, other);
        DialogSetMotherActivity typing = next(DialogSetMotherActivity.class);
        typing.inputView.setText("Occitan");
        // His session has ended on the server, so the language he typed is refused and he can send it again.
        server.sessions.values().removeIf(ivo[2]::equals);
        typing.findViewById(R.id.queren).performClick();
        waitFor("the refusal", () -> dialogTexts().contains("Please log in first"));
        assertFalse(typing.isFinishing());
    }

    static void drag(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }
}
