/*
 * Handles clicks on teachingState2, which LoadMenuTask wires with the whole status response, by
 * reading haveCommonLearnLang from the menu data. A positive count leaves the dialog for a screen
 * chosen by the activity's tag, passing ptype "2". Zero or less shows the process info panel
 * instead.
 */
package app.call.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.StringUtils;

public class CommonLanguageClickListener implements View.OnClickListener {
    public final LoadMenuTask holder;
    public final JSONObject menuData;
    public final String nickname;

    public CommonLanguageClickListener(LoadMenuTask holder, JSONObject menuData, String nickname) {
        this.holder = holder;
        this.menuData = menuData;
        this.nickname = nickname;
    }

    @Override
    public void onClick(View v) {
        try {
            JSONObject menu1Data = null;
            // The data may be nested under menu1Data or sit at the top level; both shapes are
            // accepted.
            if (menuData.has("menu1Data")) {
                menu1Data = menuData.getJSONObject("menu1Data");
            } else {
                menu1Data = menuData;
            }
            // An empty value makes the click do nothing; a missing key throws JSONException, which
            // is caught below.
            if (menu1Data != null && StringUtils.isNotEmpty(menu1Data.getString("haveCommonLearnLang"))) {
                int haveCommonLearnLang = Integer.parseInt(menu1Data.getString("haveCommonLearnLang"));
                if (haveCommonLearnLang > 0) {
                    // Example: count "2" with tag "ChatActivity" opens UserPriceListActivity; a
                    // tag other than the two checked does nothing.
                    if(holder.activity.tag.equals("ChatActivity")){
                        // The activity's own intent is reused, so its existing extras travel to
                        // the next screen along with ptype.
                        Intent intent=holder.activity.getIntent();
                        intent.setClass(holder.activity, UserPriceListActivity.class);
                        intent.putExtra("ptype", "2");
                        holder.activity.startActivity(intent);
                        holder.activity.finish();
                    }
                    else if(holder.activity.tag.equals("UserTableActivity")){
                        Intent intent=holder.activity.getIntent();
                        intent.setClass(holder.activity, AppointmentUserActivity.class);
                        intent.putExtra("ptype","2");
                        holder.activity.startActivity(intent);
                        holder.activity.finish();
                    }

                } else {
                    holder.activity.showProcessInfo(menu1Data, nickname);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
