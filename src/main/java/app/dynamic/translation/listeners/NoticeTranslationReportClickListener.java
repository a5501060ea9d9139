/*
 * Opens the report screen for an item and closes its option dialog. The intent carries a fixed
 * audit object type and three ids: the static translationId first, the map's "id" second, and an
 * empty third. The map's "memberId" and "content" are sent as "toId" and "text", and the image and
 * audio addresses are sent empty.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import app.helper.AppHelper;

import java.util.HashMap;

public class NoticeTranslationReportClickListener implements View.OnClickListener {
    public final NoticeTranslationContextActivity activity;
    public final HashMap map;
    public final AlertDialog dialog;

    public NoticeTranslationReportClickListener(NoticeTranslationContextActivity activity, HashMap map, AlertDialog dialog) {
        this.activity = activity;
        this.map = map;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);

        AppHelper.putMapValueInIntent(this.map, "memberId", intent, "toId");
        // The type is sent as the string "36", not an int, so getIntExtra on the receiving side
        // would not find it.
        intent.putExtra("auditObjectType", "36");

        intent.putExtra("firstId", NoticeTranslationContextActivity.translationId);
        AppHelper.putMapValueInIntent(this.map, "id", intent, "secondId");
        intent.putExtra("thirdId", "");

        AppHelper.putMapValueInIntent(this.map, "content", intent, "text");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
