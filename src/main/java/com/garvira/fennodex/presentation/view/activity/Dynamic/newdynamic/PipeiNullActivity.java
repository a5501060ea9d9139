/*
 * Shows the screen for a search that found no match, built from a JSON string passed in the intent
 * extra "json". The two tip texts come from the Chinese keys when the app language is "zh" and
 * from the English keys otherwise. Both flow layouts get one tag per entry of "learnLangs". The
 * invite button shares a fixed text together with the avatar stored in the "user_info"
 * preferences. A JSON error is printed and stops filling at the point where it happened.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PipeiNullActivity extends BaseActivity {
    public FlowLayout firstFlowLayout, secondFlowLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pipei_null);
        setTitle(R.string.Searchresult);
        // The avatar is read once, at creation, and the click listener keeps this value, so an
        // avatar changed later is not shared until the activity is created again.
        final String avatar = new PrefsStore("user_info").get("avatar", "").toString();
        findViewById(R.id.invitefriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String content= getResources().getString(R.string.HiIamusingTalkeerappThisisagreatplacefolanguagelearningteaching);
                shareContentWithImage("","Fennodex - learn languages",content,avatar ,"invitation");
            }
        });
        firstFlowLayout = (FlowLayout) findViewById(R.id.flows_111);
         secondFlowLayout = (FlowLayout) findViewById(R.id.flows_222);

        // When the check on this string fails, nothing below runs, and the tips and tag rows keep
        // whatever the layout holds.
        String json = getIntent().getStringExtra("json");
        try {
            if (StringUtils.isNotEmpty(json)) {
                JSONObject response = new JSONObject(json);

                // If "learnLangs" is missing, the exception jumps to the catch before any tip text
                // is set.
                JSONArray learnLangs = response.getJSONArray("learnLangs");
                // Only the exact value "zh" selects the Cn keys; every other language reads the En
                // keys.
                boolean language = Application.getLanguage().equals("zh");
                if (language) {
                    ((TextView) findViewById(R.id.tpies11)).setText(response.getString("notfound_tips1Cn"));
                    ((TextView) findViewById(R.id.tpies22)).setText(response.getString("notfound_tips2Cn"));
                    // Clearing first means only the parsed tags appear, not whatever the layout
                    // held before.
                    firstFlowLayout.removeAllViews();
                    for (int i = 0; i < learnLangs.length(); i++) {
                        JSONObject object = learnLangs.getJSONObject(i);

                        // Inflating with a null parent drops the layout params of the XML root, so
                        // the flow layout gives each tag its default params.
                        View layoutView = LayoutInflater.from(this).inflate(R.layout.text_view_layout, null);
                        TextView tv = (TextView) layoutView.findViewById(R.id.text_view_layout_s);
                        tv.setText(object.getString("name"));
                        tv.setBackgroundResource(R.drawable.new_text_vie_bule);
                        tv.setTextColor(getResources().getColor(R.color.yellow));
                        firstFlowLayout.addView(layoutView);
                    }

                    // The second row is built from the same "learnLangs" array as the first. For
                    // example, [{"name":"English"},{"name":"French"}] gives the same two yellow
                    // tags in each row.
                    secondFlowLayout.removeAllViews();
                    for (int i = 0; i < learnLangs.length(); i++) {
                        JSONObject object = learnLangs.getJSONObject(i);

                        View layoutView = LayoutInflater.from(this).inflate(R.layout.text_view_layout, null);
                        TextView tv = (TextView) layoutView.findViewById(R.id.text_view_layout_s);
                        tv.setText(object.getString("name"));
                        tv.setBackgroundResource(R.drawable.new_text_vie_bule);
                        tv.setTextColor(getResources().getColor(R.color.yellow));
                        secondFlowLayout.addView(layoutView);
                    }

                } else {
                    ((TextView) findViewById(R.id.tpies11)).setText(response.getString("notfound_tips1En"));
                    ((TextView) findViewById(R.id.tpies22)).setText(response.getString("notfound_tips2En"));
                    // This branch differs from the Chinese one only in the tip keys; the tag loops
                    // are the same.
                    firstFlowLayout.removeAllViews();
                    for (int i = 0; i < learnLangs.length(); i++) {
                        JSONObject object = learnLangs.getJSONObject(i);

                        View layoutView = LayoutInflater.from(this).inflate(R.layout.text_view_layout, null);
                        TextView tv = (TextView) layoutView.findViewById(R.id.text_view_layout_s);
                        tv.setText(object.getString("name"));
                        tv.setBackgroundResource(R.drawable.new_text_vie_bule);
                        tv.setTextColor(getResources().getColor(R.color.yellow));
                        firstFlowLayout.addView(layoutView);
                    }

                    secondFlowLayout.removeAllViews();
                    for (int i = 0; i < learnLangs.length(); i++) {
                        JSONObject object = learnLangs.getJSONObject(i);

                        View layoutView = LayoutInflater.from(this).inflate(R.layout.text_view_layout, null);
                        TextView tv = (TextView) layoutView.findViewById(R.id.text_view_layout_s);
                        tv.setText(object.getString("name"));
                        tv.setBackgroundResource(R.drawable.new_text_vie_bule);
                        tv.setTextColor(getResources().getColor(R.color.yellow));
                        secondFlowLayout.addView(layoutView);
                    }

                }

            }
        } catch (JSONException e) {
            // Tags added before a failing entry, for example one with no "name", stay on screen.
            e.printStackTrace();
        }

    }
}
