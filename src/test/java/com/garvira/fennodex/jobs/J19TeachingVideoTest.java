package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import app.databinding.SendTeachingVideoBinding;
import app.home.dynamic.HomePresenter;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewDialogCommndActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.AddTagsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** J19: a tutor publishes a teaching video with tags; members view it, answer it and comment on answers. */
public class J19TeachingVideoTest extends AppTest {

    @Test
    public void publishAndDiscussTeachingVideo() throws Exception {
        String[] tia = newAccount("Tia");
        server.members.get(tia[2]).put("teachingState", "2");
        postAs(tia[2], "/lang/teach/create.json", "langId", "2", "price", "1500");
        postAs(tia[2], "/teaching_video/addVideoTag.json", "tagName", "Grammar");
        postAs(tia[2], "/teaching_video/addVideoTag.json", "tagName", "Beginners");
        String[] gus = newAccount("Gus");
        postAs(gus[2], "/teaching_video/addVideoTag.json", "tagName", "Vowels");
        File video = onThePhone("cases.mp4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn(tia[0], tia[1]);

        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        // The home screen offers tutors' entries once it has read that Tia teaches.
        waitFor("the home screen to know Tia teaches", () -> "2".equals(HomePresenter.defaultType));
        home.getBinding().followText.performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.mycontext_languae_show11).performClick();
        SendTeachingVideoActivity send = next(SendTeachingVideoActivity.class);
        SendTeachingVideoBinding form = (SendTeachingVideoBinding) send.getBinding();
        int before = server.feed.nodes.size();
        send.findViewById(R.id.title_layout_save).performClick();
        assertEquals(before, server.feed.nodes.size());

        form.linearLayoutB.performClick();
        SelectLearnLanActivity language = next(SelectLearnLanActivity.class);
        waitFor("the tutor's languages", () -> language.myLanguageList.getAdapter().getCount() == 1);
        clickItem(language.myLanguageList, 0);
        returnResult(send, language);
        String subject = "The partitive case " + System.nanoTime();
        form.subjectInput.setText(subject);
        form.contentInput.setText("When to use -a and -ta");

        form.tagLayout.performClick();
        AddTagsActivity tags = next(AddTagsActivity.class);
        waitFor("the tutor's tags", () -> tags.allTags.size() == 2);
        for (int i = 1; i <= 2; i++) {
            tags.candidateTagsLayout.getChildAt(i).findViewById(R.id.text_view_layout_s).performClick();
        }
        tags.findViewById(R.id.title_layout_save).performClick();
        returnResult(send, tags);
        assertEquals(2, send.tags.size());

        form.linearLayoutD.performClick();
        MediaListActivity gallery = next(MediaListActivity.class);
        GridView grid = gallery.findViewById(R.id.media_list_gv);
        View item = grid.getAdapter().getView(0, null, grid);
        item.findViewById(R.id.img_photo).performClick();
        returnResult(send, gallery);
        assertEquals(video.getAbsolutePath(), send.videoPath);
        // Play hands the chosen video to a player through a uri the player can read.
        form.videoLayout.performClick();
        try (InputStream played = send.getContentResolver().openInputStream(nextIntent().getData())) {
            assertEquals(video.length(), played.readAllBytes().length);
        }

        send.findViewById(R.id.title_layout_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        waitFor("the video published", send::isFinishing);
        JSONObject kept = server.feed.nodes.values().stream().filter(n -> subject.equals(n.optString("subject"))).findFirst().get();
        assertEquals("teaching_video", kept.getString("kind"));
        assertTrue(kept.toString(), !kept.has("pending") && kept.getString("videoUrl").startsWith("http"));
        assertEquals(2, kept.getJSONArray("tags").length());
        // A draft handed back before a language was chosen opens with the language still to choose.
        String draft = new JSONObject().put("subject", "Gradation").put("teachingVideoContent", "kk to k")
                .put("teachingVideoLangId", "").put("tags", new JSONArray()).toString();
        SendTeachingVideoActivity again = (SendTeachingVideoActivity) start(new Intent(main, SendTeachingVideoActivity.class).putExtra("context", draft));
        assertEquals("", ((SendTeachingVideoBinding) again.getBinding()).languageText.getText().toString());
        again.finish();

        // Meanwhile Gus has published a video; in the community tab Tia watches it, answers it and
        // comments on the answer.
        String gusVideo = String.valueOf(server.ids.incrementAndGet());
        server.feed.nodes.put(gusVideo, new JSONObject().put("id", gusVideo).put("kind", "teaching_video").put("parent", "")
                .put("memberId", gus[2]).put("createTime", String.valueOf(System.currentTimeMillis()))
                .put("subject", "Vowel harmony").put("content", "Front and back vowels").put("langId", "2")
                .put("videoUrl", "http://www.media-app.example/harmony.mp4"));
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        DynamicMainActivity feed = (DynamicMainActivity) main.getLocalActivityManager().getCurrentActivity();
        waitFor("Gus's video in the feed", () -> texts(feed.getWindow().getDecorView()).contains("Vowel harmony"));
        View row = (View) textView(feed.getWindow().getDecorView(), "Vowel harmony").getParent();
        row.findViewById(R.id.newdynamic_layoutss).performClick();
        TeacherVideoDetailActivity detail = next(TeacherVideoDetailActivity.class);
        waitFor("the video's text", () -> texts(detail.getWindow().getDecorView()).contains("Front and back vowels"));
        detail.getBinding().viewAllText.performClick();
        TeachViewDialogCommndActivity answers = next(TeachViewDialogCommndActivity.class);
        // A tap on send while the box is still empty sends nothing and does not block the next send.
        answers.findViewById(R.id.dynamic_sends).performClick();
        answers.commentInput.setText("Does it hold in compounds?");
        answers.findViewById(R.id.dynamic_sends).performClick();
        waitFor("the answer listed", () -> texts(answers.listView).contains("Does it hold in compounds?"));
        JSONObject answer = server.feed.nodes.values().stream()
                .filter(n -> "Does it hold in compounds?".equals(n.optString("content"))).findFirst().get();
        assertEquals(gusVideo, answer.getString("parent"));
        answers.listView.getAdapter().getView(0, null, answers.listView).findViewById(R.id.read_me_text_item_context).performClick();
        TeachViewCommesActivity comments = next(TeachViewCommesActivity.class);
        comments.commentInput.setText("Each part keeps its own");
        comments.findViewById(R.id.dynamic_sends).performClick();
        waitFor("the comment kept", () -> server.feed.nodes.values().stream()
                .anyMatch(n -> "Each part keeps its own".equals(n.optString("comment")) && answer.optString("id").equals(n.optString("parent"))));
    }

    /** The view under root showing exactly this text. */
    static View textView(View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = textView(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A 20-second video in the phone's gallery, as the media store lists it. */
    static File onThePhone(String name) throws Exception {
        // Kept where a phone's camera keeps its videos, on the shared storage.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                    cursor.addRow(new Object[]{1, file.getAbsolutePath(), 20000});
                }
                return cursor;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        return file;
    }
}
