/*
 * Checks three custom widgets in Robolectric. The auto-resizing text view shrinks its size to fit,
 * the justified text view made by ViewUtils spreads, pads and keeps its lines, and the
 * aspect-ratio layout derives its height from its width. firstLine lays out a justified view at
 * 300px and records where its first line is drawn, and the auto-resize test swaps in a Paint
 * shadow so glyph widths are known.
 */
package app.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import java.util.Arrays;


import com.calnodor.justify.JustifiedTextView;
import com.ex.fccs.mi.R;
import com.priledor.AspectRatioLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/** The widgets' own rules, with the attributes they read from a layout. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A 400 by 400 bitmap canvas; the auto-resize test draws onto it before reading the size.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
    /**
     * Collects the text firstLine sees on the first line; JUnit makes a new instance per test, so
     * it starts empty each time.
     */
    private final StringBuilder drawn = new StringBuilder();
    /**
     * Long enough to wrap at 300px, which firstLine asserts.
     */
    private static final String LONG_TEXT = "a line that is long enough to wrap over the width of the view";

    /** Legacy graphics measure no glyphs: here each is half the text size wide. */
    @Implements(Paint.class)
    public static class HalfSizeGlyphs extends ShadowPaint {
        @Implementation
        protected int getTextWidths(String text, float[] widths) {
            // Every glyph gets the same width, so at size 6 each is 3px wide.
            Arrays.fill(widths, getTextSize() / 2);
            return text.length();
        }
    }

    @Test
    @Config(shadows = HalfSizeGlyphs.class)
    public void autoResizeShrinksTheTextToTheWidthLessTheMargin() {
        AutoResizeTextView view = new AutoResizeTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.oin, "20px").addAttribute(R.attr.b9v, "40px").addAttribute(R.attr.d71, "2px").build());
        view.setText("sixty characters of text that are far too wide for the view.");
        // Starting at 30px, the 60 glyphs would take 900px, and the view must bring this down
        // until they fit 200px less the 20px margin.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        // 200px wide with an unbounded height, so only the width limits the text.
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.draw(canvas);
        assertEquals("60 glyphs of 3px fill the 180px left", 6, view.getTextSize(), 0.01f);
    }

    /** Where the justified view draws its first line: the leftmost x and the right edge; its text goes to drawn. */
    private float[] firstLine(String text, int padding) {
        LinearLayout parent = new LinearLayout(context);
        ViewUtils.addTextView(text, parent);
        JustifiedTextView view = (JustifiedTextView) parent.getChildAt(0);
        view.setPadding(padding, 0, padding, 0);
        // 300px wide with an unbounded height, then laid out at its measured height so drawing
        // uses the real layout.
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 300, view.getMeasuredHeight());
        // Starts at the widest left and the narrowest right, so the first drawn piece sets both.
        float[] span = {300, 0};
        // The first baseline is taken to be the text size; only draws at that y, cut to an int,
        // count as the first line.
        float firstBaseline = view.getTextSize();
        view.draw(new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Empty pieces are skipped, so they neither move the span nor add to drawn.
                if (y == (int) firstBaseline && !text.isEmpty()) {
                    span[0] = Math.min(span[0], x);
                    // The right edge is the x where the piece starts plus its measured width.
                    span[1] = Math.max(span[1], x + paint.measureText(text));
                    drawn.append(text);
                }
            }
        });
        // The text must wrap, so the line checked is not the paragraph's last.
        assertTrue(view.getLayout().getLineCount() > 1);
        return span;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void justifiedLineReachesTheRightEdge() {
        // The right edge must come within 1px of the full 300px width.
        assertEquals("the first line spreads over the width", 300, firstLine(LONG_TEXT, 0)[1], 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void justifiedLineKeepsWithinThePadding() {
        float[] span = firstLine(LONG_TEXT, 20);
        // With 20px of padding on each side, the line must run from 20 to 280.
        assertEquals(20, span[0], 0.01f);
        assertEquals(280, span[1], 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoLeadingSpacesKeepTheFirstCharacter() {
        firstLine("  " + LONG_TEXT, 0);
        // Trimming drops the leading spaces, so the text must still begin with the first letter.
        assertTrue(drawn.toString(), drawn.toString().trim().startsWith("a line"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paragraphEndBeforeTheLastLineIsNotStretched() {
        // The newline ends the first paragraph, so its line must stay at its natural width, under
        // half of the 300px.
        assertTrue("drawn at its own width", firstLine("the first line\nand the last", 0)[1] < 150);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a text view made in the legacy sandbox before the glyph shadow keeps the plain one
    public void nullTextAddsAnEmptyView() {
        LinearLayout parent = new LinearLayout(context);
        // Null text still yields one child view.
        ViewUtils.addTextLines(null, parent);
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void aspectRatioSetsTheHeightFromTheWidth() {
        AspectRatioLayout layout = new AspectRatioLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.f7b, "2.0").addAttribute(R.attr.ri4, "1").build());
        // With these two attributes, a width of 300 gives a height of 150, a ratio of 2.0 width to
        // height.
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(150, layout.getMeasuredHeight());
    }
}
