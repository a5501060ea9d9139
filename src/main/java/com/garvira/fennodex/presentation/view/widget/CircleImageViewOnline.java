/*
 * Draws an image cropped to a circle, with an optional ring border and small status badges on top.
 * Each way of setting an image turns it into a Bitmap and calls updateShader, which builds a
 * BitmapShader scaled for center-crop into the area inside the border and stores both circle
 * radii; onSizeChanged reruns it once the real size is known. onDraw then paints the shader circle
 * and the border, followed by the online dot, the teacher badge and the second status dot that the
 * boolean flags select. The ready and pendingUpdate pair holds back shader work asked for before
 * construction finishes.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

/**
 * A UI widget that renders an image in a circle using an {@link ImageView} as
 * the base.
 */
public class CircleImageViewOnline extends ImageView {
    // fields that configure the default behavior of the widget
    public static final android.widget.ImageView.ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Area inside the border where the image is fitted; updateShader sets it to the bounds inset
     * by borderWidth on each side.
     */
    public final RectF imageRect = new RectF();
    // the entire view's bounds
    public final RectF bounds = new RectF();
    /**
     * Scale and offset that make the bitmap cover imageRect; reset and rebuilt on each
     * updateShader.
     */
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public int borderColor = Color.BLACK;
    public int borderWidth = 0;
    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Radius of the image circle, half the smaller side of imageRect.
     */
    public float radius;
    /**
     * Radius of the border stroke's center line; since the stroke is centered on it, the outer
     * edge lands at half the view's smaller side.
     */
    public float borderRadius;
    /**
     * show_online turns the lower-right dot on and online picks its color; both are read only in
     * onDraw.
     */
    public boolean show_online=true;
    public boolean online=false;

    public boolean teacher=false;

    public boolean  myonline=false;

    public boolean  show_myonline=false;
    /**
     * False until the constructor body runs. It and pendingUpdate have no initializers, so values
     * written while the ImageView super constructor runs, for example through an overridden
     * setImageDrawable, are not reset afterwards.
     */
    public boolean ready;
    public boolean pendingUpdate;

    public CircleImageViewOnline(Context context) {
        super(context);

        // Forces center-crop on the base class directly, because this class's own setScaleType
        // only checks the value and never stores it.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;

        // Runs shader work asked for during super construction; updateShader returned early then,
        // because the paints and rectangles are only created after the super constructor returns.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    public CircleImageViewOnline(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Index 1 is read as the border width in pixels and index 0 as its color, defaulting to 0
        // and black.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, 0, 0);

        borderWidth = a.getDimensionPixelSize(1, 0);
        borderColor = a.getColor(0, Color.BLACK);
        a.recycle();

        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;

        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    public int getBorderColor() {
        return borderColor;
    }



    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Always returns {@link ScaleType}.CENTER_CROP
     *
     * @return {@link ScaleType}.CENTER_CROP
     */
    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * Return the {@link Bitmap} from a drawable
     *
     * @param drawable to be converted to {@link Bitmap}
     * @return bitmap
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            // Color drawables and drawables without a positive intrinsic size are rendered into a
            // 1x1 bitmap; the shader's CLAMP mode and scaling then stretch that single pixel over
            // the whole circle.
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            }
            else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        }
        catch (OutOfMemoryError e) {
            // On out-of-memory null is returned, and updateShader then leaves the previous shader
            // in place.
            return null;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    public void onDraw(Canvas canvas)   {


        // With no drawable nothing is drawn, badges included. super.onDraw is never called, so the
        // circle painted with imagePaint replaces the normal ImageView drawing.
        if (getDrawable() == null) {
            return;
        }
        WindowManager wm = (WindowManager) Application.instance2.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width_self= this.getWidth();
        // Badge radius: one 48th of the screen width, or a sixth of the view width when the view
        // is at most 100 px wide. Example: on a 1080 px screen it is 22; a 90 px view gives 15.
        int W_small=outMetrics.widthPixels /48;

        if (width_self<=100){
            W_small=width_self/6;
        }

        int scrx=width_self/2;
        int scry=this.getHeight()/2;


        // Both circles are centered on the view; radius and borderRadius come from the last
        // updateShader.
        canvas.drawCircle(scrx, scry, radius, imagePaint);
        if (borderWidth != 0) {
            canvas.drawCircle(scrx, scry, borderRadius, borderPaint);

        }

        Log.e(width_self+"______________________",outMetrics.widthPixels+"________22222__________");

        // Online dot: a white disc of radius W_small at three quarters across and W_small above
        // the bottom, then a colored disc 5 px smaller on top, leaving a 5 px white ring. Yellow
        // means online, gray offline.
        if (show_online){
            Paint ptest = new Paint();;
            ptest.setColor(Color.WHITE);
            ptest.setAntiAlias(true);// 设置画笔的锯齿效果 去除毛边
            ptest.setStyle(Paint.Style.FILL);
            ptest.setStrokeWidth(8);

            canvas.drawCircle(scrx+width_self/4,this.getHeight()-W_small,W_small,ptest);

            Paint p2 = new Paint();
            if (online){
                p2.setColor(getResources().getColor(R.color.yellow));
            }else
                p2.setColor(getResources().getColor(R.color.text_gray2));

            p2.setAntiAlias(true);//设置画笔的锯齿效果 去除毛边
            p2.setStyle(Paint.Style.FILL);
            p2.setStrokeWidth(8);

            canvas.drawCircle(scrx+width_self/4,this.getHeight()-W_small,W_small-5,p2);


        }
        // Teacher badge near the top, 5 px right of the online dot's column: a white disc of
        // radius W_small+2, a yellow disc of W_small-2 and a bold white T sized W_small+10, placed
        // at fixed pixel offsets.
        if (teacher){

            Paint ptest = new Paint();
            ptest.setColor(Color.WHITE);
            ptest.setAntiAlias(true);// 设置画笔的锯齿效果 去除毛边
            ptest.setStyle(Paint.Style.FILL);
            ptest.setStrokeWidth(8);

            canvas.drawCircle(scrx+width_self/4+5,W_small,W_small+2,ptest);

            Paint p2 = new Paint();

                p2.setColor(getResources().getColor(R.color.yellow));
            p2.setAntiAlias(true);//设置画笔的锯齿效果 去除毛边
            p2.setStyle(Paint.Style.FILL);
            p2.setStrokeWidth(8);

            canvas.drawCircle(scrx+width_self/4+5,W_small,W_small-4+2,p2);

            Paint p3 = new Paint();
            p3.setColor(Color.WHITE);
            p3.setTextSize(W_small+10);
            Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            p3.setTypeface(font);
            canvas.drawText("T", scrx+width_self/4-4, W_small+12, p3);
        }
        // Second status dot a quarter across, sized in fixed pixels rather than by W_small: white
        // radius 15 and colored radius 11, centered 17 px above the bottom.
        if (show_myonline){
            Paint ptest = new Paint();
            ptest.setColor(Color.WHITE);
            ptest.setAntiAlias(true);// 设置画笔的锯齿效果 去除毛边
            ptest.setStyle(Paint.Style.FILL);
            ptest.setStrokeWidth(8);
            canvas.drawCircle(width_self/4,this.getHeight()-17,15,ptest);

            Paint p2 = new Paint();
            if (myonline){
                p2.setColor(getResources().getColor(R.color.yellow));
            }else
                p2.setColor(getResources().getColor(R.color.text_gray2));

            p2.setAntiAlias(true);//设置画笔的锯齿效果 去除毛边
            p2.setStyle(Paint.Style.FILL);
            p2.setStrokeWidth(8);

            canvas.drawCircle(width_self/4,this.getHeight()-17,11,p2);

        }

    }



    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and the crop depend on the view size, so the shader is rebuilt whenever the
        // size changes.
        updateShader();
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // Only the paint color changes, so a redraw is enough and the geometry stays as it is.
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // The width changes both radii and the inset image area, so the whole shader setup is
        // redone.
        updateShader();
    }

    public void setIfshow_online(boolean show_online){
        this.show_online=show_online;

        invalidate();
    }
    public void setIfonline(boolean online){


        this.online=online;


        invalidate();
    }

    public void setIfteacher(boolean  teacher){


        this.teacher=teacher;


        invalidate();
    }

    /**
     * Neither this nor setIfmyonline_show asks for a redraw; the new value appears on the next
     * draw.
     */
    public void setIfmyonline(boolean myonline){


        this.myonline=myonline;

    }
    public void setIfmyonline_show(boolean show_myonline){


        this.show_myonline=show_myonline;

    }
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Keeps the bitmap for the shader; the other image setters below get theirs through
        // drawableToBitmap.
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {

        // Any scale type other than center-crop is rejected; center-crop itself is accepted but
        // not stored, since getScaleType is fixed.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.

                    format("ScaleType %s not supported.", scaleType));
        }
    }

    public final void updateShader() {
        // Before the constructor has set ready, only the request is recorded.
        if (!ready) {
            pendingUpdate = true;
            return;
        }

        // With no bitmap, the previous shader and radii stay as they were.
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        bounds.set(0, 0, getWidth(), getHeight());
        // Subtracting borderWidth before halving centers the stroke so that its outer edge touches
        // the view edge: for a 100x100 view with border 4 the radius is 48 and the stroke spans 46
        // to 50.
        borderRadius = Math.min((bounds.height() - borderWidth) / 2, (bounds.width() - borderWidth) / 2);

        imageRect.set(borderWidth, borderWidth, bounds.width() - borderWidth, bounds.height() - borderWidth);
        radius = Math.min(imageRect.height() / 2, imageRect.width() / 2);

        shaderMatrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;

        // Compares aspect ratios by cross-multiplying. When the bitmap is relatively wider than
        // imageRect, the height is fitted and a negative dx centers the extra width; otherwise the
        // width is fitted and dy centers the height. Example: a 92x92 area and a 200x100 bitmap
        // give scale 0.92 and dx -46.
        if (imageRect.height() * bitmapWidth > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() -  bitmapWidth * scale) * 0.5f;
        }
        else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and shifted by the border inset. For dx -46,
        // (int)(-45.5) truncates to -45, and adding a border of 4 gives -41.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
        invalidate();

    }
}
