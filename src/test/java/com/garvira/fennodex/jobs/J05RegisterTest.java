package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.AreacodeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.InputCodeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.RegUserInfoActivity;
import com.garvira.fennodex.presentation.view.activity.misc.RegisteredActivity;
import com.garvira.fennodex.presentation.view.activity.misc.SetPaawordActivity;

import app.contact.model.ContactEntry;
import app.feed.ui.AreaCodeAdapter;
import app.databinding.RegUserInfoBinding;
import app.databinding.RegisteredActivityBinding;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J5: a new user registers with a mail address, the code mailed to it, a password and a profile. */
public class J05RegisterTest extends AppTest {

    @Test
    public void registerWithMail() throws Exception {
        // Nicknames are unique on the server; another member already goes by "Hana".
        newAccount("Hana");
        WelcomeActivity welcome = throughIntro();
        welcome.getBinding().thirdButton.performClick();
        RegisteredActivity register = next(RegisteredActivity.class);

        // The phone form's area code comes from the list of countries.
        register.getBinding().firstText.performClick();
        ((RegisteredActivityBinding) register.getBinding()).mboundView3.performClick();
        AreacodeActivity areas = next(AreacodeActivity.class);
        waitFor("the countries", () -> areas.countryAdapter != null);
        AreaCodeAdapter.AreaCodeHolder row = areas.countryAdapter.createHolder(areas.recyclerView);
        areas.countryAdapter.onBindViewHolder(row, 0);
        row.linearLayout.performClick();
        waitFor("the chosen area", areas::isFinishing);
        returnResult(register, areas);
        assertEquals(areas.countries.get(0).name + "( " + areas.countries.get(0).path + " )",
                ((TextView) register.findViewById(R.id.city_code)).getText().toString());

        String email = "hana" + System.nanoTime() + "@example.org";
        // The tab labelled for mail opens the mail form.
        J19TeachingVideoTest.textView(register.getWindow().getDecorView(), register.getString(R.string.la_email)).performClick();
        assertEquals(View.VISIBLE, register.getBinding().secondInput.getVisibility());
        register.getBinding().secondText.performClick();
        register.getBinding().secondInput.setText(email);
        register.findViewById(R.id.checkbox_offss).performClick();
        int sent = server.outbox.size();
        register.getBinding().leftButton.performClick();
        InputCodeActivity input = next(InputCodeActivity.class);
        String mail = server.outbox.get(sent);
        assertTrue(mail, mail.startsWith(email + ": "));

        input.<EditText>findViewById(R.id.retroeve_password_text).setText(mail.substring(mail.indexOf(": ") + 2));
        input.findViewById(R.id.retrieve_pass_next).performClick();
        SetPaawordActivity password = next(SetPaawordActivity.class);
        password.getBinding().inputView.setText("hana-secret");
        password.getBinding().actionButton.performClick();
        // An avatar picked and the screen left at once: its upload ends after the screen is gone.
        RegUserInfoActivity left = next(RegUserInfoActivity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + "face.jpg");
        Files.write(picture.toPath(), "a face".getBytes("UTF-8"));
        left.getBinding().imageView.performClick();
        shadowOf(left).receiveResult(nextIntent(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select", new ArrayList<>(Arrays.asList(picture.getAbsolutePath()))));
        Intent crop = nextIntent();
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), "a cropped face".getBytes("UTF-8"));
        shadowOf(left).receiveResult(crop, Activity.RESULT_OK, new Intent());
        left.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(left);
        waitFor("the avatar uploaded", () -> left.getViewModel().countryCode != null);
        password.getBinding().actionButton.performClick();
        RegUserInfoActivity profile = next(RegUserInfoActivity.class);

        profile.getBinding().inputField.setText("Hana");
        ((RegUserInfoBinding) profile.getBinding()).langLayout.performClick();
        waitFor("the language list", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview) != null);
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview);
        ContactEntry language = (ContactEntry) languages.getAdapter().getItem(0);
        languages.performItemClick(languages.getAdapter().getView(0, null, languages), 0, 0);
        assertEquals(language.name, profile.getBinding().titleView.getText().toString());
        profile.getBinding().actionButton.performClick();
        waitFor("the app to refuse a nickname in use", () -> dialogTexts().contains("This nickname is already used")
                || dialogTexts().contains("该昵称已被使用"));
        assertNull(server.findMember(email, ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();

        profile.getBinding().inputField.setText("Hana Koski");
        profile.getBinding().actionButton.performClick();

        next(MainActivity.class);
        String id = Application.instance2.getMemberId();
        JSONObject hana = server.members.get(id);
        assertEquals("Hana Koski", hana.getString("nickname"));
        assertEquals(email, hana.getString("email"));
        assertEquals("hana-secret", hana.getString("pwd"));
        assertEquals(language.userId, hana.getString("nativeLangId"));
    }
}
