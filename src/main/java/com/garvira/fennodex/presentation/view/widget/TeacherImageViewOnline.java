/*
 * Draws the image clipped to a circle, with an optional ring border and an overlay bitmap chosen
 * by the online flag. Every image setter turns its content into a bitmap and calls updateShader.
 * That method builds a clamped BitmapShader whose matrix does a centre crop inside the border, and
 * it fills the paints, rects and radii that onDraw reads. Image setters can run inside the
 * superclass constructor, before this class's field initialisers, so updateShader defers through
 * pendingSetup until a constructor sets ready. onSizeChanged reruns it because all geometry comes
 * from the view size.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;

public class TeacherImageViewOnline extends ImageView {

    /**
     * CENTER_CROP is the only scale type accepted; setScaleType rejects every other value, and
     * updateShader performs the crop itself through the shader matrix.
     */
    private static final ScaleType scaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private final RectF innerRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = 0xFF000000;
    private int borderWidth = 0;
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float circleRadius;
    private float borderRadius;
    /**
     * Becomes true only at the end of a constructor. Until then updateShader just sets
     * pendingSetup, because calls made from the superclass constructor happen before the paints
     * and matrix above are initialised.
     */
    private boolean ready;
    private boolean pendingSetup;
    private boolean online = false;
    /**
     * Without attributes the border stays 0 wide and opaque black, so no ring is drawn.
     */
    public TeacherImageViewOnline(Context context) {
        super(context);
        super.setScaleType(scaleType);
        ready = true;

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    /**
     * A BitmapDrawable gives back its own bitmap. A ColorDrawable, or a drawable without an
     * intrinsic size, is drawn into a 1x1 bitmap,
     * which the CLAMP shader stretches to fill the circle. Other drawables are drawn at their
     * intrinsic size. Returns null on null input or when out of memory.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Rebuilds the shader, both paints and the circle geometry from the current bitmap, border
     * settings and view size, then invalidates. With a null bitmap it returns early and leaves any
     * earlier shader in place.
     */
    private void updateShader() {
        if (!ready) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centred on its radius. Example: a 100x100 view with border 4 gives radius
        // (100-4)/2 = 48, so the stroke spans 46 to 50 and its outer edge meets the view edge.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);

        innerRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        // Continuing the example, innerRect is (4,4)-(96,96), 92 wide, giving circleRadius 46,
        // which meets the inner edge of the stroke.
        circleRadius = Math.min(innerRect.height() / 2, innerRect.width() / 2);
        shaderMatrix.set(null);
        final float dx;
        final float dy;
        final float scale;
        // Compares aspect ratios without dividing. Example: inner 100x100 and bitmap 200x100:
        // 100*200 > 100*100, so scale = 100/100 = 1 and dx = 0.5*(100-200) = -50, shifting the
        // bitmap left so its middle fills the circle and the sides are cropped.
        if (innerRect.height() * bitmapWidth > innerRect.width() * bitmapHeight) {
            scale = innerRect.height() / bitmapHeight;
            dx = 0.5f * (innerRect.width() - bitmapWidth * scale);
            dy = 0.0f;
        } else {
            scale = innerRect.width() / bitmapWidth;
            dy = 0.5f * (innerRect.height() - bitmapHeight * scale);
            dx = 0.0f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding borderWidth moves the image origin to innerRect's corner, inside the ring.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);

        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = this.getDrawable();
        // With no drawable nothing is painted, not even the online overlay.
        if (drawable == null) {
            return;
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int imagewidth=getWidth();
        // Integer division: a width of 101 gives centre 50, matching the centre of innerRect.
        float centerX=imagewidth/2;
        int imageheight=getHeight();
        float centerY=imageheight/2;


        canvas.drawCircle(centerX,centerY, circleRadius, bitmapPaint);
        if (borderWidth != 0) {
            canvas.drawCircle( centerX,centerY, borderRadius, borderPaint);
        }
        AppHelper.appendIntAndLog(AppHelper.concatIntAndString(imagewidth,"______________________"),outMetrics.widthPixels,"________22222__________");

        // Drawn after the circle and border, so the overlay sits above them at the top-left; the
        // online image is placed at (0,0) and the other at (3,3).
        if(online) {
            Paint mPaint = new Paint();
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(3);
            Bitmap dis= BitmapFactory.decodeResource(getResources(),R.drawable.zaixian1);
            canvas.drawBitmap(dis,0,0,mPaint);
        }else {
            Paint mPaint = new Paint();
            mPaint.setColor(Color.RED);
            Bitmap dis= BitmapFactory.decodeResource(getResources(),R.drawable.buzainx);
            canvas.drawBitmap(dis,3,3,mPaint);

        }

    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Geometry uses getWidth and getHeight, which are zero before the first layout, so it must
        // be rebuilt whenever the size changes.
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    /**
     * Only the overlay depends on this flag, so a redraw is enough and the shader is left as it
     * is.
     */
    public void setIfonline(boolean if_online) {
        this.online=if_online;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        updateShader();
    }
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override public void setImageResource(int resId) {
        super.setImageResource(resId);
        // After super has loaded the resource, getDrawable returns it for conversion.
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override public void setScaleType(ScaleType scaleType) {
        // CENTER_CROP passes silently without calling super, since the constructors already set it
        // through super.setScaleType.
        if (scaleType != TeacherImageViewOnline.scaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
    /**
     * Reads border width and colour from the CircleImageView styleable, defaulting to 0 and opaque
     * black. It then sets ready and runs any setup deferred while the superclass constructor
     * applied the image.
     */
    public TeacherImageViewOnline(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, 0, 0);
        // index 1: border width, index 0: border color
        borderWidth = a.getDimensionPixelSize(1, 0);
        borderColor = a.getColor(0, 0xFF000000);
        a.recycle();

        super.setScaleType(scaleType);
        ready = true;

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }
}
