package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.match.JoinMatchActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.AudioPlayerBinding;

/** J50: a member opens the read-aloud contests, reads one text aloud, votes for another's reading and comments on it (not empty). */
@Config(qualifiers = "w360dp-h800dp")
public class J50ReadAloudTest extends AppTest {

    @Test
    public void readAloudVoteAndComment() throws Exception {
        String[] tom = newAccount("Tom");
        String[] max = newAccount("Max");
        String[] lena = newAccount("Lena");
        postAs(tom[2], "/readAloud/material/create.json", "content", "Peter Piper picked a peck", "language", "3");
        String contestId = postAs(tom[2], "/readAloud/material/create.json", "content", "She sells sea shells", "language", "3").getString("msg");
        JSONObject maxs = postAs(max[2], "/readAloud/practice/create.json", "contestId", contestId, "record", "max.mp3", "second", "5");
        assertTrue(maxs.toString(), maxs.getBoolean("success"));
        server.settings.put("showReadAloud", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = logIn(lena[0], lena[1]);
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        waitFor("the contests entry", () -> home.getViewModel().loaded);
        home.getBinding().followText.performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.mycontext_reading_show).performClick();
        MatchFramentActivity contests = next(MatchFramentActivity.class);
        waitFor("both contests listed", () -> contests.inProgressItems.size() == 2
                && texts(contests.recyclerView).toString().contains("She sells sea shells"));
        contests.recyclerView.getChildAt(0).findViewById(R.id.match_list_views).performClick();
        MatchDetailActivity detail = next(MatchDetailActivity.class);
        waitFor("the contest's text and Max's reading", () -> texts(detail.getWindow().getDecorView()).contains("She sells sea shells")
                && detail.listView.getAdapter() != null && detail.listView.getAdapter().getCount() == 1);

        // Lena reads the text aloud and submits her reading.
        waitFor("the join check", () -> !detail.getViewModel().canJoin);
        detail.getBinding().joinButton.performClick();
        JoinMatchActivity join = next(JoinMatchActivity.class);
        AudioPlayerBinding controls = (AudioPlayerBinding) join.getBinding();
        controls.playButton.performClick();
        try (FileOutputStream out = new FileOutputStream(new File(join.currentFilePath))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        controls.playButton.performClick();
        join.findViewById(R.id.title_layout_save).performClick();
        waitFor("Lena's reading kept", () -> server.media.practices.stream().anyMatch(p -> lena[2].equals(p.optString("memberId"))));
        JSONObject lenas = server.media.practices.stream().filter(p -> lena[2].equals(p.optString("memberId"))).findFirst().get();
        assertEquals(contestId, lenas.getString("contestId"));

        // She opens Max's reading, votes for it, is refused an empty comment, then comments.
        waitFor("Max's reading listed", () -> detail.listView.getChildCount() > 0 && texts(detail.listView.getChildAt(0)).contains("Max"));
        detail.listView.getChildAt(0).findViewById(R.id.matached_adpter_layout).performClick();
        MatchDetailContextActivity reading = next(MatchDetailContextActivity.class);
        waitFor("Max's reading", () -> texts(reading.getWindow().getDecorView()).contains("Max") && reading.praiseButton.hasOnClickListeners());
        reading.praiseButton.performClick();
        JSONObject kept = server.media.practices.stream().filter(p -> max[2].equals(p.optString("memberId"))).findFirst().get();
        waitFor("Lena's vote", () -> kept.optJSONArray("voters").toString().contains(lena[2]));
        reading.inputEdit.setText("");
        reading.findViewById(R.id.dynamic_sends).performClick();
        reading.inputEdit.setText("Lovely rhythm");
        reading.findViewById(R.id.dynamic_sends).performClick();
        waitFor("the comment kept", () -> kept.optJSONArray("comments").toString().contains("Lovely rhythm"));
        assertEquals(1, kept.getJSONArray("comments").length());
    }
}
