package com.garvira.framework.ui.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.base.BaseActivity;

/**
 * A screen that shows one fragment: the class named by the "fragmentFullName" extra, given all
 * the extras as its arguments.
 */
public class HostActivity extends BaseActivity {

    public AlertDialog dialog;

    public static void startFragment(Context context, String fragmentFullName, Bundle args) {
        Intent intent = new Intent(context, HostActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        intent.putExtra("fragmentFullName", fragmentFullName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragmentFullName"),
                    getIntent().getExtras());
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
