/*
 * Lets the user pick a video from the device's MediaStore and shows the videos in a grid. Once a
 * chosen video's length passes the caller's min/max bounds, its path is returned to the caller.
 * onCreate checks storage permission and either builds the list at once through initMediaList or
 * waits for onRequestPermissionsResult to do so. initMediaList reads the intent extras, queries
 * the external videos with their thumbnails and durations, and hands the list to PhotoGridAdapter.
 * validateVideo looks the chosen path up in that list and compares its length in seconds with
 * maxDuration and minDuration. It then either finishes with a RESULT_OK intent carrying
 * selectedPaths or shows a dialog through showAlert. selectedPaths is the shared selection that
 * onActivityResult, updateSelectedAdapter and updateNextButton read or write.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.core.AppLog;
import app.dramevia.ui.LanguageInfo;
import app.dramevia.ui.MediaDismissListener;
import app.dramevia.ui.MediaDropDownClickListener;
import app.dramevia.ui.MediaItemSelectListener;
import app.dramevia.ui.MediaListDismissClickListener;
import app.dramevia.ui.MediaListOpenClickListener;
import app.dramevia.ui.MediaPopupDismissListener;
import app.dramevia.listeners.media.MediaBundle;
import app.dramevia.listeners.media.MediaType;
import app.dramevia.contest.popup.ImageDirectoryPopup;
import app.feed.ui.PhotoGridAdapter;
import app.feed.ui.FolderPhotoGridAdapter;
import app.helper.AppHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

// 多媒体选择展示view
public class MediaListActivity extends Activity {
    /**
     * CAMERA_REQ_CODE is also the code of the storage permission request in onCreate, and
     * onRequestPermissionsResult shows its denial dialog only for that code.
     */
    private static final int CAMERA_REQ_CODE = 100;
    private static final int AUDIO_REQ_CODE = 101;
    private static final int VIDEO_CURATION_REQ_CODE = 102;

    public GridView mediaGridView;
    public TextView dirNameText;
    public Button nextButton;

    public ImageDirectoryPopup folderPopup;
    /**
     * Comes from the required "type" extra; initMediaList throws IllegalArgumentException when it
     * is missing.
     */
    public MediaType mediaType;

    public HashMap<String, MediaBundle> mediaCache = new HashMap<>();
    public List<LanguageInfo> mediaItems;
    public PhotoGridAdapter mediaAdapter;
    public FolderPhotoGridAdapter selectedAdapter;
    public MediaBundle selectedMedia;
    /**
     * Read from the "maxCount" extra, 1 when absent.
     */
    public int maxCount;
    /**
     * Paths chosen so far. validateVideo replaces it with the single tapped path, and it is
     * returned as the "selectedPaths" extra.
     */
    public List<String> selectedPaths = new ArrayList<>();
    public AlertDialog permissionDialog;
    public String callerTag = "";
    /**
     * Bounds in whole seconds, parsed with Integer.parseInt in validateVideo. initMediaList
     * overwrites both from intent extras whose keys depend on callerTag.
     */
    public String maxDuration = "";
    public String minDuration = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_list);
        // One dialog is created up front and reused each time the permission is denied.
        permissionDialog = new AlertDialog.Builder(this).create();
        boolean allPermissionGranted = true;
        // Below API 23 permissions are granted at install time, so the check is skipped and the
        // flag stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            allPermissionGranted = (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        }
        if (allPermissionGranted) {
            initMediaList();
        } else {
            // The list is built later, in onRequestPermissionsResult, once the user answers.
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQ_CODE);
        }
    }

    /**
     * Static entry point that performs a back press on the given activity.
     */
    public static void goBack(MediaListActivity mediaListActivity) {
        mediaListActivity.onBackPressed();
    }

    // 加载多媒体文件列表
    public final void initMediaList() {
        findViewById(R.id.action_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.media_list_gv).setVisibility(View.VISIBLE);
        mediaType = (MediaType) getIntent().getSerializableExtra("type");
        callerTag = getIntent().getStringExtra("tag");
        // Only LSCompetitionActivity gets its bounds from the "maxDuration" and "minDuration"
        // keys; every other tag, named or not, reads "max" and "min".
        switch (callerTag) {
            case "SendDynamicActivity":
                maxDuration = getIntent().getStringExtra("max");
                minDuration = getIntent().getStringExtra("min");
                break;
            case "LSCompetitionActivity":
                maxDuration = getIntent().getStringExtra("maxDuration");
                minDuration = getIntent().getStringExtra("minDuration");
                break;
            case "IntroductionVideoActivity":
                maxDuration = getIntent().getStringExtra("max");

                minDuration = getIntent().getStringExtra("min");
                break;

            default:
                maxDuration = getIntent().getStringExtra("max");

                minDuration = getIntent().getStringExtra("min");
                break;
        }

        if (mediaType == null) {
            throw new IllegalArgumentException("type不能为空");
        }
        mediaGridView = (GridView) findViewById(R.id.media_list_gv);
        dirNameText = (TextView) findViewById(R.id.dir_name_tv);
        nextButton = (Button) findViewById(R.id.next_btn);
        TextView cancelButton = (TextView) findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new MediaListOpenClickListener(this));
        // The folder popup spans the screen width and three fifths of its height, e.g. 1152 px on
        // a 1920 px tall display.
        folderPopup = new ImageDirectoryPopup(this, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels * 3 / 5);
        dirNameText.setOnClickListener(new MediaDropDownClickListener(this));
        folderPopup.setOnDismissListener(new MediaPopupDismissListener(this));
        folderPopup.itemClickListener = new MediaItemSelectListener(this);
        maxCount = getIntent().getIntExtra("maxCount", 1);

        List<LanguageInfo> imageList = new ArrayList<>();
        // Projection for the per-video thumbnail lookup. Images.Media.DATA and
        // Video.Thumbnails.DATA are the same "_data" column, so the Thumbnails.DATA lookup below
        // finds it.
        String[] stringArrays = {MediaStore.Images.Media.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        String[] strings4 = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // Queries all external videos with no selection and no sort order, so the rows come in
        // whatever order the provider returns.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strings4, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    LanguageInfo name = new LanguageInfo();
                    int video_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    // A second query per video fetches its thumbnail, so N videos cost N extra
                    // queries. When no thumbnail row exists, name is not assigned.
                    Cursor cursor2 = this.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, stringArrays, AppHelper.concatStringAndInt("video_id=", video_id), null, null);
                    if (cursor2 != null) {
                        if (cursor2.moveToFirst()) {
                            name.name = cursor2.getString(cursor2.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        }
                        cursor2.close();
                    }
                    // code holds the video file path and index its duration in milliseconds;
                    // validateVideo matches on code and reads index.
                    name.code = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    name.index = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    AppLog.logError("___getItem____", name.name + "____" + name.code);
                    imageList.add(name);
                } while (cursor.moveToNext());

            }
            cursor.close();
            //反序列
            Collections.reverse(imageList);

        }
        // Assigned only after the loop, so validateVideo sees either null or the full list.
        mediaItems = imageList;

        mediaAdapter = new PhotoGridAdapter(this, mediaItems);
        mediaGridView.setAdapter(mediaAdapter);
        mediaAdapter.listener = new MediaSelectionListener();
    }

    /**
     * Checks the tapped video's length and either returns it to the caller or shows why it was
     * rejected.
     */
    public static void validateVideo(MediaListActivity mediaListActivity, String path) {
        // The selection is reset to this one path, so at most one video leaves through this route.
        mediaListActivity.selectedPaths.clear();
        mediaListActivity.selectedPaths.add(path);
        int intMaxDuration = Integer.parseInt(mediaListActivity.maxDuration);
        int intminDuration = Integer.parseInt(mediaListActivity.minDuration);

        long duration = 0;
        // The duration comes from the MediaStore list when there is one; if several entries share
        // the path, the last match wins.
        if (mediaListActivity.mediaItems != null) {
            for (int i = 0; i < mediaListActivity.mediaItems.size(); i++) {

                LanguageInfo mediaBundle = mediaListActivity.mediaItems.get(i);

                if (mediaBundle.code.equals(mediaListActivity.selectedPaths.get(0))) {
                    duration = mediaBundle.index;

                }

            }
        } else {
            // Without a list, the file is opened with MediaPlayer only to read its duration. The
            // player is released in finally even when prepare fails.
            MediaPlayer videoFile = new MediaPlayer();
            try {
                videoFile.setDataSource(mediaListActivity.selectedPaths.get(0));
                videoFile.prepare();
                duration = videoFile.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                videoFile.release();
            }
        }
        // A duration of 0, from a path not in the list or a failed MediaPlayer read, skips the
        // checks: no result is set and no alert is shown.
        if (duration > 0) {
            // Integer division truncates, e.g. 15999 ms gives 15 s.
            int durationInSec = (int) (duration / 1000);
            AppLog.logError("___________________", AppHelper.concatIntAndString(durationInSec, "_________").append(mediaListActivity.minDuration).append("______________________").append(mediaListActivity.maxDuration).toString());
            // Accepts min < seconds <= max. With min 3 and max 60, a 3 s video is rejected as too
            // short, 60 s is accepted and 61 s is rejected as too long.
            if (durationInSec <= intMaxDuration) {
                if (durationInSec > intminDuration) {
                    Intent intent = new Intent();
                    // The list is sent as a Serializable extra under "selectedPaths", the same key
                    // onActivityResult reads back for VIDEO_CURATION_REQ_CODE.
                    intent.putExtra("selectedPaths", (Serializable) mediaListActivity.selectedPaths);
                    mediaListActivity.setResult(RESULT_OK, intent);
                    mediaListActivity.finish();
                } else {
                    // The generic range message is the default, and the tag checks below replace
                    // it for three named callers.
                    String errorMessage = String.format(mediaListActivity.getString(R.string.ShThanksowyourfVideoaceinthevideo), mediaListActivity.minDuration + " ~ " + mediaListActivity.maxDuration);

                    if (mediaListActivity.callerTag.equals("SendDynamicActivity")) {
                        errorMessage = String.format(mediaListActivity.getString(R.string.Showyourfaceintsecondshevideo), mediaListActivity.maxDuration);

                    } else if (mediaListActivity.callerTag.equals("IntroductionVideoActivity")) {
                        errorMessage = String.format(mediaListActivity.getString(R.string.ShThanksowyourfVideorequirementaceinthevideo), mediaListActivity.minDuration + " ~ " + mediaListActivity.maxDuration);

                    } else if (mediaListActivity.callerTag.equals("SendTeachingVideoActivity")) {
                        // For this caller, the too-short message takes the minimum as an int.
                        errorMessage = String.format(mediaListActivity.getString(R.string.SVideothrfaceinthevideo), intminDuration);
                    }


                    mediaListActivity.showAlert(errorMessage);
                }

            } else {
                // Too-long branch: same message choice as above, except for the last caller.
                String errorMessage = String.format(mediaListActivity.getString(R.string.ShThanksowyourfVideoaceinthevideo), mediaListActivity.minDuration + " ~ " + mediaListActivity.maxDuration);
                if (mediaListActivity.callerTag.equals("SendDynamicActivity")) {
                    errorMessage = String.format(mediaListActivity.getString(R.string.Showyourfaceintsecondshevideo), mediaListActivity.maxDuration);

                } else if (mediaListActivity.callerTag.equals("IntroductionVideoActivity")) {
                    errorMessage = String.format(mediaListActivity.getString(R.string.ShThanksowyourfVideorequirementaceinthevideo), mediaListActivity.minDuration + " ~ " + mediaListActivity.maxDuration);

                } else if (mediaListActivity.callerTag.equals("SendTeachingVideoActivity")) {
                    // Here the maximum is shown in whole minutes, e.g. 300 s becomes 5.
                    errorMessage = String.format(mediaListActivity.getString(R.string.SVVideoVideohrfaceinthevsdsdideo), "" + intMaxDuration / 60);
                }
                mediaListActivity.showAlert(errorMessage);
            }
        }
        AppHelper.logErrorMessage(path, "________", "________previewImage__________");
    }

    /** Listener of the media grid; the grid reaches this activity's selection through it. */
    public class MediaSelectionListener implements PhotoGridAdapter.SelectionListener {
        public final MediaListActivity activity = MediaListActivity.this;
    }

    /** Listener of the selected-media grid; it reaches this activity's selection through it. */
    public class MediaSelectCallback implements FolderPhotoGridAdapter.SelectionCallback {
        public final MediaListActivity activity = MediaListActivity.this;
    }

    /**
     * The first call swaps the grid from the full media adapter to FolderPhotoGridAdapter. Later calls
     * only replace its data and refresh it.
     */
    public final void updateSelectedAdapter(MediaBundle data) {
        if (selectedAdapter == null) {
            selectedAdapter = new FolderPhotoGridAdapter(this, data, selectedPaths);
            selectedAdapter.listener = new MediaSelectCallback();
            mediaGridView.setAdapter(selectedAdapter);
        } else {
            selectedAdapter.data = data;
            selectedAdapter.notifyDataSetChanged();
        }
    }

    //更新下一步按钮的 UI
    public final void updateNextButton(List<String> selectedPaths) {
        // With 2 paths the label becomes the Next string followed by " 2 )" in white; with none it
        // goes back to the plain string in grey.
        if (selectedPaths.size() > 0) {
            nextButton.setSelected(true);
            nextButton.setText(this.getString(R.string.Next) + " " + selectedPaths.size() + " )");
            nextButton.setTextColor(Color.WHITE);
        } else {
            nextButton.setSelected(false);
            nextButton.setText(R.string.Next);
            nextButton.setTextColor(getResources().getColor(R.color.textGreyColor));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; any other result leaves the selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQ_CODE:
                case AUDIO_REQ_CODE:
                    // Fails with a NullPointerException for these request codes
                    throw null;

                case VIDEO_CURATION_REQ_CODE:
                    // The returned list replaces the current selection rather than adding to it,
                    // and the grid and button are then refreshed from it.
                    selectedPaths.clear();


                    selectedPaths.addAll((List<String>) data.getSerializableExtra("selectedPaths"));
                    updateSelectedAdapter(selectedMedia);

                    updateNextButton(selectedPaths);
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true, so an empty permissions array counts as granted and builds the list.
        boolean allPermissionGranted = true;

        for (int i = 0; i < permissions.length; i++) {
            AppHelper.appendIntAndLog(AppHelper.concatIntAndString(requestCode, "_______________").append(permissions[i]).append("_____________"), grantResults[i], "_________permissionspermissions__________________");
            String permission = permissions[i];
            int result = grantResults[i];
            // READ_PHONE_STATE is left out of the decision; every other permission in the result
            // must be granted.
            if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                continue;
            } else {
                allPermissionGranted = allPermissionGranted && (result == PackageManager.PERMISSION_GRANTED);
            }
        }

        if (allPermissionGranted) {
            initMediaList();
        } else if (requestCode == CAMERA_REQ_CODE) {
            String toastStr = this.getString(R.string.Sharemydsdsddsdspage);
            // The picker UI is hidden so only the explanation dialog shows.
            findViewById(R.id.action_bar).setVisibility(View.GONE);
            findViewById(R.id.media_list_gv).setVisibility(View.GONE);
            permissionDialog.setCanceledOnTouchOutside(false);
            // The shared dialog is shown only when not already visible, so repeated denials do not
            // stack dialogs.
            if (!permissionDialog.isShowing())
                permissionDialog.show();
            Window window = permissionDialog.getWindow();
            // The dialog's window content is replaced with the custom alert layout, whose confirm
            // button gets the dismiss handling below.
            window.setContentView(R.layout.alertdialog_activity);
            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), toastStr, window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
            window.findViewById(R.id.queren).setOnClickListener(new MediaListDismissClickListener(this));

            permissionDialog.setOnDismissListener(new MediaDismissListener(this));
        }
    }


    /**
     * A new dialog is built on every call; both of its buttons only dismiss it.
     */
    public void showAlert(String errorMessage) {
        final AlertDialog alertDialog = new AlertDialog.Builder(MediaListActivity.this).create();
        // Touches outside the dialog do not close it, so it must be closed with a button or the
        // back key.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), errorMessage, window, R.id.quxiaos, View.GONE);
        //点击取消按钮
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

}
