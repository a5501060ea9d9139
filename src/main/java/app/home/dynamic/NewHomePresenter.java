/*
 * Drives NewHomeActivity's home list. The constructor starts three background tasks. Each load
 * method fetches in runInBackground and applies the result in onResult to the activity's
 * dynamicList, dynamicAdapter and binding. loadRecommendList fills the adapter's filteredTeachers
 * and then calls loadTutorList. loadTutorList replaces dynamicList with tutor cards and, when no
 * cards come back, builds a horizontal strip from filteredTeachers instead. loadTutorList,
 * loadRecommendList and reset all write to dynamicList and dynamicAdapter.
 */
package app.home.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomeActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.databinding.ListRefreshBinding2;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

public class NewHomePresenter extends MessageTask {
    public NewHomePresenter(NewHomeActivity activity) {
        super(activity);
        // The activity field is set before the three tasks start, so any of them that reads
        // this.activity finds it already set.
        this.activity = activity;
        new CustomerServiceIdTask(this).start2();
        new RadioStatusSubscriber(this).start2();
        new LanguageVersionSubscriber(this).start2();
    }
    public NewHomeActivity activity;
    /**
     * Fetches the language table. The parsed JSON goes to the static
     * NewdynamicPresenter.languageConfig, and the raw string goes to the "lan_version" prefs under
     * "value", with lanVersion beside it, so a failed fetch leaves the old version and the next
     * check fetches again.
     */
    public void loadLanguageVersion(final String lanVersion) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber onSubscribe) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getLangTable();
                onSubscribe.onNext(result);
            }
            @Override
            public void onResult(Object o) {
                HttpResult result = (HttpResult) o;
                if (result.success) {
                    String version = result.data.toString();
                    // An empty body changes nothing. A body that fails to parse as JSON still gets
                    // stored with the new version, so the prefs can hold text that the static
                    // config rejected.
                    if (StringUtils.isNotEmpty(version)) {
                        try {
                            NewdynamicPresenter.languageConfig = new JSONObject(version);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new PrefsStore("lan_version").put("value", version);
                        new PrefsStore("lan_version").put("version", lanVersion);
                    }
                }
            }
        }.start2();
    }
    public boolean isRefreshing;
    public void loadTutorList() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber onSubscribe) throws Throwable {
                String from = "";
                String cityName = "";
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTeacherCard2(activity.tutorsId, from, cityName);
                // Only a successful result's data text reaches onResult. A failed request passes
                // null.
                onSubscribe.onNext(result.success? result.data.toString() : null);
            }

            @Override
            public void onResult(Object o) {
                String tutors = (String) o;
                try {
                    // The body is parsed before anything is cleared, so an unparseable reply
                    // leaves the list and headers as they were. The empty catch at the end absorbs
                    // it.
                    JSONObject jsonPost = new JSONObject(tutors);
                    // The old cards are cleared, and the adapter is notified, before the new ones
                    // are added. The header texts are rebuilt from tutorsInfo on every load.
                    activity.dynamicList.clear();
                    activity.dynamicAdapter.selectedLang = activity.tutorsInfo;
                    activity.getBinding().tutorsText.setText(activity.getString(R.string.tutors) + " : " + activity.tutorsInfo);
                    activity.getBinding().tutorsFilterText.setText(activity.getString(R.string.tutors) + " : " + activity.tutorsInfo);
                    activity.dynamicAdapter.notifyDataSetChanged();
                    // A reply without a "datas" array throws here, after the clear. In that case
                    // the list stays empty and the empty-state branch below is skipped.
                    JSONArray postArray = jsonPost.getJSONArray("datas");
                    for (int i = 0; i < postArray.length(); i++) {
                        JSONObject json = postArray.getJSONObject(i);
                        activity.dynamicList.add(json);
                    }
                    activity.getBinding().recyclerView.setAdapter(activity.dynamicAdapter);
                    activity.dynamicAdapter.notifyDataSetChanged();
                    activity.getBinding().recyclerView.setLoadMoreEnabled(true);
                    // When no tutor cards arrive, the recycler is hidden and a fallback strip is
                    // built from filteredTeachers, which loadRecommendList filled beforehand. If
                    // that list is also empty, tipLayout is hidden instead.
                    if (activity.dynamicList.size() == 0) {
                        activity.getBinding().recyclerView.setVisibility(View.GONE);
                        activity.getBinding().emptyLayout.setVisibility(View.VISIBLE);
                        activity.getBinding().emptyView.setVisibility(View.VISIBLE);
                        List<JSONObject> hotlist = activity.dynamicAdapter.filteredTeachers;
                        if (hotlist.size() > 0) {
                            activity.getBinding().moreButton.setOnClickListener(new PublicInvitationClickListener(NewHomePresenter.this));
                            activity.getBinding().tipLayout.setVisibility(View.VISIBLE);
                            // Old strip views are removed first, so repeated loads do not stack
                            // duplicate entries.
                            activity.getBinding().hotContainer.removeAllViews();

                            for (int i = 0; i < hotlist.size(); i++) {
                                View view = LayoutInflater.from(activity).inflate(R.layout.inview_horcizong_view_layout, null);
                                JSONObject object = hotlist.get(i);
                                try {
                                    String src = MediaFiles.toImageUrl(object.getString("avatar"));
                                    if (StringUtils.isNotEmpty(src)) {
                                        Glide.with(activity)
                                                .load(src)
                                                .into((CircleImageView) view.findViewById(R.id.image_hot));
                                    }

                                    String type = object.getString("type");
                                    String typeText = "";
                                    // Maps the item type to a label string. A type other than
                                    // these three leaves typeText empty.
                                    if (type.equals("SEEK_A_TUTOR")) {
                                        typeText = activity.getString(R.string.Tutorsss);
                                    } else if (type.equals("I_TUTOR")) {
                                        typeText = activity.getString(R.string.Seeksatutorss);
                                    } else if (type.equals("PRACTICE_TOGETHER")) {
                                        typeText = activity.getString(R.string.PracticesTogether);
                                    }
                                    ((TextView) view.findViewById(R.id.hot_text_contname)).setText(object.getString("nickname"));
                                    ((TextView) view.findViewById(R.id.hot_text_context)).setText(typeText);
                                    ((TextView) view.findViewById(R.id.Lifte)).setText(object.getString("language"));
                                    ((TextView) view.findViewById(R.id.TimeLifte)).setText(" " + DateUtils.formatCountdownVerbose(object.getString("begin")));
                                    // Each entry's click opens details for its own JSON object.
                                    view.setOnClickListener(new InvitationDetailClickListener(NewHomePresenter.this, object));
                                } catch (JSONException e){
                                    e.printStackTrace();
                                }
                                // Example: with 25 items, only the 21st (index 20) shows the extra
                                // image and overlay, and its click is replaced by
                                // HomeTabClickListener. A list of 20 or fewer items never shows
                                // them.
                                if (i == 20){
                                    view.findViewById(R.id.invie_tm_img).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.invie_tm_view).setVisibility(View.VISIBLE);
                                    view.setOnClickListener(new HomeTabClickListener(NewHomePresenter.this));
                                }else {
                                    view.findViewById(R.id.invie_tm_img).setVisibility(View.GONE);
                                    view.findViewById(R.id.invie_tm_view).setVisibility(View.GONE);
                                }
                                activity.getBinding().hotContainer.addView(view);
                            }
                        } else {
                            activity.getBinding().tipLayout.setVisibility(View.GONE);
                        }
                    } else {
                        activity.getBinding().recyclerView.setVisibility(View.VISIBLE);
                        activity.getBinding().emptyLayout.setVisibility(View.GONE);
                        activity.getBinding().emptyView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                }
            }
        }.start2();
    }

    public static String defaultType = "1";
    public void loadRecommendList() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber onSubscribe) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getPublicHomeCard();
                // As with the tutor list, a failed request hands null to onResult.
                onSubscribe.onNext(result.success? result.data.toString() : null);
            }
            @Override
            public void onResult(Object o) {
                String postArray1 = (String) o;
                // An empty or null reply installs an empty filteredTeachers. loadTutorList's
                // fallback then finds zero items and hides tipLayout.
                if (StringUtils.isNotEmpty(postArray1)) {
                    JSONArray postArray;
                    try {
                        postArray = new JSONArray(postArray1);
                        List<JSONObject> hotlist  = new ArrayList<>();
                        for (int i = 0; i < postArray.length(); i++) {
                            JSONObject json = postArray.getJSONObject(i);
                            hotlist.add(json);
                        }
                        // A new list object replaces filteredTeachers instead of mutating the old
                        // one. loadTutorList reads this field when it builds its fallback.
                        activity.dynamicAdapter.filteredTeachers = hotlist;
                        activity.getBinding().recyclerView.setAdapter(activity.dynamicAdapter);
                        activity.dynamicAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadTutorList();
                    }
                } else {
                    List<JSONObject> hotlist = new ArrayList<>();
                    activity.dynamicAdapter.filteredTeachers = hotlist;
                    activity.getBinding().recyclerView.setAdapter(activity.dynamicAdapter);
                    activity.dynamicAdapter.notifyDataSetChanged();
                }
                // This call runs after filteredTeachers has been assigned, because loadTutorList's
                // empty-state branch depends on it.
                loadTutorList();
            }
        }.start2();
    }

    public boolean isTutorLoaded = false;
    public boolean isSeekLoaded = false;
    public boolean isFirstLoad = true;

    /**
     * Empties the list, so the next load starts from scratch.
     */
    public void reset() {
        activity.dynamicList.clear();
        activity.dynamicAdapter.notifyDataSetChanged();
    }
}
