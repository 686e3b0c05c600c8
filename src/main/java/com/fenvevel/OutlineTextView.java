/*
 * Draws text with a dark outline by keeping a second TextView whose paint strokes the glyphs in
 * black, and painting it underneath this view's normal fill. Measuring copies this view's text
 * into the stroke view, and layout gives it the same bounds. Layout params are mirrored too, so
 * both views render the same string in the same box.
 */
package com.fenvevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class OutlineTextView extends TextView {

    /**
     * This view is never added to a view hierarchy; it serves only as a drawing helper owned by
     * this view.
     */
    private TextView strokeView;

    public OutlineTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
        init();
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        init();
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeView = new TextView(context, attrs, defStyle);
        init();
    }

    public void init() {
        TextPaint paint = strokeView.getPaint();
        // Width 2 is in pixels, and STROKE style outlines each glyph instead of filling it.
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(Color.BLACK);
        // Gravity is copied once, at construction, so later gravity changes on this view do not
        // reach the outline.
        strokeView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline is drawn first so that the normal fill covers its inner half, leaving only
        // the outer edge visible.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence outText = strokeView.getText();

        // Text is synced lazily during measure, and postInvalidate schedules a redraw so the new
        // outline shows.
        if (outText == null || !outText.equals(this.getText())) {
            strokeView.setText(this.getText());
            postInvalidate();
        }

        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

}
