/*
 * Lists the recordings for a pronunciation item and lets the user play one or carry on with it.
 * onCreate stores the launching intent's id, language name, image, recording path and text. It
 * then wires the sort and create buttons to their listeners and starts PronunciationListLoadTask
 * with the item id. The items list of JSONObjects and the adapter are public fields on this
 * activity. In each row, the play button sends the recording to the floating-window player, and
 * the go button opens CreateReadMeComments with this screen's extras plus the row's recording,
 * then closes this screen.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.PronunciationCreateListener;
import app.dynamic.action.PronunciationListLoadTask;
import app.dynamic.action.PronunciationSortListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PronunciatioPnracticeListActivity extends BaseActivity {
    /**
     * One JSON object per recording; getView reads "avatar", "id", "voice", "second" and
     * "memberId" from each.
     */
    public List<JSONObject> items = new ArrayList<JSONObject>();
    public ListView listView;
    public PronunciationAdapter adapter = null;
    public String itemId = "";
    public String langName = "";
    public String imageUrl = "";
    public String recordPath = "";
    public String text = "";
    public int pageIndex=1;
    /**
     * Page 1 with Integer.MAX_VALUE as the size, so a request built from these two fields covers
     * every record in a single page.
     */
    public int pageSize=Integer.MAX_VALUE;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pronunciatio_pnractice_list);
        itemId = getIntent().getStringExtra("id");
        langName = getIntent().getStringExtra("langName");
        imageUrl = getIntent().getStringExtra("images");
        // The "second" extra is read and discarded; each row supplies its own "second" when the
        // next screen is opened.
        getIntent().getStringExtra("second");
        recordPath = getIntent().getStringExtra("record");
        text = getIntent().getStringExtra("text");
        setTitle(R.string.Selecttherecording);
        adapter = new PronunciatioPnracticeListActivity.PronunciationAdapter();
        listView = (ListView) findViewById(R.id.list_views);


        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.sorting_whit);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new PronunciationSortListener(this));

        findViewById(R.id.dontneed_btn).setOnClickListener(new PronunciationCreateListener(this));
        // Loading starts last, after every listener above is attached.
        new PronunciationListLoadTask(this,itemId).start();
    }

    public class PronunciationAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView hands back used rows as convertView, so every view below, including the
            // listeners, is rebound on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(PronunciatioPnracticeListActivity.this).inflate(R.layout.pronunciaptionracticeistlayout_item, null);
            }

            final JSONObject item = items.get(position);

            // One try covers the whole row. A missing "avatar" is treated as empty, so the play
            // and go listeners and the duration text are still set for this row.
            try {
                String avatar = MediaFiles.toImageUrlSafe(item.optString("avatar"));

                ImageView icon = (ImageView) convertView.findViewById(R.id.pronunciaption_imagview);
                if (StringUtils.isNotEmpty(avatar)) {
                    Glide.with(PronunciatioPnracticeListActivity.this).load(avatar).into(icon);

                } else {
                    // Loading null still hands this view to Glide, so a recycled row drops the
                    // avatar of the row it showed before.
                    Glide.with(PronunciatioPnracticeListActivity.this).load((String) null).into(icon);
                }

                convertView.findViewById(R.id.img_paly_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The player gets a JSON string holding the row's id, the fixed type
                            // "FOLLOWMEREADGENDU" and a download URL built from "voice"; if id or
                            // voice is missing, the exception is logged and nothing plays.
                            JSONObject object = new JSONObject();
                            object.put("id", item.getString("id"));
                            object.put("type", "FOLLOWMEREADGENDU");
                            object.put("url", MediaFiles.toDownloadUrl(item.getString("voice")));
                            playAudioWithFloatWindow(object.toString());
                        } catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });

                convertView.findViewById(R.id.prounciaotion_go).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The list's own extras are set first and the row's values follow inside
                        // the try, so if one key is missing the extras after it are skipped, but
                        // the screen still opens.
                        Intent intent = new Intent(PronunciatioPnracticeListActivity.this,CreateReadMeComments.class);
                        intent.putExtra("id",itemId);
                        intent.putExtra("langName",langName);
                        intent.putExtra("images",imageUrl);
                        intent.putExtra("text",text);
                        try {
                            intent.putExtra("second", item.getString("second"));
                            intent.putExtra("record", item.getString("voice"));
                            intent.putExtra("memberId", item.getString("memberId"));
                            intent.putExtra("avatar", item.getString("avatar"));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        // finish is called before startActivity, so this list closes and the new
                        // screen replaces it.
                        finish();
                        startActivity(intent);

                    }
                });


                ((TextView) convertView.findViewById(R.id.pronunciaption_second)).setText(item.getString("second") + "\u201d");
            } catch (JSONException e) {
                // Only the "second" lookup can land here, because the listener bodies run later; a
                // row without it keeps the duration text its recycled view already had. With
                // "second" set to "12", the label reads 12”.
                e.printStackTrace();
            }

            return convertView;
        }
    }
}
