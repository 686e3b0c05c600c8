package com.xiaomi.ad.mediation.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Stand-in for the animation renderer the ad SDK bundles (not served): an off-screen layer on the canvas. */
public class CanvasUtils {
    public static void saveLayerCompat(Canvas canvas, RectF rect, Paint paint) {
        canvas.saveLayer(rect, paint);
    }
}
