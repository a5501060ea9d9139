/*
 * Shows a fixed explanation screen. The title image opens a translate dialog with the two
 * explanation strings joined by a blank line, and the three other views get click listeners that
 * do nothing.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;

public class WhatKechengActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_kecheng);
        setTitle(R.string.abocoursecourseut);


        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.fanyibaise);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTranslateDialog(
                        false,
                        getString(R.string.WhatdsadsdisaTalkeercourse) + "\n\n" + getString(R.string.WhatdsadssdsdsddidssaTalkeercourse)
                );
            }
        });



        // Setting a listener makes the view clickable, but the handler is empty, so a tap does
        // nothing.
        findViewById(R.id.WhatdsadsdisaTalkeercourse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        findViewById(R.id.fanyinewicon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        findViewById(R.id.WhatdsadssdsdsddidssaTalkeercourse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


}
