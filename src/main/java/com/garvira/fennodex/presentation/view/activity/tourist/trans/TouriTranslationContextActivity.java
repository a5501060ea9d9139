/*
 * Shows one translation and a paged list of posts about it, and most actions lead to the login
 * screen. onCreate binds the views, passes translationId and the shared handler to PostAdapter,
 * and shows a progress dialog. onResume then starts ContextTranslationLoader once, guarded by the
 * static needsLoad flag, which onDestroy sets back to true. loadTranslations fetches a page in a
 * BackgroundTask and rebuilds the items list that the adapter reads. The adapter and the dialogs
 * reach the activity through handler messages: 234324 opens the copy dialog for a list position,
 * and 12321 opens the translation dialog for a text.
 */
package com.garvira.fennodex.presentation.view.activity.tourist.trans;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.translation.listeners.ContextActionClickListener;
import app.translation.listeners.ContextActionClickListenerAlt;
import app.translation.listeners.ContextItemClickListener;
import app.translation.listeners.ContextLoginButtonListener;
import app.translation.listeners.ContextLoginClickListener;
import app.translation.listeners.ContextScrollTouchListener;
import app.translation.listeners.ContextTranslationLoader;
import app.feed.ui.PostAdapter;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 翻译页面主界面
 */

public class TouriTranslationContextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate over the items list, so changes to items appear only after
     * notifyDataSetChanged.
     */
    public PostAdapter adapter;
    //翻译动态消息数组
    public List<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Static fields outlive this screen and are shared by every instance. A second instance
     * overwrites translationId until the first resumes, and clears cachedItems for the first.
     */
    public static String savedUrl = "";
    /**
     * Guards onResume so that ContextTranslationLoader runs only once; onDestroy sets it back to
     * true so the next instance loads again.
     */
    public static boolean needsLoad = true;
    /**
     * Page for the next request, starting at 1; loadTranslations overwrites it with the pageNo the
     * server returns.
     */
    public int page = 1;
    public int pageSize = 10;
    public MyListView listView;
    public static JSONArray cachedDatas;
    public ImageView contentImage;
    public TextView praiseCount;
    public static String translationId = "";
    public Button praiseButton;
    /**
     * Never assigned in this class; share does nothing while it is null.
     */
    public JSONObject detail;
    public static List<HashMap<String, Object>> cachedItems = new ArrayList<>();
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public ImageView imageFour;
    public ImageView imageFive;
    public static  String savedId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation_context);
        // The static id is reassigned on each create and resume, so it names the screen shown most
        // recently.
        translationId = this.getIntent().getStringExtra("id");
        setTitle(R.string.translations);
        praiseButton = (Button) findViewById(R.id.dinamic_praise);
        praiseCount = (TextView) findViewById(R.id.praise_count);
        cachedItems.clear();
        ImageView shareImage = (ImageView) findViewById(R.id.title_layout_image_view);
        shareImage.setImageResource(R.drawable.adds);
        findViewById(R.id.title_layout_image_view).setOnClickListener(this);
        findViewById(R.id.read_me_submit).setOnClickListener((new ContextLoginClickListener(this)));
        // The adapter shares this activity's handler so that list rows can post the copy and
        // translation messages handled below.
        adapter = new PostAdapter(this, this.items);
        adapter.mainId = translationId;
        adapter.handler = this.handler;
        listView = (MyListView) findViewById(R.id.dynamic_mylist_view);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new ContextItemClickListener(this));
        contentImage = (ImageView) findViewById(R.id.image_contezt);
        imageOne = (ImageView) findViewById(R.id.dinamic_layout_image_one);
        imageTwo = (ImageView) findViewById(R.id.dinamic_layout_image_two);
        imageThree = (ImageView) findViewById(R.id.dinamic_layout_image_three);
        imageFour = (ImageView) findViewById(R.id.dinamic_layout_image_for);
        imageFive = (ImageView) findViewById(R.id.dinamic_layout_image_five);
        findViewById(R.id.translationg_text).setOnClickListener(this);
        contentImage.setVisibility(View.GONE);
        contentImage.setOnClickListener(this);
        imageOne.setOnClickListener(this);
        imageTwo.setOnClickListener(this);
        imageThree.setOnClickListener(this);
        imageFour.setOnClickListener(this);
        imageFive.setOnClickListener(this);
        ((ScrollView) this.findViewById(R.id.read_me_scrplview)).setOnTouchListener(new ContextScrollTouchListener(this));
        findViewById(R.id.trandstion_context_shar).setOnClickListener(new ContextActionClickListener(this));
        findViewById(R.id.trandstion_context_shar_btn).setOnClickListener(new ContextActionClickListenerAlt(this));
        findViewById(R.id.huati_icon_layout).setOnClickListener(new ContextLoginButtonListener(this));
        // The progress dialog appears before any data is requested; the first load starts from
        // onResume.
        showProgressDialog(getString(R.string.load_more_text));
    }

    public void share() {
        if (detail == null) {
            return;
        }
        try {
            // Needs detail with "avatar", "subject" and "content". A missing key only logs and
            // skips sharing; before the detail has loaded nothing is shared.
            String url = MediaFiles.toImageUrlSafe(detail.getString("avatar"));
            shareContentWithImage(translationId, detail.getString("subject").toString(), detail.getString("content").toString(), url, "traslation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The text button leads to login, and every image view, the main image included, is routed
        // to onImageClick.
        switch (v.getId()) {
            case R.id.translationg_text:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.image_contezt:
                onImageClick();
                break;
            case R.id.dinamic_layout_image_one:
                onImageClick();
                break;
            case R.id.dinamic_layout_image_two:
                onImageClick();
                break;
            case R.id.dinamic_layout_image_three:
                onImageClick();
                break;
            case R.id.dinamic_layout_image_for:
                onImageClick();
                break;
            case R.id.dinamic_layout_image_five:
                onImageClick();
                break;
        }
    }

    public final void onImageClick() {
    }




    /**
     * Loads page number page of posts for translationId off the main thread and merges them into
     * items. first only matters for page 1, where it adds a data refresh and posts message 5656 to
     * handler.
     */
    public void loadTranslations(final boolean first) {
        // On page 1 the more view is hidden before the request, so it starts out gone whatever the
        // result.
        if (this.page == 1) {
            findViewById(R.id.dynamic_detailed_more).setVisibility(View.GONE);
        }
        BackgroundTask getTaik = new BackgroundTask() {
            public void runInBackground(Subscriber something) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
                HashMap<String, Object> params = new HashMap<>();
                // Sends pageNo, pageSize and id, for example pageNo=2, pageSize=10 and
                // id=translationId.
                AppHelper.putPageParams(page, params, "pageNo", pageSize, "pageSize", "id", translationId);
                HttpResult result = api.request("/guest/trans/translated/card.json", params);
                // A failed request passes null onward in place of the data string.
                something.onNext(result.success ? result.data.toString() : null);
            }

            public void onResult(Object something) {
                try {
                    String JO = (String) something;
                    JSONObject jo = new JSONObject(JO);
                    // The page number comes from the response, not from the request, so the next
                    // call uses whatever page the server reported.
                    page = jo.getInt("pageNo");
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        items.clear();
                    }
                    JSONArray datas = jo.getJSONArray("datas");
                    // Every key must be present with the right type. A missing key throws
                    // JSONException mid-loop, the rows already added stay, and the catch refreshes
                    // the list with them. For example, if the third record lacks "tid", two rows
                    // are shown.
                    for (int i = 0; i < datas.length(); i++) {
                        HashMap<String, Object> item = new HashMap<>();
                        JSONObject data = datas.getJSONObject(i);
                        item.put("content", data.getString("content"));

                        item.put("id", data.getString("id"));
                        item.put("createTime", data.getString("createTime"));
                        item.put("likers", data.getInt("likers"));
                        item.put("nickname", data.getString("nickname"));
                        item.put("liked", data.getBoolean("liked"));
                        item.put("memberId", data.getString("memberId"));
                        item.put("tid", data.getString("tid"));
                        item.put("avatar", data.getString("avatar"));
                        item.put("comments", data.getInt("comments"));
                        item.put("lastSecComment", data.getString("lastSecComment"));
                        items.add(item);
                    }
                    if (page == 1) {
                        // Setting the adapter again on page 1 makes the list rebuild its rows from
                        // the cleared and refilled items.
                        listView.setAdapter(adapter);
                        if (first) {
                            adapter.notifyDataSetChanged();
                            handler.sendEmptyMessage(5656);
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // More than four posts, such as five after the first page, sets
                    // UpdateTanslationActivity.isActive; four or fewer leave it unchanged.
                    if (items.size() > 4 && !UpdateTanslationActivity.isActive) {
                        UpdateTanslationActivity.isActive = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                }
            }
        };
        getTaik.start2();
    }
    /**
     * Runs on the main thread. msg.obj carries a list position for 234324 and the text itself for
     * 12321.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 234324:
                    // obj is parsed as an index into items, so it must be a decimal string from 0
                    // to items.size()-1.
                    HashMap<String, Object> item = items.get(Integer.parseInt(msg.obj.toString()));
                    showCopyDialog(item.get("content").toString());
                    break;
                case 12321:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
            }

        }
    };


    /**
     * Shows a dialog with two actions on text a: translation, which posts 12321 back to handler,
     * and copy, which puts a on the clipboard.
     */
    public void showCopyDialog(final String a) {
        final AlertDialog b = new android.app.AlertDialog.Builder(this, R.style.newdialgsss).create();
        b.setCanceledOnTouchOutside(true);
        // show() comes before setContentView on the window, because the AlertDialog installs its
        // own layout when shown and would replace the custom one.
        b.show();
        Window window = b.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage();
                msg.what = 12321;
                msg.obj = a;
                // The message is queued, so the dismiss below runs before the translation dialog
                // opens.
                handler.sendMessage(msg);
                b.dismiss();
            }
        });
        TextView textView = (TextView) window.findViewById(R.id.delete_report);
        // Reuses the shared dialog layout as a copy action: the label gets R.string.copy and
        // R.id.delete is set to GONE.
        AppHelper.setTextAndWindowVisibility(textView, R.string.copy, window, R.id.delete, View.GONE);
        View view = AppHelper.setWindowChildVisibility(window, R.id.delete_view, View.GONE, R.id.delete_report);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(a);
                b.dismiss();

                AppUtils2.showLongToast(R.string.Copysuccess);
                b.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static cache and setting needsLoad lets the next instance of this screen
        // load from scratch.
        cachedDatas = null;
        needsLoad = true;
        UpdateTanslationActivity.isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause pair with the page start and resume calls in onResume, so the
        // analytics library can time this screen.
        MobclickAgent.onPageEnd("TouriTranslationContextActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TouriTranslationContextActivity");
        MobclickAgent.onResume(this);
        // Restores this instance's id in the static field, which another instance may have
        // overwritten, before any load reads it.
        translationId = this.getIntent().getStringExtra("id");
        // needsLoad is static, so only the first resume after a reset starts a load; returning
        // from another screen does not reload.
        if (needsLoad) {
            needsLoad = false;
            ContextTranslationLoader onLoadLoader = new ContextTranslationLoader(this);
            onLoadLoader.start2();

        }
    }

}
