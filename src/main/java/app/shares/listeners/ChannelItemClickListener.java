/*
 * Handles a tap on a channel row by building a modal share dialog. The row's name goes into the
 * header, and the activity's payload JSON supplies the preview image and text. The cancel and
 * confirm buttons get listeners that share the edit field and the dialog, and the confirm listener
 * also gets the row position. activity.type picks both which JSON object is read and which field
 * fills the preview. Once everything is set up, a delayed task acts on the edit field.
 */
package app.shares.listeners;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;

import app.chat.message2.SharingPresenter;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the share-to-channel dialog for the tapped row and fills its preview from the presenter
 * payload according to activity.type.
 */
public class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final SharingChannelsActivity activity;

    public ChannelItemClickListener(SharingChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row view must contain an R.id.name TextView; its text becomes the recipient
        // named in the header.
        final String name = ((TextView)view.findViewById(R.id.name)).getText().toString();
        activity.stopBackgroundServices();
        AlertDialog alertDialogShareChannel = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
        alertDialogShareChannel.setCanceledOnTouchOutside(false);
        alertDialogShareChannel.show();
        Window window3 = alertDialogShareChannel.getWindow();
        // An AlertDialog window normally blocks input-method focus. Clearing these flags lets the
        // EditText in the custom layout take focus, and the soft input mode then asks for the
        // keyboard to be visible.
        window3.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The dialog's default content is replaced, so every view lookup below goes through
        // window3 and needs these ids to exist in this layout.
        window3.setContentView(R.layout.sharingc_channel_dialog_layout);
        final EditText editTextr = (EditText)window3.findViewById(R.id.edit_dialog);
        ((TextView)window3.findViewById(R.id.shar_to)).setText(activity.getString(R.string.Shareafewto)+" "+name);
        try {
            // The payload is parsed once as the root object. A parse failure here jumps to the
            // catch, which skips the whole preview, but the buttons are still wired after it.
            JSONObject jsonObject = new JSONObject(activity.getViewModel().payload);
            JSONObject jsonObject2;
            // Each type listed in this chain parses the payload again into a separate object with
            // the same content as the root. Every other type, including fmr, article, qa and
            // traslation, takes the first element of the root's "datas" array instead.
            if (activity.type.equals("dynamic")){
                jsonObject2 = new JSONObject(activity.getViewModel().payload);
            }  else if (activity.type.equals("group")) {
                jsonObject2 = new JSONObject(activity.getViewModel().payload);
            }   else if (activity.type.equals("member")) {
                jsonObject2 = new JSONObject(activity.getViewModel().payload);
            } else if (activity.type.equals("readAloud")) {
                jsonObject2 = new JSONObject(activity.getViewModel().payload);
            }else if (activity.type.equals("matchinvite")) {
                jsonObject2 = new JSONObject(activity.getViewModel().payload);
            } else if (activity.type.equals("dramevia")) {
                jsonObject2 = new JSONObject(activity.getViewModel().payload);
            } else if (activity.type.equals("teachingVideo")) {
                jsonObject2 = new JSONObject(activity.getViewModel().payload);
            } else {
                // Throws JSONException when "datas" is absent or empty, which ends the preview
                // setup before any image or text is set.
                jsonObject2 = jsonObject.getJSONArray("datas").getJSONObject(0);
            }
            TextView shareText = (TextView)window3.findViewById(R.id.sharing_channel_text);
            String avatar = "";
            // faceUrl is checked second, so when both keys exist the faceUrl image wins. When
            // neither key is present, avatar stays empty.
            if (jsonObject2.has("avatar")) {
                avatar = MediaFiles.toImageUrl(jsonObject2.getString("avatar"));
            }
            if (jsonObject2.has("faceUrl")) {
                avatar = MediaFiles.toImageUrl(jsonObject2.getString("faceUrl"));
            }

            // For dramevia the nested video avatar replaces any top-level one, and a missing
            // "video" object throws JSONException.
            if (activity.type.equals("dramevia")) {
                avatar = MediaFiles.toImageUrl(jsonObject2.getJSONObject("video").getString("avatar"));
                Glide.with(activity).load(avatar).into((ImageView)window3.findViewById(R.id.sharing_img_icon));
            }

            // isNotEmpty guards the load, so a payload without an image key leaves the icon view
            // as the layout set it.
            if (StringUtils.isNotEmpty(avatar)) {
                Glide.with(activity).load(avatar).into((ImageView)window3.findViewById(R.id.sharing_img_icon));
            }

            // The field read depends on type, and getString throws JSONException when that field
            // is missing. A type that matches none of these branches shows no preview text.
            if (activity.type.equals("fmr")) {
                shareText.setText(jsonObject2.getString("text"));
            } else if (activity.type.equals("dynamic")) {
                shareText.setText(jsonObject2.getString("text"));
            } else if (activity.type.equals("article")) {
                shareText.setText(jsonObject2.getString("content"));
            } else if (activity.type.equals("qa")) {
                shareText.setText(jsonObject2.getString("content"));
            } else if (activity.type.equals("traslation")) {
                shareText.setText(jsonObject2.getString("content"));
            } else if (activity.type.equals("teachingVideo")) {
                shareText.setText(jsonObject2.getString("subject"));
            } else if (activity.type.equals("member")) {
                // For member, an empty desc leaves the preview text as the layout set it rather
                // than blanking it.
                if (StringUtils.isNotEmpty(jsonObject2.getString("desc"))) {
                    shareText.setText(jsonObject2.getString("desc"));
                }
            }else if (activity.type.equals("group")) {
                shareText.setText(jsonObject2.getString("introduction"));
                window3.findViewById(R.id.sharing_channel_title).setVisibility(View.VISIBLE);
                String gName = jsonObject2.getString("name");
                final SpannableStringBuilder style = new SpannableStringBuilder(gName);

                int startIndex = 0;

                // The group name gets a fixed dark grey and bold type over its full length. The
                // text size of 0 in the appearance span is not applied, so the size is left as it
                // is.
                ColorStateList titleColor = ColorStateList.valueOf(0xFF343434);

                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, titleColor, null), startIndex, gName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                style.setSpan(boldSpan, startIndex, gName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ((TextView)window3.findViewById(R.id.sharing_channel_title)).setText(style);

            } else if (activity.type.equals("readAloud")) {
                // readAloud and matchinvite read content from the root object. Because these types
                // parsed the payload again into jsonObject2, both objects hold the same fields.
                shareText.setText(jsonObject.getString("content"));
            } else if (activity.type.equals("matchinvite")) {
                shareText.setText(jsonObject.getString("content"));

                window3.findViewById(R.id.sharing_channel_title).setVisibility(View.VISIBLE);
                // title is read as a static field of the activity, so the title shows whatever
                // value is stored there when the row is tapped.
                String gName = SharingChannelsActivity.title + " " + activity.getString(R.string.participatesinaReadAloudContest);
                final SpannableStringBuilder style = new SpannableStringBuilder(gName);

                int startIndex = 0;

                ColorStateList titleColor = ColorStateList.valueOf(0xFF343434);

                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                // only the name prefix is highlighted
                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, titleColor, null), startIndex, SharingChannelsActivity.title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Example: with title "Sam", the spans cover characters 0 to 3 of "Sam <contest
                // text>", so only the name is grey and bold.
                style.setSpan(boldSpan, startIndex, SharingChannelsActivity.title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ((TextView)window3.findViewById(R.id.sharing_channel_title)).setText(style);
            } else if (activity.type.equals("dramevia")) {
                // For dramevia the bold contest subject goes in the body text, not the title
                // row.
                String str = jsonObject2.getJSONObject("contest").getString("subject");
                final SpannableStringBuilder style = new SpannableStringBuilder(str);

                int startIndex = 0;

                ColorStateList titleColor = ColorStateList.valueOf(0xFF343434);

                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, titleColor, null), startIndex, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                style.setSpan(boldSpan, startIndex, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                shareText.setText(style);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached whether or not the JSONException above was thrown, so the dialog still gets
        // working buttons when the preview could not be filled.
        window3.findViewById(R.id.quxiaos).setOnClickListener(new ShareCancelClickListener(activity,editTextr,alertDialogShareChannel));
        // The confirm listener receives the tapped position, which ties the share to this row.
        window3.findViewById(R.id.queren).setOnClickListener(new ShareConfirmClickListener(activity,editTextr,alertDialogShareChannel,position));
        // Runs ShowKeyboardTask 400 ms later on the calling thread's looper, after the dialog is
        // already on screen and its window configured.
        new Handler().postDelayed(new ShowKeyboardTask(activity,editTextr),400);
    }
}
