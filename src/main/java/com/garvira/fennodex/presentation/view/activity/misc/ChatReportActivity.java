/*
 * Lets the user report a chat contact by showing the contact's name and avatar, up to six
 * screenshot slots and a chosen report reason. Screenshots live in the static list of one-key
 * "image_src" maps. The list is seeded from the intent's "jt_url" and "ytx_url" extras, grows with
 * picked files in onResult and shrinks through the delete buttons. setImage redraws the slots
 * after every change. The reason arrives in onActivityResult and is kept in typeId. The back key
 * goes through confirmExit, which asks for confirmation while a reason or any screenshot is
 * pending.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.presentation.actions.ChatReportClickListener;
import app.presentation.actions.ChatReportOpenListener;
import app.presentation.actions.ChatReportPageListener;
import app.presentation.actions.ChatReportSubmitListener;
import com.bumptech.glide.Glide;
import app.helper.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatReportActivity extends BaseActivity implements View.OnClickListener{
    public String ytxUrl = "";
    public  String userName = "";
    public String avatarUrl = "";
    public String userId = "";
    /**
     * Each entry maps "image_src" to either a URL String from the intent or a File from onResult,
     * and setImage calls toString on it for logging and loading. Because the list is static it
     * outlives an activity instance, so onCreate and onDestroy both clear it.
     */
    public static List<HashMap<String,Object>> list = new ArrayList<>();

    public RelativeLayout imageview_1;
    public RelativeLayout imageview_2;
    public RelativeLayout imageview_3;
    public RelativeLayout imageview_4;
    public RelativeLayout imageview_5;
    public RelativeLayout imageview_6;
    /**
     * Index-aligned with list: entry i is shown in container i, so the list must not hold more
     * than six entries.
     */
    public RelativeLayout[] imageviews;

    public ImageView image_1;
    public ImageView image_2;
    public ImageView image_3;
    public ImageView image_4;
    public ImageView image_5;
    public ImageView image_6;
    public ImageView[] images;

    public List<String> path_list = new ArrayList<>();

    public int maxLing =6;

    /**
     * Empty means no reason has been chosen; confirmExit and the crossimg button both depend on
     * that.
     */
    public String typeId = "";
    public String[] labels;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_report);
        setTitle(R.string.report);
        imageview_1 = (RelativeLayout)findViewById(R.id.releartview_1);
        imageview_2 = (RelativeLayout)findViewById(R.id.releartview_2);
        imageview_3 = (RelativeLayout)findViewById(R.id.releartview_3);
        imageview_4 = (RelativeLayout)findViewById(R.id.releartview_4);
        imageview_5 = (RelativeLayout)findViewById(R.id.releartview_5);
        imageview_6 = (RelativeLayout)findViewById(R.id.releartview_6);

        imageviews=new RelativeLayout[]{imageview_1,imageview_2,imageview_3,imageview_4,imageview_5,imageview_6};

        image_1 =  (ImageView)findViewById(R.id.img_1);
        image_2 =  (ImageView)findViewById(R.id.img_2);
        image_3 =  (ImageView)findViewById(R.id.img_3);
        image_4 =  (ImageView)findViewById(R.id.img_4);
        image_5 =  (ImageView)findViewById(R.id.img_5);
        image_6 =  (ImageView)findViewById(R.id.img_6);

        images=new ImageView[]{image_1,image_2,image_3,image_4,image_5,image_6};
        // Clearing here drops screenshots left in the static list by an earlier report before this
        // one's extras are added.
        list.clear();
        Intent intent = getIntent();
        userName=intent.getStringExtra("name");
        avatarUrl =intent.getStringExtra("avatar");
        userId=intent.getStringExtra("id");
        intent.getStringExtra("chat_type");
        ((TextView)findViewById(R.id.text_name)).setText(userName);
        // A value starting with "http" is loaded as is; anything else first goes through
        // MediaFiles.toImageUrlSafe.
        if(avatarUrl.startsWith("http")) {
            Glide.with(Application.instance).load( avatarUrl).into((ImageView)findViewById(R.id.char_report_icon));
        }else {
            Glide.with(Application.instance).load(MediaFiles.toImageUrlSafe(avatarUrl)).into((ImageView)findViewById(R.id.char_report_icon));
        }


        // jt_url is added before ytx_url, so when both are present it takes slot 1 and ytx_url
        // takes slot 2.
        String jt_url = intent.getStringExtra("jt_url");
        if (StringUtils.isNotEmpty(jt_url)){
            HashMap<String,Object> map = AppHelper.createSingleEntryMap("image_src", jt_url);
            list.add(map);
        }

        ytxUrl = intent.getStringExtra("ytx_url");
        if(StringUtils.isNotEmpty(ytxUrl)){
            HashMap<String,Object> map = new HashMap<>();
            map.put("image_src",ytxUrl);
            list.add(map);

        }

        // Draws the seeded entries; with no extras every slot stays hidden.
        setImage();

        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.submit);
        ((TextView)findViewById(R.id.title_layout_save)).setTextColor(getResources().getColor( R.color.startblue_bg));
        ((TextView)findViewById(R.id.title_layout_save)).setBackgroundResource(R.drawable.btn_send_green_bg );
        findViewById(R.id.title_layout_save).setOnClickListener(new ChatReportSubmitListener(this));
        findViewById(R.id.Addscreenshots).setOnClickListener(new ChatReportPageListener(this));
        findViewById(R.id.img_delete_1).setOnClickListener(this);
        findViewById(R.id.img_delete_2).setOnClickListener(this);
        findViewById(R.id.img_delete_3).setOnClickListener(this);
        findViewById(R.id.img_delete_4).setOnClickListener(this);
        findViewById(R.id.img_delete_5).setOnClickListener(this);
        findViewById(R.id.img_delete_6).setOnClickListener(this);
        findViewById(R.id.crossimg).setOnClickListener(this);
        findViewById(R.id.Reportreason).setOnClickListener(new ChatReportOpenListener(this));
        // The cast on the next line only works because this resource is set as the background
        // first and is an animation drawable.
        findViewById(R.id.chat_view_linew).setBackgroundResource(R.drawable.remote_recording_transition);
        ((AnimationDrawable)findViewById(R.id.chat_view_linew).getBackground()).start();
        findViewById(R.id.title_btn_backs).setOnClickListener(new ChatReportClickListener(this));


    }
    /**
     * Hides all six containers, then reveals one per list entry in order, binds a click that opens
     * ImageActivity with key "4" and that entry's image_src, and loads the image with Glide. For
     * example, two entries show slots 1 and 2 and leave slots 3 to 6 hidden.
     */
    public final void setImage() {

        imageview_1.setVisibility(View.GONE);
        imageview_2.setVisibility(View.GONE);
        imageview_3.setVisibility(View.GONE);
        imageview_4.setVisibility(View.GONE);
        imageview_5.setVisibility(View.GONE);
        imageview_6.setVisibility(View.GONE);

        for (int i=0;i<list.size();i++) {
            final HashMap<String,Object> map = list.get(i);
            Log.e("_______image_src_______",map.get("image_src").toString());
            imageviews[i].setVisibility(View.VISIBLE);
            // map is captured per iteration, so each slot opens its own entry rather than the last
            // one.
            images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(ChatReportActivity.this,ImageActivity.class);
                    intent.putExtra("key","4");
                    AppHelper.putMapValueInIntent(map,"image_src",intent,"image_src");
                    startActivity(intent);
                }
            });
            // For a File entry toString yields its path, so URLs and local files both reach Glide
            // as strings.
            Glide.with(this).load(map.get("image_src").toString()).into(images[i]);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, by routing it to confirmExit; every key returns false
        // without calling super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            confirmExit();
        }
        return false;
    }

    /**
     * A chosen reason or at least one screenshot triggers the give-up dialog; otherwise the
     * activity closes straight away.
     */
    public void confirmExit(){
        if (StringUtils.isNotEmpty(typeId)){
            showGiveUpDialog(getString(R.string.Contentwithoutsavingwhethertogiveup));
        }else if(list.size()>0){
            showGiveUpDialog(getString(R.string.Contentwithoutsavingwhethertogiveup));
        }else{
            finish();
        }
    }
    /**
     * Builds a non-cancelable-by-outside-touch dialog with the custom alertdialog_activity layout;
     * cancel only dismisses it, confirm closes the activity too.
     */
    public void showGiveUpDialog(String content){
        final AlertDialog dialog= new android.app.AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The content view is set after show(), because the dialog installs its own layout when
        // first shown and would overwrite anything set earlier.
        window.setContentView(R.layout.alertdialog_activity);
        TextView conttent =(TextView)window.findViewById(R.id.alerdialg_text);
        conttent.setText(content);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView)window.findViewById(R.id.queren)).setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResult(String type,Map args){
        if("picture".equals(type)){
            ArrayList<String> pictures = (ArrayList<String>) args.get("files");
            for (String one: pictures) {
                File file = new File(one);
                if(file.exists()){
                    HashMap<String,Object> imageMap = new HashMap<>();
                    imageMap.put("image_src",file);
                    list.add(imageMap);
                }
            }
            setImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("____requestCode________",requestCode+"_______________"+resultCode);
        // Only the 544/199 pair carries a reason: its "context" text is displayed, its "type_id"
        // stored, and the clear cross revealed.
        if (requestCode == 544 && resultCode == 199){
            String label = data.getStringExtra("context");
            typeId =  data.getStringExtra("type_id");
            ((TextView) findViewById(R.id.Reportreason)).setText(label);
            findViewById(R.id.crossimg).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each delete button removes the entry at its own slot index, and later entries shift down
        // on redraw. For example, with three entries, delete 2 removes index 1, the former third
        // entry moves to slot 2 and slot 3 hides. crossimg resets the reason instead.
        switch (v.getId()){
            case R.id.img_delete_1:
                list.remove(0);
                setImage();
                break;
            case R.id.img_delete_2:
                list.remove(1);
                setImage();
                break;
            case R.id.img_delete_3:
                list.remove(2);
                setImage();
                break;
            case R.id.img_delete_4:
                list.remove(3);
                setImage();
                break;
            case R.id.img_delete_5:
                list.remove(4);
                setImage();
                break;
            case R.id.img_delete_6:
                list.remove(5);
                setImage();

                break;
            case R.id.crossimg:
                typeId ="";
                ((TextView) findViewById(R.id.Reportreason)).setText("");
                findViewById(R.id.crossimg).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the static list so it does not carry screenshots into the next instance.
        list.clear();
    }

}
