/*
 * ListView adapter showing one name per row with an indicator image. The image is visible only
 * when the row's "name" is absent from selectedNames, and it is hidden when the name matches. Row
 * views are reused through convertView when the list supplies one.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NameCheckAdapter extends BaseAdapter {

   public LayoutInflater inflater = null;
   public ArrayList<JSONObject> items;
   /**
    * The constructor replaces this empty list with the caller's list, so each getView checks that
    * list as it stands at draw time.
    */
   public ArrayList<String> selectedNames = new ArrayList<String>();

   public NameCheckAdapter(ArrayList<JSONObject> items, ArrayList<String> selectedNames, Context context_) {
      this.items = items;
      inflater = LayoutInflater.from(context_);
      this.selectedNames = selectedNames;
   }

   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public Object getItem(int i) {
      return items.get(i);
   }

   @Override
   public long getItemId(int i) {
      // The row position doubles as the item id.
      return i;
   }

   @Override
   public View getView(int i, View convertView, ViewGroup viewGroup) {
      View view = convertView;
      if (convertView == null) {
         // A layout is inflated only when no recycled view is given; a reused view keeps its old
         // text and visibility until the lines below overwrite them.
         view = inflater.inflate(R.layout.fdsffyclerview_list_view_item, null);
      }
      TextView tv = (TextView) view.findViewById(R.id.item_tv);
      ImageView cb = (ImageView) view.findViewById(R.id.item_cb);
      // state1 starts true, which shows the image, and the loop clears it on any exact,
      // case-sensitive match; with selectedNames ["Blue"], the row "Blue" hides the image but
      // "blue" shows it.
      boolean state1 = true;
      JSONObject item = items.get(i);
      try {
         String name = item.getString("name");
         tv.setText(item.getString("name"));

         for (int a = 0; a < selectedNames.size(); a++) {
            if (selectedNames.get(a).equals(name)) {
               state1 = false;
            }
         }
         if (state1) {
            cb.setVisibility(View.VISIBLE);
         } else {
            cb.setVisibility(View.GONE);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return view;
   }

}
