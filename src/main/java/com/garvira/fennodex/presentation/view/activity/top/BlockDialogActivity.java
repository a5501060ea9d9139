/*
 * Shows a small dialog about a block, picking its layout from the "type" extra and offering to
 * close it or to start an unblock. Type "1" shows layout_two and hides layout_one. Type "2" does
 * the reverse and changes the text when a non-empty "tag" extra is present. Any other value leaves
 * the visibility set in the layout file. Both close buttons only call finish(), while the unblock
 * button hands the whole activity to UnblockTask.
 */
package com.garvira.fennodex.presentation.view.activity.top;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.main.ui.TranslateActivity;
import app.topic.list.UnblockTask;
import app.media.files.StringUtils;

public class BlockDialogActivity extends TranslateActivity {

    /**
     * Both fields start as "" but onCreate replaces them with the intent extras, which are null
     * when absent.
     */
    public String blockType = "";
    public String blockId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_dialog);

        blockType = getIntent().getStringExtra("type");
        // Not read here; it stays in a public field of the activity that UnblockTask is given.
        blockId = getIntent().getStringExtra("id");

        if(StringUtils.isNotEmpty(blockType)) {
            if(blockType.equals("1")) {
                findViewById(R.id.layout_one).setVisibility(View.GONE);
                findViewById(R.id.layout_two).setVisibility(View.VISIBLE);
            } else if(blockType.equals("2")) {
                findViewById(R.id.layout_one).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_two).setVisibility(View.GONE);
                // A NullPointerException in the text change is swallowed, so the layout's own text
                // stays.
                try {
                    if (StringUtils.isNotEmpty(getIntent().getStringExtra("tag"))) {
                        ((TextView) findViewById(R.id.Sorryyouar)).setText(R.string.Sorryarenotallowedtosendchatinvitationstohimher);
                    }
                } catch (NullPointerException e) {

                }
            }
        }
        findViewById(R.id.Knowthe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.unblock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after the task starts.
                new UnblockTask(BlockDialogActivity.this).execute();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
