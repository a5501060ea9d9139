/*
 * Shows a teacher's certificates as a list of JSONObjects, starting from a JSON array passed in
 * the "json_zizhi" extra. CertificatesAdapter renders each entry and accepts two key schemes:
 * title/conet/img_url for entries produced locally, and cerName/cerIssuer/url for the others.
 * onActivityResult accepts only result code 5. Request code 233 replaces the entry at
 * editPosition, and any other request appends a new entry. Each row's delete icon opens a
 * confirmation that hands the row index to CertificateRemoveClickListener. The back key asks for
 * confirmation whenever the list is non-empty, and showDialogPublic slides in a full-screen help
 * popup.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.teacher.profile.OpenAddCertificateClickListener;
import app.teacher.profile.CertificateDialogCloseListener;
import app.teacher.profile.CertificateDialogDismissListener;
import app.teacher.profile.CertificateInfoClickListener;
import app.teacher.profile.CertificateEditItemClickListener;
import app.teacher.profile.CertificateDismissListener;
import app.teacher.profile.CertificateRemoveClickListener;
import app.teacher.profile.LimitedCertificatesSaveListener;
import app.teacher.profile.ShowPublicDialogListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertificatesActivity extends BaseActivity {
    public ListView certificatesList;
    /**
     * Backing list for CertificatesAdapter. Entries are mutated in place, and the adapter is
     * re-attached after each change so the list redraws.
     */
    public List<JSONObject> certificates = new ArrayList<>();
    /**
     * Index of the entry that a request-233 result replaces. While it is negative, such results
     * are ignored.
     */
    public int editPosition = -1;
    public CertificatesAdapter certificatesAdapter;

    public CertificatesActivity() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message code 56 opens the help popup, anchored below the realsrer view.
                if (msg.what == 56) {
                    showDialogPublic(CertificatesActivity.this.findViewById(R.id.realsrer));
                }
            }
        };
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificates);
        findViewById(R.id.title_btn_backs).setOnClickListener(new CertificateInfoClickListener(this));
        findViewById(R.id.title_layout_image_view).setOnClickListener(new ShowPublicDialogListener(this));
        findViewById(R.id.title_layout_save).setOnClickListener(new LimitedCertificatesSaveListener(this));
        findViewById(R.id.ceriff_add).setOnClickListener(new OpenAddCertificateClickListener(this));
        certificatesList = ((ListView) findViewById(R.id.certifites_list));
        certificatesAdapter = new CertificatesAdapter();
        certificatesList.setOnItemClickListener(new CertificateEditItemClickListener(this));
        final String stringExtra = getIntent().getStringExtra("json_zizhi");
        // The whole string is parsed as a JSONArray first, and then each element is appended. If
        // an element is not an object, for example the 5 in [{"title":"a"},5], the objects before
        // it stay in the list but the adapter is never attached.
        if (StringUtils.isNotEmpty(stringExtra)) {
            try {
                final JSONArray jsonArray = new JSONArray(stringExtra);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    certificates.add(jsonArray.getJSONObject(i));
                }
                // The adapter is attached only when at least one entry was loaded. Otherwise
                // onActivityResult attaches it later, when the first certificate arrives.
                if (certificates.size() > 0) {
                    certificatesList.setAdapter(certificatesAdapter);
                }
            } catch (final JSONException e1) {
                e1.printStackTrace();
            }
        }

    }

    @Override
    public boolean onKeyDown(final int i, final KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            requestExit(CertificatesActivity.this);
        }
        return false;
    }

    public static void requestExit(CertificatesActivity certificatesActivity) {
        certificatesActivity.confirmExit();
    }

    public final void confirmExit() {
        // A non-empty list counts as pending work and triggers the confirmation. An empty list
        // finishes the activity directly.
        if (certificates.size() > 0) {
            String string = getString(R.string.submichangest);
            AlertDialog create = new AlertDialog.Builder(CertificatesActivity.this, R.style.newdialgsss).create();
            create.setCanceledOnTouchOutside(false);
            create.show();
            Window window = create.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(string);
            window.findViewById(R.id.quxiaos).setOnClickListener(new CertificateDialogDismissListener(CertificatesActivity.this, create));
            TextView textView = (TextView) window.findViewById(R.id.queren);
            textView.setText(R.string.Writehere);
            window.findViewById(R.id.queren).setOnClickListener(new CertificateDialogCloseListener(CertificatesActivity.this, create));
        } else {
            finish();
        }
    }

    public void showMessageDialog(final String s) {
        final AlertDialog create = new AlertDialog.Builder(CertificatesActivity.this, R.style.newdialgsss).create();
        create.setCanceledOnTouchOutside(false);
        create.show();
        final Window window = create.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(s);
        window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                create.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(final int reqCode, final int resultCode, final Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        // Only result code 5 is handled, and both branches read the certificate JSON from the
        // "json" extra.
        if (resultCode == 5) {
            final String stringExtra = intent.getStringExtra("json");
            // For request 233 the extra is parsed without an emptiness check. If parsing fails,
            // jsonObject stays null, and null is what gets stored at editPosition.
            if (reqCode == 233) {
                if (editPosition >= 0) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(stringExtra);
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                    // Removing and then inserting at the same index keeps every other entry in its
                    // position. With three entries and editPosition 1, only the middle one
                    // changes.
                    certificates.remove(editPosition);
                    certificates.add(editPosition, jsonObject);
                    // Calling setAdapter again makes the ListView rebuild its rows from the
                    // updated list.
                    certificatesList.setAdapter(certificatesAdapter);
                }
            } else if (StringUtils.isNotEmpty(stringExtra)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(stringExtra);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                certificates.add(jsonObject);
                certificatesList.setAdapter(certificatesAdapter);
            }
        }
    }

    public class CertificatesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return CertificatesActivity.this.certificates.size();
        }

        @Override
        public Object getItem(final int i) {
            return CertificatesActivity.this.certificates.get(i);
        }

        /**
         * The row position itself is used as the id, so ids change when entries shift.
         */
        public long getItemId(final int n) {
            return n;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup viewGroup) {
            // A new row is inflated only when no recycled view is supplied. A recycled row keeps
            // its old title or content text when the entry has neither matching key.
            if (view == null) {
                view = LayoutInflater.from(CertificatesActivity.this).inflate(R.layout.certifi_cativity_item_layout, null);
            }
            final JSONObject jsonObject = certificates.get(position);


            try {
                // Each field prefers the local key ("title", then "conet") and falls back to the
                // server key ("cerName", then "cerIssuer").
                if (jsonObject.has("title")) {
                    ((TextView) view.findViewById(R.id.text_title_name)).setText(jsonObject.getString("title"));
                } else if (jsonObject.has("cerName")) {
                    ((TextView) view.findViewById(R.id.text_title_name)).setText(jsonObject.getString("cerName"));
                }
                if (jsonObject.has("conet")) {
                    ((TextView) view.findViewById(R.id.text_title_conte)).setText(jsonObject.getString("conet"));
                } else if (jsonObject.has("cerIssuer")) {
                    ((TextView) view.findViewById(R.id.text_title_conte)).setText(jsonObject.getString("cerIssuer"));
                }
                if (jsonObject.has("img_url")) {
                    // An img_url containing "common/download?file=" is loaded as a remote image
                    // through MediaFiles.toImageUrl. Any other value is treated as a local file
                    // path.
                    if (jsonObject.getString("img_url").indexOf("common/download?file=") != -1) {
                        Glide.with(CertificatesActivity.this).load(MediaFiles.toImageUrl(jsonObject.getString("img_url"))).into((ImageView) view.findViewById(R.id.text_title_cssonte));
                    } else {
                        // load a local file as the image request's model
                        RequestManager requestManager = Glide.with(CertificatesActivity.this);
                        File file = new File(jsonObject.getString("img_url"));
                        requestManager.load(file).into((ImageView) view.findViewById(R.id.text_title_cssonte));
                    }
                    // Tapping the image opens ImageActivity with key "1" and the raw img_url as
                    // "image_src". The "url" branch below passes key "2" and "url" instead.
                    view.findViewById(R.id.text_title_cssonte).setOnClickListener(new View.OnClickListener() {
                        public void onClick(final View view) {
                            try {
                                CertificatesActivity.this.startActivity(new Intent(CertificatesActivity.this, ImageActivity.class).putExtra("key", "1").putExtra("image_src", jsonObject.getString("img_url")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (jsonObject.has("url")) {
                    Glide.with(CertificatesActivity.this).load(MediaFiles.toImageUrl(jsonObject.getString("url"))).into((ImageView) view.findViewById(R.id.text_title_cssonte));
                    view.findViewById(R.id.text_title_cssonte).setOnClickListener(new View.OnClickListener() {
                        public void onClick(final View view) {
                            try {
                                CertificatesActivity.this.startActivity(new Intent(CertificatesActivity.this, ImageActivity.class).putExtra("key", "2").putExtra("url", jsonObject.getString("url")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // The listener captures the position this row was bound with, so the index handed
                // to CertificateRemoveClickListener is the one current when getView last ran for
                // this row.
                view.findViewById(R.id.delete_k_icon).setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        CertificatesActivity activity = CertificatesActivity.this;
                        int index = position;
                        final AlertDialog create = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
                        create.setCanceledOnTouchOutside(false);
                        create.show();
                        final Window window = create.getWindow();
                        window.setContentView(R.layout.alertdialog_activity);
                        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(R.string.aboudeletet);
                        window.findViewById(R.id.quxiaos).setOnClickListener(new CertificateDismissListener(activity, create));
                        ((TextView) window.findViewById(R.id.queren)).setText(R.string.delete);
                        window.findViewById(R.id.queren).setOnClickListener(new CertificateRemoveClickListener(activity, index, create));
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return view;
        }

    }

    public void showDialogPublic(View view) {
        // The popup's layout is inflated without a parent and shown at full width and height,
        // anchored below the given view.
        View distanceViews = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.certificates_pop_view_layout, null);
        final PopupWindow popupWindow = new PopupWindow(distanceViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Giving the popup a background drawable and making it focusable lets it take key input
        // and touch events outside its content.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
        // The Y offset starts at 1.0 of the view's own height and ends at 0, so the popup content
        // slides up from just below its place into position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        distanceViews.findViewById(R.id.image_dimsss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The help entry joins four string resources, each followed by a newline, and shows them
        // through showTranslateDialog with false as its first argument.
        distanceViews.findViewById(R.id.mecertificatesssage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = new StringBuilder()
                        .append(getString(R.string.teachqualificationser)).append("\n")
                        .append(getString(R.string.Learncertificatesers)).append("\n")
                        .append(getString(R.string.Lecertificatesarners)).append("\n")
                        .append(getString(R.string.mecertificatesssage)).append("\n")
                        .toString();
                showTranslateDialog(false, message);
            }
        });
        // A tap anywhere on the popup's root view dismisses it, as the image_dimsss button does.
        distanceViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The slide lasts 200 ms. setFillAfter together with setFillEnabled keeps the view at the
        // end position once the animation finishes.
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        distanceViews.startAnimation(animation);
    }
}
