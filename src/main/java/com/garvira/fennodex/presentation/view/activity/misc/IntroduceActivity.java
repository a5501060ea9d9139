/*
 * Shows a four-page welcome pager in which each page pairs an image with two strings, with a row
 * of indicator dots below it. onCreate fills imageList and textList in matching page order, hands
 * both to WelcomePagerAdapter, then creates one dot per image. Each creation also overwrites the
 * stored "Vibrationtime" preference with an empty string. onResume and onPause report the page to
 * Umeng analytics.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import app.media.files.PrefsStore;
import app.databinding.ViewPagerLayoutBinding;
import account.login.IntroducePresenter;
import app.feed.ui.WelcomePagerAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.helper.AppHelper;
import app.util.ActivitySetup;

public class IntroduceActivity extends BaseActivity<IntroducePresenter, ViewPagerLayoutBinding> {
    public ArrayList<Integer> imageList = new ArrayList<>();
    /**
     * Stays null until onCreate sizes it to imageList.
     */
    public ImageView[] dots = null;
    public ArrayList<HashMap<String, Integer>> textList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivitySetup(this).apply();
        // The presenter is assigned before the binding exists, so getViewModel() returns it when
        // setViewModel is called.
        viewModel = new IntroducePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.introduce);
        getBinding().setViewModel(getViewModel());
        new PrefsStore("user_info").putString("Vibrationtime", "");
        imageList.add(R.drawable.bbb);
        imageList.add(R.drawable.aaa);
        imageList.add(R.drawable.ccc);
        imageList.add(R.drawable.ddd);
        // Each page map stores its two string ids under the keys "one_a" and "one_b".
        HashMap<String, Integer> textOne = new HashMap<>();
        textOne.put("one_a", R.string.Welcometoprompt_one_a);
        textOne.put("one_b", R.string.Welcometoprompt_one_b);
        HashMap<String, Integer> textTwo = new HashMap<>();
        textTwo.put("one_a", R.string.Welcometoprompt_two_a);
        textTwo.put("one_b", R.string.Welcometoprompt_two_b);
        HashMap<String, Integer> textThree = new HashMap<>();
        textThree.put("one_a", R.string.Welcometoprompt_three_a);
        textThree.put("one_b", R.string.Welcometoprompt_three_b);
        HashMap<String, Integer> textFour = new HashMap<>();
        // The fourth map is filled through AppHelper with its two ids and the same two keys,
        // rather than by direct puts.
        AppHelper.putTwoIntsInMap(R.string.Welcometoprompt_four_a, textFour, "one_a", R.string.Welcometoprompt_four_b, "one_b");
        textList.add(textOne);
        textList.add(textTwo);
        textList.add(textThree);
        textList.add(textFour);
        // At this point both lists hold four entries, added in the same page order.
        getBinding().viewPager.setAdapter(new WelcomePagerAdapter(this, imageList, textList));
        // page indicator dots, the first one focused
        dots = new ImageView[imageList.size()];
        for (int i = 0; i < imageList.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Each dot is 40 by 40 raw pixels, with no density scaling.
            imageView.setLayoutParams(new RadioGroup.LayoutParams(40, 40));
            imageView.setPadding(0, 0, 0, 0);
            dots[i] = imageView;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.banner_dian_focus);
            } else {
                dots[i].setBackgroundResource(R.drawable.banner_dian_blur);
            }
            getBinding().point.addView(dots[i]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same name string; changing only one of
        // them would break the pairing of the page's start and end.
        MobclickAgent.onPageStart("IntroduceActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IntroduceActivity");
        MobclickAgent.onPause(this);
    }
}
