/*
 * Loads the home page course list and fills the activity's postLayout with one inflated row per
 * course. runInBackground posts an empty request to the course list path and emits the response
 * data as a string, or null when the request did not succeed. onResult parses that string as a
 * JSON array, rebuilds the rows and attaches a CourseClickListener to each row. Each listener
 * reaches the activity through this task's owner.
 */
package app.home.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.api.service.AccountApi;
import app.databinding.UserProfileBinding;
import app.helper.AppHelper;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.RoundImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 背景任务获取首页课程列表
 */
public class CourseListSubscriber extends BackgroundTask {
    public final HomePresenter owner;

    public CourseListSubscriber(HomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        AccountApi accountApi = ApiManager.getInstance().create(AccountApi.class);
        HttpResult result = AppHelper.postEmptyRequest(accountApi, "/course/homePage/courseList.json");//首页获取开课（所有课程）
        s.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
        if (StringUtils.isNotEmpty(str)) {
            try {
                // A string that is not a JSON array throws here, before any view is touched, so
                // the existing rows and visibility stay as they were.
                JSONArray dataArray = new JSONArray(str);
                owner.activity.getBinding().groupLayout.setVisibility(View.VISIBLE);
                // Old rows are cleared so that repeated loads do not stack rows. An empty array
                // leaves postLayout empty and hides groupLayout.
                owner.activity.getBinding().postLayout.removeAllViews();
                if (dataArray.length() > 0) {
                    owner.activity.getBinding().groupLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.activity.getBinding().groupLayout.setVisibility(View.GONE);
                }
                // A missing key in item j throws and ends the loop, keeping the rows already
                // added. With three courses where the second lacks extendMap, only the first row
                // is shown and groupLayout stays visible.
                for (int j = 0; j < dataArray.length(); j++) {
                    View view = LayoutInflater.from(owner.activity).inflate(R.layout.home_kecheng_layout, null);
                    JSONObject perPostObj = dataArray.getJSONObject(j);
                    ((TextView) view.findViewById(R.id.asdfefsefsefe)).setText(perPostObj.getString("courseName"));
                    JSONObject extendMap = perPostObj.getJSONObject("extendMap");
                    JSONObject obj = extendMap.getJSONObject("courseCoverObj");
                    String headUrl = obj.getString("courseImg");
                    ((TextView) view.findViewById(R.id.fsadfsdfdsfdsfds)).setText(extendMap.getString("languageName"));
                    String imgUrl = MediaFiles.toImageUrlSafe(headUrl);
                    Glide.with(owner.activity).load(imgUrl).into((RoundImageView) view.findViewById(R.id.headImg));
                    owner.activity.getBinding().postLayout.addView(view);
                    view.setOnClickListener(new CourseClickListener(this, perPostObj));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
