/*
 * Opens LoginActivity for a tapped guest account row, but only after the agreement box on
 * SelectUserActivity is checked; otherwise it shows a notice dialog. The account JSON taken from
 * GuestUserLoader supplies the login name, its type and the country code.
 */
package app.main.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.SelectUserActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.StringUtils;

public class UserItemClickListener implements View.OnClickListener {
    public final JSONObject userJson;
    public final GuestUserLoader owner;

    public UserItemClickListener(GuestUserLoader guestUserLoader, JSONObject jSONObject) {
        this.owner = guestUserLoader;
        this.userJson = jSONObject;
    }

    @Override 
    public void onClick(View view) {
        SelectUserActivity selectUserActivity = this.owner.activity;
        if (selectUserActivity.agreeChecked) {
            try {
                String string = this.userJson.getString("phone");
                String str = "1";
                // A non-empty phone is used with type "1". Otherwise the email is used with type
                // "2", so phone "" and email "a@b" give names "a@b" and types "2".
                if (!StringUtils.isNotEmpty(string)) {
                    str = "2";
                    string = this.userJson.getString("email");
                }
                // A missing countryCode or email key throws here, and the catch below returns
                // without opening the login screen.
                String string2 = this.userJson.getString("countryCode");
                owner.activity.startActivity(new Intent(this.owner.activity, LoginActivity.class).putExtra("names", string).putExtra("types", str).putExtra("country", string2));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        // Reached only when the agreement is unchecked, since both branches above return.
        selectUserActivity.showKnowDialog(selectUserActivity.getString(R.string.aboadffdgfdgdgdut));
    }
}
