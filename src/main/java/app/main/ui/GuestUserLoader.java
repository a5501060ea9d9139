/*
 * Fetches the members bound to this device in the background and turns them into rows in the
 * SelectUserActivity's content layout. runInBackground emits the server data as a JSON array
 * string, or null when the request fails. onResult parses that string and inflates one row per
 * object, filling name, email, phone and avatar. Each row gets a UserItemClickListener that holds
 * the row's JSON object.
 */
package app.main.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.SelectUserActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class GuestUserLoader extends BackgroundTask {
    public final SelectUserActivity activity;

    public GuestUserLoader(SelectUserActivity selectUserActivity) {
        this.activity = selectUserActivity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult deviceBindMembers = InstanceRegistry.getInstance(RemoteApi.class).getDeviceBindMembers();
        // Emitting null on failure makes onResult skip the rebuild, so any rows already shown stay
        // in place.
        subscriber.onNext(deviceBindMembers.success ? deviceBindMembers.data.toString() : null);
    }

    @Override
    public void onResult(Object obj) {
        String str = (String) obj;
        if (StringUtils.isNotEmpty(str)) {
            try {
                final JSONArray jSONArray = new JSONArray(str);
                // Old rows are cleared only after the array has parsed; a string that is not valid
                // JSON leaves the previous rows untouched.
                this.activity.contentLayout.removeAllViews();
                for (int i = 0; i < jSONArray.length(); i++) {
                    final View inflate = LayoutInflater.from(this.activity).inflate(R.layout.login_user_lserfslayout, null);
                    final JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    ((TextView) inflate.findViewById(R.id.fsfesfsname)).setText(jSONObject2.getString("nickname"));
                    ((TextView) inflate.findViewById(R.id.fsfesfsemail)).setText(jSONObject2.getString("email"));
                    // getString throws JSONException when a key is missing, which ends the loop at
                    // that member; rows already added stay visible.
                    String string = jSONObject2.getString("countryCode");
                    // With countryCode "44" and phone "123" the row shows "0044 - 123"; an empty
                    // countryCode shows just "123".
                    if (StringUtils.isNotEmpty(string)) {
                        ((TextView) inflate.findViewById(R.id.fsfesfseohne)).setText("00" + string + " - " + jSONObject2.getString("phone"));
                    } else {
                        ((TextView) inflate.findViewById(R.id.fsfesfseohne)).setText(jSONObject2.getString("phone"));
                    }
                    String string2 = jSONObject2.getString("avatar");
                    CommonUtils.getScreenWidth();
                    String imageUrlSafe = MediaFiles.toImageUrlSafe(string2);
                    // The avatar is loaded only for a non-empty URL; otherwise the image view
                    // keeps whatever its layout sets.
                    if (StringUtils.isNotEmpty(imageUrlSafe)) {
                        Glide.with(this.activity).load(imageUrlSafe).into((ImageView) inflate.findViewById(R.id.ifamefsdfesf1));
                    }
                    this.activity.contentLayout.addView(inflate);
                    inflate.setOnClickListener(new UserItemClickListener(this, jSONObject2));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after both the built and the skipped cases, so the raw response is logged either
        // way.
        Log.e("___Guestguest______", str);
    }
}
