/*
 * Fetches the details of courseId and writes the reply's "courseName" into the TextView
 * R.id.typdsde of the given TransactiondetailsActivity. runInBackground emits the HttpResult
 * whether or not it succeeded. onResult acts only on a successful reply with non-empty data, and
 * it logs the raw data before it parses it.
 */
package app.pay.flow;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.TransactiondetailsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CourseNameSubscriber extends  BackgroundTask<HttpResult> {
    public final  TransactiondetailsActivity activity;
    public  final String courseId;

    public CourseNameSubscriber(TransactiondetailsActivity activity, String courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }
    @Override
    public void runInBackground(Subscriber<? super HttpResult> subsr) throws Throwable {
        RemoteApi remoteApi= InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult output=remoteApi.getCourseDetails(courseId);
        if(output.success){
            String courseInfo=output.data.toString();
        }
        // Failed results are emitted too, and onResult decides how to treat them.
        subsr.onNext(output);
    }

    @Override
    public void onResult(HttpResult output) {
      if(output.success) {
          final String temp=output.data.toString();
          // Empty data skips the parse, so the TextView keeps its earlier text.
          if(StringUtils.isNotEmpty(temp)){
              AppLog.logError("_____ifStringNULL______",temp);
              // If the JSON is malformed or has no "courseName", the exception is printed and the
              // view is left unchanged.
              try {
                  JSONObject json=new JSONObject(temp);
                  TextView courseName= activity.findViewById(R.id.typdsde);
                  courseName.setText(json.getString("courseName"));


              } catch (JSONException e) {
                  e.printStackTrace();
              }

          }

      }
      else
      {
          StringUtils.isNotEmpty(output.data.toString());
      }
    }
}
