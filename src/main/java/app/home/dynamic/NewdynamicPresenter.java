package app.home.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.radio.RadioTabActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.databinding.ProfileBaseBinding;
import app.helper.AppHelper;
import app.media.files.App;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Presenter for the dynamic feed screen. It loads feed pages, the home card list and the language
 * table, and builds the overflow menu.
 */
public class NewdynamicPresenter extends MessageTask {
    public NewdynamicActivity activity;
    public static float textScale;
    public boolean hasMore = false;
    public boolean refreshing = false;
    public static JSONObject languageConfig;

    public boolean showRadio = true;
    public NewdynamicPresenter(NewdynamicActivity activity) {
        super(activity);
        this.activity = activity;

        // A starttype of "MatchDetailViewModel" skips the init-setting check. Any other value, or
        // none, runs it.
        Intent in = activity.getIntent();
        String starttype=in.getStringExtra("starttype");
        if (StringUtils.isNotEmpty(starttype)){
            if (!starttype.equals("MatchDetailViewModel")) {
                new InitSettingChecker(this).start2();

            }
        }else {
            new InitSettingChecker(this).start2();
        }
        new LanguageVersionTask(this).start2();
        new ExchangeRateSubscriber(this).start2();

        // loadLanguageList ends by starting PipeiLoadTask, so that task always runs after the card
        // list is set.
        loadLanguageList();
    }

    /**
     * Fetches the language table into the static languageConfig and caches the raw text under
     * "value" in the "lan_version" store, with lanVersion beside it, so a failed fetch leaves the
     * old version and the next check fetches again.
     */
    public void loadLanguageConfig(final String lanVersion) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult body = api.getLangTable();
                subscriber.onNext(body);
            }

            @Override
            public void onResult(Object value) {
                HttpResult body = (HttpResult) value;
                // A failed response leaves both languageConfig and the cached text unchanged.
                if(!body.success){return;}
                String defaultLan = body.data.toString();
                if(StringUtils.isNotEmpty(defaultLan)){
                    // A parse failure leaves languageConfig as it was, but the raw text is still
                    // written to prefs.
                    try {
                        languageConfig = new JSONObject(defaultLan);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    PrefsStore pretty = new PrefsStore("lan_version");
                    pretty.put("value", defaultLan);
                    pretty.put("version", lanVersion);
                }
            }
        }.start2();
    }

    /**
     * Loads one page of the merged feed using the activity's pageNumber and pageSize, and appends
     * its items to dynamicList.
     */
    public void loadDynamics() {
        final BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                // Page and size are read on the background thread and sent as strings. For
                // example, page 2 and size 20 become "2" and "20".
                int page = activity.pageNumber;
                String number = page + "";
                int count = activity.pageSize;
                String size = count + "";
                HttpResult body = api.getMergedDynamicPage(number, size);
                subscriber.onNext(body);
            }

            @Override
            public void onResult(Object value) {
                HttpResult bodyResult = (HttpResult) value;
                if (bodyResult.success == true) {
                    try {
                        JSONObject body = new JSONObject(bodyResult.data.toString());
                        // The server's pageNo overwrites the local page number, so paging follows
                        // what the server returned.
                        activity.pageNumber = body.getInt("pageNo"); //保存当前页数


                        if (activity.pageNumber == 1) {  //第一页的话，先清空数据
                            activity.dynamicList.clear();
                            try {
                                // memberList and groupList are only read on page 1. Each is
                                // optional, and a missing one leaves the adapter's previous list
                                // in place.
                                JSONArray memberList = body.getJSONArray("memberList"); //会员曝光
                                activity.adapter.buddyList = memberList;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            try {
                                JSONArray groupList = body.getJSONArray("groupList"); //圈子曝光
                                activity.adapter.groupList = groupList;
                            } catch (JSONException x) {
                                x.printStackTrace();
                            }

                        }
                        activity.adapter.notifyDataSetChanged();
                        // A missing "datas" array, or any field read with getString or getBoolean
                        // below, jumps to the outer catch and drops the rest of the page.
                        JSONArray result = body.getJSONArray("datas");
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject object = result.getJSONObject(i);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("createTime", object.getString("createTime"));
                            map.put("lastComment", object.getString("lastComment"));
                            map.put("dynamictype", object.getString("dynamictype"));
                            // For these count fields, getString throws when the key is absent, and
                            // an empty value is stored as "0".
                            if (StringUtils.isNotEmpty(object.getString("second"))) {
                                map.put("second", object.getString("second"));
                            } else {
                                map.put("second", "0");
                            }

                            if (StringUtils.isNotEmpty(object.getString("likeCount"))) {
                                map.put("likeCount", object.getString("likeCount"));
                            } else {
                                map.put("likeCount", "0");
                            }

                            map.put("subject", object.getString("subject"));
                            if (StringUtils.isNotEmpty(object.getString("answers"))) {
                                map.put("answers", object.getString("answers"));
                            } else {
                                map.put("answers", "0");
                            }

                            map.put("langIds", object.getString("langIds") + "");
                            map.put("sLangId", object.getString("sLangId") + "");

                            map.put("id", object.getString("id") + "");
                            if (StringUtils.isNotEmpty(object.getString("followers"))) {
                                map.put("followers", object.getString("followers"));
                            } else {
                                map.put("followers", "0");
                            }
                            map.put("browseCount", object.getString("browseCount") + ""); //浏览数

                            if (StringUtils.isNotEmpty(object.getString("revisers"))) {
                                map.put("revisers", object.getString("revisers"));
                            } else {
                                map.put("revisers", "0");
                            }

                            // Optional keys are checked with has(). shareCount, videoUri and
                            // videoImage default to "", while likeShip, endTime, recordCount,
                            // videoCover and period are left out of the map when absent.
                            if (object.has("shareCount")) {
                                map.put("shareCount", object.getString("shareCount"));
                            } else {
                                map.put("shareCount", "");
                            }
                            map.put("text", object.getString("text"));
                            map.put("audio", object.getString("audio"));
                            // isFavorite and liked are stored as Booleans. Every other field is a
                            // String except images.
                            map.put("isFavorite", object.getBoolean("isFavorite"));

                            if (object.has("likeShip")) {
                                map.put("likeShip", object.getString("likeShip"));
                            }

                            map.put("nickname", object.getString("nickname"));

                            if (object.has("videoUri")) {
                                map.put("videoUri", object.getString("videoUri"));
                            } else {
                                map.put("videoUri", "");
                            }

                            if (object.has("videoImage")) {
                                map.put("videoImage", object.getString("videoImage"));
                            } else {
                                map.put("videoImage", "");
                            }
                            if (object.has("endTime")) {
                                map.put("endTime", object.getString("endTime"));
                            }
                            map.put("liked", object.getBoolean("liked"));

                            if (object.has("recordCount")) { //跟读
                                map.put("recordCount", object.getString("recordCount"));
                            }

                            AppLog.logError("____________practiceAmount__________", object.optString("practiceAmount"));

                            if (object.has("practiceAmount")) {
                                map.put("practiceAmount", object.getString("practiceAmount").toString());
                            } else {
                                map.put("practiceAmount", "0");
                            }


                            if (object.has("videoUri")) {
                                map.put("videoUri", object.getString("videoUri"));
                            }

                            if (object.has("videoCover")) {
                                map.put("videoCover", object.getString("videoCover"));
                            }
                            map.put("browsed", object.getString("browsed") + "");

                            map.put("tLangName", object.getString("tLangName") + "");
                            if (StringUtils.isNotEmpty(object.getString("commentCount"))) {
                                map.put("commentCount", object.getString("commentCount"));
                            } else {
                                map.put("commentCount", "0");
                            }

                            map.put("avatar", object.getString("avatar"));
                            map.put("content", object.getString("content"));
                            map.put("record", object.getString("record") + "");


                            if (StringUtils.isNotEmpty(object.getString("trans"))) {
                                map.put("trans", object.getString("trans"));
                            } else {
                                map.put("trans", "0");
                            }

                            if (StringUtils.isNotEmpty(object.getString("audioSecond"))) {
                                map.put("audioSecond", object.getString("audioSecond"));
                            } else {
                                map.put("audioSecond", "0");
                            }

                            if (object.has("period")) {
                                map.put("period", object.getString("period"));
                            }
                            map.put("langNames", object.getString("langNames"));
                            map.put("langName", object.getString("langName"));

                            map.put("sLangName", object.getString("sLangName"));
                            map.put("langId", object.getString("langId"));
                            map.put("tLangId", object.getString("tLangId"));
                            map.put("memberId", object.getString("memberId"));


                            if (StringUtils.isNotEmpty(object.getString("comments"))) {
                                map.put("comments", object.getString("comments"));
                            } else {
                                map.put("comments", "0");
                            }
                            // An images value of 5 characters or fewer, such as "[]" or "null", is
                            // stored as the string "[]" rather than a JSONArray, so readers of
                            // "images" must accept both types.
                            if (object.getString("images").toString().length() > 5) {
                                JSONArray arr = object.getJSONArray("images");
                                map.put("images", arr);
                            } else {
                                map.put("images", "[]");
                            }
                            activity.dynamicList.add(map);
                        }
                        // Only page 1 reattaches the adapter after the list was refilled and
                        // starts HandlerMessageThread. Later pages skip both.
                        if (activity.pageNumber == 1) {
                            activity.getBinding().listView.setAdapter(activity.adapter);
                            new HandlerMessageThread(NewdynamicPresenter.this).start();
                        }

                        // This runs for every parsed page. The listView call after it is repeated
                        // in the catch, so both paths end the same way.
                        activity.adapter.notifyItemRangeChanged(0, activity.dynamicList.size());
                        activity.getBinding().listView.notifyMoreFinish(true);
                    } catch (JSONException e) {
                        activity.getBinding().listView.notifyMoreFinish(true);
                    }
                }else{
                    StringBuilder errorMsg = new StringBuilder();
                    AppHelper.logAppendedObject(bodyResult.data,errorMsg,"");
                    activity.getBinding().listView.notifyMoreFinish(true);
                    // These four message codes clear App.instance and restart at LoginActivity in
                    // a new task, dropping the back stack. Any other failure leaves the screen as
                    // it is.
                    if(bodyResult.message.toString().equals("0000001") || bodyResult.message.toString().equals("0000002") || bodyResult.message.toString().equals("0000003") || bodyResult.message.toString().equals("0000004")) {
                        App.instance.clear();
                        activity.startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }
            }
        };
        task.start2();
    }



    /**
     * Loads the home card list. A failed call or empty data gives the adapter an empty list, so
     * the list is still attached.
     */
    public void loadLanguageList() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult body = api.getPublicHomeCard();
                // A failed call emits null, which the empty-list branch below handles.
                subscriber.onNext(body.success ? body.data.toString() : null);
            }

            @Override
            public void onResult(Object value) {
                String defaultLan = (String) value;
                if (StringUtils.isNotEmpty(defaultLan)) {
                    try {
                        JSONArray jsonArray = new JSONArray(defaultLan);
                        ArrayList<JSONObject> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getJSONObject(i));
                        }
                        activity.adapter.hotInvitations = list;
                        activity.getBinding().listView.setAdapter(activity.adapter);
                        activity.adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ArrayList<JSONObject> list = new ArrayList<>();
                    activity.adapter.hotInvitations = list;
                    activity.getBinding().listView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                }
                // Runs on every path, including after a parse failure.
                new PipeiLoadTask(NewdynamicPresenter.this).start2();
            }
        }.start2();
    }
/**
 * Static, so the value is shared by all presenter instances. Only "1" makes showMoreMenu show and
 * wire the extra help entry.
 */
public static String showShielding="1";  ///是否显示屏蔽类型
    /**
     * Builds the overflow popup and shows it below the given view, 26 pixels down.
     */
    public void showMoreMenu(View view) {
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dynamic_more_dialog, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.findViewById(R.id.home_dynamic_shielding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty language other than "zh" selects the ".en" page. An empty value
                // gets the same page as "zh".
                PrefsStore prefsStore = new PrefsStore(null);
                String language = prefsStore.get2("language", "").toString();
                if(StringUtils.isNotEmpty(language)){
                    if (language.equals("zh")){
                        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "http://www.app-help.example/static/help/index.html"));
                    }else{
                        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "http://www.app-help.example/static/help/index.en.html"));
                    }
                }else{
                    activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "http://www.app-help.example/static/help/index.html"));
                }

                popupWindow.dismiss();
            }
        });


        // server_im_message is read as a count: above 0 shows the red dot, while 0 or empty hides
        // it. A non-numeric value makes parseInt throw here.
        PrefsStore prefsStore = new PrefsStore("user_info");
        Object  im_message = prefsStore.get2("server_im_message", "");
        if(StringUtils.isNotEmpty(im_message.toString())){
            if (Integer.parseInt(im_message.toString())>0){
                popupView.findViewById(R.id.newdynamiec_red).setVisibility(View.VISIBLE);

            }else{
                popupView.findViewById(R.id.newdynamiec_red).setVisibility(View.GONE);
            }

        }else{
            popupView.findViewById(R.id.newdynamiec_red).setVisibility(View.GONE);
        }


        popupView.findViewById(R.id.mycontext_serr).setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View v) {  ///联系客服
                // Without a customerServiceId a toast is shown instead. The popup closes either
                // way.
                if (StringUtils.isNotEmpty(activity.customerServiceId)){
                    Intent topublic = new Intent(activity, CustomerIMActivity.class);
                    topublic.putExtra("memberId", activity.customerServiceId);
                    activity.startActivity(topublic);


                }else{
                    AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
                }


                popupWindow.dismiss();
            }
        });

        // showRadio shows or hides the radio entry and its companion view together.
        if (showRadio){
            AppHelper.setTwoChildVisibilities(popupView,R.id.home_dynamic_shieldingjb, View.VISIBLE,R.id.ckground_col, View.VISIBLE);

        }else{
            AppHelper.setTwoChildVisibilities(popupView,R.id.home_dynamic_shieldingjb,View.GONE,R.id.ckground_col,View.GONE);

        }

        // When showShielding isn't "1", this entry keeps its layout visibility and gets no click
        // handler.
        if (showShielding.equals("1")){
            AppHelper.setTwoChildVisibilities(popupView,R.id.home_dynamic_shielding3, View.VISIBLE,R.id.ckground_coljb3, View.VISIBLE);

            popupView.findViewById(R.id.home_dynamic_shielding3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toPublic = new Intent(activity, WebViewActivity.class);
                    PrefsStore prefsStore = new PrefsStore(null);
                    String language =      prefsStore.get2("language", "").toString();


                    if(StringUtils.isNotEmpty(language)){
                        if(language.equals("zh")){
                            toPublic.putExtra("url", "http://www.app-help.example/static/help/idx_why_teach_language_on_app.html");
                        }else{
                            toPublic.putExtra("url", "http://www.app-help.example/static/help/idx_why_teach_language_on_app.en.html");
                        }
                    }else{
                        toPublic.putExtra("url", "http://www.app-help.example/static/help/idx_why_teach_language_on_app.html");
                    }

                    activity.startActivity(toPublic);
                    popupWindow.dismiss();
                }
            });
        }
        popupView.findViewById(R.id.home_dynamic_shielding34).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toPublic = new Intent(activity, WebViewActivity.class);
                PrefsStore prefsStore = new PrefsStore(null);
                String language =      prefsStore.get2("language", "").toString();

                if(StringUtils.isNotEmpty(language)){
                    if(language.equals("zh")){
                        toPublic.putExtra("url", "http://www.app-help.example/static/help/idx_make_money_on_app.html");
                    }else{
                        toPublic.putExtra("url", "http://www.app-help.example/static/help/idx_make_money_on_app.en.html");
                    }
                }else{
                    toPublic.putExtra("url", "http://www.app-help.example/static/help/idx_make_money_on_app.html");
                }
                activity.startActivity(toPublic);
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.home_dynamic_shieldingjb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, RadioTabActivity.class));
                popupWindow.dismiss();
            }
        });
        // Tapping the popup's own background also closes it.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The background drawable, together with focusable and outside-touchable, lets back
        // presses and outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, 0, 26);

    }
}
