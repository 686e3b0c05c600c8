/*
 * Builds justified text views and appends them to a LinearLayout, one per part when the text is
 * split on a decoded separator. Text first has one decoded substring replaced by another, then is
 * split. When the target is not a LinearLayout nothing is added.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnodor.justify.JustifiedTextView;

import app.config.support.core.io.Logger2;
import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class ViewUtils {
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    // Adds the text to the layout, one text view per separated part when a separator is present.
    public static void addTextLines(String text, View view) {
        if(view==null){
            return;
        }
        // The replacement runs only for non-empty text that contains the separately decoded check
        // string.
        if(!TextUtils.isEmpty(text)&&text.contains(StringDecoder2.decode(new byte[]{}, 181))){
            text= text.replace(StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 46));
        }

        if (text != null && text.contains(StringDecoder2.decode(new byte[] { 127 }, 117) )) {
            // split takes a regular expression and drops trailing empty parts, so text made only
            // of separators gives a zero-length array, which falls to the else branch.
            String[] sentences = text.split(StringDecoder2.decode(new byte[]{}, 140));

            if (sentences != null && sentences.length > 0) {

                for (int i = 0; i < sentences.length; i++) {

                    addTextView(sentences[i], view);
                }

            } else {
                Logger2.record(StringDecoder.decode(new byte[]{}, 67), StringDecoder2.decode(new byte[]{}, 210));
                addTextView(text, view);
            }

        } else {
            Logger2.record(StringDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 206));
            addTextView(text, view);
        }

    }
    public static JustifiedTextView createJustifiedTextView(Context context) {
        JustifiedTextView justifiedTextView = new JustifiedTextView(context);
        // Line spacing adds 10 dp, converted to pixels, with a multiplier of 1.
        justifiedTextView.setLineSpacing((float)dpToPx(context,10),1);
        justifiedTextView.setTextColor(Color.BLACK);
        justifiedTextView.setTextSize(16);
        // 设置布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 4 raw pixels, not dp.
        layoutParams.setMargins(0, 4,0, 0);
        justifiedTextView.setLayoutParams(layoutParams);
        return justifiedTextView;
    }
    public static void addTextView(String text, View view) {
        // Any other view type is ignored and the text is dropped.
        if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            TextView tv = createJustifiedTextView(linearLayout.getContext());
            tv.setText(text);
            linearLayout.addView(tv);

        }

    }

}
