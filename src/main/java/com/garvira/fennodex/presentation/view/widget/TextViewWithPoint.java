/*
 * A RelativeLayout that inflates textview_withpoint into itself and keeps its tv_content and
 * tv_notice text views. Callers set the text and colour of the content, and show or hide the
 * notice view as a red point.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;

/**
 * 带红点的文本框
 */
public class TextViewWithPoint extends RelativeLayout {
    private Context context;
    private TextView contentView;
    private TextView noticeView;

    public TextViewWithPoint(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TextViewWithPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // 加载布局资源
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.textview_withpoint, this);
        contentView = (TextView) findViewById(R.id.tv_content);
        noticeView = (TextView) findViewById(R.id.tv_notice);
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the point still takes up its space and the text
     * does not shift.
     */
    public void setRedPoint(boolean isVisible) {
        if (isVisible) {
            noticeView.setVisibility(VISIBLE);
        } else {
            noticeView.setVisibility(INVISIBLE);
        }
    }

    public void setText(String text) {
        contentView.setText(text);
    }

    @SuppressLint("ResourceType")
    public void setTextColor(int colorId) {
        contentView.setTextColor(getResources().getColor(colorId));
    }
}
