/*
 * A TextView that shrinks its text at draw time to fit the width recorded in onMeasure, then
 * clamps the size between a minimum and a maximum. The defaults for the bounds and the margin are
 * dp values converted to pixels, and three styled attributes can override them. onMeasure must run
 * before onDraw to set availableWidth. Until then that width is zero, so any non-empty text falls
 * to the minimum size.
 */
package app.ui.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ex.fccs.mi.R;

import app.config.support.core.io.Logger2;
import app.config.support.core.util.io.DensityUtil;
import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

@SuppressLint("AppCompatCustomView")
public class AutoResizeTextView extends TextView {
    private float minTextSize = 4;
    private float maxTextSize = 10;
    private int availableWidth;
    private float margin = 6;

    public AutoResizeTextView(Context context) {
        this(context, null);
        init(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }


    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context ctx, AttributeSet attrs) {
        this.minTextSize = DensityUtil.dpToPx(ctx, 8);
        this.maxTextSize = DensityUtil.dpToPx(ctx, 14);
        this.margin = DensityUtil.dpToPx(ctx, 6);
        if (attrs != null) {
            // Indices follow this array's order: position 0 feeds the margin, 1 the max size and 2
            // the min size. getDimension returns pixels and falls back to the dp defaults when an
            // attribute is absent.
            TypedArray a = ctx.obtainStyledAttributes(attrs, new int[]{R.attr.oin, R.attr.b9v,R.attr.d71});
            minTextSize = a.getDimension(2, minTextSize);
            maxTextSize = a.getDimension(1, maxTextSize);
            margin = a.getDimension(0, margin);
            a.recycle();
        }

    }

    /**
     * Each character's advance is rounded up before summing, so three glyphs of 5.2 px give 18,
     * not 15.6. Null or empty text gives 0.
     */
    public int measureTextWidth(Paint paint, String text) {
        int width = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        return width;
    }


    public float getmMargin() {
        return margin;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Scale the text down to fit the available width, then clamp it to the min/max size.
        float tempTextSize = getTextSize();
        int textWidth = measureTextWidth(getPaint(), getText().toString());
        if (textWidth > availableWidth) {
            // Width grows linearly with size, so width per unit of size gives the size that fits
            // exactly. For example, 300 px of text at size 30 with 240 px available gives a ratio
            // of 10 and a new size of 24.
            float ratio = textWidth / tempTextSize;
            tempTextSize = availableWidth / ratio;
        }
        // Max is checked last, so if min exceeds max the result is max.
        if (tempTextSize < minTextSize) {
            tempTextSize = minTextSize;
        }
        if (tempTextSize > maxTextSize) {
            tempTextSize = maxTextSize;
        }

        Logger2.log(StringDecoder2.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 174) + tempTextSize);
        Logger2.log(StringDecoder.decode(new byte[]{}, 167), StringDecoder2.decode(new byte[]{}, 190) + maxTextSize);

        // Sizing starts from the current size, so a later, shorter text is never enlarged, except
        // up to the minimum. Setting the size here causes another layout and draw pass.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, tempTextSize);
        super.onDraw(canvas);
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Margin is subtracted from the spec size whatever the spec mode. For example, a 320 px
        // spec with a 12 px margin leaves 308 px.
        this.availableWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) - margin);
    }

    /**
     * Setters only store the value: the margin takes effect at the next measure and the size
     * bounds at the next draw.
     */
    public void setmMargin(float mMargin) {
        this.margin = mMargin;
    }

    public void setmMaxTextSize(float mMaxTextSize) {
        this.maxTextSize = mMaxTextSize;
    }

    public void setmMinTextSize(float mMinTextSize) {
        this.minTextSize = mMinTextSize;
    }
}
