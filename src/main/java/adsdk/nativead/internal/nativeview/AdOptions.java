/*
 * Fetches an image by its address on a background task and reports the outcome through an
 * AnalyticsBase callback posted via MainHandler; the single shared instance keeps no state between
 * requests.
 */
package adsdk.nativead.internal.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.xiaomi.ad.common.io.StreamUtils;

import java.io.IOException;
import java.net.URL;

import app.config.support.core.util.io.TaskRunner;
import app.config.support.core.util.io.asset.MainHandler;

/** Loads a native ad's image by its address off the main thread; the bitmap (null when it is none) comes back on it. */
public class AdOptions {
    private static final AdOptions INSTANCE = new AdOptions();

    public static AdOptions getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, AnalyticsBase listener) {
        TaskRunner.getInstance().execute(() -> {
            try {
                byte[] data = StreamUtils.readStream(new URL(url).openStream());
                // BitmapFactory yields null for bytes it cannot decode, so a success callback can
                // still carry a null bitmap.
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                MainHandler.post(() -> listener.onLoadSuccess(url, bitmap));
            } catch (IOException e) {
                // A malformed address throws MalformedURLException, which is an IOException, so it
                // also lands here, with the exception's text as the message.
                MainHandler.post(() -> listener.onLoadFailed(url, e.toString()));
            }
        });
    }

    public interface AnalyticsBase {
        void onLoadFailed(String url, String message);

        void onLoadSuccess(String url, Bitmap bitmap);
    }
}
