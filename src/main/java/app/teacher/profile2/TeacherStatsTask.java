/*
 * Fetches a user's profile counts off the main thread and, when the request succeeds, writes each
 * count into a tab label on the profile screen. It then attaches the activity's pager adapter to
 * the view pager and links the tab layout to it. onResult receives the whole HttpResult and does
 * nothing on failure. The presenter's teacherType decides whether the teaching video count is
 * shown.
 */
package app.teacher.profile2;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeacherStatsTask extends BackgroundTask
{

    public final TeacherHomePresenter presenter;

    public final String userId;

    public TeacherStatsTask(TeacherHomePresenter presenter, String userId)
    {
        super();
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable
    {
        HttpResult data = InstanceRegistry.getInstance(RemoteApi.class).getUserInfoCount(userId);
        // Unlike the sibling tasks, this emits the HttpResult itself so that onResult can check
        // success.
        subscriber.onNext(data);

    }

    @Override
    public void onResult(Object object)
    {
        final HttpResult hr = (HttpResult) object;
        if (hr.success)
        {
            AppLog.logError("__Getnumber________", hr.data.toString());
            try
            {
                JSONObject jo = new JSONObject(hr.data.toString());
                // Cleared before the intro title is added, so a repeated result leaves one intro
                // entry rather than duplicates.
                this.presenter.activity.tabTitles.clear();
                this.presenter.activity.tabTitles.add(this.presenter.activity.getString(R.string.Introductiontothe));
                // A teacherType of "1" skips teachingVideoCount entirely, leaving timeText as it
                // was.
                if (!this.presenter.teacherType.equals("1"))
                {
                    int teachingeVideo = jo.getInt("teachingVideoCount");
                    if (teachingeVideo > 0)
                    {
                        this.presenter.activity.getBinding().timeText.setText(this.presenter.activity.getString(R.string.TeachingViddfdfdfeo) + "(" + teachingeVideo + ")");
                    } else
                    {
                        this.presenter.activity.getBinding().timeText.setText(this.presenter.activity.getString(R.string.TeachingViddfdfdfeo) + "(0)");
                    }

                }
                // Each count follows one pattern: above zero the label is the resource string plus
                // "(n)", so dynamicCount 12 gives the POSTS string followed by "(12)", and zero or
                // below gives "(0)". A missing key throws JSONException and skips every later
                // label as well as the adapter setup.
                int dynamicCount = jo.getInt("dynamicCount");

                if (dynamicCount > 0)
                {
                    this.presenter.activity.getBinding().levelText.setText(this.presenter.activity.getString(R.string.POSTS) + "(" + dynamicCount + ")");
                } else
                {
                    this.presenter.activity.getBinding().levelText.setText(this.presenter.activity.getString(R.string.POSTS) + "(0)");
                }
                int friendCount = jo.getInt("friendCount");
                if (friendCount > 0)
                {
                    this.presenter.activity.getBinding().introText.setText(this.presenter.activity.getString(R.string.friends) + "(" + friendCount + ")");
                } else
                {
                    this.presenter.activity.getBinding().introText.setText(this.presenter.activity.getString(R.string.friends) + "(0)");
                }
                int galleryCount = jo.getInt("galleryCount");
                if (galleryCount > 0)
                {
                    this.presenter.activity.getBinding().tagText.setText(this.presenter.activity.getString(R.string.Photoalbum) + "(" + galleryCount + ")");
                } else
                {
                    this.presenter.activity.getBinding().tagText.setText(this.presenter.activity.getString(R.string.Photoalbum) + "(0)");
                }
                int chattingRoomCount = jo.getInt("chattingRoomCount");
                if (chattingRoomCount > 0)
                {
                    this.presenter.activity.getBinding().subtitleText.setText(this.presenter.activity.getString(R.string.Thechatroom) + "(" + chattingRoomCount + ")");
                } else
                {
                    this.presenter.activity.getBinding().subtitleText.setText(this.presenter.activity.getString(R.string.Thechatroom) + "(0)");
                }

                // Reached only after every count has parsed; setupWithViewPager builds the tabs
                // from the adapter attached just before it, so this order matters.
                this.presenter.activity.getBinding().viewPager.setAdapter(this.presenter.activity.pagerAdapter);
                this.presenter.activity.getBinding().tabLayout.setupWithViewPager(this.presenter.activity.getBinding().viewPager);
                // Hides the collapsing toolbar's own title.
                this.presenter.activity.getBinding().collapsingToolbar.setTitleEnabled(false);


            } catch (JSONException e)
            {
                e.printStackTrace();
            }


        }
    }
}
