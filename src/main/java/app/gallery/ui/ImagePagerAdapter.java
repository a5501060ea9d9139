/*
 * ViewPager adapter that builds one zoomable PhotoView page per entry in paths, loading it with
 * Glide and wiring its download button to a SaveImageClickListener for that position. Photo taps
 * are forwarded to the optional tapListener.
 */
package app.gallery.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvira.framework.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片适配器
 */
public class ImagePagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
    public Context context;
    public List<String> paths = new ArrayList<>();
    public PageTapListener tapListener;

    public interface PageTapListener {
        public void onTap();
    }

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (tapListener != null) {
            tapListener.onTap();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent, then added with explicit MATCH_PARENT sizes so it
        // fills the pager.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_carousel, null);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
        imageView.setOnPhotoTapListener(this);
        Glide.with(context).load(paths.get(position)).into((ImageView) view.findViewById(R.id.image));
        view.findViewById(R.id.phogoadpter_download).setOnClickListener(new SaveImageClickListener(this,position));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough; destroyItem relies on the same by casting the key back to a View.
        return view == object;
    }
}
