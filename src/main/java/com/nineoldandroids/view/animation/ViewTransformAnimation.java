/*
 * Applies alpha, pivot, rotation, scale and translation to a View by installing a zero-duration,
 * fill-after Animation. Its applyTransformation reapplies the stored values on every draw.
 * attachTo keeps one instance per view in a weak map. Each setter captures the old on-screen
 * bounds first, stores the new value, then invalidates the parent over the union of the old and
 * new bounds, so both regions repaint.
 */
package com.nineoldandroids.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * Build.VERSION.SDK is a string, so it is parsed; the flag is true below API level 11 and is
     * computed once at class load.
     */
    public static final boolean legacySdk = Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;
    /**
     * Keys are weak, and each value keeps only a weak reference to its view, so an entry does not
     * stop the view from being collected.
     */
    private static final WeakHashMap<View, ViewTransformAnimation> animationsByView;
    private final Camera camera;
    private float alpha;
    private float scaleX;
    private float scaleY;
    private final RectF bounds;
    private final RectF invalidateRect;
    private final Matrix transformMatrix;
    private final WeakReference<View> viewRef;
    private float pivotX;
    private float pivotY;
    /**
     * Until either pivot setter runs, the pivot is the view's centre at its current size. After
     * that both stored pivots are used, and an unset one stays 0. setPivotX(10) on a 100x50 view
     * gives pivot (10, 0), not (10, 25).
     */
    private boolean pivotSet;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float translationX;
    private float translationY;

    static {
        animationsByView = new WeakHashMap<>();
    }

    {
        this.camera = new Camera();
        this.alpha = 1.0F;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.bounds = new RectF();
        this.invalidateRect = new RectF();
        this.transformMatrix = new Matrix();
    }

    /**
     * Zero duration with fill-after keeps the final transformation applied indefinitely.
     */
    private ViewTransformAnimation(View view) {
        this.setDuration(0L);
        this.setFillAfter(true);
        view.setAnimation(this);
        this.viewRef = new WeakReference<>(view);
    }

    public static ViewTransformAnimation attachTo(View view) {
        ViewTransformAnimation animation = animationsByView.get(view);
        // If something else replaced the view's animation, a fresh instance is installed. It
        // starts from identity values, so earlier settings are lost.
        if (animation == null || animation != view.getAnimation()) {
            animation = new ViewTransformAnimation(view);
            animationsByView.put(view, animation);
        }

        return animation;
    }

    private void updateBounds() {
        View view = this.viewRef.get();
        if (view != null) {
            this.computeBounds(this.bounds, view);
        }

    }

    /**
     * Composes rotation about the pivot, then scale about the pivot, then translation, appending
     * to the given matrix; computeBounds resets its matrix first.
     */
    private void computeMatrix(Matrix matrix, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        float px = this.pivotSet ? this.pivotX : width / 2.0F;
        float py = this.pivotSet ? this.pivotY : height / 2.0F;
        float rotationX = this.rotationX;
        float rotationY = this.rotationY;
        float rotationZ = this.rotationZ;
        if (rotationX != 0.0F || rotationY != 0.0F || rotationZ != 0.0F) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the pivot to the origin and back makes the rotation turn around the pivot.
            matrix.preTranslate(-px, -py);
            matrix.postTranslate(px, py);
        }

        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        if (scaleX != 1.0F || scaleY != 1.0F) {
            matrix.postScale(scaleX, scaleY);
            // Keeps the pivot fixed while scaling. With width 100, px 50 and scaleX 2, the shift
            // is -(50/100)*(200-100) = -50, so point 50 maps to 100 - 50 = 50.
            matrix.postTranslate(-(px / width) * (scaleX * width - width), -(py / height) * (scaleY * height - height));
        }

        matrix.postTranslate(this.translationX, this.translationY);
    }

    /**
     * Maps the view's local rectangle through the current matrix and offsets it by left and top to
     * get parent coordinates. It swaps edges that a negative scale reversed, so left <= right and
     * top <= bottom.
     */
    private void computeBounds(RectF rect, View view) {
        rect.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
        Matrix matrix = this.transformMatrix;
        matrix.reset();
        this.computeMatrix(matrix, view);
        matrix.mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());
        float temp;
        if (rect.right < rect.left) {
            temp = rect.right;
            rect.right = rect.left;
            rect.left = temp;
        }

        if (rect.bottom < rect.top) {
            temp = rect.top;
            rect.top = rect.bottom;
            rect.bottom = temp;
        }

    }

    private void invalidateParent() {
        View view = this.viewRef.get();
        if (view != null && view.getParent() != null) {
            RectF rectF = this.invalidateRect;
            this.computeBounds(rectF, view);
            rectF.union(this.bounds);
            ((View) view.getParent()).invalidate((int) Math.floor(rectF.left), (int) Math.floor(rectF.top), (int) Math.ceil(rectF.right), (int) Math.ceil(rectF.bottom));
        }

    }

    /**
     * Alpha does not change the bounds, so only the view itself is invalidated.
     */
    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            View view = this.viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        View view = this.viewRef.get();
        if (view != null) {
            transformation.setAlpha(this.alpha);
            this.computeMatrix(transformation.getMatrix(), view);
        }
    }

    public void setPivotX(float pivotX) {
        // The first explicit pivot passes the check even when it equals the stored value, because
        // leaving the centred default can move the content.
        if (!this.pivotSet || this.pivotX != pivotX) {
            this.updateBounds();
            this.pivotSet = true;
            this.pivotX = pivotX;
            this.invalidateParent();
        }

    }

    public void setPivotY(float pivotY) {
        if (!this.pivotSet || this.pivotY != pivotY) {
            this.updateBounds();
            this.pivotSet = true;
            this.pivotY = pivotY;
            this.invalidateParent();
        }

    }

    /**
     * Each setter skips unchanged values and calls updateBounds before storing the new value, so
     * invalidateParent can union the pre-change area with the new one.
     */
    public void setRotationZ(float rotationZ) {
        if (this.rotationZ != rotationZ) {
            this.updateBounds();
            this.rotationZ = rotationZ;
            this.invalidateParent();
        }

    }

    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            this.updateBounds();
            this.rotationX = rotationX;
            this.invalidateParent();
        }

    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            this.updateBounds();
            this.rotationY = rotationY;
            this.invalidateParent();
        }

    }

    /**
     * Scale is applied about the pivot described in computeMatrix, so the repainted area grows or
     * shrinks around that point.
     */
    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            this.updateBounds();
            this.scaleX = scaleX;
            this.invalidateParent();
        }

    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            this.updateBounds();
            this.scaleY = scaleY;
            this.invalidateParent();
        }

    }

    /**
     * Translation only shifts the content, so the union spans both the old and the new position.
     */
    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            this.updateBounds();
            this.translationX = translationX;
            this.invalidateParent();
        }

    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            this.updateBounds();
            this.translationY = translationY;
            this.invalidateParent();
        }

    }
}
