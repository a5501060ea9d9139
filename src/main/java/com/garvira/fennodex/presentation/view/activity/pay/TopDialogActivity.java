/*
 * Shows a payment image chosen by the stored language: pay_zh for "zh" and pay_en otherwise, with
 * "zh" used when nothing is stored. Tapping the image opens ImageActivity with key "5" and the
 * same drawable id. The close view returns result code 44 with an empty Intent and finishes.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.main.ui.TranslateActivity;

public class TopDialogActivity extends TranslateActivity {
    public ImageView imageView;
    public String language = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_dialog);
        imageView = (ImageView) findViewById(R.id.fsadfesfsdfsdfsdf);

         // The language is stored in a field so that the click listener below can pick the same
         // drawable that is shown here.
         language = (new PrefsStore(null).get("language","")).toString();
        if(!StringUtils.isNotEmpty(language)){
            language="zh";
        }
        if(language.equals("zh")){
            imageView.setImageResource(R.drawable.pay_zh);
        }else {
            imageView.setImageResource(R.drawable.pay_en);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TopDialogActivity.this, ImageActivity.class);
                intent.putExtra("key","5");
                if(language.equals("zh")){
                    intent.putExtra("imgid", R.drawable.pay_zh);
                }else {
                    intent.putExtra("imgid", R.drawable.pay_en);
                }
                startActivity(intent);
            }
        });


       findViewById(R.id.asdfsefesgsdfsdfsd).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent data = new Intent();
               // Result code 44 is what the caller receives in onActivityResult, together with an
               // Intent that carries no extras.
               setResult(44, data);
               finish();
           }
       });






    }
}
