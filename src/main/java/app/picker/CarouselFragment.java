/*
 * Full-screen pager over the path list passed under uri, opened at current_select_index; tapping a
 * photo closes it. onCreateView binds the pager and the tip text. onActivityCreated then fills the
 * adapter and sets the tip by page count: a position tip for several pages, no tip for one page,
 * and the activity closes when there are none.
 */
package app.picker;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvira.framework.R;

import app.gallery.ui.ImagePagerAdapter;
import app.util.ActivitySetup;

import java.util.List;

public class CarouselFragment extends BasePickerFragment implements ImagePagerAdapter.PageTapListener
{
    public TextView tipView;
    public View rootView;
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        this.adapter = new ImagePagerAdapter(this.getActivity());
        this.adapter.tapListener = this;
        this.viewPager.setAdapter(this.adapter);
        final ImagePagerAdapter adapter = this.adapter;
        final List<String> stringArrayList = this.getArguments().getStringArrayList("uri");
        if (stringArrayList != null && stringArrayList.size() != 0) {
            // An empty or missing list leaves the adapter with no pages, which ends the activity
            // further down.
            adapter.paths = stringArrayList;
        }
        else {
            adapter.paths.clear();
        }
        adapter.notifyDataSetChanged();
        if (this.adapter.getCount() > 1) {
            this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int n, final float n2, final int n3) {
                }

                @Override
                public void onPageScrollStateChanged(final int n) {
                }

                @Override
                public void onPageSelected(final int n) {
                    // Positions are shown starting from one: page index 2 of 5 gives the arguments
                    // 3 and 5.
                    CarouselFragment.this.tipView.setText(CarouselFragment.this.getString(R.string.position_tip, new Object[] { n + 1, CarouselFragment.this.adapter.getCount() }));
                }
            });
            final int int1 = this.getArguments().getInt("current_select_index", 0);
            this.viewPager.setCurrentItem(int1);
            // ViewPager reports onPageSelected only when the item changes. Opening on index 0
            // would therefore leave the tip blank without this explicit text.
            if (int1 == 0) {
                this.tipView.setText(this.getString(R.string.position_tip, new Object[] { 1, this.adapter.getCount() }));
            }
        }
        else if (this.adapter.getCount() == 1) {
            this.tipView.setVisibility(View.GONE);
        }
        else {
            // With no paths to show, the hosting activity is closed instead of showing an empty
            // pager.
            this.getActivity().finish();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        new ActivitySetup(this.getActivity()).apply();
        this.rootView = layoutInflater.inflate(R.layout.fragment_carousel, viewGroup, false);
        this.viewPager = (ViewPager)this.rootView.findViewById(R.id.viewPager);
        this.tipView = (TextView)this.rootView.findViewById(R.id.tip);
        return this.rootView;
    }

    /** A tap on the full-screen photo closes the preview. */
    @Override
    public void onTap() {
        this.getActivity().finish();
    }
}
