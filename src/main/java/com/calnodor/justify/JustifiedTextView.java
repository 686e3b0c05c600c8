/*
 * Draws its text itself in onDraw rather than through TextView's own text drawing. Each wrapped
 * line is stretched to the full content width by adding equal space between characters. Lines that
 * end a paragraph, and the last line, use the spacing left by the latest justified line. onDraw
 * takes line breaks from the TextView layout and keeps a running baseline in a field that
 * drawSpacedLine also reads. It stores the gap returned by drawJustifiedLine in letterSpacing for
 * the lines that follow.
 */
package com.calnodor.justify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.config.support.core.util.io.asset.Logger2;
import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class JustifiedTextView extends TextView {
    /**
     * Y coordinate of the line being drawn; onDraw rebuilds it each pass and advances it by one
     * line height, and drawSpacedLine draws at it.
     */
    private int baseline;
    /**
     * Extra pixels between characters, set from the gap drawJustifiedLine returns and kept between
     * draws, so lines that are not justified reuse the most recent gap.
     */
    private float letterSpacing = 0.0f;
    /**
     * Content width inside the horizontal padding, recomputed at the start of each onDraw; the
     * target width for justification.
     */
    private int viewWidth;

    public JustifiedTextView(Context context) {
        super(context);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Spreads the characters of a line over the view width within its padding; returns the extra spacing per gap.
    private float drawJustifiedLine(Canvas canvas, String line, float lineWidth, int lineY) {
        float posX = getPaddingLeft();
        // Index where the per-character loop starts; it stays 2 only when two leading ideographic
        // spaces are drawn as one block below.
        int leftEndPoint = 2;
        // Two leading ASCII spaces in a line longer than three characters are replaced by a fixed
        // decoded indent, which is drawn and measured before the two spaces are cut off the line.
        if (hasLeadingSpaces(line)) {
            canvas.drawText(StringDecoder.decode(new byte[]{}, 105), posX, (float) lineY, getPaint());
            posX += StaticLayout.getDesiredWidth(StringDecoder2.decode(new byte[]{}, 69), getPaint());
            line = line.substring(2);
        }
        // Number of gaps between characters, counted after any indent is cut, while lineWidth was
        // measured before the cut.
        int length = line.length() - 1;
        // Two leading U+3000 ideographic spaces in a line longer than two characters are drawn
        // together at their natural width, so the indent is not stretched.
        if (line.length() <= 2 || line.charAt(0) != 12288 || line.charAt(1) != 12288) {
            leftEndPoint = 0;
        } else {
            canvas.drawText(line.substring(0, 2), posX, (float) lineY, getPaint());
            posX += StaticLayout.getDesiredWidth(line.substring(0, 2), getPaint());
        }
        // Leftover width is split evenly over the gaps: viewWidth 300, lineWidth 280 and an
        // 11-character line give 20 / 10 = 2 pixels per gap. A line wider than the view yields a
        // negative gap.
        float widthAdjustment = (this.viewWidth - lineWidth) / ((float) length);
        for (int i = leftEndPoint; i < line.length(); i++) {
            String word = String.valueOf(line.charAt(i));
            float wordWidth = StaticLayout.getDesiredWidth(word, getPaint());
            canvas.drawText(word, posX, (float) lineY, getPaint());
            // Each character advances by its own measured width plus the gap, so the last
            // character ends near the right edge.
            posX += wordWidth + widthAdjustment;
        }
        return widthAdjustment;
    }

    private void drawSpacedLine(Canvas canvas, String line) {
        // A negative gap from an overfull justified line is clamped to zero, so spaced lines do
        // not overlap their characters.
        if (this.letterSpacing < 0.0f) {
            this.letterSpacing = 0.0f;
        }
        // posX is an int, so the fractional part of every advance is dropped.
        int posX = getPaddingLeft();
        for (int i = 0; i < line.length(); i++) {
            String word = String.valueOf(line.charAt(i));
            float wordWidth = StaticLayout.getDesiredWidth(word, getPaint());
            canvas.drawText(word, (float) posX, (float) this.baseline, getPaint());
            posX = (int) (((float) posX) + (wordWidth + this.letterSpacing));
        }
    }

    private boolean hasLeadingSpaces(String line) {
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    /**
     * True for a non-empty line that does not end in a newline, meaning the layout broke it for
     * width rather than at a paragraph end.
     */
    private boolean isWrappedLine(String line) {
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // Paint color and drawable state are set here because the characters are drawn directly
        // onto the canvas.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        this.viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String text = getText().toString();
        Logger2.log(StringDecoder2.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 104) + (text != null ? "" + text.length() : StringDecoder.decode(new byte[]{}, 240)));
        this.baseline = 0;
        // First baseline sits one text size below the top padding.
        this.baseline = (int) (((float) getPaddingTop()) + getTextSize());
        Layout layout = getLayout();
        if (layout != null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Line height is the ceiling of the font's ascent-to-descent span, times the layout's
            // spacing multiplier, plus its added spacing. For example, a span of 20.4 with
            // multiplier 1.0 and add 4 gives 25.
            int lineHeight = (int) ((((float) ((int) Math.ceil((double) (fm.descent - fm.ascent)))) * layout.getSpacingMultiplier()) + layout.getSpacingAdd());
            int lineCount = layout.getLineCount();
            if (lineCount > 1) {
                for (int i = 0; i < lineCount; i++) {
                    // When line i is next to last and was wrapped, it and the last line are drawn
                    // together and the method returns.
                    if (i + 1 == lineCount - 1 && isWrappedLine(text.substring(layout.getLineStart(i), layout.getLineEnd(i)))) {
                        int lineStart1 = layout.getLineStart(i);
                        int lineEnd1 = layout.getLineEnd(i);
                        int lineStart2 = layout.getLineStart(i + 1);
                        int lineEnd2 = layout.getLineEnd(i + 1);
                        Logger2.log(StringDecoder2.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 29) + lineStart1 + StringDecoder2.decode(new byte[]{}, 153) + lineEnd1);
                        Logger2.log(StringDecoder.decode(new byte[]{}, 46), StringDecoder2.decode(new byte[]{}, 1) + lineStart2 + StringDecoder.decode(new byte[]{}, 144) + lineEnd2 + StringDecoder2.decode(new byte[]{}, 168) + (lineEnd2 - lineStart2));
                        // A last line under three characters takes the next-to-last line's final
                        // character. prevLine drops it and lastLine starts one index earlier, so
                        // the justified width is measured without it.
                        if (lineEnd2 - lineStart2 < 3) {
                            float lineWidth = StaticLayout.getDesiredWidth(text, lineStart1, lineEnd1 - 1, getPaint());
                            String prevLine = text.substring(lineStart1, lineEnd1 - 1);
                            String lastLine = text.substring(lineStart2 - 1, lineEnd2);
                            Logger2.log(StringDecoder2.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 67) + lastLine + StringDecoder2.decode(new byte[]{}, 114) + prevLine);
                            this.letterSpacing = drawJustifiedLine(canvas, prevLine, lineWidth, this.baseline);
                            this.baseline += lineHeight;
                            drawSpacedLine(canvas, lastLine);
                            return;
                        }
                        // Otherwise the next-to-last line is justified as it stands, and the last
                        // line is drawn with the resulting gap.
                        this.letterSpacing = drawJustifiedLine(canvas, text.substring(lineStart1, lineEnd1), StaticLayout.getDesiredWidth(text, lineStart1, lineEnd1, getPaint()), this.baseline);
                        this.baseline += lineHeight;
                        drawSpacedLine(canvas, text.substring(lineStart2, lineEnd2));
                        return;
                    }
                    int lineStart = layout.getLineStart(i);
                    int lineEnd = layout.getLineEnd(i);
                    Logger2.log(StringDecoder2.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 52) + (lineEnd - lineStart) + StringDecoder.decode(new byte[]{}, 200) + lineStart + StringDecoder2.decode(new byte[]{}, 163) + lineEnd);
                    float lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                    String lineText = text.substring(lineStart, lineEnd);
                    // Wrapped lines other than the last are justified; paragraph-ending lines and
                    // the last line use the current letterSpacing.
                    if (isWrappedLine(lineText) && i + 1 != lineCount) {
                        this.letterSpacing = drawJustifiedLine(canvas, lineText, lineWidth, this.baseline);
                    } else {
                        drawSpacedLine(canvas, lineText);
                    }
                    this.baseline += lineHeight;
                }
            } else if (lineCount == 1) {
                // A single line is drawn at the left padding with no added spacing.
                canvas.drawText(text, (float) getPaddingLeft(), (float) this.baseline, getPaint());
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
