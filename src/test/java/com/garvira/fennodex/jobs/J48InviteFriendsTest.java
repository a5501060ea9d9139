package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;
import com.garvira.fennodex.presentation.view.activity.invite.NewusersDetalilActivity;
import com.garvira.fennodex.presentation.view.activity.invite.NewusersListActivity;

import app.teacher.profile.ProfileFragment;

import org.junit.Test;

/** J48: the members I referred are listed with how they came, and one's detail shows my reward for them. */
public class J48InviteFriendsTest extends AppTest {

    @Test
    public void referredMembersAndReward() throws Exception {
        String[] mia = newAccount("Mia");
        String[] kim = newAccount("Kim");
        String[] lou = newAccount("Lou");
        // Kim registered through Mia's invitation page, Lou through a page Mia shared; Kim then
        // spent 30 yuan on lessons, for which Mia was rewarded 1.50 yuan.
        server.money.recruit(mia[2], kim[2], "invitation");
        server.money.recruit(mia[2], lou[2], "share");
        server.money.book(kim[2], "mmt_out", -3000, 0, "");
        server.money.book(mia[2], "recruit_award", 150, 0, kim[2]);
        MainActivity main = logIn(mia[0], mia[1]);

        // The refer entry of the member's own page leads to the invite tabs once the page has read that referring is on.
        MycontextActivity me = myPage(main, MycontextActivity.class);
        ProfileFragment profile = (ProfileFragment) me.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ProfileFragment).findFirst().get();
        waitFor("the refer entry", () -> profile.inviteTabEnabled && profile.inviteLayout.isShown());
        profile.inviteLayout.performClick();
        InviteTabActivity invite = next(InviteTabActivity.class);
        invite.findViewById(R.id.title_layout_save).performClick();
        NewusersListActivity referred = next(NewusersListActivity.class);
        waitFor("the referred members", () -> referred.users.size() == 2);
        ListView list = referred.listView;
        int kimAt = -1;
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.my_new_user_name)).getText().toString();
            String how = ((TextView) row.findViewById(R.id.my_user_type)).getText().toString();
            if (name.equals("Kim")) {
                kimAt = i;
                assertEquals(referred.getString(R.string.registeredinvitationpage), how);
            } else {
                assertEquals("Lou", name);
                assertEquals(referred.getString(R.string.registeredatpagesIshared), how);
            }
        }

        list.performItemClick(list.getAdapter().getView(kimAt, null, list), kimAt, kimAt);
        NewusersDetalilActivity detail = next(NewusersDetalilActivity.class);
        TextView reward = detail.findViewById(R.id.AlreadyearnedawardCount);
        waitFor("the reward", () -> reward.getText().length() > 0);
        assertEquals("Kim", ((TextView) detail.findViewById(R.id.my_new_user_name)).getText().toString());
        assertTrue(reward.getText().toString(), reward.getText().toString().contains("1.5"));
        String share = ((TextView) detail.findViewById(R.id.context)).getText().toString();
        assertTrue(share, share.contains("5.0%"));
    }
}
