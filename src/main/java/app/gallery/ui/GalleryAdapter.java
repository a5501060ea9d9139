/*
 * RecyclerView adapter for the picker's image grid, binding Contact entries whose key is the image
 * path and whose active flag is the selection state. It relies on the listener being a
 * GalleryFragment. The shared selection is the ArrayList<String> stored under "select_paths" in
 * that fragment's extras. Clicks either open the fragment's carousel, confirm a single pick, or
 * toggle the entry in that list within loadMaxCount. Every change ends with a message to the
 * adapter's own handler, whose only action is a full notifyDataSetChanged.
 */
package app.gallery.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import app.model.Contact;
import app.picker.DismissClickListener;
import app.picker.GalleryFragment;

import com.garvira.framework.R;
import com.garvira.framework.ui.widget.RichImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * [图库主体RecyclerView适配器]
 */
public class GalleryAdapter extends RecyclerView.Adapter {
    public List<Contact> items = new ArrayList<>();
    public Context context;
    public SelectionCallback listener;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the adapter. Any message, whatever its code, triggers a full redraw, so callers
     * request a refresh with sendEmptyMessage(1).
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GalleryAdapter.this.notifyDataSetChanged();
        }
    };

    /**
     * Marker type with no methods; the code casts any listener to GalleryFragment, so no other
     * implementation can be used here.
     */
    public interface SelectionCallback {
    }

    public class GalleryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Contact item;
        public RichImageView imageView;
        public TextView checkmarkView;
        public CheckBox checkBox;   // 选择框

        /**
         * Tapping the picture previews it; tapping the check box toggles selection. In
         * multi-select mode, a selected image opens the carousel over the whole selection at its
         * 0-based place (selection number minus one), and an unselected one opens a one-image
         * carousel. In single-select mode the path is appended and the selection confirmed at
         * once.
         */
        public void onClick(View v) {
            if (v.getId() == R.id.imageView) {
                if (item != null && listener != null) {
                    if (((GalleryFragment) listener).loadMaxCount() > 1) {
                        if (item.active) {
                            GalleryFragment owner = ((GalleryFragment) listener);
                            int select = owner.findSelectionNumber(item);
                            owner.openCarousel((ArrayList<String>) owner.extras.get("select_paths"), select-1);
                        } else {
                            ArrayList<String> paths = new ArrayList<>();
                            paths.add(item.key);
                            ((GalleryFragment) listener).openCarousel(paths, 0);;
                        }
                    } else {
                        ((ArrayList<String>) ((GalleryFragment) listener).extras.get("select_paths")).add(item.key);
                        ((GalleryFragment) listener).confirmSelection();
                    }
                }
            } else if (v.getId() == R.id.gallery_box) {
                selectCarouselImage(item, context);
            }

        }

        public GalleryHolder(View itemView) {
            super(itemView);
            imageView = (RichImageView) this.itemView.findViewById(R.id.imageView);
            imageView.setOnClickListener(this);
            checkmarkView = (TextView) this.itemView.findViewById(R.id.checkmark);
            checkBox = itemView.findViewById(R.id.gallery_box);
            checkBox.setOnClickListener(this);
        }



        /**
         * Flips item.active, then keeps select_paths in step. Selecting adds the key only if it is
         * absent and the list is below the limit. For example, with loadMaxCount 9 and 9 paths
         * held, a tenth tap flips active back to false, shows the max_tip dialog with 9, refreshes
         * and returns before the confirm button is touched. Deselecting removes the key.
         * Afterwards the confirm button shows count and limit, or is hidden when the list is
         * empty.
         */
        public void selectCarouselImage(Contact item, Context context) {
            if (item != null) {
                boolean selected = (item.active = !item.active);
                if (listener != null) {
                    if (selected) {
                        if (!((ArrayList<String>) (((GalleryFragment) listener).extras.get("select_paths"))).contains(item.key)) {
                            if (((ArrayList<String>) ((GalleryFragment) listener).extras.get("select_paths")).size() < ((GalleryFragment) listener).loadMaxCount()) {
                                ((ArrayList<String>) ((GalleryFragment) listener).extras.get("select_paths")).add(item.key);
                            } else {
                                item.active = false;
                                String warning = ((GalleryFragment)listener).getString(R.string.max_tip, ((GalleryFragment)listener).loadMaxCount());

                                AlertDialog alertDialog = new AlertDialog.Builder(((GalleryFragment)listener).getActivity()).create();
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                                Window window = alertDialog.getWindow();
                                window.setContentView(R.layout.alertdialog_activity);
                                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(warning);
                                window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
                                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                                window.findViewById(R.id.queren).setOnClickListener(new DismissClickListener((GalleryFragment) listener, alertDialog));
                                // The redraw puts the check box, which the touch itself toggled to
                                // checked, back in line with the reverted active state.
                                handler.sendEmptyMessage(1);
                                return;
                            }
                        }
                    } else {
                        ((ArrayList<String>) ((GalleryFragment) listener).extras.get("select_paths")).remove(item.key);
                    }
                    if (((ArrayList<String>) ((GalleryFragment) listener).extras.get("select_paths")).size() > 0) {
                        ((GalleryFragment) listener).confirmButton.setText(((GalleryFragment) listener).getString(R.string.confirm, ((ArrayList<String>) ((GalleryFragment) listener).extras.get("select_paths")).size(), ((GalleryFragment) listener).loadMaxCount()));
                        ((GalleryFragment) listener).confirmButton.setVisibility(View.VISIBLE);
                    } else {
                        ((GalleryFragment) listener).confirmButton.setVisibility(View.GONE);
                    }
                }
                // Rebinds every cell so each check box and selection number reflect the new
                // selection.
                handler.sendEmptyMessage(1);
            }
        }
    }

    public GalleryAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * A non-empty list is kept by reference. Null or empty clears the currently held list in
     * place, which may be one handed over by an earlier call.
     */
    public void setItems(List<Contact> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items.clear();
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryHolder h = (GalleryHolder)holder;
        h.item = items.get(position);
        Glide.with(context).load(h.item.key).into(h.imageView);
        String text = null;
        Contact item = h.item;
        if (listener != null) {
            // A null number leaves the checkmark text null, so unselected images show no number.
            Integer value = ((GalleryFragment)listener).findSelectionNumber(item);
            if (value != null) {
                text = value.toString();
            }
        }
        h.checkmarkView.setText(text);
        h.checkBox.setChecked(h.item.active);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    public GalleryHolder createHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_gallery, parent, false);
        GalleryHolder holder = new GalleryHolder(view);
        // Selection numbers are shown only in multi-select mode, decided when the holder is
        // created, so a listener set after holders exist does not change existing ones.
        if (listener != null && ((GalleryFragment)listener).loadMaxCount() > 1) {
            holder.checkmarkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkmarkView.setVisibility(View.GONE);
        }
        return holder;
    }
}
