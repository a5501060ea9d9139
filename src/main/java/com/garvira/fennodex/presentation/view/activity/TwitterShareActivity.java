/*
 * Screen that ShareActivity starts for the Twitter row, passing the extras url, img_url, title and
 * content. onCreate shows the activity_twitter layout, and onActivityResult hands results to the
 * superclass and logs the request and result codes.
 */
package com.garvira.fennodex.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvira.fennodex.R;

public class TwitterShareActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter);
        Intent intent =getIntent();

        intent.getStringExtra("url");
        intent.getStringExtra("img_url");
        intent.getStringExtra("title");
        intent.getStringExtra("content");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        Log.e("___aaaaaaaa_____________",requestCode+"_______no______"+resultCode);
    }
}
