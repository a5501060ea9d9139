/*
 * Shows the course rule text with the course price filled in and highlighted. It reads
 * SendKechengPresenter.price, scales it, formats it into a price phrase and places that phrase in
 * the rule template. Both the phrase and the retry string are then colored bold red. The title bar
 * gets a translate button, a close control finishes the screen, and a checkbox image flips along
 * with the checked flag.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.course.detail.SendKechengPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

public class KechengguizeActivity extends BaseActivity {
    /**
     * Starts unchecked, and only the checkbox tap handler changes it.
     */
    public boolean checked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kechengguize);
        TextView titleView = (TextView) findViewById(com.garvira.framework.R.id.title_text);
        if (titleView != null) {
            titleView.setText("");
        }
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.fanyibaise);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the rule template string from resources to showTranslateDialog.
                showTranslateDialog(false, getString(R.string.titlsdsdsdsduize));
            }
        });


        ;//课程价格
        // price must be an integer string, and it is multiplied by 100 before formatting, so a
        // price of 25 becomes 2500.
        String money = "" + Integer.parseInt(SendKechengPresenter.price) * 100;

        // The same number fills both slots of the price phrase, once through
        // StringUtils.formatNumber and once more through AppUtils.formatUsdAmount applied to that
        // result.
        String content = String.format(getString(R.string.Pdsdsdrizeintddsdsdotality), StringUtils.formatNumber(money), AppUtils.formatUsdAmount(StringUtils.formatNumber(money)));

        String ruleText = String.format(getString(R.string.titlsdsdsdsduize), content);
        SpannableStringBuilder style = new SpannableStringBuilder(ruleText);
        String retry = getString(R.string.dkplaysdsdsder_retry);
        // indexOf finds the first place the retry string appears in the filled rule text, and the
        // bold span and the red span both cover exactly its length from that point.
        int in = ruleText.indexOf(retry);
        style.setSpan(new StyleSpan(Typeface.BOLD), in, in + retry.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#f74c31")), in, in + retry.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The price phrase is found and styled the same way, so both highlighted parts share the
        // bold red look.
        int contentIndex = ruleText.indexOf(content);
        style.setSpan(new StyleSpan(Typeface.BOLD), contentIndex, contentIndex + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#f74c31")), contentIndex, contentIndex + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.fasdfesfesfesf)).setText(style);

        //关闭界面
        findViewById(R.id.adfesfsdfsefes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        //点刷读意
        findViewById(R.id.asdfefsefdsfdsfds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is set from the state before the flip. The first tap, with checked
                // still false, shows checkbox_onss and then sets checked to true.
                if (checked == true) {
                    ((ImageView) findViewById(R.id.sdfsefsdfefsdfdsf)).setImageResource(R.drawable.checkbox_offss_gra);
                } else {
                    ((ImageView) findViewById(R.id.sdfsefsdfefsdfdsf)).setImageResource(R.drawable.checkbox_onss);
                }
                checked = !checked;
            }
        });

    }


}
