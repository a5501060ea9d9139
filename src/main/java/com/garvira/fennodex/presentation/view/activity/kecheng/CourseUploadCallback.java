/*
 * Handles the result of the cover upload. When the status is "complete" it sets progress to the
 * cover's 10-unit share and clears ids left from earlier attempts. It then starts one upload per
 * material file, each with a FileUploadCallback that holds the cover's course id and reads this
 * callback's submitFlag when it publishes.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.fennodex.core.AppLog;
import app.helper.AppHelper;

class CourseUploadCallback extends RequestParams {
    final SendKechengActivity activity;
    final String submitFlag;

    CourseUploadCallback(SendKechengActivity act, String flag) {
        this.activity = act;
        this.submitFlag = flag;
    }

    @Override
    public void reset() {
        String status = (String) params.get("status");
        AppLog.logError("__7__________", "______1_______" + status);
        if (status.equals("complete")) {
            activity.progressView.setProgress(10);
            activity.progressBar.setProgress(10);
            // The cover's course id, handed on to each FileUploadCallback.
            String coverCourseId = params.get("courseId").toString();
            AppHelper.logErrorMessage("_______2______", coverCourseId, "__7__________");
            activity.courseIds.clear();
            // Starts at 1 because index 0 of selectedFiles is the empty entry added in onCreate.
            // Each file's index goes into its params, so its callback can report which slot it
            // fills.
            for (int i = 1; i < SendKechengActivity.selectedFiles.size(); i++) {
                String filePath = SendKechengActivity.selectedFiles.get(i);
                RequestParams d = new FileUploadCallback(this, coverCourseId);
                d.params.put("index", i);
                MediaFiles.uploadCourseCover(filePath, "0", d);
            }
        }
    }
}
