package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ListView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeCommtesActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadAfterMeActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.misc.SortingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ReadAfterMeBinding;
import app.dynamic.action.ReadMeFragment;
import app.databinding.SendReadBinding;

/** J16: publish a text to read after with its recording (not without a subject); sort and follow another's text, comment on a reading. */
public class J16ReadAfterMeTest extends AppTest {

    @Test
    public void readAfterMe() throws Exception {
        String[] sam = newAccount("Sam");
        String[] rea = newAccount("Rea");
        String samsId = postAs(sam[2], "/fmread/create.json", "subject", "Numbers", "langId", "2",
                "text", "Yksi, kaksi, kolme", "second", "0").getString("msg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn(rea[0], rea[1]);

        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        home.getBinding().followText.performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.more_essay_four).performClick();
        SendReadActivity send = next(SendReadActivity.class);
        SendReadBinding form = (SendReadBinding) send.getBinding();
        form.counterText.performClick();
        waitFor("the language list", () -> ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview) != null);
        clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview), 0);
        int before = server.feed.nodes.size();
        send.saveButton.performClick();
        assertEquals(before, server.feed.nodes.size());
        String subject = "Tongue twister " + System.nanoTime();
        form.titleInput.setText(subject);
        form.bioInput.setText("Vesihiisi sihisi hississaan");

        // Rea records herself reading the text.
        form.rowLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_dialog_linaer1).performClick();
        ReadAfterMeActivity recording = next(ReadAfterMeActivity.class);
        record(recording, 4);
        recording.findViewById(R.id.title_layout_save).performClick();
        returnResult(send, recording);
        send.saveButton.performClick();
        waitFor("the reading kept", () -> server.feed.nodes.values().stream()
                .anyMatch(n -> subject.equals(n.optString("subject")) && "fmread".equals(n.optString("kind"))));
        JSONObject kept = server.feed.nodes.values().stream().filter(n -> subject.equals(n.optString("subject"))).findFirst().get();
        assertEquals("4", kept.getString("second"));
        String voice = kept.getString("voice");
        assertTrue(kept.toString(), server.feed.files.containsKey(voice.substring(voice.lastIndexOf('=') + 1))
                || server.feed.files.keySet().stream().anyMatch(voice::endsWith));

        // On the All posts tab's read-after-me page Rea opens Sam's text, sorts its readings and
        // records her own reading of it.
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        DynamicMainActivity.viewPager.setCurrentItem(2);
        ReadMeFragment page = (ReadMeFragment) ((FragmentPagerAdapter) DynamicMainActivity.viewPager.getAdapter()).getItem(2);
        openText(page, samsId);
        ReadMeContextActivity text = next(ReadMeContextActivity.class);
        waitFor("the text to read", () -> texts(text.getWindow().getDecorView()).contains("Yksi, kaksi, kolme"));
        text.findViewById(R.id.read_me_orting).performClick();
        SortingActivity sorting = next(SortingActivity.class);
        sorting.findViewById(R.id.sorting_likes).performClick();
        sorting.findViewById(R.id.sorting_close).performClick();
        assertTrue(sorting.isFinishing());

        text.findViewById(R.id.read_me_submit).performClick();
        CreateReadMeComments follow = next(CreateReadMeComments.class);
        follow.findViewById(R.id.my_recording_btn).performClick();
        CreateReadMeCommtesActivity recorder = next(CreateReadMeCommtesActivity.class);
        recorder.getBinding().playButton.performClick();
        waitFor("the recorder started", () -> !recorder.recordPath.isEmpty());
        try (FileOutputStream out = new FileOutputStream(new File(recorder.recordPath))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        recorder.getBinding().playButton.performClick();
        waitFor("the take stopped", () -> recorder.segmentSeconds > 0);
        recorder.findViewById(R.id.title_layout_save).performClick();
        returnResult(follow, recorder);
        follow.findViewById(R.id.title_layout_save).performClick();
        waitFor("the follow reading kept", () -> server.feed.nodes.values().stream()
                .anyMatch(n -> "fmread/follow".equals(n.optString("kind")) && samsId.equals(n.optString("parent"))));
        JSONObject reading = server.feed.nodes.values().stream()
                .filter(n -> "fmread/follow".equals(n.optString("kind")) && samsId.equals(n.optString("parent"))).findFirst().get();
        assertEquals(rea[2], reading.getString("memberId"));

        // Rea's reading is listed under the text; she opens it and comments on it.
        openText(page, samsId);
        ReadMeContextActivity again = next(ReadMeContextActivity.class);
        waitFor("the reading under the text", () -> again.commentListView.getAdapter() != null && again.commentListView.getAdapter().getCount() == 1);
        clickItem(again.commentListView, 0);
        ReadMeComments comments = next(ReadMeComments.class);
        waitFor("the reading shown", () -> comments.findViewById(R.id.dynamic_sends).hasOnClickListeners());
        comments.commentInput.setText("My r is still soft");
        comments.findViewById(R.id.dynamic_sends).performClick();
        waitFor("the comment kept", () -> server.feed.nodes.values().stream()
                .anyMatch(n -> "My r is still soft".equals(n.optString("comment")) && reading.optString("id").equals(n.optString("parent"))));

        // Sam deletes his text while Rea writes another reading of it: the refused reply stays on screen.
        CreateReadMeComments late = (CreateReadMeComments) start(follow.getIntent());
        postAs(sam[2], "/fmread/del.json", "id", samsId);
        late.contentEditText.setText("Kolme, kaksi, yksi");
        late.findViewById(R.id.title_layout_save).performClick();
        waitFor("the refused reply", () -> late.findViewById(R.id.title_layout_save).isEnabled());
        assertFalse(late.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the text with this id in the page's list, scrolled to it. */
    static void openText(ReadMeFragment page, String id) {
        waitFor("the text in the list", () -> ReadMeFragment.dynamicList.stream().anyMatch(item -> id.equals(item.get("id"))));
        int at = 0;
        while (!id.equals(ReadMeFragment.dynamicList.get(at).get("id"))) {
            at++;
        }
        int row = at;
        // Scrolled again while waiting: a refresh that lands meanwhile refills the list and drops the scroll.
        waitFor("the text's row", () -> {
            page.recyclerView.scrollToPosition(row);
            return page.recyclerView.findViewHolderForAdapterPosition(row) != null;
        });
        page.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.read_me_adpter_layout).performClick();
    }

    /** Taps record, lets seconds pass with the microphone's sound landing in the recorder's file, and taps stop. */
    static void record(ReadAfterMeActivity recording, int seconds) throws Exception {
        ReadAfterMeBinding controls = (ReadAfterMeBinding) recording.getBinding();
        controls.recordButton.performClick();
        try (FileOutputStream out = new FileOutputStream(new File(recording.currentPath))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        controls.recordButton.performClick();
    }
}
