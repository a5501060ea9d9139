/*
 * Shows one image full screen, and tapping it closes the screen. The "key" extra picks the source:
 * 1 is a local file through Glide, 2 is a URL through AsyncImageLoader with disk caching, 3 is a
 * decoded bitmap capped at 350dp, 4 is an image_src string through Glide, and 5 is a drawable
 * resource. Only sources 2 and 3 fill the bitmap field, and source 2 only after loading succeeds,
 * so saving does nothing for the other sources. The download button saves to DCIM at once when
 * storage permission is held. Otherwise it requests WRITE_EXTERNAL_STORAGE with code 1123, and
 * onRequestPermissionsResult either completes the save or shows an explanation dialog. Source 2
 * can also show a report button that opens DynamicReportActivity.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.presentation.actions.ImageCloseClickListener;
import app.presentation.actions.ImageDismissListener;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AsyncImageLoader;
import app.util.CommonUtils;
import app.util.ActivitySetup;
import app.helper.AppHelper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.PinchImageView;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

//单张图片的展示，点击图片关闭
public class ImageActivity extends BaseActivity {
    public PinchImageView imageView;
    /**
     * Set only for source 2, either as passed or built from a relative path; the report screen
     * also receives it.
     */
    public String imageUrl;
    /**
     * The only thing saveBitmapToDcim writes; it stays null unless source 2 or 3 supplied an
     * image.
     */
    public Bitmap bitmap;
    /**
     * Created once here and reused for every permission-denied explanation, which lets the
     * isShowing check avoid stacking dialogs.
     */
    public AlertDialog alertDialog3;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ImageActivity");
        MobclickAgent.onPause(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ImageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivitySetup(this).apply();
        setContentView(R.layout.activity_image);
        alertDialog3 = new AlertDialog.Builder(ImageActivity.this).create();

        // "key" must be present, because equals is called on it; a value outside 1 to 5 leaves the
        // image view empty.
        final String stringExtra = getIntent().getStringExtra("key");
        final String title = getIntent().getStringExtra("title");

        // The title row appears only for a non-null, non-empty title.
        if (StringUtils.isNotEmpty(title)) {
            findViewById(R.id.imagetitle).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.imagetitle)).setText(title);
        }
        imageView = (PinchImageView) findViewById(R.id.ximage_view);


        findViewById(R.id.phogoadpter_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With permission already held the save happens immediately; otherwise the result
                // arrives in onRequestPermissionsResult under request code 1123.
                if (hasStoragePermission()) {
                    saveBitmapToDcim();
                } else {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    android.support.v4.app.ActivityCompat.requestPermissions(ImageActivity.this, mPermissionList, 1123);
                }
            }
        });
        if (stringExtra.equals("1")) {
            RequestManager requestManager = Glide.with(this);
            File imageFile = new File(getIntent().getStringExtra("image_src"));
            requestManager.load(imageFile).into(imageView);

        } else if (stringExtra.equals("2")) {
            String imgLink = getIntent().getStringExtra("url");

            // The prefix check also covers "https"; anything else is treated as a path and turned
            // into a full URL by MediaFiles.toImageUrl.
            if (imgLink.startsWith("http")) {
                imageUrl = imgLink;
            } else {
                imageUrl = MediaFiles.toImageUrl(imgLink);
            }
            AppLog.logError("______头像__________________", imageUrl + "__________________" + imgLink);

            AsyncImageLoader asyncImageLoader2 = new AsyncImageLoader(getApplicationContext());
            // cacheStore is reached through the class, so this flag changes disk caching for every
            // loader sharing that store, not just this one.
            AsyncImageLoader.cacheStore.diskEnabled = true;
            asyncImageLoader2.load(imageUrl, true, new AsyncImageLoader.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(Bitmap b, String url) {
                    // A failed load delivers null, which is ignored: the view stays empty and
                    // bitmap stays null, so saving does nothing.
                    if (b != null) {
                        bitmap = b;
                        imageView.setImageBitmap(b);
                    }
                }
            });

            try {
                final String id = getIntent().getStringExtra("id");
                // The report button appears only when an "id" extra is non-empty.
                if (StringUtils.isNotEmpty(id)) {
                    findViewById(R.id.reare_report).setVisibility(View.VISIBLE);
                    findViewById(R.id.reare_report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String type = getIntent().getStringExtra("type");
                            // "cover" reports with audit object type "2" and "avater" with "1";
                            // other types do nothing. Both send blank hierarchy ids, text and
                            // audio, and only the shown image URL.
                            if (type.equals("cover")) {

                                Intent i = new Intent(ImageActivity.this, DynamicReportActivity.class);
                                i.putExtra("toId", id);
                                i.putExtra("auditObjectType", "2");
                                i.putExtra("firstId", "");
                                i.putExtra("secondId", "");
                                i.putExtra("thirdId", "");
                                i.putExtra("text", "");
                                i.putExtra("imgUrl", imageUrl);
                                i.putExtra("audioUrl", "");
                                startActivity(i);
                            } else if (type.equals("avater")) {
                                Intent i = new Intent(ImageActivity.this, DynamicReportActivity.class);
                                i.putExtra("toId", id);
                                i.putExtra("auditObjectType", "1");
                                i.putExtra("firstId", "");
                                i.putExtra("secondId", "");
                                i.putExtra("thirdId", "");
                                i.putExtra("text", "");
                                i.putExtra("imgUrl", imageUrl);
                                i.putExtra("audioUrl", "");
                                startActivity(i);
                            }
                        }
                    });
                }

            } catch (NullPointerException e) {

            }

        } else if (stringExtra.equals("3")) {
            String avatarStr = getIntent().getStringExtra("url");

            // The decode is bounded by 350dp in each direction, converted to pixels, and the
            // result is both shown and kept for saving.
            Bitmap bitmapSrc = CommonUtils.decodeBitmap(avatarStr, AppUtils.dpToPx(350.0F), AppUtils.dpToPx(350.0F));

            bitmap = bitmapSrc;

            imageView.setImageBitmap(bitmapSrc);

        } else if (stringExtra.equals("4")) {
            String imgLink = getIntent().getStringExtra("image_src");

            Glide.with(this).load(imgLink).into(imageView);

        } else if (stringExtra.equals("5")) {
            // A missing "imgid" falls back to the error_imas drawable.
            int resid = getIntent().getIntExtra("imgid", R.drawable.error_imas);
            Glide.with(this).load(resid).into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a full-width popup with save and cancel buttons and shows it below the parent,
     * shifted 360 pixels up. Save writes the held bitmap and closes the popup; cancel only closes
     * it.
     */
    public void showDialog(View parent) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.imgview_popwindow_layout, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // A background drawable must be set, together with focusable below, for touches outside
        // the popup to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //监听popwindow界面里的按钮，是否点击了

        popupView.findViewById(R.id.imgview_popwindow_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBitmapToDcim();
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.imgview_popwindow_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //这里设置点击外部可以让它隐藏
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(parent, 0, -360);
    }


    /**
     * Saves the held bitmap, if any, under DCIM, has the media scanner index the written file and
     * toasts its path. The file is named after the current time in milliseconds, so each save
     * normally lands in a new file.
     */
    public void saveBitmapToDcim() {
        if (bitmap == null) {
            return;
        }
        String i = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/" + System.currentTimeMillis() + ".jpg";
        CommonUtils.saveBitmap(bitmap, i);
        MediaScannerConnection.scanFile(this, new String[]{i}, null, null);
        AppUtils2.showLongToastText(getString(R.string.saveto) + i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so a sum of 0 means every entry was
        // granted; one denial gives -1. An empty result, which Android delivers when the request
        // is interrupted, also sums to 0.
        int flag = 0;
        for (int i = 0; i < permissions.length; i++) {
            // Logs each request code, permission and result pair before summing.
            AppHelper.appendIntAndLog(AppHelper.concatIntAndString(requestCode, "_______________").append(permissions[i]).append("_____________"), grantResults[i], "_________permissionspermissions_______122___________");
            flag += grantResults[i];
        }
        if (flag == 0) {
            // Only request code 1123, sent by the download button, leads to a save here; like the
            // button itself it saves only when a bitmap is held.
            if (requestCode == 1123) {
                saveBitmapToDcim();
            }

        } else {
            AppHelper.appendIntAndLog(AppHelper.newBuilderFrom("_____拒绝了______"), permissions.length, "__________");
            if (requestCode == 1123) {
                String string = getString(R.string.Sharemydsdsddsdspage);

                // The dialog must be dismissed through its button, not by touching outside; it is
                // shown only if not already visible.
                alertDialog3.setCanceledOnTouchOutside(false);
                if (!alertDialog3.isShowing()) {
                    alertDialog3.show();
                }

                // The window content is replaced after show(), once the dialog's window exists, so
                // the custom layout replaces the default alert view.
                Window window = alertDialog3.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                // Puts the message in the text view and passes the quxiaos id with View.GONE,
                // leaving only the confirm button labelled below.
                AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), string, window, R.id.quxiaos, View.GONE);
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
                window.findViewById(R.id.queren).setOnClickListener(new ImageCloseClickListener(this));
                alertDialog3.setOnDismissListener(new ImageDismissListener(this));

            }
        }
    }
}
