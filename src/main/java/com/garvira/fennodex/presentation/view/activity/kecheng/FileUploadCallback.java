/*
 * Handles the result of one material-file upload started by CourseUploadCallback. When the status
 * is "complete" it advances progress and stores the returned course id under the file's index in
 * the activity's courseIds. When the last outstanding file returns, it reads the four text fields
 * and publishes them with the cover id, the joined material ids and the submit flag.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import app.media.files.RequestParams;
import app.fennodex.core.AppLog;
import app.helper.AppHelper;

class FileUploadCallback extends RequestParams {
    private final CourseUploadCallback courseCallback;
    /**
     * Holds the cover's course id passed in by CourseUploadCallback.
     */
    private final String coverCourseId;
    FileUploadCallback(CourseUploadCallback c,String sf) {
        this.courseCallback=c;
        this.coverCourseId=sf;
    }

    @Override
    public void reset() {
        String status = (String) params.get("status");
        int index = AppHelper.parseMapInt(params, "index");
        AppLog.logError("__7__________", index + "_______3______"
                + status);
        if (status.equals("complete")) {
            // The maximum is selectedFiles.size() * 10. With three files that is 40, and file 2
            // sets 30. The bar shows whichever file finished last, not a running count.
            courseCallback.activity.progressView.setProgress((index + 1) * 10);
            courseCallback.activity.progressBar.setProgress((index + 1) * 10);
            String courseId = params.get("courseId").toString();
            // Kept under the file's index, so the ids are joined in selection order.
            courseCallback.activity.courseIds.put(index, courseId);
            // selectedFiles.size() - 1 counts only the real files, because index 0 is the empty
            // entry. So this is true only on the completion that fills the last index.
            if (courseCallback.activity.courseIds.size() == SendKechengActivity.selectedFiles.size() - 1) {
                String email = courseCallback.activity.getBinding().emailInput.getText().toString();
                String phone = courseCallback.activity.getBinding().phoneInput.getText().toString();
                String address = courseCallback.activity.getBinding().addressInput.getText().toString();
                String name = courseCallback.activity.getBinding().nameInput.getText().toString();
                String courseArrays = "";
                for (int i = 0; i < courseCallback.activity.courseIds.size(); i++) {
                    courseArrays = AppHelper.appendTwoStringsReturn(AppHelper.newBuilderFrom(courseArrays), courseCallback.activity.courseIds.get(i + 1), ",");
                }
                courseArrays = AppHelper.substringFromStart(courseArrays, -1, 0);
                // coverCourseId goes where the other publish calls put the cover course id. The "0"
                // or "1" status comes from courseCallback.submitFlag.
                courseCallback.activity.getViewModel().publish(courseCallback.activity.langId, email, phone, address, name, coverCourseId, courseArrays, courseCallback.submitFlag);
            }
        }
    }
}
