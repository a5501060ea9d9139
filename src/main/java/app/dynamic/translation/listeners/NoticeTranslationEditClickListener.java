/*
 * Opens UpdateTanslationActivity for the static translationId. The one exception is a "types"
 * extra equal to "HiddenbyyouActivity": then only a toast is shown. Whenever a non-empty "types"
 * extra is present, the static pendingText and the activity's pendingTranslatedId are cleared
 * first, on both branches.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class NoticeTranslationEditClickListener implements View.OnClickListener {
    public final NoticeTranslationContextActivity activity;

    public NoticeTranslationEditClickListener(NoticeTranslationContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String type = "";
        // getStringExtra returns null for a missing extra rather than throwing. The catch only
        // covers getIntent() itself being null, and type then stays empty.
        try {
            type = activity.getIntent().getStringExtra("types");
        } catch (NullPointerException e) {

        }

        if (StringUtils.isNotEmpty(type)) {
            NoticeTranslationContextActivity.pendingText = "";
            activity.pendingTranslatedId = "";
            if (type.equals("HiddenbyyouActivity")) {
                AppUtils2.showLongToastText(activity.getString(R.string.Cannotaddtranslationbecauseithasbeenhidden));
            } else {
                activity.startActivity(new Intent(activity, UpdateTanslationActivity.class).putExtra("id", NoticeTranslationContextActivity.translationId));
            }
        } else {
            // With no usable type, the editor opens without clearing pendingText or
            // pendingTranslatedId.
            activity.startActivity(new Intent(activity, UpdateTanslationActivity.class).putExtra("id", NoticeTranslationContextActivity.translationId));
        }
    }
}
