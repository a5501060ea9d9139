package com.garvira.fennodex.im.activity;

import app.fennodex.main.ui.view.activity.BaseActivity;

/**
 * Base of the dialog-style screens: the app's BaseActivity (language picker, call engines,
 * progress and tip dialogs) without a view model or binding of its own.
 */
public abstract class DialogActivity extends BaseActivity {
}
