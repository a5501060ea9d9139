package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertTrue;


import backend.server.PeopleEndpoints;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.ContactActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.NoticeActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.junit.Test;

/** J29: follow another member from their profile; ask a suggested member to be friends; accept another's request among the notices. */
public class J29FollowTest extends AppTest {

    @Test
    public void followFromProfile() throws Exception {
        String[] gus = newAccount("Gus");
        String[] hana = newAccount("Hana");
        String[] una = newAccount("Una");
        MainActivity main = logIn(hana[0], hana[1]);

        // Gus's row in the square opens his page.
        openMember(main, gus);
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
        waitFor("the follow button", () -> profile.getString(R.string.Follow).equals(profile.getBinding().countryText.getText().toString()));
        profile.getBinding().countryText.performClick();

        waitFor("the kept follow", () -> {
            try {
                return PeopleEndpoints.has(server.members.get(hana[2]), "follows", gus[2])
                        && PeopleEndpoints.has(server.members.get(gus[2]), "followers", hana[2]);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        waitFor("the followed state", () -> profile.getViewModel().following);
        assertTrue(profile.getViewModel().following);

        // Friend requests: Hana asks Gus from his card among the square's suggested members,
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        UserHomeActivity square = (UserHomeActivity) ((SocialActivity) main.getLocalActivityManager().getCurrentActivity())
                .getLocalActivityManager().getCurrentActivity();
        J26FindPartnersTest.suggested(square, "Gus").findViewById(R.id.inviet_item_add_view_add).performClick();
        waitFor("the kept request", () -> {
            try {
                return server.people.asked(hana[2], gus[2]);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // and Una, on her phone, asks Hana, who accepts among her notices (tab 4).
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(4).performClick();
        ContactActivity contact = (ContactActivity) main.getLocalActivityManager().getCurrentActivity();
        ContactActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        NoticeActivity inbox = (NoticeActivity) contact.getLocalActivityManager().getCurrentActivity();
        postAs(una[2], "/relation/friend/invateFriend.json", "fid", hana[2]);
        waitFor("the request among the notices", () -> inbox.notices.stream().anyMatch(n -> "friendInvitation".equals(n.getTitle())));
        J24NoticeTest.row(inbox, "friendInvitation").acceptButton.performClick();
        waitFor("the friendship", () -> {
            try {
                return PeopleEndpoints.has(server.members.get(hana[2]), "friends", una[2])
                        && PeopleEndpoints.has(server.members.get(una[2]), "friends", hana[2]);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
