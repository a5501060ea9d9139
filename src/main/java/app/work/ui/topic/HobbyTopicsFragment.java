/*
 * Shows the member's hobby topics as clickable chips in a flow layout. onCreateView inflates the
 * view, stores the layout and starts a HobbyTopicsLoader, which later calls fillHobbyTopics with
 * the profile JSON. A header view opens HobbyActivity, and each chip gets a HobbyTopicClick that
 * returns its topic to the host activity.
 */
package app.work.ui.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;

import app.presentation.base.BaseTalkActivity;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     Hobbies
 */

public class HobbyTopicsFragment extends BaseTalkActivity {
    /**
     * Assigned in onCreateView and written by fillHobbyTopics, so it must be set before any fill
     * runs.
     */
    public FlowLayout flowLayout;

    public static void fillHobbyTopics(HobbyTopicsFragment fragment, JSONObject json) {
        try {
            // If the hobbyTopics key is missing, this throws before the old chips are removed, so
            // they stay on screen.
            JSONArray jsonArr = json.getJSONArray("hobbyTopics");
            // Clearing first keeps a repeated fill from duplicating chips: a three-topic array
            // leaves exactly three chips.
            fragment.flowLayout.removeAllViews();
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject topic = jsonArr.getJSONObject(i);
                View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.text_view_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.text_view_layout_s);
                textView.setText(topic.getString("topicText"));
                // The listener keeps the whole topic object so that it can read both id and
                // topicText on click.
                textView.setOnClickListener(new HobbyTopicClick(fragment, topic));
                fragment.flowLayout.addView(view);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.professionalframent_layout, container, false);
        this.flowLayout = (FlowLayout) view.findViewById(R.id.flows_Profession_Interest);
        // The layout field is assigned on the line above, before the loader starts, so the fill
        // step finds it set.
        HobbyTopicsLoader interestLoader = new HobbyTopicsLoader(this);
        interestLoader.execute();
        View textView = view.findViewById(R.id.text_professions);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hobby screen
                Intent intent = new Intent(HobbyTopicsFragment.this.getActivity(), HobbyActivity.class);
                HobbyTopicsFragment.this.startActivity(intent);
            }
        });
        return view;
    }
}
