/*
 * Draws a circular progress indicator: a filled disc, a full background ring around it, a
 * clockwise arc for the progress share starting at the top, and the percentage in the middle.
 * Sizes and colors come from the layout attributes in the constructor; setProgress and the other
 * setters store values that onDraw reads on the next redraw.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garvira.fennodex.R;

public class CompletedView extends View {
    public Paint fillPaint;       // 画圆所需的画笔
    public Paint textPaint;    // 写字所需要的画笔
    public Paint progressPaint;   // 画圆弧所需的画笔
    public Paint backgroundPaint; // 画背景圆环所需要的画笔
    public int progress;         //当前进度
    public int totalProgress=100;      //最大进度
    public int backgroundRingColor; //圆环颜色
    public int progressColor;    //圆弧颜色
    public int backgroundColor;  //背景颜色
    public float strokeWidth;    //圆弧宽度
    public float radius;       //内圆半径
    public float arcRadius;
    public float textHeight;      // 文字的高度
    public int centerX;         // x轴中心位置
    public int centerY;        //y轴中心位置
    public boolean showText = true;
    public float textWidth;      // 文字的宽度

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indexes: 1 is the radius (default 100), 4 the stroke width (default 5), 0 the
        // fill color, 3 the progress color and 2 the ring color.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        radius = a.getDimension(1, 100);
        strokeWidth = a.getDimension(4, 5);
        backgroundColor = a.getColor(0, Color.WHITE);
        progressColor = a.getColor(3, 0xFF3A7AB3);
        backgroundRingColor = a.getColor(2, 0xffeaeaea);
        // The ring's center line sits half a stroke outside the disc, so its inner edge meets the
        // disc edge: radius 100 and stroke 5 give 102.5.
        arcRadius = radius + strokeWidth / 2;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(Paint.Style.FILL);



        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundRingColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);


        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);


        // showText still holds its initializer value here, so the text paint is always created;
        // setIshowtext only affects later drawing.
        if (showText){
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(progressColor);
        textPaint.setTextSize(radius / 2);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Text size is half the disc radius; the height is the font's ascent-to-descent span,
        // rounded up.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);}
    }


    @Override
    public void onDraw(Canvas canvas) {
        centerX = (getWidth()) / 2;
        centerY = getHeight() / 2;

        canvas.drawCircle(centerX, centerY, radius, fillPaint);   //画一个圆
        RectF oval = new RectF();                     //RectF画弧所需的矩形
        oval.left = (centerX - arcRadius );  //左上角x
        oval.top = (centerY - arcRadius);                   //左上角y
        oval.right = centerX - arcRadius+ arcRadius*2;                   //右下角x
        oval.bottom = centerY - arcRadius+ arcRadius*2;  //右下角y
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);  //画出灰色圆环

        // For zero or negative progress only the disc and the grey ring are drawn, with no text.
        if (progress > 0) {
            RectF oval2 = new RectF(centerX - arcRadius, centerY - arcRadius, centerX - arcRadius + arcRadius * 2, centerY - arcRadius + arcRadius * 2);

            // The sweep starts at -90 degrees, twelve o'clock. Example: progress 25 of 100 gives a
            // 90 degree arc ending at three o'clock.
            canvas.drawArc(oval2, -90, ((float) progress / totalProgress) * 360, false, progressPaint); // 绘制进度圆弧，这里是蓝色
            if (showText){
            String text = new StringBuilder().append(progress).append("%").toString();  //要显示的文字

            textWidth = textPaint.measureText(text, 0, text.length());   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            // Centered horizontally by the measured width; adding a quarter of the text height to
            // the center roughly centers the baseline vertically.
            canvas.drawText(text,  centerX - textWidth / 2.0f, centerY + textHeight / 4.0f, textPaint); // 画出进度百分比
            }
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }


    /**
     * setIshowtext and setmTotalProgress do not redraw; their values apply on the next draw.
     */
    public  void setIshowtext(boolean ifshow){
        showText=ifshow;
    }

    public void setmTotalProgress(int totalProgress){
        this.totalProgress = totalProgress;
    }
}
