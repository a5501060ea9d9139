/*
 * Saves the material list of KCcailiaoListActivity in one of two ways. With a courseId, it maps
 * each image URL in materials, in order, to slide ids by matching "courseImg" in the activity's
 * slides array, then starts a SaveSlideOrderTask with the derived id list. Without a courseId, it
 * copies materials into the static SendKechengActivity.selectedFiles behind an empty leading entry
 * and closes the activity.
 */
package app.course;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.KCcailiaoListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.SendKechengActivity;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCoursesClickListener implements View.OnClickListener {
    public final KCcailiaoListActivity activity;

    public SubmitCoursesClickListener(KCcailiaoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //编辑课程保存
        if (StringUtils.isNotEmpty(this.activity.courseId)) {
            String mListData = "";
            ArrayList<String> anArray = new ArrayList<>();
            for (int m = 0; m < this.activity.materials.size(); m++) {
                String material = this.activity.materials.get(m);
                // Each slide whose courseImg matches adds its id, so a URL that matches two slides
                // adds both and a URL with no match adds none; the id order follows materials, not
                // slides.
                for (int n = 0; n < this.activity.slides.length(); n++) {
                    try {
                        JSONObject jsonObject = this.activity.slides.getJSONObject(n);
                        if (material.equals(jsonObject.getString("courseImg"))) {
                            mListData += jsonObject.getString("id") + ",";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            AppLog.logError("____mListData______", mListData + "____onClick_______");
            // When nothing matched, no request is sent.
            if (StringUtils.isNotEmpty(mListData)) {
                // mListData ends with a comma after the last id, e.g. "12,34," for two matches;
                // idList is derived from it before sending.
                String idList = AppHelper.substringFromStart(mListData, -1, 0);
                SaveSlideOrderTask task = new SaveSlideOrderTask(activity, idList);
                task.start2();
            }
        } else {
            //发起课程选择
            ArrayList<String> anArray = new ArrayList<>();
            // This empty first entry is the leading non-image slot that AddPhotoClickListener
            // subtracts when it counts size - 1.
            anArray.add("");
            for (int m = 0; m < this.activity.materials.size(); m++) {
                anArray.add(this.activity.materials.get(m));
                AppLog.logError("____mListData______", this.activity.materials.get(m) + "____onClick_______");
            }
            // Assignment replaces the shared list, so the new-course screen sees exactly these
            // materials.
            SendKechengActivity.selectedFiles = anArray;
            this.activity.finish();
        }
    }
}
