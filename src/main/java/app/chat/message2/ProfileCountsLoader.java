/*
 * Loads the profile counters for one member and writes each into its tab or header label as the
 * label text followed by the count in parentheses. The activity's tabTitles list is rebuilt, the
 * teaching video count is shown only when teachingState is "3", and a positive chat room count
 * also starts a ChatRoomCountLoader. The pager adapter is notified after the labels are set, and
 * the collapsing toolbar title is turned off.
 */
package app.chat.message2;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;
import app.databinding.CollapsingBaseBinding;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ProfileCountsLoader extends BackgroundTask {
    public final String memberId;
    public final MycontextPresenter presenter;

    public ProfileCountsLoader(MycontextPresenter presenter, String memberId) {
        this.presenter = presenter;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult response = InstanceRegistry.getInstance(RemoteApi.class).getUserInfoCount(memberId);
        // The whole HttpResult is emitted; onResult checks success itself, so a failed reply
        // changes nothing on screen.
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object object) {
        HttpResult response = (HttpResult) object;
        if (response.success) {
            AppLog.logError("__Getnumber________",response.data.toString());
            try {
                JSONObject jsonObject =new JSONObject(   response.data.toString());

                // tabTitles is cleared and refilled with a single entry on each load, so repeated
                // loads do not pile up titles.
                presenter.activity.tabTitles.clear();
                presenter.activity.tabTitles.add(presenter.activity.getString(R.string.Introductiontothe));
                // teachingState is compared with equals, so it must not be null; any value other
                // than "3" leaves titleText untouched and skips reading teachingVideoCount.
                if (presenter.activity.teachingState.equals("3")){
                    int teachingVideoCount = jsonObject.getInt("teachingVideoCount");
                    // Counts of zero or below all show as (0); for example, 12 shows as (12) and
                    // -1 shows as (0). The same rule holds for every counter below.
                    if (teachingVideoCount>0){
                        presenter.activity.getBinding().titleText.setText(presenter.activity.getString(R.string.TeachingVideo)+"("+teachingVideoCount+")");
                    }else {
                        presenter.activity.getBinding().titleText.setText(presenter.activity.getString(R.string.TeachingVideo)+"(0)");
                    }
                }
                // Every counter is read with getInt, so a missing or non-numeric field throws
                // JSONException and stops the update there; labels already set keep their new
                // text, and notifyDataSetChanged is skipped.
                int dynamicCount = jsonObject.getInt("dynamicCount");
                 if (dynamicCount>0){
                     presenter.activity.getBinding().tabFiveText.setText(presenter.activity.getString(R.string.POSTS)+"("+dynamicCount+")");
                 }  else {
                     presenter.activity.getBinding().tabFiveText.setText(presenter.activity.getString(R.string.POSTS)+"(0)");
                 }
                int friendCount = jsonObject.getInt("friendCount");
                if (friendCount>0){
                    presenter.activity.getBinding().subtitleText.setText(presenter.activity.getString(R.string.friends)+"("+friendCount+")");
                }  else {
                    presenter.activity.getBinding().subtitleText.setText(presenter.activity.getString(R.string.friends)+"(0)");
                }
                int wholikeCount = jsonObject.getInt("wholikeCount");
                if (wholikeCount>0){
                    presenter.activity.getBinding().tabOneText.setText(presenter.activity.getString(R.string.FOLLOWERS)+"("+wholikeCount+")");
                }  else {
                    presenter.activity.getBinding().tabOneText.setText(presenter.activity.getString(R.string.FOLLOWERS)+"(0)");
                }
                int galleryCount = jsonObject.getInt("galleryCount");
                if (galleryCount>0){
                    presenter.activity.getBinding().tabSixText.setText(presenter.activity.getString(R.string.Photoalbum)+"("+galleryCount+")");
                }  else {
                    presenter.activity.getBinding().tabSixText.setText(presenter.activity.getString(R.string.Photoalbum)+"(0)");
                }
                int chattingRoomCount = jsonObject.getInt("chattingRoomCount");
                if (chattingRoomCount>0){
                    presenter.activity.getBinding().nameText.setText(presenter.activity.getString(R.string.Thechatroom)+"("+chattingRoomCount+")");
                }  else {
                    presenter.activity.getBinding().nameText.setText(presenter.activity.getString(R.string.Thechatroom)+"(0)");
                }
                // The loader starts only for a positive count and receives that count.
                if (chattingRoomCount>0){
                    ChatRoomCountLoader chatRoomCountLoader = new ChatRoomCountLoader(presenter, chattingRoomCount);
                    chatRoomCountLoader.start2();
                }
                int likeCount = jsonObject.getInt("likeCount");
                if (likeCount>0){
                    presenter.activity.getBinding().tabTwoText.setText(presenter.activity.getString(R.string.Focuson)+"("+likeCount+")");
                }  else {
                    presenter.activity.getBinding().tabTwoText.setText(presenter.activity.getString(R.string.Focuson)+"(0)");
                }
                // This runs after tabTitles was rebuilt, so the pager reflects the new list.
                presenter.activity.pagerAdapter.notifyDataSetChanged();
                presenter.activity.getBinding().collapsingToolbar.setTitleEnabled(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
