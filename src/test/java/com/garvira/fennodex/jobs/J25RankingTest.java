package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotUserActivity;

import app.feed.ui.UserListAdapter;
import app.hot.trans.score.ThirtyDayScoreFragment;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** J25: the partners tab leads to the contributor rankings, which order members by what they posted. */
public class J25RankingTest extends AppTest {

    @Test
    public void mostContributingMembersFirst() throws Exception {
        String[] gus = newAccount("Gus");
        String[] una = newAccount("Una");
        String[] hana = newAccount("Hana");
        for (int i = 0; i < 5; i++) {
            Posts.post(gus, "Gus writes " + i);
        }
        Posts.post(una, "Una writes");
        Posts.post(hana, "Hana writes 1");
        Posts.post(hana, "Hana writes 2");
        MainActivity main = logIn(hana[0], hana[1]);

        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        SocialActivity social = (SocialActivity) main.getLocalActivityManager().getCurrentActivity();
        UserHomeActivity partners = (UserHomeActivity) social.getLocalActivityManager().getCurrentActivity();
        waitFor("the partners list", () -> partners.getBinding().recyclerList.findViewHolderForAdapterPosition(0) != null);
        ((UserListAdapter.UserViewHolder) partners.getBinding().recyclerList.findViewHolderForAdapterPosition(0)).questionTitleLayout.performClick();
        HotUserActivity ranking = next(HotUserActivity.class);

        // it opens on the last 30 days
        ThirtyDayScoreFragment month = (ThirtyDayScoreFragment) ranking.pagerAdapter.getItem(ranking.viewPager.getCurrentItem());
        List<String> ids = month.dataList.stream().map(row -> row.optString("id")).collect(Collectors.toList());
        waitFor("the three members ranked", () -> {
            ids.clear();
            ids.addAll(month.dataList.stream().map(row -> row.optString("id")).collect(Collectors.toList()));
            return ids.contains(gus[2]) && ids.contains(una[2]) && ids.contains(hana[2]);
        });
        // Hana's own score heads the list, then the ranking: Gus (5 posts), Hana (2), Una (1)
        assertEquals(hana[2], ids.get(0));
        assertTrue(ids.toString(), ids.indexOf(gus[2]) < ids.lastIndexOf(hana[2]) && ids.lastIndexOf(hana[2]) < ids.indexOf(una[2]));
        waitFor("the top contributor's name shown", () -> texts(month.recyclerView).contains("Gus"));
    }
}
