/*
 * Shows picked media in a grid, where each JSONObject item is either a video or an image. A video
 * is shown through its stored Bitmap with a play badge, and an image is a file loaded by Glide
 * from its image_src path. Tapping a cell's grid_layout_image_view removes that item from the
 * shared list and refreshes the grid. The cell at selectedPosition is made invisible, so a caller
 * can hide one slot by setting that field.
 */
package app.feed.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvira.fennodex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageGridAdapter extends BaseAdapter {
    public Context context;
    public List<JSONObject> items= new ArrayList<>();
    /**
     * The value -1 matches no position, so by default every cell is visible.
     */
    public int selectedPosition = -1;
    public ImageGridAdapter(Context context, List<JSONObject> items) {
        int imageWidth = (CommonUtils.getScreenWidth() - 40) / 4;
        this.items= items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = null;
        // A new row is inflated on every call and convertView is not reused, so no view state
        // carries over between cells.
        mView = mInflater.inflate(R.layout.grid_view_image_layout, null);
        ImageView video_paly_logo;
        ImageView grid_image_view;
        ImageView image_view;
        image_view=(ImageView) mView.findViewById(R.id.imageView3);
        video_paly_logo=(ImageView)mView.findViewById(R.id.video_paly_logo);
        JSONObject item = items.get(position);
        grid_image_view=(ImageView)mView.findViewById(R.id.grid_layout_image_view);
        // Tapping the delete icon removes the item from the grid
        grid_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time. Removing an item shifts the later
                // ones down, and notifyDataSetChanged rebinds every cell so each listener gets its
                // new index.
                items.remove(position);
               notifyDataSetChanged();
            }
        });

       video_paly_logo.setVisibility(View.GONE);
        grid_image_view.setVisibility(View.VISIBLE);
        // A video item must also hold a Bitmap under "bitmap". Any other value there makes the
        // cast throw ClassCastException, which the JSONException catch does not handle.
        if(item.has("video_src")) {
            try {
                String video_path = item.getString("video_src").toString();
                Bitmap bitmap = (Bitmap) item.get("bitmap");
                image_view.setImageBitmap(bitmap);
                video_paly_logo.setVisibility(View.VISIBLE);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {

                RequestManager mRequestManager = Glide.with(context);
                // image_src is read as a local file path, not as a URL.
                File  file=new File(item.getString("image_src").toString());
                mRequestManager.load(file).into(image_view);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(position==selectedPosition){
            mView.setVisibility(View.INVISIBLE);
        }
        return mView;
    }
}
