/*
 * Frame layout that forces one side of its measured size from the other, using a width-to-height
 * ratio and an orientation flag taken from XML attributes or setters. A ratio of 0, or an
 * orientation other than 0 or 1, passes the parent's measure specs through unchanged.
 */
package com.priledor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ex.fccs.mi.R;

public class AspectRatioLayout extends FrameLayout {
    /**
     * Width divided by height; 0 turns the adjustment off.
     */
    private float ratio = 0.0f;
    /**
     * Stays -1 unless set from attributes or setScreenOrientation; only 0 and 1 change measuring.
     */
    private int screenOrientation = -1;

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getRatio() {
        return this.ratio;
    }

    // Orientation 0 derives the width from the height, orientation 1 the height from the width.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.screenOrientation == 0) {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (this.ratio != 0.0f) {
                // Ratio 1.5 with height 400 gives an exact width of 600; the int cast truncates
                // any fraction.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height * this.ratio), View.MeasureSpec.EXACTLY);
            }
        } else if (this.screenOrientation == 1) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            if (this.ratio != 0.0f) {
                // Ratio 1.5 with width 600 gives an exact height of 400.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / this.ratio), View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        // Only stored; it applies on the next measure pass.
        this.ratio = ratio;
    }

    public void setScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The first styled attribute becomes the ratio (default 0) and the second the orientation
        // (default 0, unlike the -1 that the other constructors leave).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.f7b, R.attr.ri4});
        this.ratio = a.getFloat(0, 0.0f);
        this.screenOrientation = a.getInt(1, 0);
        a.recycle();
    }

    public AspectRatioLayout(Context context) {
        super(context);
    }
}
