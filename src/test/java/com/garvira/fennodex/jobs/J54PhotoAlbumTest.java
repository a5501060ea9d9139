package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.PhotoEditingActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.MyXiangceActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;

import app.teacher.profile.ProfileFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J54: the album of the "me" hub: add a captioned photo, like it, change its caption, delete it. */
public class J54PhotoAlbumTest extends AppTest {

    @Test
    public void photoAlbum() throws Exception {
        String[] marta = newAccount("Marta");
        String me = marta[2];
        server.me.photos.add(0, new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet())).put("memberId", me)
                .put("uri", "harbour.jpg").put("summary", "Harbour").put("createTime", String.valueOf(System.currentTimeMillis()))
                .put("likeCount", "0").put("browses", "0").put("likers", new JSONArray()));
        MainActivity main = logIn(marta[0], marta[1]);

        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        SocialActivity social = (SocialActivity) main.getLocalActivityManager().getCurrentActivity();
        social.avatarView.performClick();
        MycontextActivity hub = next(MycontextActivity.class);
        ProfileFragment profile = null;
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            profile = fragment instanceof ProfileFragment ? (ProfileFragment) fragment : profile;
        }
        ProfileFragment section = profile;
        waitFor("the album count", () -> section.albumCountText.getText().toString().endsWith("(1)"));
        section.albumLayout.performClick();
        MyXiangceActivity album = next(MyXiangceActivity.class);
        waitFor("the album: the add cell and one photo", () -> MyXiangceActivity.photoList.size() == 2);

        // The add cell opens the picker; the picker hands back a photo from the device.
        cell(album, 0).performClick();
        Intent picker = nextIntent();
        assertTrue(picker.getComponent().getClassName(), picker.getComponent().getClassName().endsWith("HostActivity"));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photoFile().getAbsolutePath());
        album.onActivityResult(4096, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select", chosen));
        PhotoEditingActivity editing = next(PhotoEditingActivity.class);
        assertTrue("the picked photo shows", editing.photoView.getDrawable() != null && editing.photoView.getHeight() > 0);
        editing.getBinding().input.setText("Evening ferry");
        editing.getBinding().send.performClick();
        waitFor("the published photo", editing::isFinishing);
        JSONObject added = server.me.photos.get(0);
        assertEquals(me, added.getString("memberId"));
        assertEquals("Evening ferry", added.getString("summary"));

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(album);
        waitFor("both photos in the album", () -> MyXiangceActivity.photoList.size() == 3);

        // The newest photo opens in the viewer.
        cell(album, 1).performClick();
        PhotoActivity viewer = next(PhotoActivity.class);
        waitFor("the photo's page", () -> page(viewer, "Evening ferry") != null
                && page(viewer, "Evening ferry").findViewById(R.id.phogoagpter_text_likecount).getTag() != null);
        View page = page(viewer, "Evening ferry");
        page.findViewById(R.id.phogoadpter_like).performClick();
        waitFor("the kept like", () -> added.optJSONArray("likers").toString().contains("\"" + me + "\""));

        page.findViewById(R.id.phogoadpter_bj).performClick();
        ((EditText) page.findViewById(R.id.phogaopter_editext)).setText("Evening ferry to Vis");
        page.findViewById(R.id.phogoader_submit).performClick();
        waitFor("the kept caption", () -> "Evening ferry to Vis".equals(added.optString("summary")));

        // Delete, cancelled first: the photo stays.
        viewer.getBinding().photoImage.performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.quxiao).performClick();
        assertEquals(2, photosOf(me).size());
        viewer.getBinding().photoImage.performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.queren).performClick();
        waitFor("the photo deleted", () -> photosOf(me).size() == 1);
        assertEquals("Harbour", photosOf(me).get(0).getString("summary"));
        waitFor("the viewer closed", viewer::isFinishing);
    }

    @Test
    public void likedAtOnceAfterASwipe() throws Exception {
        String[] marta = newAccount("Marta");
        String me = marta[2];
        for (String summary : new String[]{"Harbour", "Ferry", "Lighthouse"}) {
            server.me.photos.add(new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet())).put("memberId", me)
                    .put("uri", "harbour.jpg").put("summary", summary).put("createTime", String.valueOf(System.currentTimeMillis()))
                    .put("likeCount", "0").put("browses", "0").put("likers", new JSONArray()));
        }
        JSONObject lighthouse = photosOf(me).get(2);
        MainActivity main = logIn(marta[0], marta[1]);
        MycontextActivity hub = myPage(main, MycontextActivity.class);
        ProfileFragment profile = null;
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            profile = fragment instanceof ProfileFragment ? (ProfileFragment) fragment : profile;
        }
        ProfileFragment section = profile;
        waitFor("the album count", () -> section.albumCountText.getText().toString().endsWith("(3)"));
        section.albumLayout.performClick();
        MyXiangceActivity album = next(MyXiangceActivity.class);
        waitFor("the album: the add cell and three photos", () -> MyXiangceActivity.photoList.size() == 4);

        // She opens the first photo, swipes on to the last and likes it at once, before the viewer has heard whether she likes it.
        cell(album, 1).performClick();
        PhotoActivity viewer = next(PhotoActivity.class);
        viewer.getBinding().photoPager.setCurrentItem(1);
        viewer.getBinding().photoPager.setCurrentItem(2);
        page(viewer, "Lighthouse").findViewById(R.id.phogoadpter_like).performClick();
        waitFor("the kept like", () -> lighthouse.optJSONArray("likers").toString().contains("\"" + me + "\""));
        assertFalse("the viewer stays open", viewer.isFinishing());
    }

    /** The album's grid cell at position, bound as the grid shows it. */
    static View cell(MyXiangceActivity album, int position) {
        RecyclerView grid = album.recyclerView;
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(position));
        grid.getAdapter().bindViewHolder(holder, position);
        return tapped(holder.itemView);
    }

    /** The view of the cell that takes the tap: the one carrying the cell's position. */
    static View tapped(View view) {
        if (view.getTag(R.string.about) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tapped(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The viewer's page whose caption is summary, or null. */
    static View page(PhotoActivity viewer, String summary) {
        ViewGroup pager = viewer.getBinding().photoPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView caption = pager.getChildAt(i).findViewById(R.id.phogoagper_page_texts);
            if (caption != null && summary.equals(caption.getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    static List<JSONObject> photosOf(String memberId) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject photo : server.me.photos) {
            if (photo.optString("memberId").equals(memberId)) {
                mine.add(photo);
            }
        }
        return mine;
    }

    static File photoFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ferry.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
