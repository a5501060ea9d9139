package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.MotherTongueActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.WorkListActivity;
import com.garvira.fennodex.presentation.view.activity.pay.AddlanguageActivity;
import com.garvira.fennodex.presentation.view.activity.pay.SelectlanguageActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.CertificatesActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.IntroductionVideoActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.PlayVideosActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeahcerEditPersonalinformationActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import app.databinding.AuditTeacherBinding;
import app.teacher.profile.ProfileFragment;
import app.teacher.profile2.ProgressPollThread;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * J44: apply to become a tutor: native language, where I am from, an introduction, a video, an avatar
 * and the languages I would teach; submitting without saying where I am from is refused.
 */
public class J44BecomeTutorTest extends AppTest {

    @Test
    public void applyToTeach() throws Exception {
        String[] rui = newAccount("Rui");
        server.members.get(rui[2]).put("educationExperiences", new JSONArray().put(new JSONObject().put("id", "1")
                .put("schoolName", "University of Porto").put("isFinish", "1").put("briefInfo", "Linguistics")));
        MainActivity main = logIn(rui[0], rui[1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");

        // The "become a tutor" entry of the member's own page, reached through the home screen's avatar.
        ((NewHomActivity2) main.getLocalActivityManager().getCurrentActivity()).getBinding().avatarImage.performClick();
        MycontextActivity me = next(MycontextActivity.class);
        waitFor("the member's own profile", () -> me.teachingState.equals("1"));
        me.getBinding().tabFourText.performClick();
        AuditTeacherActivity audit = next(AuditTeacherActivity.class);
        AuditTeacherBinding form = (AuditTeacherBinding) audit.getBinding();

        // The native language comes from the profile; submitting without saying where I am from is refused.
        waitFor("the native language from the profile", () -> audit.nativeLangId.equals("2"));
        // The education from the profile is listed.
        waitFor("the education", () -> texts(form.bodyLayout).contains("University of Porto"));
        audit.findViewById(R.id.Submitsdsss).performClick();
        waitFor("the refusal", () -> dialogTexts().contains(audit.getString(R.string.Pleasespecifywhereyouarefrom)));

        // Native language: changed to Chinese.
        form.mboundView1.performClick();
        Intent request = nextIntent();
        MotherTongueActivity tongue = (MotherTongueActivity) start(request);
        waitFor("the languages", () -> tongue.listView != null && tongue.languageNames.contains("Chinese"));
        int chinese = tongue.languageNames.indexOf("Chinese");
        ListView list = tongue.listView;
        list.performItemClick(list.getAdapter().getView(chinese, null, list), chinese, chinese);
        tongue.findViewById(R.id.title_layout_save).performClick();
        waitFor("the chosen language", tongue::isFinishing);
        returnResult(audit, tongue);
        assertEquals("1", audit.nativeLangId);

        // Where I am from.
        form.mboundView2.performClick();
        waitFor("the areas", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview)).getAdapter() != null);
        ListView areas = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview);
        areas.performItemClick(areas.getAdapter().getView(1, null, areas), 1, 1);
        assertTrue(audit.fromAreaId, !audit.fromAreaId.isEmpty());

        // Introduction.
        form.mboundView3.performClick();
        request = nextIntent();
        TeahcerEditPersonalinformationActivity intro = (TeahcerEditPersonalinformationActivity) start(request);
        intro.descriptionEdit.setText("I have taught Chinese to adults for six years.");
        intro.findViewById(R.id.title_layout_save).performClick();
        waitFor("the saved introduction", intro::isFinishing);
        returnResult(audit, intro);
        assertEquals("I have taught Chinese to adults for six years.", audit.introduction);

        // Introduction video: picked from the device's videos, previewed, then used.
        form.mboundView4.performClick();
        request = nextIntent();
        ActivityController<IntroductionVideoActivity> videoScreen = Robolectric.buildActivity(IntroductionVideoActivity.class, request).setup();
        videoScreen.get().findViewById(R.id.Uploadmyvideo).performClick();
        Intent media = nextIntent();
        String video = file("intro.mp4").getAbsolutePath();
        shadowOf(videoScreen.get()).receiveResult(media, Activity.RESULT_OK,
                new Intent().putExtra("selectedPaths", new ArrayList<>(Arrays.asList(video))));
        Intent previewRequest = nextIntent();
        PlayVideosActivity preview = (PlayVideosActivity) start(previewRequest);
        preview.findViewById(R.id.title_layout_save).performClick();
        returnResult(videoScreen.get(), preview);
        assertTrue(videoScreen.get().isFinishing());
        returnResult(audit, videoScreen.get());
        assertEquals(video, audit.videoUrl);

        // Avatar: a picture from the gallery, cropped by the system's crop screen.
        form.mboundView5.performClick();
        request = nextIntent();
        EditIconsActivity icon = (EditIconsActivity) start(request);
        icon.findViewById(R.id.Change).performClick();
        Intent gallery = nextIntent();
        shadowOf(icon).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select", new ArrayList<>(Arrays.asList(file("face.jpg").getAbsolutePath()))));
        Intent crop = nextIntent();
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write("cropped face".getBytes("UTF-8"));
        }
        shadowOf(icon).receiveResult(crop, Activity.RESULT_OK, new Intent());
        icon.findViewById(R.id.title_layout_save).performClick();
        returnResult(audit, icon);
        assertEquals(cropped.getAbsolutePath(), audit.avatarPath);

        // The language I would teach, with its price.
        form.mboundView6.performClick();
        request = nextIntent();
        SelectTouringActivity touring = (SelectTouringActivity) start(request);
        touring.findViewById(R.id.selcersr_add).performClick();
        Intent addRequest = nextIntent();
        ActivityController<AddlanguageActivity> add = Robolectric.buildActivity(AddlanguageActivity.class, addRequest).setup();
        waitFor("the lowest price", () -> add.get().minPrice.equals("10"));
        add.get().findViewById(R.id.select_language).performClick();
        SelectlanguageActivity picker = next(SelectlanguageActivity.class);
        add.pause();
        waitFor("the languages to teach", () -> picker.adapter != null);
        int chinese2 = picker.allLanguages.indexOf("Chinese");
        picker.listView.performItemClick(picker.listView.getAdapter().getView(chinese2, null, picker.listView), chinese2, chinese2);
        add.resume();
        add.get().minuteEdit.setText("60");
        add.get().findViewById(R.id.omplete).performClick();
        returnResult(touring, add.get());
        touring.findViewById(R.id.title_layout_save).performClick();
        returnResult(audit, touring);
        assertEquals(1, audit.teachLangs.length());

        // A teaching certificate, with its picture from the gallery.
        form.mboundView7.performClick();
        CertificatesActivity certificates = (CertificatesActivity) start(nextIntent());
        certificates.findViewById(R.id.ceriff_add).performClick();
        AddCertificatesActivity certificate = (AddCertificatesActivity) start(nextIntent());
        certificate.titleEdit.setText("Chinese Teacher Certificate");
        certificate.contentEdit.setText("Confucius Institute Porto");
        certificate.findViewById(R.id.uplosssad).performClick();
        shadowOf(certificate).receiveResult(nextIntent(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select", new ArrayList<>(Arrays.asList(file("certificate.jpg").getAbsolutePath()))));
        certificate.findViewById(R.id.title_layout_save).performClick();
        returnResult(certificates, certificate);
        certificates.findViewById(R.id.title_layout_save).performClick();
        returnResult(audit, certificates);

        // Work experience: ten entries, the most the list holds, added through its form; Save brings them all to the application.
        form.mboundView9.performClick();
        ActivityController<WorkListActivity> works = Robolectric.buildActivity(WorkListActivity.class, nextIntent()).setup();
        for (int i = 1; i <= 10; i++) {
            works.get().findViewById(R.id.activty_work_add).performClick();
            works.pause();
            AddWorkActivity work = next(AddWorkActivity.class);
            work.titleEdit.setText("Language School " + i);
            work.workEdit.setText("Teaching Chinese to adults");
            work.findViewById(R.id.title_layout_save).performClick();
            waitFor("the saved experience", work::isFinishing);
            works.resume();
            int added = i;
            waitFor("the listed experiences", () -> works.get().workItems.size() == added);
        }
        works.get().findViewById(R.id.title_layout_save).performClick();
        returnResult(audit, works.get());
        assertEquals(10, form.footerLayout.getChildCount());
        assertTrue(texts(form.footerLayout).contains("Language School 10"));

        audit.findViewById(R.id.Submitsdsss).performClick();
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.queren) != null
                && dialogTexts().contains(audit.getString(R.string.uploadinguploading)));
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        waitFor("the kept application", () -> {
            try {
                return server.lessons.application(rui[2]) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject application = server.lessons.application(rui[2]);
        assertEquals("1", application.getString("natlanId"));
        assertEquals(audit.fromAreaId, application.getString("fromAreaId"));
        assertEquals("I have taught Chinese to adults for six years.", application.getString("profile"));
        assertEquals("1", application.getJSONArray("teachLangs").getJSONObject(0).getString("langId"));
        assertEquals("6000", application.getJSONArray("teachLangs").getJSONObject(0).getString("price"));
        // Then the introduction video is uploaded for the application.
        waitFor("the uploaded video", () -> !application.optString("video").isEmpty());
        // Closing the application screen ends its upload progress polling.
        audit.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(audit);
        waitFor("the polling to end", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ProgressPollThread));

        // Approved, her own page lists the certificate her application carried, the empty album and the add-photo button.
        server.lessons.approve(rui[2]);
        myPage(main, MycontextActivity.class);
        ProfileFragment page = next(MyTeacherContextActivity.class).contentFragment;
        waitFor("the certificate and the empty album", () -> texts(page.certificatesFlow).contains("Chinese Teacher Certificate")
                && page.photoLayout.isShown() && page.photoLayout.getHeight() > 0);
        assertTrue(texts(page.getView()).contains(page.getString(R.string.Addphotos)));
    }
}
