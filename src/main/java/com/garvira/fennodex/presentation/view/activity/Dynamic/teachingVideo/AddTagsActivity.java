/*
 * Lets the user pick tags for a teaching video and returns them as a JSON-array string in the
 * "list" extra with result code 19. Tags chosen earlier arrive in the "list" extra and fill
 * selectedTags, and LoadVideoTagsTask is started to load the available tags. Candidate chips live
 * in candidateTagsLayout and chosen ones in selectedTagsLayout. A candidate is drawn gray when its
 * "id" is already selected and blue otherwise, and TagClickListener and TagRemoveListener keep
 * both layouts and selectedTags in step. A long press on a candidate opens EditTagsActivity for
 * that tag.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.dynamic.teachingvideo.LoadVideoTagsTask;
import app.fennodex.main.ui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTagsActivity extends BaseActivity {

    public FlowLayout selectedTagsLayout;
    public FlowLayout candidateTagsLayout;
    public List<JSONObject> allTags = new ArrayList<JSONObject>();
    public List<JSONObject> selectedTags = new ArrayList<JSONObject>();
    /**
     * The field is static, so every instance shares one value. onResume reloads the tags only
     * while it is false, whereas onCreate always loads them.
     */
    public static boolean needReload = true;

    /**
     * Builds one candidate chip for tag o. Selection is checked by comparing "id" strings rather
     * than object identity, so a tag from the incoming list matches a loaded copy with the same
     * id. A position of 0 or more inserts the chip at that child index; a negative one appends it.
     */
    public void addCandidateTag(final JSONObject o, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.text_view_layout, null);
        TextView text = (TextView) view.findViewById(R.id.text_view_layout_s);
        try {
            text.setText(o.getString("tagName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        text.setOnClickListener(new TagClickListener(this,o,text));
        text.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Opens the editor in "edit" mode with the tag's full JSON in "cont", which
                // EditTagsActivity parses back to prefill the name.
                Intent intent = new Intent(AddTagsActivity.this, EditTagsActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("cont", o.toString());
                startActivity(intent);
                return false;
            }
        });
        boolean contains = false;
        for (int i = 0; i < selectedTags.size(); i++) {
            JSONObject object = selectedTags.get(i);
            try {
                if (object.getString("id").equals(o.getString("id"))) {
                    contains = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (contains == true) {
            text.setBackgroundResource(R.drawable.gray_text_vie);
            text.setTextColor(getResources().getColor(R.color.text_color));
        } else {
            text.setBackgroundResource(R.drawable.gray_text_vie_bule);
            text.setTextColor(getResources().getColor(R.color.white));
        }
        if (position >= 0) {
            candidateTagsLayout.addView(view, position);
        } else {
            candidateTagsLayout.addView(view);
        }
    }

    /**
     * Rebuilds every selected chip from selectedTags. Each chip's remove icon drops the tag from
     * the list and the layout, then redraws its candidate chip in the unselected style.
     */
    public void refreshSelectedTags() {
        selectedTagsLayout.removeAllViews();
        for (int i = 0; i < selectedTags.size(); i++) {
            final JSONObject _o = selectedTags.get(i);
            final View view = LayoutInflater.from(this).inflate(R.layout.text_view_layout_read, null);
            try {
                TextView text = (TextView) view.findViewById(R.id.text_view_layout_s);
                text.setText(_o.getString("tagName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            view.findViewById(R.id.text_viewread_img).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // JSONObject does not override equals, so this removes this exact instance
                    // from the list.
                    selectedTags.remove(_o);
                    selectedTagsLayout.removeView(view);
                    for (int j = 0; j < allTags.size(); j++) {
                        JSONObject t = allTags.get(j);
                        try {
                            if (t.getString("id").equals(_o.getString("id"))) {
                                // Candidate chips are taken to sit one child later than their
                                // allTags index, so a tag at allTags index 2 is child 3. The old
                                // chip is removed and rebuilt in place. Because the tag is no
                                // longer in selectedTags, the new chip gets the blue, unselected
                                // look.
                                candidateTagsLayout.removeViewAt(j + 1);
                                addCandidateTag(_o, j + 1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The chip carries the tag's JSON text under the R.string.about key.
            view.setTag(R.string.about, _o.toString());
            selectedTagsLayout.addView(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tags);
        setTitle(R.string.Tags);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.DONE);
        ((TextView) findViewById(R.id.title_layout_save)).setTextColor(getResources().getColor(R.color.startblue_bg));
        ((TextView) findViewById(R.id.title_layout_save)).setBackgroundResource(R.drawable.btn_send_green_bg);
        selectedTagsLayout = (FlowLayout) findViewById(R.id.Profession1);
        candidateTagsLayout = (FlowLayout) findViewById(R.id.Profession2);
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ArrayList.toString joins each JSONObject's JSON text inside brackets with ", ",
                // which reads back as a JSON array.
                intent.putExtra("list", ""+selectedTags.toString());
                setResult(19, intent);
                finish();
            }
        });
        try {
            // If parsing fails, the catch below leaves only the tags added before the failure
            // selected, possibly none.
            JSONArray array = new JSONArray(getIntent().getStringExtra("list"));
            if(array.length()>0){
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    selectedTags.add(jsonObject);
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        new LoadVideoTagsTask(this).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!needReload){
            new LoadVideoTagsTask(this).start();
        }
    }
}
