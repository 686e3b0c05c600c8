/*
 * Renders a precomposition as one layer that owns an ordered list of child layers built from layer
 * models. The constructor creates the children, pairs matte sources with the layers they mask, and
 * then links each layer to its parent by id. Drawing, bounds, visibility, progress and key-path
 * lookup are all passed on to the children. An optional time-remap animation, taken from the model
 * or from a value callback, changes how progress is handed down.
 */
package com.xiaomi.ad.mediation.sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.LongSparseArray;

import androidx.annotation.FloatRange;

import java.util.ArrayList;
import java.util.List;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class CompositionLayer extends BaseLayer {
    public final List<BaseLayer> childLayers = new ArrayList<>();
    public final RectF tmpBounds = new RectF();
    public final RectF clipBounds = new RectF();
    public final Paint layerPaint = new Paint();
    public boolean clipToBounds = true;
    public BaseKeyframeAnimation<Float, Float> timeRemapAnimation;

    // 在 BaseLayer 上创建一个复合层
    public CompositionLayer(com.bytedance.adsdk.lottie.v lottieDrawable, com.bytedance.adsdk.lottie.d.d.tg layerModel,
            List<com.bytedance.adsdk.lottie.d.d.tg> layerModels, Composition composition) {
        super(lottieDrawable, layerModel);

        // When the model defines time remapping, its animation is registered and this layer
        // listens to it, so setProgress can turn its value into child progress.
        AnimatableFloatValue timeRemapping = layerModel.m();
        if (timeRemapping != null) {
            this.timeRemapAnimation = timeRemapping.createAnimation();
            addAnimation(timeRemapAnimation);
            this.timeRemapAnimation.addUpdateListener(this);
        } else {
            timeRemapAnimation = null;
        }

        LongSparseArray<BaseLayer> layerMap =
                new LongSparseArray<>(composition.getLayers().size());
        BaseLayer mattedLayer = null;
        // Models are walked from last to first and each child is inserted at the front, so
        // childLayers keeps model order. When a layer's matte type is ADD or INVERT, the next
        // layer built becomes its matte instead of a child. For example, with models [A, B(ADD)],
        // B is added first, then A becomes B's matte, leaving childLayers = [B].
        for (int i = layerModels.size() - 1; i >= 0; i--) {
            com.bytedance.adsdk.lottie.d.d.tg lm = layerModels.get(i);
            BaseLayer layer = BaseLayer.forModel(this, lm, lottieDrawable, composition);
            // A model that forModel cannot turn into a layer is skipped and does not use up a
            // pending matte.
            if (layer == null) {
                continue;
            }
            // Every built layer, matte layers included, is keyed by its model id, so mattes can
            // also be found as parents in the second pass.
            layerMap.put(layer.getLayerModel().h(), layer);

            if (mattedLayer != null) {
                mattedLayer.setMatteLayer(layer);
                mattedLayer = null;
            } else {
                childLayers.add(0, layer);

                switch (lm.v()) {
                    case ADD:
                    case INVERT:
                        mattedLayer = layer;
                        break;
                    default:
                        break;
                }
            }
        }

        for (int i = 0; i < layerMap.size(); i++) {
            // 所有图层创建完成后，再按父图层 id 设置父子关系
            BaseLayer layerView = layerMap.get(layerMap.keyAt(i));
            if (layerView != null) {
                // A parent id that matches no built layer leaves this layer without a parent.
                BaseLayer parentLayer = layerMap.get(layerView.getLayerModel().b());
                if (parentLayer != null) {
                    layerView.setParentLayer(parentLayer);
                }
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        for (BaseLayer layer : childLayers) {
            layer.setVisible(visible);
        }
    }

    public void setClipToBounds(boolean clipToBounds) {
        this.clipToBounds = clipToBounds;
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        LottieTrace.beginSection(AnalyticsBase.decode(new byte[]{}, 209));
        // The clip rectangle is the model's width and height, mapped through the parent matrix
        // into canvas space.
        clipBounds.set(0, 0, layerModel.q(),
                layerModel.x());
        parentMatrix.mapRect(clipBounds);
        boolean isUseParentAlpha = false;
        // Offscreen alpha is used only when the drawable enables it, the alpha is below 255, and
        // there is more than one child.
        if (lottieDrawable.l()) {
            isUseParentAlpha =
                    parentAlpha != 255 && childLayers.size() > 1;
        }
        if (isUseParentAlpha) {
            // 多个子图层整体半透明时，先绘制到离屏图层，再统一应用透明度
            layerPaint.setAlpha(parentAlpha);
            CanvasUtils.saveLayerCompat(canvas, clipBounds, layerPaint);
        } else {
            // 保存画布状态，绘制结束后恢复
            canvas.save();
        }
        // When the saved layer already applies the parent alpha, children get full alpha so the
        // alpha is not applied twice.
        parentAlpha = isUseParentAlpha ? 255 : parentAlpha;

        // Children are drawn from last to first, so index 0 is drawn last and ends up on top.
        for (int i = childLayers.size() - 1; i >= 0; i--) {
            // Clipping is skipped only when clipToBounds is false and the model's r() equals a
            // decoded value.
            boolean ignoreClip = !clipToBounds && AnalyticsBase.decode(new byte[]{}, 51).equals(
                    layerModel.r());
            if (!ignoreClip) {
                if (!clipBounds.isEmpty() && !canvas.clipRect(clipBounds)) {
                    // 如果不相交，跳过绘制
                    continue;
                }
            }

            childLayers.get(i).draw(canvas, parentMatrix, parentAlpha);
        }
        // This single restore balances either the save or the saveLayer above.
        canvas.restore();
        LottieTrace.endSection(AnalyticsBase.decode(new byte[]{}, 130));
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Starts from this layer's own bounds and unions each child's bounds. Those bounds are
        // measured with the base layer's boundsMatrix, with parents applied.
        super.getBounds(outBounds, parentMatrix, applyParents);
        for (int i = childLayers.size() - 1; i >= 0; i--) {
            tmpBounds.set(0, 0, 0, 0);
            childLayers.get(i).getBounds(tmpBounds, boundsMatrix, true);
            outBounds.union(tmpBounds);
        }
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // A null callback only clears the callback on an existing time-remap animation. A non-null
        // callback replaces it with a callback-driven animation that is listened to and
        // registered.
        if (property == LottieProperty.TIME_REMAP) {
            if (callback == null) {
                if (timeRemapAnimation != null) {
                    timeRemapAnimation.setValueCallback(null);
                }
            } else {
                timeRemapAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<Float>) callback);
                timeRemapAnimation.addUpdateListener(this);
                addAnimation(timeRemapAnimation);
            }
        }
    }

    @Override
    public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        super.setProgress(progress);
        if (timeRemapAnimation != null) {
            // The remapped value times the frame rate gives a frame; the composition start frame
            // is subtracted and the result is divided by the duration plus 0.01. For example, 1.0
            // at 30 fps with start 0 and 60 frames gives 30/60.01 ≈ 0.4999.
            float durationFrames = lottieDrawable.w().getDurationFrames() + 0.01f;
            float compositionDelayFrames = layerModel.f().getStartFrame();
            progress = (timeRemapAnimation.getValue() * layerModel.f().getFrameRate() - compositionDelayFrames) / durationFrames;
        }
        if (timeRemapAnimation == null) {
            // Without remapping, the model's d() offset is subtracted from progress.
            progress -= layerModel.d();
        }
        // A nonzero a() divides progress unless the model's r() matches a decoded value. A zero
        // a() is skipped, which avoids dividing by zero.
        if (layerModel.a() != 0) {
            if (!StringDecoder2.decode(new byte[]{}, 48).equals(layerModel.r())) {
                progress =
                        progress / layerModel.a();
            }
        }
        for (int i = childLayers.size() - 1; i >= 0; i--) {
            childLayers.get(i).setProgress(progress);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth,
                               List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // Key-path matching is handed to every child in list order with the same depth and partial
        // path.
        for (int i = 0; i < childLayers.size(); i++) {
            childLayers.get(i).matchKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
        }
    }
}
