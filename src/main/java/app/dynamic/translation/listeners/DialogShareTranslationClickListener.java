/*
 * Shares the activity's current translation item. It reads "avatar", "subject" and "content" from
 * currentItem and converts the avatar with MediaFiles.toImageUrlSafe. These are passed to
 * startShare together with dynamicId and the type string "traslation".
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslatiDialogCommndActivity;

import app.media.files.MediaFiles;

import org.json.JSONException;

public class DialogShareTranslationClickListener implements View.OnClickListener {
    public final TranslatiDialogCommndActivity activity;

    public DialogShareTranslationClickListener(TranslatiDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing key aborts the share, and the JSONException is only printed.
        try {
            String avatar = MediaFiles.toImageUrlSafe(activity.currentItem.getString("avatar"));

            activity.startShare(activity.dynamicId, activity.currentItem.getString("subject").toString(),
                    activity.currentItem.getString("content").toString(), avatar, "traslation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
