/*
 * Shows a swipeable full-screen pager of images opened from many other screens. onCreate reads the
 * "index" and "tag" extras and picks the image list that the tag names. That list is mostly a
 * static list held by the calling screen, or else a JSON array of URIs passed in "images". It
 * builds a PhotoPagerAdapter on that list and opens the chosen page. The adapter talks back
 * through two handlers: one rebuilds the pager and moves to a page, the other saves a bitmap to
 * the DCIM folder or asks for storage permission. onRequestPermissionsResult turns a refusal into
 * a notice dialog, and onDelete asks for confirmation before handing the position to the
 * presenter.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.CailiaoAllListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.util.CommonUtils;
import app.util.ActivitySetup;
import app.databinding.PhotoPagerBinding;
import app.my.task.account.DialogDismissListener;
import app.my.task.account.PhotoDeleteClickListener;
import app.my.task.account.PhotoPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.SpeakLangCache;
import app.account.action.task.PhotoDialogClickListener;
import app.account.action.task.PhotoDismissListener;
import app.chat.cache.HistoryCache;
import app.feed.ui.PhotoPagerAdapter;
import app.presentation.base.ChatListActivity;
import app.presentation.base.RecordListFragment;
import app.fennodex.core.AppUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class PhotoActivity extends BaseActivity<PhotoPresenter, PhotoPagerBinding> {
    /**
     * Stays null when the "images" JSON cannot be parsed; every other branch of onCreate assigns
     * it.
     */
    public PhotoPagerAdapter adapter;
    /**
     * Created once in onCreate and reused by onRequestPermissionsResult for the storage-refused
     * notice.
     */
    public AlertDialog dialog;
    /**
     * Used as the adapter's main handler. Setting the adapter again after notifyDataSetChanged
     * rebuilds every page, so the page number in msg.what is applied afterwards to land on the
     * right image.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
            getBinding().photoPager.setAdapter(adapter);
            // msg.what carries the page to show after the data changed
            getBinding().photoPager.setCurrentItem(msg.what);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Closes a keyboard the adapter's views may have opened, and leaves it closed when
            // none is showing.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    };
    /**
     * Handed to the adapter as messageHandler. A message with what == 12 carries the Bitmap to store
     * in obj.
     */
    public Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12) {
                if (hasStoragePermission()) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // The file is named by the current time in milliseconds, e.g. time 1234567
                    // gives DCIM/1234567.jpg, so repeated saves get separate files unless made in
                    // the same millisecond.
                    final String sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
                    final String dirName = sdCard + "/" + System.currentTimeMillis() + ".jpg";
                    String[] paths = {dirName};
                    CommonUtils.saveBitmapAsJpeg(bitmap, dirName);
                    // Scanning the new file lets the media store, and so gallery apps, list it;
                    // the saved path is then shown in a long toast.
                    MediaScannerConnection.scanFile(PhotoActivity.this, paths, null, null);
                    AppUtils2.showLongToastText(getString(R.string.saveto) + dirName);
                } else {
                    // Without permission the bitmap is dropped, not queued, so after granting the
                    // user has to save again. Request code 1123 is the one
                    // onRequestPermissionsResult checks for.
                    String[] vv = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    android.support.v4.app.ActivityCompat.requestPermissions(PhotoActivity.this, vv, 1123);
                }
            }
        }
    };
    /**
     * Static, so it holds the tag of the most recently created instance; onDelete reads it to
     * apply the PhotoalbumFM offset.
     */
    public static String from = "";
    public int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivitySetup(this).apply();
        viewModel = new PhotoPresenter(this);
        dialog = new AlertDialog.Builder(this).create();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo);
        getBinding().setPhotoPage(getViewModel());
        // Both extras are required: "index" must be a decimal string for parseInt, and "tag" must
        // be non-null before equals is called on it.
        index = Integer.parseInt(getIntent().getStringExtra("index"));
        from = getIntent().getStringExtra("tag");
        if (from.equals("PhotoalbumFM")) {
            // These two sources are treated as one-based, so index "3" opens zero-based page 2.
            index = index - 1;
            // Each branch hands the adapter a list held statically by the screen the tag names, so
            // that screen has to fill it before starting this activity.
            adapter = new PhotoPagerAdapter(this, SpeakLangCache.speakLangs, handler);
        } else if (from.equals("KCDetileActivity")) {
            index = index - 1;
            adapter = new PhotoPagerAdapter(this, KCDetileActivity.photos, handler);
            // The back button is hidden for every source except PhotoalbumFM and a failed "images"
            // parse.
            getBinding().backButton.setVisibility(View.GONE);
            String count = getIntent().getStringExtra("count");
            // index + 1 is added as numbers before the string join, so index 2 and count "10" give
            // "3/10".
            getBinding().titleText.setText(index + 1 + "/" + count);
            // Keeps the counter current while swiping, reusing the same count extra.
            getBinding().photoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    TextView textView = getBinding().titleText;
                    AppHelper.appendAndSetText(new StringBuilder().append(i + 1).append("/"), count, textView);
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else if (from.equals("DynamicDetailedActivity")) {
            // From here on the index extra is used as given, without the one-based adjustment.
            getBinding().titleText.setText(R.string.picture);
            adapter = new PhotoPagerAdapter(this, DynamicDetailedActivity.imageItems, handler);
            getBinding().backButton.setVisibility(View.GONE);
        } else if (from.equals("M2mMsgActivity")) {
            getBinding().titleText.setText(R.string.picture);
            adapter = new PhotoPagerAdapter(this, M2mMsgActivity.pictureList, handler);
            getBinding().backButton.setVisibility(View.GONE);
        } else if (from.equals("VideoFragment")) {
            getBinding().titleText.setText(R.string.picture);
            adapter = new PhotoPagerAdapter(this, RecordListFragment.records, handler);
            getBinding().backButton.setVisibility(View.GONE);
        } else if (from.equals("AudioFragment")) {
            getBinding().titleText.setText(R.string.picture);
            adapter = new PhotoPagerAdapter(this, ChatListActivity.cachedItems, handler);
            getBinding().backButton.setVisibility(View.GONE);
        } else if (from.equals("GrpMsgActivity")) {
            getBinding().titleText.setText(R.string.picture);
            adapter = new PhotoPagerAdapter(this, GrpMsgActivity.jtUrls, handler);
            getBinding().backButton.setVisibility(View.GONE);
        } else if (from.equals("ReadMeContextActivity")) {
            getBinding().titleText.setText(R.string.picture);
            adapter = new PhotoPagerAdapter(this, ReadMeContextActivity.imageList, handler);
            getBinding().backButton.setVisibility(View.GONE);
        } else if (from.equals("TranslationContextActivity")) {
            getBinding().titleText.setText(R.string.picture);
            adapter = new PhotoPagerAdapter(this, TranslationContextActivity.savedItems, handler);
            getBinding().backButton.setVisibility(View.GONE);
        } else if (from.equals("NewdynamicActivity")) {
            getBinding().titleText.setText(R.string.picture);
            adapter = new PhotoPagerAdapter(this, NewdynamicActivity.photoList, handler);
            getBinding().backButton.setVisibility(View.GONE);
        } else if (from.equals("CailiaoAllListActivity")) {
            getBinding().titleText.setText(R.string.Coursedsdsdslides);
            adapter = new PhotoPagerAdapter(this, CailiaoAllListActivity.materialList, handler);
            getBinding().backButton.setVisibility(View.GONE);
            // This is the same counter as the KCDetileActivity branch, but index was not
            // decremented. Index 2 with count "5" therefore opens the third page and reads "3/5".
            String count = getIntent().getStringExtra("count");
            getBinding().titleText.setText(index + 1 + "/" + count);
            getBinding().photoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    TextView textView = getBinding().titleText;
                    AppHelper.appendAndSetText(new StringBuilder().append(i + 1).append("/"), count, textView);
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else if (from.equals("QuestionContextActivity")) {
            getBinding().titleText.setText(R.string.picture);
            adapter = new PhotoPagerAdapter(this, QuestionContextActivity.cachedItems, handler);
            getBinding().backButton.setVisibility(View.GONE);
        } else if (from.equals("dynamic_list")) {
            getBinding().titleText.setText(R.string.picture);
            // The "images" extra is a JSON array of URI strings; each one is wrapped in a map with
            // "uri" and an empty "likeCount" for the adapter.
            String images = getIntent().getStringExtra("images");
            try {
                JSONArray jsonArray = new JSONArray(images);
                ArrayList<HashMap<String, Object>> mapList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, Object> imageMap = new HashMap<>();
                    String uri1 = jsonArray.getString(i);
                    imageMap.put("uri", uri1);
                    imageMap.put("likeCount", "");
                    mapList.add(imageMap);
                }
                adapter = new PhotoPagerAdapter(this, mapList, handler);
                getBinding().backButton.setVisibility(View.GONE);
            } catch (JSONException e) {
            }
        } else {
            // Any tag not matched above falls back to HistoryCache.mapList.
            adapter = new PhotoPagerAdapter(this, HistoryCache.mapList, handler);
            getBinding().backButton.setVisibility(View.GONE);
        }
        // The null check covers only the failed JSON case. handler2 is attached after construction
        // so save requests from pages reach this activity.
        if (adapter != null)
            adapter.messageHandler = handler2;
        getBinding().photoPager.setAdapter(adapter);
        // With an adapter present, ViewPager clamps an out-of-range item to the first or last
        // page.
        getBinding().photoPager.setCurrentItem(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isVisible is cleared on stop and destroy and set on resume; being static, it is shared
        // by every instance.
        isVisible = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PhotoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so a non-zero sum means at least
        // one permission was refused; one refusal gives -1.
        int boos = 0;
        for (int i = 0; i < permissions.length; i++) {
            // grantResults is read at the same index as permissions, relying on the two arrays
            // having equal length.
            AppHelper.appendIntAndLog(AppHelper.concatIntAndString(requestCode,"_______________").append(permissions[i]).append("_____________"), grantResults[i], "_________permissionspermissions_______122___________");
            boos = grantResults[i] + boos;
        }
        if (boos != 0) {

            AppHelper.appendIntAndLog(AppHelper.newBuilderFrom("_____拒绝了______"), permissions.length, "__________");

            // Only the storage request made from handler2 leads to the notice dialog; other
            // refusals are only logged.
            if (requestCode == 1123) {
                String quxiao = getString(R.string.Sharemydsdsddsdspage);
                dialog.setCanceledOnTouchOutside(false);
                // The isShowing guard keeps a second refusal from showing the dialog again while
                // it is open.
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                Window window = dialog.getWindow();
                // The custom layout is set after show because AlertDialog installs its own content
                // when first shown, which would replace anything set earlier.
                window.setContentView(R.layout.alertdialog_activity);
                AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), quxiao, window, R.id.quxiaos, View.GONE);
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
                window.findViewById(R.id.queren).setOnClickListener(new PhotoDialogClickListener(PhotoActivity.this));
                dialog.setOnDismissListener(new PhotoDismissListener(PhotoActivity.this));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        MobclickAgent.onPageStart("PhotoActivity");
        MobclickAgent.onResume(this);
    }

    public static String pendingTag = "";
    public static String pendingTitle = "";
    public static String pendingUrl = "";

    public static boolean isVisible;

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    public void onBroadcastReceived(String action, Serializable data) {
        // "receiveMsg" clears the reload flags of the two chat screens and is not passed to the
        // base class; every other action is.
        if ("receiveMsg".equals(action)) {
            M2mMsgActivity.refreshOnResume = false;
            GrpMsgActivity.pendingReload = false;
        } else {
            super.onBroadcastReceived(action, data);
        }
    }

    public void onDelete(View view) {
        // presenter.position ends up as the current page for PhotoalbumFM and one more than it for
        // any other source. Page 2 gives 2 from PhotoalbumFM and 3 from any other source.
        int curr = getBinding().photoPager.getCurrentItem();
        if (from.equals("PhotoalbumFM"))
            curr--;
        PhotoPresenter presenter = getViewModel();
        // As with the permission notice, the layout is set only after show.
        AlertDialog deleteDialog = new AlertDialog.Builder(presenter.activity, R.style.newdialgsss).create();
        deleteDialog.show();
        presenter.position = curr;
        presenter.position++;
        Window window = deleteDialog.getWindow();
        window.setContentView(R.layout.alertdialog);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(R.string.suretodeletethisimage);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.confirm);
        ((TextView) window.findViewById(R.id.quxiao)).setText(R.string.cancel);
        // Confirm and cancel listeners both receive the presenter holding that position and this
        // dialog.
        window.findViewById(R.id.queren).setOnClickListener(new PhotoDeleteClickListener(presenter, deleteDialog));
        window.findViewById(R.id.quxiao).setOnClickListener(new DialogDismissListener(presenter, deleteDialog));
    }
}
