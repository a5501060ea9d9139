// Stands in for the aigestudio WheelPicker library: a vertical wheel of text items. The selected
// item is drawn in the middle with two neighbours above and below; dragging moves the selection
// one item per item height, and on release the listener hears the idle state and the selection.
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnWheelChangeListener {
        void onWheelSelected(int index, String data);

        void onScrollStateChanged(int state);
    }

    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        public void onWheelSelected(int index, String data) {
        }

        public void onScrollStateChanged(int state) {
        }
    }

    protected List<String> data = new ArrayList<String>();
    protected int itemIndex;
    protected OnWheelChangeListener listener;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int textColor = Color.GRAY;
    protected int currentTextColor = Color.BLACK;
    protected int itemSpace = 20;
    private float downY;
    private int downIndex;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<String> data) {
        this.data = data != null ? data : new ArrayList<String>();
        setItemIndex(itemIndex);
    }

    public void setItemIndex(int index) {
        itemIndex = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    private int itemHeight() {
        return (int) paint.getTextSize() + itemSpace;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        for (String item : data) {
            width = Math.max(width, (int) paint.measureText(item) + getPaddingLeft() + getPaddingRight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(5 * itemHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    protected void onDraw(Canvas canvas) {
        float x = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (int i = -2; i <= 2; i++) {
            int index = itemIndex + i;
            if (index >= 0 && index < data.size()) {
                paint.setColor(i == 0 ? currentTextColor : textColor);
                canvas.drawText(data.get(index), x, y + i * itemHeight(), paint);
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                downIndex = itemIndex;
                if (listener != null) {
                    listener.onScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setItemIndex(downIndex - Math.round((event.getY() - downY) / itemHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScrollStateChanged(SCROLL_STATE_IDLE);
                }
                notifySelected();
                return true;
        }
        return super.onTouchEvent(event);
    }

    protected void notifySelected() {
        if (listener != null && !data.isEmpty()) {
            listener.onWheelSelected(itemIndex, data.get(itemIndex));
        }
    }
}
