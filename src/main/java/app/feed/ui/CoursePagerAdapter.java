/*
 * Pager of course images backed by a JSONArray: each page inflates an image layout, loads the
 * item's "courseImg" path through MediaFiles.toImageUrl with Glide, and a tap on the image posts
 * empty message 3256 to the supplied handler. The page view itself is the key returned by
 * instantiateItem, which isViewFromObject compares by identity and destroyItem removes from the
 * container.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvira.fennodex.R;

import org.json.JSONArray;
import org.json.JSONException;

import app.media.files.MediaFiles;
import app.fennodex.core.AppLog;
import com.bumptech.glide.Glide;

public class CoursePagerAdapter extends android.support.v4.view.PagerAdapter {
    public Context context;
    public JSONArray items;
    public Handler handler;

    public CoursePagerAdapter(JSONArray items, Context context, Handler handler) {
        this.items = items;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.newcall_dpter_item, null);
        ImageView imageView = ((ImageView) view.findViewById(R.id.phogoadpter_image_view));
        // If the item lacks courseImg, the catch logs it and the page is still added, just without
        // an image or a tap listener.
        try {
            String  url = MediaFiles.toImageUrl(items.getJSONObject(position).getString("courseImg"));;
            AppLog.logError("_____courseImgcourseImgcourseImg________",url+"_____" );
            Glide.with(context).load(url).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(3256);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_UNCHANGED keeps pages that are already built in place when notifyDataSetChanged
        // is called, so those pages are not rebuilt for changed items.
        return POSITION_UNCHANGED;
    }
}
