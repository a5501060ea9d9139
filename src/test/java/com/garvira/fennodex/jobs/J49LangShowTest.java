package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaTabActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSPlayVideoActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.lSRunningActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import app.feed.ui.LanguageVideoAdapter;
import app.widget.player.core.VideoPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** J49: the home tab's LangShow entry leads to the videos of the running contests; a member likes one, plays it and comments (not empty). */
@Config(qualifiers = "w360dp-h800dp")
public class J49LangShowTest extends AppTest {

    @Test
    public void runningContestVideosAreListed() throws Exception {
        String[] lena = newAccount("Lena");
        String[] tom = newAccount("Tom");
        String[] max = newAccount("Max");
        JSONObject show = server.media.openShow("3", 7, "Introduce your home town", 10000);
        String[][] entries = {{tom[2], "Osaka streets"}, {max[2], "Kyoto temples"}};
        for (String[] entry : entries) {
            String context = new JSONObject().put("contestId", show.getString("id")).put("subject", entry[1]).toString();
            JSONObject signed = postAs(entry[0], "/langShow/video/sign.json", "contextJson", context);
            assertTrue(signed.toString(), signed.getBoolean("success"));
        }
        for (JSONObject video : server.media.videos) {
            server.media.review(video.getString("id"), true);
            video.put("videoUri", "http://video.example/" + video.getString("id") + ".mp4");
        }
        server.settings.put("showDrameVia", true);

        // From the home tab's post menu to the running contests, and from their first row to the running contests' videos.
        MainActivity main = logIn(lena[0], lena[1]);
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        waitFor("the LangShow entry", () -> home.getViewModel().refreshing);
        home.getBinding().followText.performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.mycontext_languae_show).performClick();
        lSRunningActivity contests = next(lSRunningActivity.class);
        waitFor("the running contests", () -> contests.listView.getAdapter() != null && contests.items.size() > 1);
        clickItem(contests.listView, 0);
        DrameViaTabActivity shows = next(DrameViaTabActivity.class);
        // The newest entry comes first on the screen; both are in the running contests' list.
        waitFor("the running contest's videos", () -> shows.inProgressItems.size() == 2
                && texts(shows.recyclerView).toString().contains("Max") && texts(shows.recyclerView).toString().contains("Kyoto temples"));
        assertEquals("Tom", shows.inProgressItems.get(1).getString("nickname"));
        assertEquals("Osaka streets", shows.inProgressItems.get(1).getString("subject"));

        // Lena likes Max's video and opens it: it plays in the app's player; an empty or blank comment is refused, hers is kept.
        JSONObject maxs = server.media.videos.stream().filter(v -> max[2].equals(v.optString("memberId"))).findFirst().get();
        LanguageVideoAdapter.ItemHolder row = (LanguageVideoAdapter.ItemHolder) shows.recyclerView.findViewHolderForAdapterPosition(0);
        row.praiseButton.performClick();
        waitFor("Lena's like", () -> maxs.optJSONArray("likers").toString().contains(lena[2]));
        row.matchLayout.performClick();
        Intent opened = nextIntent();
        assertEquals(LSDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<LSDetailActivity> page = Robolectric.buildActivity(LSDetailActivity.class, opened).setup();
        LSDetailActivity detail = page.get();
        waitFor("the video opened", () -> detail.videoPlayer.opened && detail.commentsFragment.frament_connts != null);
        // She leaves the screen before the video is ready: it stays paused until she comes back.
        page.pause();
        shadowOf(detail.videoPlayer.surface).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertFalse(detail.videoPlayer.isPlaying());
        assertEquals(VideoPlayer.STATE_PAUSED, detail.videoPlayer.playState);
        page.resume();
        assertEquals(VideoPlayer.STATE_PLAYING, detail.videoPlayer.playState);
        View form = detail.commentsFragment.rootView;
        detail.commentsFragment.frament_connts.setText("");
        form.findViewById(R.id.frament_connt_btn).performClick();
        detail.commentsFragment.frament_connts.setText("   ");
        form.findViewById(R.id.frament_connt_btn).performClick();
        waitFor("the blank comment's answer", () -> "Please enter a comment".equals(ShadowToast.getTextOfLatestToast()));
        detail.commentsFragment.frament_connts.setText("Beautiful temples");
        form.findViewById(R.id.frament_connt_btn).performClick();
        waitFor("the comment kept", () -> server.media.videoComments.stream().anyMatch(c -> "Beautiful temples".equals(c.optString("content"))));
        assertEquals(1, server.media.videoComments.size());
        assertEquals(maxs.getString("id"), server.media.videoComments.get(0).getString("videoId"));
        // The comments tab's like icon takes her like back, and a second tap gives it again.
        form.findViewById(R.id.rules_praaise).performClick();
        waitFor("Lena's like taken back", () -> !maxs.optJSONArray("likers").toString().contains(lena[2])
                && !detail.commentsFragment.videoJson.optBoolean("liked"));
        form.findViewById(R.id.rules_praaise).performClick();
        waitFor("Lena's like again", () -> maxs.optJSONArray("likers").toString().contains(lena[2]));

        // From the contest's rules Lena signs up with a video of her own: a 5-second one is refused, a 30-second one is posted.
        detail.viewPager.setCurrentItem(0);
        waitFor("the rules", () -> detail.rulesFragment.contentView != null);
        // The rules' period opens that contest's results: the contest's id goes along, not the video's.
        detail.rulesFragment.contentView.findViewById(R.id.periods).performClick();
        assertEquals(show.getString("id"), nextIntent().getStringExtra("contestId"));
        detail.rulesFragment.contentView.findViewById(R.id.wannabethefirs).performClick();
        LSCompetitionActivity join = next(LSCompetitionActivity.class);
        waitFor("the contest's state", () -> "PARTICIPATE".equals(join.participationState));
        join.findViewById(R.id.wannabethefirs).performClick();
        waitFor("the native language question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.quxiaos).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        waitFor("the native language kept", () -> server.members.get(lena[2]).optBoolean("nativeLangLocked"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = java.nio.file.Files.createTempDirectory("langshow").toFile();
        for (int seconds : new int[]{5, 30}) {
            join.findViewById(R.id.wannabethefirs).performClick();
            Intent picker = nextIntent();
            File clip = new File(dir, "clip" + seconds + ".mp4");
            java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
            shadowOf(join).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putExtra("selectedPaths", new java.util.ArrayList<>(java.util.List.of(clip.getPath()))));
            LSPlayVideoActivity post = next(LSPlayVideoActivity.class);
            post.findViewById(R.id.title_layout_save).performClick();
            if (seconds == 5) {
                assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("10 ~ 180"));
                assertTrue(server.media.videos.stream().noneMatch(v -> lena[2].equals(v.optString("memberId"))));
            } else {
                ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
            }
        }
        // She is told it was sent (the upload's answer arrives after the server kept it).
        waitFor("Lena's video posted", () -> server.media.videos.stream()
                .anyMatch(v -> lena[2].equals(v.optString("memberId")) && "PENDING".equals(v.optString("status")))
                && dialogTexts().toString().contains(join.getString(R.string.submitsuccess)));
    }
}
