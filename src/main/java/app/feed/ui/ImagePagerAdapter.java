/*
 * PagerAdapter that shows a list of image URLs as zoomable pages. Each page is inflated and added
 * to the container on demand, loaded with Glide, and removed again in destroyItem. The page view
 * itself is the key object, and isViewFromObject compares it by identity.
 */
package app.feed.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.media.files.MediaFiles;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.PinchImageView;

import java.util.List;
import com.bumptech.glide.Glide;

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    public List<String> urls;

    public ImagePagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without a parent and then added by hand, because the pager expects
        // instantiateItem to add the page to the container itself.
        View view = LayoutInflater.from(context).inflate(R.layout.phogoadpter_item, null);
        container.addView(view);
        PinchImageView imgPhoto = view.findViewById(R.id.phogoadpter_image_view);
        String imgUrl = urls.get(position);
        // URLs that contain the download path go through MediaFiles.toImageUrl first; all others
        // are loaded as given.
        if (imgUrl.indexOf("common/download?file=") != -1) {
            imgUrl = MediaFiles.toImageUrl(imgUrl);
            Glide.with(context).load(imgUrl).into(imgPhoto);
        } else {
            Glide.with(context).load(imgUrl).into(imgPhoto);
        }

        // The download button is hidden on every page.
        view.findViewById(R.id.phogoadpter_download).setVisibility(View.GONE);

        return view;
    }

    @Override
    public boolean isViewFromObject(View hv, Object arg1) {
        return hv == (View) arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_UNCHANGED tells the pager to keep existing pages on notifyDataSetChanged, so
        // changes to urls do not refresh pages that were already built.
        return POSITION_UNCHANGED;
    }


}
