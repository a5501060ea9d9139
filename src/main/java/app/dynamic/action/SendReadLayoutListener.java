/*
 * Layout-change listener for the send-read screen that reacts to large moves of the view's bottom
 * edge. When the bottom rises by more than playbackIndex pixels, it shows formLayout, hides
 * photoLayout, slides the arrow and delete icons in and sets the label from the attached pictures
 * and recording. When the bottom drops by more than playbackIndex, it swaps the two layouts back.
 * In both cases deleteIcon is hidden when layoutMode is 1 and shown otherwise.
 */
package app.dynamic.action;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

import app.databinding.EditProfileBinding;
import app.media.files.StringUtils;

public class SendReadLayoutListener implements View.OnLayoutChangeListener {
    public final SendReadActivity activity;

    public SendReadLayoutListener(SendReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
// A zero bottom means a layout pass with no earlier size, so those passes are ignored. For
// example, oldBottom 1800 and bottom 1000 with playbackIndex 300 gives 800 > 300, which takes this
// branch.
if(oldBottom != 0 && bottom != 0 &&(oldBottom-bottom >activity.playbackIndex)){
    activity.getBinding().photoLayout.setVisibility(View.GONE);
    activity.getBinding().formLayout.setVisibility(View.VISIBLE);
    if(activity.layoutMode==1) {
        activity.getBinding().deleteIcon.setVisibility(View.GONE);
    }else {
        activity.getBinding().deleteIcon.setVisibility(View.VISIBLE);
    }

    // Both icons slide from 210 pixels to the right back to their place over 300 ms.
    TranslateAnimation animation = new TranslateAnimation(
            210f, 0f,
            0f, 0f);
    animation.setRepeatMode(Animation.REVERSE);
    animation.setDuration(300);
    activity.getBinding().arrowIcon.startAnimation(animation);
    activity.getBinding().deleteIcon.startAnimation(animation);
    // Later checks override earlier ones: a recording wins over pictures, and Addphotosandvoice is
    // used only when there are neither pictures nor a recording.
    if(SendReadActivity.pictures.size()>0){
        activity.getBinding().labelText.setText(R.string.Addvoice);
    }
    if(StringUtils.isNotEmpty(activity.recordPath)){
        activity.getBinding().labelText.setText(R.string.Addphotos);
    }
    if(SendReadActivity.pictures.size()==0 && !StringUtils.isNotEmpty(activity.recordPath)){
        activity.getBinding().labelText.setText(R.string.Addphotosandvoice);
    }
    // Returning here keeps the growth check below from running in the same call.
    return;
}
if(oldBottom != 0 && bottom != 0
        &&(bottom - oldBottom > activity.playbackIndex)){
    activity.getBinding().photoLayout.setVisibility(View.VISIBLE);
    activity.getBinding().formLayout.setVisibility(View.GONE);
    if(activity.layoutMode==1) {
        activity.getBinding().deleteIcon.setVisibility(View.GONE);
    }else {
        activity.getBinding().deleteIcon.setVisibility(View.VISIBLE);
    }
}
    }
}
