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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/** The widgets' own rules, with the attributes they read from a layout. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));

    /** Legacy graphics measure no glyphs: here each is half the text size wide. */
    @Implements(Paint.class)
    public static class HalfSizeGlyphs extends ShadowPaint {
        @Implementation
        protected int getTextWidths(String text, float[] widths) {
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
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.draw(canvas);
        assertEquals("60 glyphs of 3px fill the 180px left", 6, view.getTextSize(), 0.01f);
    }

    @Test
    public void justifiedLineReachesTheRightEdge() {
        LinearLayout parent = new LinearLayout(context);
        ViewUtils.addTextView("the first line\nand the last", parent);
        JustifiedTextView view = (JustifiedTextView) parent.getChildAt(0);
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 300, view.getMeasuredHeight());
        float[] right = new float[1];
        float firstBaseline = view.getTextSize();
        view.draw(new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (y == (int) firstBaseline) {
                    right[0] = Math.max(right[0], x + paint.measureText(text));
                }
            }
        });
        assertTrue(view.getLayout().getLineCount() > 1);
        assertEquals("the first line spreads over the width", 300, right[0], 1);
    }

    @Test
    public void aspectRatioSetsTheHeightFromTheWidth() {
        AspectRatioLayout layout = new AspectRatioLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.f7b, "2.0").addAttribute(R.attr.ri4, "1").build());
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(150, layout.getMeasuredHeight());
    }
}
