package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.server.PeopleEndpoints;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.junit.Test;

/** J29: follow another member from their profile; the server keeps the follow and the profile shows it. */
public class J29FollowTest extends AppTest {

    @Test
    public void followFromProfile() throws Exception {
        String[] gus = newAccount("Gus");
        String[] hana = newAccount("Hana");
        MainActivity main = logIn(hana[0], hana[1]);

        // A member's avatar anywhere in the app opens IntroductionActivity with the member's id.
        start(new Intent(main, IntroductionActivity.class).putExtra("id", gus[2]));
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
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
    }
}
