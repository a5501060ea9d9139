/*
 * Undoes one TagClickListener selection. It restores the candidate chip's blue, unselected look,
 * removes the tag object from selectedTags and removes its chip from selectedTagsLayout. Removal
 * from the list relies on JSONObject's identity equality, so it matches only the instance that was
 * added.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo;

import android.view.View;

import com.garvira.fennodex.R;

public class TagRemoveListener implements View.OnClickListener {
    public final TagClickListener clickListener;
    public final View tagView;

    public TagRemoveListener(TagClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.tagView = view;
    }

    @Override
    public void onClick(View v) {
        this.clickListener.tagTextView.setBackgroundResource(R.drawable.gray_text_vie_bule);
        this.clickListener.tagTextView.setTextColor(this.clickListener.activity.getResources().getColor(R.color.white));
        clickListener.activity.selectedTags.remove(clickListener.tagObject);
        clickListener.activity.selectedTagsLayout.removeView(tagView);
    }
}
