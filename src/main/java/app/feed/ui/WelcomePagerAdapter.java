/*
 * Fills the welcome pager: each page shows an image from images and two strings whose resource ids
 * come from the matching pageTexts map, plus zh and en language buttons. The page layout is shown
 * on page 0 and on page index 3. Page 3 also gets buttons that open WelcomeActivity or the tourist
 * home list. A language tap stores the choice and restarts at IntroduceActivity in a fresh task.
 * getCount follows images, so pageTexts needs at least as many entries.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.IntroduceActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristHomeListActivity;

import app.media.files.AppUtil;
import app.media.files.PrefsStore;
import app.fennodex.main.ui.view.activity.BaseActivity;
import com.bumptech.glide.Glide;
import app.helper.AppHelper;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WelcomePagerAdapter extends PagerAdapter {

	public Context context;

	public List<Integer> images;

	public ArrayList<HashMap<String, Integer>> pageTexts;

	public WelcomePagerAdapter(Context context, List<Integer> images , ArrayList<HashMap<String, Integer>> pageTexts) {
		this.context = context;
		this.images = images;
		this.pageTexts = pageTexts;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// instantiateItem adds each view to the container itself, so each page must be removed
		// here when the pager discards it.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view is its own key object, so an identity check is enough.
		return view == ((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.welcome_page_item, null);
		// Read once per page; only "zh" or "en" highlights a button, and any other value leaves
		// both button styles as the layout defines them.
		String lang = AppHelper.buildSdkString(null, "language", "");
		ImageView imageView = (ImageView) view.findViewById(R.id.welcome_image);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Glide.with(context).load(images.get(position)).into(imageView);

		TextView text = (TextView) view.findViewById(R.id.welcome_page_text);
		TextView texts = (TextView) view.findViewById(R.id.welcome_page_texts);
		HashMap<String, Integer> map = pageTexts.get(position);
		// These values are Integer resource ids, so setText takes its int overload; a missing key
		// unboxes null and throws.
		Log.e("ViewPagerAdapter", "" + map.get("one_a"));
		text.setText(map.get("one_a"));
		texts.setText(map.get("one_b"));
		container.addView(view);

		// the page layout is only shown on the first page
		view.findViewById(R.id.welcome_page_layout).setVisibility(View.GONE);
		if (position == 0)
			view.findViewById(R.id.welcome_page_layout).setVisibility(View.VISIBLE);
		// Only page index 3 gets the two entry buttons, so with fewer than four images they never
		// appear.
		if (position == 3) {
			//set listeners for items
			(view.findViewById(R.id.welcome_page_items_btn)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cast requires the adapter's context to be a BaseActivity; any other
					// context throws ClassCastException.
					BaseActivity baseActivity = (BaseActivity) context;

					if (baseActivity != null) {
						CommonUtils.startActivityWithExtras(baseActivity, WelcomeActivity.class, null, true);
					} else {
						throw null;
					}
				}
			});
			(view.findViewById(R.id.welcome_page_items_yk)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseActivity baseActivity = (BaseActivity) context;

					if (baseActivity != null) {
						CommonUtils.startActivityWithExtras(baseActivity, TouristHomeListActivity.class, null, true);
					} else {
						throw null;
					}
				}
			});
			//show the page layout and its view

			AppHelper.setTwoChildVisibilities(view, R.id.welcome_page_layout, View.VISIBLE, R.id.welcome_layout_view, View.VISIBLE);
		}

		// Only the chosen language's button gets white text and the "on" background, and the other
		// button gets the normal text color and the "off" background.
		if (lang.equals("zh")) {
			((TextView) view.findViewById(R.id.welcome_english)).setTextColor(context.getResources().getColor(R.color.text_color));
			((TextView) view.findViewById(R.id.welcome_chinese)).setTextColor(context.getResources().getColor(R.color.white));
			((TextView) view.findViewById(R.id.welcome_chinese)).setBackgroundResource(R.drawable.transparent_rounded_blue_on);
			((TextView) view.findViewById(R.id.welcome_english)).setBackgroundResource(R.drawable.transparent_rounded_blue_off);
		} else if (lang.equals("en")) {
			((TextView) view.findViewById(R.id.welcome_english)).setTextColor(context.getResources().getColor(R.color.white));
			((TextView) view.findViewById(R.id.welcome_chinese)).setTextColor(context.getResources().getColor(R.color.text_color));
			((TextView) view.findViewById(R.id.welcome_chinese)).setBackgroundResource(R.drawable.transparent_rounded_blue_off);
			((TextView) view.findViewById(R.id.welcome_english)).setBackgroundResource(R.drawable.transparent_rounded_blue_on);
		}
		(view.findViewById(R.id.welcome_chinese)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switchLanguage("zh");
			}
		});
		(view.findViewById(R.id.welcome_english)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switchLanguage("en");
			}
		});
		return view;
	}

	public void switchLanguage(final String lang) {
		String language = AppUtil.setLanguage(lang);
		PrefsStore prefsStore = new PrefsStore(null);
		prefsStore.put("language", language);
		Intent intent = new Intent(context, IntroduceActivity.class);
		// NEW_TASK combined with CLEAR_TASK removes the current activities, so IntroduceActivity
		// starts alone in a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Existing pages keep their views across notifyDataSetChanged, so page content changes
		// only when the pages are created again.
		return POSITION_UNCHANGED;
	}


}
