/*
 * Loads a bitmap from the app's assets by name and wraps it in a drawable bound to the activity's
 * resources, reading the asset once, in the constructor.
 */
package shell.support.common.graphics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/** An image from the app's assets; draws nothing when the asset cannot be read. */
public class AssetDrawable extends BitmapDrawable {
    public AssetDrawable(Activity activity, String assetName) {
        // The bitmap is read in a static helper because no statement can run before the super
        // call.
        super(activity.getResources(), read(activity, assetName));
    }

    private static Bitmap read(Activity activity, String assetName) {
        // try-with-resources closes the asset stream whether decoding succeeds or not.
        try (InputStream in = activity.getAssets().open(assetName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing asset is swallowed here, so construction does not fail for it.
            return null;
        }
    }
}
