/*
 * Fills the profile tab labels with the user's counts. runInBackground fetches the counts for
 * userId and emits the HttpResult. On success, onResult rebuilds the activity's title list and
 * writes each count as a label followed by the count in parentheses. It starts LoadChatRoomsTask
 * when there are chat rooms, then refreshes the pager adapter. Keys are read in a fixed order, so
 * a missing key throws at that point and leaves every later tab, the adapter refresh and the
 * toolbar change undone.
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

public class LoadCountsTask extends BackgroundTask {
    public final MyTeacherPresenter owner;
    public final String userId;

    public LoadCountsTask(MyTeacherPresenter owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult number = InstanceRegistry.getInstance(RemoteApi.class).getUserInfoCount(userId);
        subscriber.onNext(number);
    }

    @Override
    public void onResult(Object item) {
        HttpResult number = (HttpResult) item;
        if (number.success) {
            AppLog.logError("__Getnumber________", number.data.toString());
            try {
                JSONObject object2 = new JSONObject(number.data.toString());
                // The title list is cleared and given one entry on each load, so repeated loads do
                // not pile up titles.
                owner.activity.titles.clear();
                owner.activity.titles.add(owner.activity.getString(R.string.Introductiontothe));

                int count = object2.getInt("teachingVideoCount");
                // Values of zero or below all print (0). For example, a count of 7 gives the label
                // followed by (7), while -1 gives (0); the same rule holds for every tab below.
                if (count > 0) {
                    owner.activity.getBinding().tabText2.setText(owner.activity.getString(R.string.TeachingViddfdfdfeo) + "(" + count + ")");
                } else {
                    owner.activity.getBinding().tabText2.setText(owner.activity.getString(R.string.TeachingViddfdfdfeo) + "(0)");
                }
                //话题
                count = object2.getInt("dynamicCount");
                if (count > 0) {
                    owner.activity.getBinding().tabText3.setText(owner.activity.getString(R.string.POSTS) + "(" + count + ")");
                } else {
                    owner.activity.getBinding().tabText3.setText(owner.activity.getString(R.string.POSTS) + "(0)");
                }
                //好友
                count = object2.getInt("friendCount");
                if (count > 0) {
                    owner.activity.getBinding().tabText4.setText(owner.activity.getString(R.string.friends) + "(" + count + ")");
                } else {
                    owner.activity.getBinding().tabText4.setText(owner.activity.getString(R.string.friends) + "(0)");
                }
                //粉丝
                count = object2.getInt("wholikeCount");
                if (count > 0) {
                    // The follower count goes to tabText7, while the likeCount further down goes
                    // to tabText6, so tab numbering differs from read order.
                    owner.activity.getBinding().tabText7.setText(owner.activity.getString(R.string.FOLLOWERS) + "(" + count + ")");
                } else {
                    owner.activity.getBinding().tabText7.setText(owner.activity.getString(R.string.FOLLOWERS) + "(0)");
                }
                //相册
                count = object2.getInt("galleryCount");
                if (count > 0) {
                    owner.activity.getBinding().tabText5.setText(owner.activity.getString(R.string.Photoalbum) + "(" + count + ")");
                } else {
                    owner.activity.getBinding().tabText5.setText(owner.activity.getString(R.string.Photoalbum) + "(0)");
                }
                //聊天
                count = object2.getInt("chattingRoomCount");
                if (count > 0) {
                    owner.activity.getBinding().tabText8.setText(owner.activity.getString(R.string.Thechatroom) + "(" + count + ")");
                } else {
                    owner.activity.getBinding().tabText8.setText(owner.activity.getString(R.string.Thechatroom) + "(0)");
                }

                // count still holds chattingRoomCount here, so this check must stay before count is
                // reused for likeCount. Rooms load only when there is at least one.
                if (count > 0) {
                    new LoadChatRoomsTask(owner, count).start2();
                }

                //关注
                count = object2.getInt("likeCount");
                if (count > 0) {
                    owner.activity.getBinding().tabText6.setText(owner.activity.getString(R.string.Focuson) + "(" + count + ")");
                } else {
                    owner.activity.getBinding().tabText6.setText(owner.activity.getString(R.string.Focuson) + "(0)");
                }

                // Runs after the title list is rebuilt, so the pager picks up the new titles.
                owner.activity.pagerAdapter.notifyDataSetChanged();

                // Reached only when every key above parsed.
                owner.activity.getBinding().collapsingToolbar.setTitleEnabled(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
