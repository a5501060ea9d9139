package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.test.platform.app.InstrumentationRegistry;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotEssayActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotFrmActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotQAActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotTransActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dynamic.action.ReadMeFragment;
import app.dynamic.action.ReadMeState;
import app.dynamic.feed.DynamicFeedFragment;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.dynamic.translation.listeners.TranslationPendingState;
import app.question.context.QuestionContextState;

/**
 * J12: the "All posts" tab's pages list what other members posted; a row's title icons switch
 * pages, each page's language filter narrows its list, and each hot list opens from its page.
 */
public class J12FeedTest extends AppTest {

    @Test
    public void communityTabPages() throws Exception {
        String[] gus = newAccount("Gus"), ivy = newAccount("Ivy"), hana = newAccount("Hana");
        String tag = " " + System.nanoTime();
        // Gus posts in English (2), Ivy in Japanese (3).
        for (String[] who : new String[][]{gus, ivy}) {
            String lang = who == gus ? "2" : "3";
            String video = String.valueOf(server.ids.incrementAndGet());
            server.feed.nodes.put(video, new JSONObject().put("id", video).put("kind", "teaching_video").put("parent", "")
                    .put("memberId", who[2]).put("createTime", String.valueOf(System.currentTimeMillis()))
                    .put("subject", "Video" + tag + lang).put("content", "Three phrases").put("langId", lang));
            postAs(who[2], "/fmread/create.json", "langId", lang, "subject", "Reading" + tag + lang, "text", "Yksi", "second", "3");
            postAs(who[2], "/qa/create.json", "langIds", lang, "subject", "Question" + tag + lang, "content", "How?");
            postAs(who[2], "/article/create2.json", "langId", lang, "subject", "Essay" + tag + lang, "content", "My day");
            postAs(who[2], "/trans/create.json", "sLangId", "1", "tLangId", lang, "subject", "Translation" + tag + lang, "content", "Ni hao");
        }

        MainActivity main = logIn(hana[0], hana[1]);
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        DynamicMainActivity feed = (DynamicMainActivity) main.getLocalActivityManager().getCurrentActivity();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) DynamicMainActivity.viewPager.getAdapter();
        DynamicFeedFragment all = (DynamicFeedFragment) pages.getItem(0);
        waitFor("all posts", () -> subjects(all.dataList).containsAll(List.of("Question" + tag + "2", "Translation" + tag + "3")));
        DynamicMainActivity.viewPager.setCurrentItem(1);
        TeacherVideoFragment videos = (TeacherVideoFragment) pages.getItem(1);
        waitFor("the videos", () -> videos.items.toString().contains("Video" + tag + "2") && videos.items.toString().contains("Video" + tag + "3"));

        // Each title icon of a row on the first page opens its page, listing both members' posts of
        // that kind; the page's filter keeps the English ones, and its hot list opens from it.
        int[] icons = {R.id.title_image_view_two, R.id.title_image_view_one, R.id.title_image_view_three, R.id.title_image_view_four};
        String[] kinds = {"Reading", "Question", "Essay", "Translation"};
        List<Class<? extends android.app.Activity>> hot = List.of(HotFrmActivity.class, HotQAActivity.class, HotEssayActivity.class, HotTransActivity.class);
        List<Class<? extends android.app.Activity>> detail = List.of(QuestionContextActivity.class, EssayContextActivity.class, TranslationContextActivity.class);
        for (int i = 0; i < icons.length; i++) {
            int n = i + 2;
            String kind = kinds[i];
            DynamicMainActivity.viewPager.setCurrentItem(0);
            waitFor("a row", () -> all.recyclerView.findViewHolderForAdapterPosition(0) != null);
            all.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(icons[i]).performClick();
            waitFor("page " + n, () -> DynamicMainActivity.viewPager.getCurrentItem() == n);
            Fragment page = pages.getItem(n);
            waitFor(kind + "s of both", () -> subjects(listOf(page)).containsAll(List.of(kind + tag + "2", kind + tag + "3")));
            if (n > 2) {
                // Below the hot strip, the page's own list shows each member's post as a row on screen; a row opens its post.
                RecyclerView list = page.getView().findViewById(R.id.recycler_v);
                row(page, list, kind + tag + "2");
                row(page, list, kind + tag + "3").performClick();
                View post = next(detail.get(i - 1)).getWindow().getDecorView();
                waitFor("the post's subject", () -> texts(post).contains(kind + tag + "3"));
            }
            filter(feed, page, true);
            waitFor("only the English " + kind, () -> texts(page.getView()).contains(kind + tag + "2")
                    && !subjects(listOf(page)).contains(kind + tag + "3"));
            filter(feed, page, false);

            // The read-after-me page has its hot strip in its first row.
            RecyclerView rows = page.getView().findViewById(n == 2 ? R.id.recycldasfadfder_v : R.id.recycler_v);
            waitFor("the hot strip", () -> hotTitle(page, rows) != null && hotTitle(page, rows).isShown());
            hotTitle(page, rows).performClick();
            next(hot.get(i));
        }
    }

    /** Sets the page's language filter on its filter screen (English, or none) and goes back to the page. */
    static void filter(DynamicMainActivity feed, Fragment page, boolean english) {
        page.getView().findViewById(R.id.select_question).performClick();
        QueryConditionsActivity filter = next(QueryConditionsActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(feed);
        if (english) {
            Dialog before = ShadowDialog.getLatestDialog();
            filter.getBinding().firstText.performClick();
            waitFor("the languages", () -> ShadowDialog.getLatestDialog() != before);
            clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview), 2);
        } else {
            filter.getBinding().confirmButton.performClick();
        }
        filter.getBinding().cancelButton.performClick();
        // Back on the tab, which resumes.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(feed);
    }

    /** The row of the page's list that shows subject, scrolled to and laid out with its top part on the screen (a row is taller than the list). */
    static View row(Fragment page, RecyclerView list, String subject) {
        View[] row = new View[1];
        Rect seen = new Rect();
        waitFor(subject + " on screen", () -> {
            // Frame by frame the page slides in (Robolectric draws no frames, so the pager's scroll is stepped here).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            DynamicMainActivity.viewPager.computeScroll();
            int at = subjects(listOf(page)).indexOf(subject);
            list.scrollToPosition(Math.max(at, 0));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null && String.join(" ", texts(row[0])).contains(subject) && row[0].getHeight() > 0
                    && row[0].getGlobalVisibleRect(seen);
        });
        return row[0];
    }

    static View hotTitle(Fragment page, RecyclerView rows) {
        View holder = page instanceof ReadMeFragment ? rows.getChildAt(0) : page.getView();
        return holder == null ? null : holder.findViewById(R.id.question_titie_view);
    }

    static List<HashMap<String, Object>> listOf(Fragment page) {
        return page instanceof ReadMeFragment ? ReadMeFragment.dynamicList : page instanceof QuestionContextState ? ((QuestionContextState) page).items
                : page instanceof ReadMeState ? ((ReadMeState) page).items : ((TranslationPendingState) page).items;
    }

    static List<String> subjects(List<HashMap<String, Object>> list) {
        List<String> subjects = new ArrayList<>();
        for (HashMap<String, Object> item : new ArrayList<>(list)) {
            subjects.add(String.valueOf(item.get("subject")));
        }
        return subjects;
    }
}
