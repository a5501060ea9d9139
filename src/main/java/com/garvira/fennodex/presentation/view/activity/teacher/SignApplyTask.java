/*
 * Sends the tutor application to /teaching_qualification/signApply.json in the background and, on
 * success, passes the returned sign to the presenter's uploadVideo. The strings come from the
 * SubmitClickListener snapshot, but the certificate list is read live from the activity. onResult
 * always clears requestState so a later submit can run; on failure it also closes the progress
 * dialog and shows the returned data as an alert.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SignApplyTask extends BackgroundTask {

    private final SubmitClickListener submitListener;

    public SignApplyTask(SubmitClickListener submitClickListener) {
        this.submitListener = submitClickListener;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        String nativeLangId = submitListener.nativeLangId;
        String fromAreaId = submitListener.fromAreaId;
        String introduction = submitListener.introduction;
        String avatarPath = submitListener.avatarPath;
        String teachLangs = submitListener.teachLangs;
        List<JSONObject> certificates = submitListener.activity.certificates;
        HttpApi api = ApiManager.getInstance().create(LangMmtApi.class);
        HashMap map = AppHelper.createTwoEntryMap("natlanId", nativeLangId, "fromAreaId", fromAreaId);
        map.put("profile", introduction);
        map.put("avatar", avatarPath);
        // Encoded twice, so for example a space becomes "+" on the first pass and "%2B" on the
        // second.
        map.put("teachLangs", URLEncoder.encode(URLEncoder.encode(teachLangs)));
        if (certificates.size() > 0) {
            map.put("certificates", URLEncoder.encode(URLEncoder.encode(certificates.toString())));
        } else {
            // With no certificates, an empty string is sent instead of "[]".
            map.put("certificates", "");
        }
        subscriber.onNext(api.request("/teaching_qualification/signApply.json", map));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        AuditTeacherActivity auditTeacherActivity1 = submitListener.activity;
        auditTeacherActivity1.requestState = -1;
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                // The "sign" field of the success data is what starts the video upload.
                String userSign = jsonObject.getString("sign");
                auditTeacherActivity1.getViewModel().uploadVideo(userSign);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } else {
            auditTeacherActivity1.isSubmiting = false;
            auditTeacherActivity1.getViewModel().dialog.dismiss();
            auditTeacherActivity1.getViewModel().showAlert(httpResult.data.toString());
        }
    }
}
