/*
 * Fetches per-section counts for userId and fills the sections of a TeacherProfileFragment from
 * them. runInBackground emits the HttpResult of getUserInfoCount; a failed result leaves the
 * fragment untouched. Each of the five sections follows one pattern for a positive count: hide its
 * empty-state view, write the title with the count, and start that section's loader. All sections
 * except chat rooms also attach a click listener that carries the count. A count of zero or less
 * shows the empty-state view and writes "(0)" without attaching a listener.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ProfileCountsLoader extends BackgroundTask {
    public final TeacherProfileFragment fragment;
    public final String userId;

    public ProfileCountsLoader(TeacherProfileFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult dataCount = api.getUserInfoCount(userId);
        subscriber.onNext(dataCount);
    }

    @Override
    public void onResult(Object r) {
        HttpResult result = (HttpResult) r;
        if (result.success) {
            AppLog.logError("__Getnumber________", result.data.toString());
            try {
                // The keys are read in order, and a missing or non-integer one throws and stops
                // the remaining sections. For example, a reply without "friendCount" still updates
                // teaching videos and posts but leaves friends, album and chat rooms as they were.
                JSONObject object = new JSONObject(result.data.toString());
                // Teaching videos are skipped entirely when layoutMode is "1"; posts, friends,
                // album and chat rooms are always updated.
                if (!fragment.layoutMode.equals("1")) {
                    int teachingCount = object.getInt("teachingVideoCount");
                    if (teachingCount > 0) {
                        fragment.teacherInfoLayout.setVisibility(View.GONE);
                        fragment.courseCountSummary.setText(fragment.getString(R.string.TeachingViddfdfdfeo) + "(" + teachingCount + ")");
                        new TeacherListCallback(fragment).start();
                        // For 3 teaching videos, the summary reads the string resource followed by
                        // "(3)", and the listener carries 3 on to UserTeachViewActivity.
                        fragment.teachingInfoContainer.setOnClickListener(new UserTeachClickListener(this, teachingCount));
                    } else {
                        // Only this zero branch catches IllegalStateException, which
                        // Fragment.getString throws when the fragment is not attached. The
                        // visibility change inside the try has already run by then, so only the
                        // text update is skipped.
                        try {
                            fragment.teacherInfoLayout.setVisibility(View.VISIBLE);
                            fragment.courseCountSummary.setText(fragment.getString(R.string.TeachingViddfdfdfeo) + "(0)");
                        } catch (IllegalStateException e) {
                        }
                    }
                }
                int postCount = object.getInt("dynamicCount");
                if (postCount > 0) {
                    fragment.postListContainer.setVisibility(View.GONE);
                    fragment.postCountText.setText(fragment.getString(R.string.POSTS) + "(" + postCount + ")");
                    new ForumFeedCallback(fragment).start();
                    fragment.tagsContainer.setOnClickListener(new UserDynamicClickListener(this, postCount));
                } else {
                    fragment.postListContainer.setVisibility(View.VISIBLE);
                    fragment.postCountText.setText(fragment.getString(R.string.POSTS) + "(0)");
                }
                int favoriteCount = object.getInt("friendCount");
                if (favoriteCount > 0) {
                    fragment.outlineContainer.setVisibility(View.GONE);
                    fragment.fansCountText.setText(fragment.getString(R.string.friends) + "(" + favoriteCount + ")");
                    new GridListCallback(fragment).start();
                    fragment.friendsContainer.setOnClickListener(new FriendListClickListener(this, favoriteCount));
                } else {
                    fragment.outlineContainer.setVisibility(View.VISIBLE);
                    fragment.fansCountText.setText(fragment.getString(R.string.friends) + "(0)");
                }
                int albumCount = object.getInt("galleryCount");
                if (albumCount > 0) {
                    fragment.personalInfoContainer.setVisibility(View.GONE);
                    fragment.visitorCountText.setText(fragment.getString(R.string.Photoalbum) + "(" + albumCount + ")");
                    new PostListLoader(fragment).start();
                    fragment.albumContainer.setOnClickListener(new UserAlbumClickListener(this, albumCount));
                } else {
                    fragment.personalInfoContainer.setVisibility(View.VISIBLE);
                    fragment.visitorCountText.setText(fragment.getString(R.string.Photoalbum) + "(0)");
                }
                int chatRoomCount = object.getInt("chattingRoomCount");
                if (chatRoomCount > 0) {
                    fragment.chatFansCountText.setText(fragment.getString(R.string.Thechatroom) + "(" + chatRoomCount + ")");
                    fragment.chatFansContainer.setVisibility(View.GONE);
                    // Chat rooms get no click listener; a positive count only starts
                    // ReloadListLoader.
                    new ReloadListLoader(fragment).start();
                } else {
                    fragment.chatFansCountText.setText(fragment.getString(R.string.Thechatroom) + "(0)");
                    // Only this section's zero branch writes an extra empty-state message.
                    fragment.chatFansContainer.setVisibility(View.VISIBLE);
                    fragment.noChatRoomsText.setText(R.string.Noanychatrooms);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
