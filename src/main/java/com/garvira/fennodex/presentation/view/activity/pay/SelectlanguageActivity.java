/*
 * Shows the language picker layout and starts a LanguageListLoader on this activity at creation.
 * The "tag" intent extra is kept, and the selection list starts empty. The lists, adapter,
 * ListView and selectedIndex are public, and apart from their initializers this class neither
 * reads nor writes them. showAlert offers a message dialog in which both buttons only dismiss.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.LanguageListLoader;
import app.feed.ui.SelectableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectlanguageActivity extends BaseActivity  {

    /**
     * These two lists are static, so they are shared by every instance and keep their contents
     * after the activity is gone.
     */
    public static ArrayList<String> languageNames = new ArrayList<>();
    public static ArrayList<String> languageCodes=new ArrayList<>();
    public ListView listView;
    public ArrayList<String> allLanguages=new ArrayList<>();
    public ArrayList<String> filteredLanguages=new ArrayList<>();
    public ArrayList<String> selectedLanguages=new ArrayList<>();
    public int selectedIndex;
    /**
     * Replaced in onCreate by the "tag" intent extra, which is null if the caller did not supply
     * one.
     */
    public String tag="";

    public void showAlert(final String string) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView txt = (TextView) window.findViewById(R.id.alerdialg_text);
        txt.setText(string);

        // Unlike the single-button variant, the cancel view stays visible here, and both it and
        // the confirm button just dismiss the dialog.
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }

        });
        TextView bt = (TextView) window.findViewById(R.id.queren);
        bt.setText(R.string.closs);

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }

        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectlanguage);
        // The selection is cleared before the loader starts, so each creation begins with nothing
        // selected.
        selectedLanguages.clear();
        tag=getIntent().getStringExtra("tag");
        new LanguageListLoader(this).execute();
    }

    public List<String> languageList=new ArrayList<>();
    public SelectableListAdapter adapter;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectlanguageActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SelectlanguageActivity");
        MobclickAgent.onResume(this);
    }
}
