/*
 * Shows a teacher's certificates in two lists that share one adapter class, each backed by its own
 * list of JSONObject. onResume runs CertificateListLoader each time the screen returns, and
 * onActivityResult with result code 5 appends one certificate parsed from the "json" extra to the
 * first list. Each row shows name, issuer and an image loaded through Glide; tapping the image
 * opens ImageActivity. The delete icon opens a confirm dialog that passes the row position to
 * CertificateDeleteConfirmListener. Button actions are handled by listener classes that receive
 * this activity.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.teacher.profile.UpdateCertificatesDismissListener;
import app.teacher.profile.CertificateItemClickListener;
import app.teacher.profile.CertificateDeleteConfirmListener;
import app.teacher.profile.CertificateLimitClickListener;
import app.teacher.profile.CertificateListLoader;
import app.teacher.profile.CertificatesClickListener;
import app.teacher.profile.CertificatesSaveListener;
import app.teacher.profile.ShowPublicDialogClickListener;
import app.fennodex.core.AppLog;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdeteCertificatesActivity extends BaseActivity {

    public CertificateAdapter certificateAdapter, certificateAdapterTwo;
    public MyListView certificateList, certificateListTwo;
    /**
     * Set to true when getView renders a row whose "types" is "2"; nothing in this file sets it
     * back to false.
     */
    public boolean hasLockedItem;

    /**
     * Message 56 opens the information popup anchored below the realsrer view; other message codes
     * are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 56:
                    showDialogPublic(findViewById(R.id.realsrer));
                    break;
            }
        }

    };

    /**
     * Keeps the list it is given by reference, so items added to certificateData or
     * certificateDataTwo appear once the list is re-bound.
     */
    public class CertificateAdapter extends BaseAdapter {
        public List<JSONObject> items;

        public CertificateAdapter(List<JSONObject> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed; rows are inflated with no parent.
            if (convertView == null)
                convertView = LayoutInflater.from(UpdeteCertificatesActivity.this).inflate(R.layout.certifi_cativity_item_layout, null);

            final JSONObject item = items.get(position);

            AppLog.logError("______getView______", item.toString());
            try {
                // A key missing from the item leaves whatever text a recycled row already showed.
                if (item.has("cerName"))
                    ((TextView) convertView.findViewById(R.id.text_title_name)).setText(item.getString("cerName"));

                if (item.has("cerIssuer"))
                    ((TextView) convertView.findViewById(R.id.text_title_conte)).setText(item.getString("cerIssuer"));

                if (item.has("url")) {
                    // The stored url is passed through MediaFiles.toImageUrl for display, but the
                    // click hands ImageActivity the raw url with key "2".
                    Glide.with(UpdeteCertificatesActivity.this).load(MediaFiles.toImageUrl(item.getString("url"))).into((ImageView) convertView.findViewById(R.id.text_title_cssonte));
                    convertView.findViewById(R.id.text_title_cssonte).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                startActivity(new Intent(UpdeteCertificatesActivity.this, ImageActivity.class).putExtra("key", "2").putExtra("url", item.getString("url"))
                                );
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // getString throws when "types" is absent, and the catch below then skips the
                // rest, so the delete listener is not bound for that row.
                if (item.getString("types").equals("2")) {
                    hasLockedItem = true;
                    convertView.findViewById(R.id.edit_icons_gran).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.delete_k_icon).setVisibility(View.INVISIBLE);
                } else {
                    // The edit icon is hidden in both branches; only the delete icon depends on
                    // "types".
                    convertView.findViewById(R.id.edit_icons_gran).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.delete_k_icon).setVisibility(View.VISIBLE);
                }

                // Rebound on every getView, so a recycled row's delete button always uses the
                // position it currently shows.
                convertView.findViewById(R.id.delete_k_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdeteCertificatesActivity.this.alertDeleteDialog(position);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }

    }


    /**
     * These lists back certificateAdapter and certificateAdapterTwo; field initialisers run before
     * onCreate, so they exist when the adapters are built.
     */
    public List<JSONObject> certificateData = new ArrayList<JSONObject>();
    public List<JSONObject> certificateDataTwo = new ArrayList<JSONObject>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificates);
        findViewById(R.id.title_btn_backs).setOnClickListener(new CertificatesClickListener(this));
        findViewById(R.id.title_layout_image_view).setOnClickListener(new ShowPublicDialogClickListener(this));
        findViewById(R.id.title_layout_save).setVisibility(View.INVISIBLE);
        findViewById(R.id.title_layout_save).setOnClickListener(new CertificatesSaveListener(this));
        findViewById(R.id.ceriff_add).setOnClickListener(new CertificateLimitClickListener(this));
        certificateList = (MyListView) findViewById(R.id.certifites_list);
        certificateListTwo = (MyListView) findViewById(R.id.certifites_list2);
        // Neither adapter is attached here; in this file only onActivityResult attaches
        // certificateAdapter to certificateList.
        certificateAdapter = new CertificateAdapter(certificateData);
        certificateAdapterTwo = new CertificateAdapter(certificateDataTwo);
        // Only the first list has an item click listener.
        certificateList.setOnItemClickListener(new CertificateItemClickListener(this));
    }


    public void showDialogPublic(View parent) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.certificates_pop_view_layout, null);
        // The popup covers the full width and height. The non-null background lets the focusable
        // popup close on back or an outside touch.
        final PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 清空背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置焦点
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(parent);
        // Moves the popup from one full own-height below its final place up to that place, so it
        // slides in from the bottom.
        Animation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        dialogView.findViewById(R.id.image_dimsss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A tap anywhere on the popup's root also closes it, while child views with their own
        // listeners keep their clicks.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        dialogView.findViewById(R.id.mecertificatesssage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins four strings, each followed by a newline, into the text passed to
                // showTranslateDialog.
                String message = AppHelper.newBuilderFrom("")
                        .append(getString(R.string.teachqualificationser)).append("\n")
                        .append(getString(R.string.Learncertificatesers)).append("\n")
                        .append(getString(R.string.Lecertificatesarners)).append("\n")
                        .append(getString(R.string.mecertificatesssage)).append("\n").toString();
                showTranslateDialog(false, message);
            }
        });

        // Runs 200 ms, and fillAfter keeps the view at its end position once the slide finishes.
        mAnimation.setDuration(200);
        mAnimation.setFillAfter(true);
        mAnimation.setFillEnabled(true);
        dialogView.startAnimation(mAnimation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 carries one certificate as a JSON string in the "json" extra; a parse
        // failure is caught and only printed.
        if (resultCode == 5) {
            final String json = data.getStringExtra("json");
            if (StringUtils.isNotEmpty(json)) {
                JSONObject object = null;
                try {
                    object = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                certificateData.add(object);
                // Setting the adapter again re-binds the list so the appended item shows.
                certificateList.setAdapter(certificateAdapter);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after onActivityResult, which Android calls before
        // onResume when returning from another screen.
        new CertificateListLoader(this).execute();
    }

    public void alertDeleteDialog(final int position) {
        // Shown before its window content is replaced, like the exit dialog; the position is
        // passed to the confirm listener, which acts on that row.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);

        TextView thanks_text = (TextView) window.findViewById(R.id.alerdialg_text);
        thanks_text.setText(R.string.aboudeletet);
        window.findViewById(R.id.quxiaos).setOnClickListener(new UpdateCertificatesDismissListener(this, dialog));
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.delete);
        window.findViewById(R.id.queren).setOnClickListener(new CertificateDeleteConfirmListener(this, dialog, position));
    }

    /**
     * Lets code that holds only an instance reference finish this activity.
     */
    public static void closeActivity(UpdeteCertificatesActivity launchActivity) {
        launchActivity.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes immediately with no confirmation or result; every key returns
                // false.
                UpdeteCertificatesActivity.this.finish();
                break;
        }
        return false;
    }

}
