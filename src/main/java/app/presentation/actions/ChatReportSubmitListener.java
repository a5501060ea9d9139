/*
 * Checks the report reason and then starts one upload per picked image. The reason is read from
 * the Reportreason view and must be non-empty and different from the Reportreason string resource.
 * ChatReportActivity.list must also hold at least one image. Each upload gets its own
 * ChatReportUploadCallback carrying the reason and the image's index. Those callbacks fill
 * activity.labels and path_list and submit the report once every upload is complete.
 */
package app.presentation.actions;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ChatReportActivity;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import java.io.File;
import java.util.HashMap;

public class ChatReportSubmitListener implements View.OnClickListener {

    public final ChatReportActivity activity;

    public ChatReportSubmitListener(ChatReportActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        final String reportReason = ((TextView) activity.findViewById(R.id.Reportreason)).getText().toString();
        // Rejects an empty reason; the next check rejects text equal to the Reportreason string
        // resource.
        if (!StringUtils.isNotEmpty(reportReason)) {
            AppUtils2.showLongToast(R.string.Pleaseprovidethereasonforthereport);
        } else if (reportReason.equals(activity.getString(R.string.Reportreason))) {
            if (activity.typeId.equals("10")) {
                AppUtils2.showLongToast(R.string.Pleaseprovidethereasonforthereport);
            } else {
                AppUtils2.showLongToast(R.string.Pleaseprovidethereasonforthereport);
            }
        } else {
            // At least one picked image is required before anything is uploaded.
            if (ChatReportActivity.list.size() > 0) {
                // labels is sized to the image count, so each upload callback can write its
                // URI into its own slot and keep the order even when uploads finish out of order.
                activity.labels = new String[ChatReportActivity.list.size()];
                for (int i = 0; i < ChatReportActivity.list.size(); i++) {
                    HashMap map = ChatReportActivity.list.get(i);
                    // Entries with no keys are skipped and start no upload.
                    if (map.size() >= 1) {
                        // Strips the "file:" prefix, so "file:/sdcard/a.jpg" becomes
                        // "/sdcard/a.jpg".
                        File file = new File(map.get("image_src").toString().replace("file:", ""));
                        String absolutePath = file.getAbsolutePath();
                        // A new callback per image, so each upload reports back with its own
                        // index.
                        RequestParams params = new ChatReportUploadCallback(activity, reportReason);
                        // The index goes in as a decimal string; the callback reads it back with
                        // Integer.parseInt to pick its labels slot.
                        params.params.put("index", AppHelper.concatStringAndInt("", i));
                        MediaFiles.uploadReadmeDirect(absolutePath, params);
                    }
                }
            } else {
                AppUtils2.showLongToast(R.string.Provideatleastimage);
            }
        }
    }
}
