package com.xiaomi.ad.mediation.sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.d.d.tg;
import com.bytedance.adsdk.lottie.v;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the animation renderer the ad SDK bundles (not served): a layer of its model, drawn while visible; this plain
 * layer has no content of its own and keeps its animations, matte, parent and progress.
 */
public class BaseLayer implements BaseKeyframeAnimation.AnimationListener {
    public final tg layerModel;
    public final v lottieDrawable;
    public final Matrix boundsMatrix = new Matrix();
    public final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();
    public BaseLayer matteLayer;
    public BaseLayer parentLayer;
    public boolean visible = true;
    public float progress;

    public BaseLayer(v lottieDrawable, tg layerModel) {
        this.lottieDrawable = lottieDrawable;
        this.layerModel = layerModel;
    }

    /** The layer of a model: the plain renderer has one kind. */
    public static BaseLayer forModel(CompositionLayer parent, tg model, v drawable, Composition composition) {
        // Lottie's forModel picks a layer class by the model's layer type. This one always gives a
        // plain BaseLayer, which draws nothing.
        return new BaseLayer(drawable, model);
    }

    public tg getLayerModel() {
        return layerModel;
    }

    public void addAnimation(BaseKeyframeAnimation<?, ?> animation) {
        animations.add(animation);
    }

    public void setMatteLayer(BaseLayer matteLayer) {
        this.matteLayer = matteLayer;
    }

    public void setParentLayer(BaseLayer parentLayer) {
        this.parentLayer = parentLayer;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (visible) {
            boundsMatrix.set(parentMatrix);
            // Unlike Lottie, no own or parent transform, opacity, mask or matte is applied; the
            // parent matrix is passed on as it is.
            drawLayer(canvas, boundsMatrix, parentAlpha);
        }
    }

    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    }

    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0, 0, 0, 0);
        boundsMatrix.set(parentMatrix);
    }

    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    }

    public void matchKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        resolveKeyPath(keyPath, depth + 1, accumulator, currentPartialKeyPath);
    }

    @Override
    public void onValueChanged() {
    }
}
