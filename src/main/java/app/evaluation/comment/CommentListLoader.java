/*
 * Loads the languages a user teaches and builds one EvaluationListFragment tab per language on
 * MyEvaluationActivity. runInBackground requests the list for activity.userId. onResult refills
 * the static MyEvaluationActivity.languageList, appends one fragment per entry, then installs a
 * new TabPagerAdapter and links the TabLayout to the ViewPager. The fragments must be added before
 * the adapter is built, because the adapter is given activity.fragments.
 */
package app.evaluation.comment;

import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.evaluation.MyEvaluationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.pay.flow.EvaluationListFragment;
import app.fennodex.core.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class CommentListLoader extends BackgroundTask {

    public final MyEvaluationActivity activity;

    public CommentListLoader(MyEvaluationActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        sub.onNext(InstanceRegistry.get(RemoteApi.class).getLangTeachList(activity.userId));
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if(result.success){
            try {
                JSONArray jsonArray = new JSONArray(result.data.toString());
                // languageList is static and shared, so it is cleared before refilling;
                // activity.fragments is only appended to.
                MyEvaluationActivity.languageList.clear();
                for(int i = 0; i < jsonArray.length(); i++){
                    MyEvaluationActivity.languageList.add(jsonArray.getJSONObject(i));
                    EvaluationListFragment introductionFragment = new EvaluationListFragment();
                    Bundle bundle1 = new Bundle();
                    // "param" holds the loop index as a string, which matches the position of the
                    // JSON object just added; the third language gets "2".
                    bundle1.putString("param",""+i);
                    bundle1.putString("userid",activity.userId);
                    introductionFragment.setArguments(bundle1);
                    activity.fragments.add(introductionFragment);
                }
                // With four or more tabs both arrows are hidden; with three or fewer they keep
                // their current visibility.
                if(activity.fragments.size()>3){
                    activity.leftArrow.setVisibility(View.GONE);
                    activity.rightArrow.setVisibility(View.GONE);
                }
                // TabPagerAdapter is an inner class, so it needs the activity instance as its
                // outer object.
                activity.pagerAdapter = activity.new TabPagerAdapter(activity.getSupportFragmentManager(), activity.fragments);
                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.tabLayout.setupWithViewPager(activity.viewPager);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // On failure the server's data text is toasted and no tabs are built.
            AppUtils2.showLongToastText(result.data.toString());
        }

    }


}
