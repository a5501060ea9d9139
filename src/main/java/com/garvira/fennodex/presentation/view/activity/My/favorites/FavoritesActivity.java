/*
 * Shows the user's favorites in a swipe-to-refresh list and acts on item actions that the adapter
 * posts as messages to this activity's handler. onCreate creates the presenter and the binding. It
 * then wires the adapter to the shared favorites list, gives the adapter the handler, and attaches
 * load-more and refresh listeners that receive this activity. Only after that does it ask the
 * presenter for the first load. The handler switches on the message code: share an item, open its
 * detail screen, play audio in a floating window, or remove the favorite. All but the audio case
 * read a list position from msg.obj and index into favorites.
 */
package com.garvira.fennodex.presentation.view.activity.My.favorites;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.databinding.SwipeListBaseBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.FavoritesAdapter;
import app.share.task.list.FavoritesPresenter;
import app.user.favorites.FavoritesLoadMoreListener;
import app.user.favorites.FavoritesRefreshListener;
import app.user.favorites.RemoveFavoriteSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesActivity extends BaseActivity<FavoritesPresenter, SwipeListBaseBinding> {
    /**
     * Paging starts at page 1 with 10 items per page; nothing in this class changes either value
     * after that.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * The same list instance is handed to the adapter, so its contents are both what the adapter
     * shows and what the handler indexes into; assigning a new list here would detach it from the
     * adapter.
     */
    public List<JSONObject> favorites = new ArrayList<>();
    public FavoritesAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the layout is bound, and the first load is requested
        // only at the end of onCreate, once the adapter and listeners are in place.
        viewModel = new FavoritesPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorites);

        adapter = new FavoritesAdapter(this, favorites);
        getBinding().listView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().listView.setAdapter(adapter);
        // The handler field is already built when onCreate runs, because field initializers run at
        // construction, so the adapter receives a live handler before any item can post to it.
        adapter.handler = handler;

        getBinding().listView.setLoadMoreEnabled(true);
        // Both listeners receive the activity itself rather than the list or adapter, so they work
        // through its public fields.
        getBinding().listView.setLoadMoreListener(new FavoritesLoadMoreListener(FavoritesActivity.this));
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off,R.color.yellow_on,R.color.yellow_off,R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new FavoritesRefreshListener(FavoritesActivity.this));

        getViewModel().loadFavorites();
        setTitle(R.string.favorites);
    }

    /**
     * Created without an explicit Looper during construction, so it is bound to the thread that
     * builds the activity, and every message below is handled on that thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int index = -1;
            JSONObject object;
            JSONObject dynamicInfo;
            String type;
            String id;
            switch (msg.what){
                // Code 324 shares the item at the position in msg.obj, passed as text: "3" becomes
                // index 3. Parsing and the list lookup sit outside the try, so a non-numeric value
                // or an out-of-range index is not caught by the JSONException handler.
                case 324:
                    index = Integer.parseInt(msg.obj.toString());
                    object = favorites.get(index);
                    try {
                        dynamicInfo = object.getJSONObject("dynamicInfo");
                        type = object.getString("dynamicType");
                        id = dynamicInfo.getString("id");
                        String icon = "";
                        // An avatar is only used when present and longer than three characters.
                        // For example, "a.png" is turned into a URL by MediaFiles.toImageUrl and
                        // the image share is used, while "abc" or a missing key leaves icon empty
                        // and falls back to the text-only share.
                        if (object.has("avatar") && object.getString("avatar").length() > 3) {
                            icon = MediaFiles.toImageUrl(object.getString("avatar"));
                        }
                        // Types are matched case-sensitively, and an unrecognized type shares
                        // nothing. Article, translation and qa items send subject and content. A
                        // dynamic item has no subject, so it sends an empty title with its "text".
                        // An fmr item pairs subject with "text".
                        if (type.equals("article")){
                            if (StringUtils.isNotEmpty(icon)){
                                shareContentWithImage(id, dynamicInfo.getString("subject").toString(),dynamicInfo.getString("content").toString(), icon,"article");
                            }else{
                                shareContent(id, dynamicInfo.getString("subject").toString(),dynamicInfo.getString("content").toString(), "article");
                            }
                        }else if (type.equals("dynamic")){
                            if (StringUtils.isNotEmpty(icon)){
                                shareContentWithImage(id, "",dynamicInfo.getString("text").toString(), icon,"dynamic");
                            }else{
                                shareContent(id, "",dynamicInfo.getString("text").toString(), "dynamic");
                            }
                        }else if (type.equals("traslation")){
                            if (StringUtils.isNotEmpty(icon)){
                                shareContentWithImage(id, dynamicInfo.getString("subject").toString(),dynamicInfo.getString("content").toString(), icon,"traslation");
                            }else{
                                shareContent(id, dynamicInfo.getString("subject").toString(),dynamicInfo.getString("content").toString(), "traslation");
                            }
                        }else if (type.equals("fmr")){
                            if (StringUtils.isNotEmpty(icon)){
                                shareContentWithImage(id, dynamicInfo.getString("subject").toString(),dynamicInfo.getString("text").toString(), icon,"fmr");
                            }else{
                                shareContent(id, dynamicInfo.getString("subject").toString(),dynamicInfo.getString("text").toString(), "fmr");
                            }
                        }else if (type.equals("qa")){
                            if (StringUtils.isNotEmpty(icon)){
                                shareContentWithImage(id, dynamicInfo.getString("subject").toString(),dynamicInfo.getString("content").toString(), icon,"qa");
                            }else{
                                shareContent(id, dynamicInfo.getString("subject").toString(),dynamicInfo.getString("content").toString(), "qa");
                            }
                        }else if (type.equals("readAloud")){
                            // readAloud always uses the text-only share, with an empty title,
                            // whatever the avatar.
                            shareContent(id, "",dynamicInfo.getString("content").toString(), "readAloud");
                        }else if (type.equals("langShow")){
                            // langShow and teachingVideo ignore the avatar and always share the
                            // videoCover image, with the subject as both title and body; langShow
                            // is sent under the type tag "dramevia".
                            String img = dynamicInfo.getString("videoCover");
                            shareContentWithImage(id, dynamicInfo.getString("subject").toString(),dynamicInfo.getString("subject").toString(), img,"dramevia");
                        }else if (type.equals("teachingVideo")){
                            String img = dynamicInfo.getString("videoCover");
                            shareContentWithImage(id, dynamicInfo.getString("subject").toString(),dynamicInfo.getString("subject").toString(), img,"teachingVideo");
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                // Code 324234 opens the detail screen that matches dynamicType. Only the
                // dynamicInfo id is passed, as the "id" extra.
                case 324234:
                    index = Integer.parseInt(msg.obj.toString());
                    object = favorites.get(index);
                    try {
                        dynamicInfo = object.getJSONObject("dynamicInfo");
                        type = object.getString("dynamicType");
                        id = dynamicInfo.getString("id");
                        Intent intent = null;
                        if (type.equals("article")){
                            intent = new Intent(FavoritesActivity.this, EssayContextActivity.class);
                        }else if (type.equals("dynamic")){
                            intent = new Intent(FavoritesActivity.this, DynamicDetailedActivity.class);
                        }else if (type.equals("traslation")){
                            intent = new Intent(FavoritesActivity.this, TranslationContextActivity.class);
                        }else if (type.equals("fmr")){
                            intent = new Intent(FavoritesActivity.this, ReadMeContextActivity.class);
                        }else if (type.equals("qa")){
                            intent = new Intent(FavoritesActivity.this, QuestionContextActivity.class);
                        }else if (type.equals("readAloud")){
                            intent = new Intent(FavoritesActivity.this, MatchDetailActivity.class);
                        }else if (type.equals("langShow")){
                            intent = new Intent(FavoritesActivity.this, LSDetailActivity.class);
                        }else if (type.equals("teachingVideo")){
                            intent = new Intent(FavoritesActivity.this, TeacherVideoDetailActivity.class);
                        }
                        // An unknown type leaves intent null, so nothing is started.
                        if (intent != null){
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                // Code 98989899 carries the audio reference itself in msg.obj rather than a list
                // position, so no favorites lookup happens.
                case 98989899:
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;
                // Code 32432234 removes a favorite. It hands RemoveFavoriteSubscriber the item's
                // id and its position as a string (index 2 becomes "2"). Nothing here removes the
                // row from favorites, so the list must still be in the same order when that
                // position is used.
                case 32432234:
                    index = Integer.parseInt(msg.obj.toString());
                    object = favorites.get(index);
                    try {
                        dynamicInfo = object.getJSONObject("dynamicInfo");
                        id = dynamicInfo.getString("id");
                        new RemoveFavoriteSubscriber(FavoritesActivity.this, id, index + "").execute();
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
