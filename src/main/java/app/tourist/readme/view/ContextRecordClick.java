/*
 * Click handler that passes the record value from the detail map, filled by ContextDetailLoader,
 * to the page's followReadMe method.
 */
package app.tourist.readme.view;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.frm.TouristReadMeContextActivity;

/**
 * 功能: 点击录音，将录音地址交给页面处理
 */
public class ContextRecordClick implements View.OnClickListener {
    public final TouristReadMeContextActivity activity;

    public ContextRecordClick(TouristReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.followReadMe(activity.detail.get("record").toString());
    }
}
