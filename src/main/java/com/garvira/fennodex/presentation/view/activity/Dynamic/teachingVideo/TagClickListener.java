/*
 * Click handler for a candidate tag chip in AddTagsActivity that adds the tag to the activity's
 * selection. It caps the selection at five and matches tags by their "id" string. It edits the
 * activity's selectedTags and selectedTagsLayout directly, and hands itself to TagRemoveListener
 * so the new chip can undo the change.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TagClickListener implements View.OnClickListener {
    public final AddTagsActivity activity;
    public final JSONObject tagObject;
    public final TextView tagTextView;

    public TagClickListener(AddTagsActivity activity, JSONObject tagObject,
                            TextView text) {
        this.activity = activity;
        this.tagObject = tagObject;
        this.tagTextView = text;
    }

    @Override
    public void onClick(View v) {
        // With 4 tags selected, a click adds the fifth; once 5 are selected, every click shows the
        // limit dialog instead. A tag whose id is already selected is ignored without a message.
        if (activity.selectedTags.size() < 5) {
            boolean contains = false;
            for (int i = 0; i < activity.selectedTags.size(); i++) {
                JSONObject object = activity.selectedTags.get(i);
                try {
                    if (object.getString("id").equals(tagObject.getString("id"))) {
                        contains = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (contains == false) {
                tagTextView.setBackgroundResource(R.drawable.gray_text_vie);
                tagTextView.setTextColor(activity.getResources().getColor(R.color.text_color));
                final View view = LayoutInflater.from(activity).inflate(R.layout.text_view_layout_read, null);
                try {
                    TextView text = (TextView) view.findViewById(R.id.text_view_layout_s);
                    text.setText(tagObject.getString("tagName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.findViewById(R.id.text_viewread_img).setOnClickListener(new TagRemoveListener(this,view));
                activity.selectedTags.add(tagObject);
                // Stored under the same key and in the same form as in
                // AddTagsActivity.refreshSelectedTags.
                view.setTag(R.string.about, tagObject.toString());
                activity.selectedTagsLayout.addView(view);
            }
        } else {
            activity.showKnowDialog(activity.getString(R.string.Max5tags));
        }
    }
}
