package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.misc.AreacodeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import app.api.service.AccountApi;
import app.feed.ui.AreaCodeAdapter;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J3: log in with mail and password (the app's own prompt, the server's refusal), then with the phone
 * number under the area code picked from the list, to the main screen.
 */
public class J03LoginTest extends AppTest {

    @Test
    public void logInWithMailOrPhone() throws Exception {
        String[] cleo = newAccount("Cleo");
        String phone = String.valueOf(System.nanoTime() % 1000000000L);
        server.members.get(cleo[2]).put("phone", phone).put("countryCode", "33");
        LoginActivity login = openLogin(throughIntro());

        submitLogin(login, "", cleo[1]);
        assertTrue(dialogTexts().contains(login.getString(R.string.tip_invalid_account)));

        submitLogin(login, cleo[0], "wrong-password");
        waitFor("the server's answer", () -> dialogTexts().contains("Incorrect account or password"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Cleo's number is French, so she picks France's code before logging in by phone.
        login.findViewById(R.id.phone_registered).performClick();
        login.getBinding().selectCodeLayout.performClick();
        AreacodeActivity areas = next(AreacodeActivity.class);
        waitFor("the countries", () -> areas.countryAdapter != null);
        AreaCodeAdapter.AreaCodeHolder france = areas.countryAdapter.createHolder(areas.recyclerView);
        for (int i = 0; i < areas.countries.size(); i++) {
            if (areas.countries.get(i).path.equals("33")) {
                areas.countryAdapter.onBindViewHolder(france, i);
            }
        }
        assertEquals("33", france.shareText.getText().toString());
        france.linearLayout.performClick();
        waitFor("the chosen area", areas::isFinishing);
        returnResult(login, areas);
        assertTrue(((TextView) login.findViewById(R.id.city_code)).getText().toString().endsWith("( 0033 )"));
        submitLogin(login, phone, cleo[1]);
        MainActivity main = next(MainActivity.class);
        assertEquals("LoginActivity", main.getIntent().getStringExtra("type"));
        assertEquals(cleo[2], Application.instance2.getMemberId());
        // Logging in, to the main API as here and to the chat server, goes over HTTPS, not in cleartext.
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        assertEquals("https://www.service.example/auth/login.json", api.resolveUrl("/auth/login.json"));
        assertEquals("https://www.service.example:8060/user/login.json", api.resolveUrl("/user/login.json"));
    }
}
