/*
 * Lists audio files for the user to pick one, with a search box to filter them. The chosen file's
 * path and length in seconds go back to the caller with result code 89. LocalMp3Loader is started
 * with the activity, and the filter reads audioFiles, which this file does not assign, so the
 * loaded list must be in that field before the user types. Each row stores its Song as a tag on
 * the name view, and the click handler reads it back from there rather than from the position.
 * Files of maxSeconds or longer are refused with a dialog.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.dynamic.action.DismissLocalMp3DialogListener;
import app.dynamic.action.LocalMp3Loader;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.Song;

import java.util.ArrayList;
import java.util.List;

public class LocalMp3Activity
  extends BaseActivity
{
  public ListView audioList;
  public List<Song> audioFiles;
  public EditText searchEdit;
  public int maxSeconds = 300;

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_local_mp3);
    setTitle(R.string.Selecttherecording);
    this.audioList = ((ListView)findViewById(R.id.listview));
    this.searchEdit = ((EditText)findViewById(R.id.loca_edit));
    // Clearing the text fires the watcher below, which restores the full list.
    findViewById(R.id.delect_icos).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        LocalMp3Activity.this.searchEdit.setText("");
        AppUtils2.hideKeyboard(LocalMp3Activity.this.searchEdit);
      }
    });
    this.searchEdit.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable paramAnonymousEditable)
      {
        String str = paramAnonymousEditable.toString();
        // The query and each file name both go through StringUtils.normalize before a substring
        // test. Each keystroke builds a new adapter over a fresh list, and an empty query shows
        // every loaded file.
        if (StringUtils.isNotEmpty(str))
        {
          String localHashMap = StringUtils.normalize(str);
          ArrayList localArrayList = new ArrayList();
          for (int i = 0; i < LocalMp3Activity.this.audioFiles.size(); i++)
          {
            Song localHashMap2 = LocalMp3Activity.this.audioFiles.get(i);
            if (StringUtils.normalize(localHashMap2.fileName).indexOf(localHashMap) != -1) {
              localArrayList.add(localHashMap2);
            }
          }
          LocalMp3Activity.this.audioList.setAdapter(new LocalMp3Activity.AudioListAdapter(localArrayList));
        }
        else
        {
          LocalMp3Activity.this.audioList.setAdapter(new LocalMp3Activity.AudioListAdapter(LocalMp3Activity.this.audioFiles));
        }
      }

      @Override
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}

      @Override
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
    });
    new LocalMp3Loader(this).execute();
    this.audioList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
      {
        // The Song comes from the tag set in getView, so it matches the tapped row even when the
        // list is filtered.
        final Song localHashMap = (Song)paramAnonymousView.findViewById(R.id.tc_fileName).getTag(R.string.about);
        // duration is in milliseconds and is truncated to whole seconds. With the limit of 300,
        // 299900 ms gives 299 and is accepted, while 300000 ms gives 300 and is refused.
        int i = localHashMap.duration / 1000;
        if (i < LocalMp3Activity.this.maxSeconds)
        {
          Intent localIntent = new Intent();
          localIntent.putExtra("record_path", localHashMap.fileUrl);
          // record_line carries the seconds as a string, e.g. "299".
          localIntent.putExtra("record_line", "" + i);
          LocalMp3Activity.this.setResult(89, localIntent);
          LocalMp3Activity.this.finish();
        }
        else
        {
          String localObject1 = String.format(LocalMp3Activity.this.getString(R.string.Therecordingc3anmorethinutes), new Object[] { AppHelper.appendIntAndStringReturn(new StringBuilder(), LocalMp3Activity.this.maxSeconds, "") });
            final AlertDialog localAlertDialog  =new AlertDialog.Builder(LocalMp3Activity.this,R.style.newdialgsss).create();
          localAlertDialog.setCanceledOnTouchOutside(false);
          localAlertDialog.show();
          Window localWindow = localAlertDialog.getWindow();
          localWindow.setContentView(R.layout.alertdialog_activity);
          // The message is formatted with the limit in seconds. The call also receives the quxiaos
          // button id with View.GONE, and the confirm button's listener is given the dialog to
          // dismiss.
          AppHelper.setTextAndWindowChild((TextView)localWindow.findViewById(R.id.alerdialg_text), localObject1, localWindow, R.id.quxiaos, View.GONE);
          localWindow.findViewById(R.id.queren).setOnClickListener(new DismissLocalMp3DialogListener(LocalMp3Activity.this,localAlertDialog));
        }
      }
    });
  }

  public class AudioListAdapter
    extends BaseAdapter
  {
    public List<Song> items;

    public AudioListAdapter(List<Song> paramList)
    {
      this.items = paramList;
    }

    @Override
    public int getCount()
    {
      return this.items.size();
    }

    @Override
    public Object getItem(int paramInt)
    {
      return this.items.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
      return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      if (paramView == null) {
        // A recycled row view is reused when one is passed in. New rows are inflated without a
        // parent.
        paramView = LayoutInflater.from(LocalMp3Activity.this).inflate(R.layout.sd_list, null);
      }
      Song localHashMap = this.items.get(paramInt);
      TextView localTextView1 = (TextView)paramView.findViewById(R.id.tc_fileName);
      localTextView1.setText(localHashMap.fileName);
      TextView localTextView2 = (TextView)paramView.findViewById(R.id.tc_fileName);
      // The R.string.about resource id serves only as the tag key that onItemClick reads back.
      localTextView2.setTag(R.string.about, localHashMap);
      return paramView;
    }
  }
}
